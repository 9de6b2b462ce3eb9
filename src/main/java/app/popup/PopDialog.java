/*
 * Builds a full-screen popup with riji, note and close buttons. onCreate wires each button to a
 * listener class that keeps this dialog and reads the matching public listener field only at click
 * time. show resizes the window to the display size after super.show(), and casts context to
 * Activity to do so, so the dialog has to be built with an Activity.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.lornevan.diary.R;

public class PopDialog extends Dialog {
    public Context context;
    public PopDialog(Context context, int theme){

        super(context,theme);
        this.context=context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no buttons.
        setContentView(R.layout.pop_dialog);
        Button noteBtn=(Button)findViewById(R.id.write_note);
        Button rijiBtn=(Button)findViewById(R.id.write_riji);
        ImageButton closeBtn=(ImageButton)findViewById(R.id.close);
        rijiBtn.setOnClickListener(new RijiClickListener(this));
        closeBtn.setOnClickListener(new CloseClickListener(this));
        noteBtn.setOnClickListener(new NoteClickListener(this));
    }


    @Override
    public void show() {
        super.show();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes(); // 获取对话框当前的参值
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight();
        this.getWindow().setAttributes(layoutParams);
    }


    //监听接口
    public RijiListener rijiListener;
    /**
     * The click classes cast these fields to MainActivity's implementations, and a field still
     * null makes its button do nothing.
     */
    public NoteListener noteListener;
    public CloseListener closeListener;


    public interface RijiListener {
    }

    public interface NoteListener {
    }

    public interface CloseListener{
    }

}
