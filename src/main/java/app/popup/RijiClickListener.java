/*
 * Handles the dialog's riji button by opening AddActivity with extra groupId 1 through the
 * activity held by rijiListener, then dismissing that listener's dialog.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.lornevan.diary.activity.AddActivity;
import com.lornevan.diary.activity.MainActivity;

public class RijiClickListener  implements View.OnClickListener{
    public final PopDialog dialog;
    public RijiClickListener(PopDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {

        // Does nothing until rijiListener is set; it must be a MainActivity.RijiListenerImpl or
        // the cast throws.
        if (dialog.rijiListener != null) {
            MainActivity.RijiListenerImpl rijiListener = (MainActivity.RijiListenerImpl) dialog.rijiListener;
            Intent intent = new Intent(rijiListener.activity, AddActivity.class);
            // Sends groupId 1, where the note button sends 2.
            intent.putExtra("groupId", 1);
            rijiListener.activity.startActivity(intent);
            rijiListener.dialog.dismiss();
        }

    }
}
