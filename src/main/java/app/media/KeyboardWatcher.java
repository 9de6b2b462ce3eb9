/*
 * Detects the soft keyboard opening or closing in one activity by comparing the window's visible
 * display height on each global layout pass with the last recorded height. A drop of more than 200
 * pixels counts as shown: the keyboard button gets its selected icon, and an open theme panel is
 * hidden. A rise of more than 200 pixels counts as hidden and restores the plain icon. Nothing
 * reacts until the public listener field is set, and the layout callback casts that listener to
 * AddActivity.KeyboardListenerImpl to reach its button and activity.
 */
package app.media;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import com.lornevan.diary.R;
import com.lornevan.diary.activity.AddActivity;

/**
 * desc: 窗口高度监听器，用于监听软键盘弹出/收起的状态
 */
public class KeyboardWatcher {


    /**
     * Visible height at the last accepted change; 0 means no layout pass has run yet, so the first
     * pass only stores a baseline.
     */
    public int lastHeight;
    public View decorView;
    public KeyboardListener listener;


    /**
     * 软键盘监听接口
     */
    public interface KeyboardListener{

    }

    /**
     * 监听指定Activity的窗口可见高度变化
     * @param act 要监听的Activity
     */
    public KeyboardWatcher(Activity act) {

        final Activity activity = act;
        decorView = activity.getWindow().getDecorView();
        //获取View可见区域的高度
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                int height = rect.height();
                System.out.println(height+"");
                if (lastHeight == 0){
                    lastHeight = height;
                    return;
                }
                if (lastHeight == height) {
                    return;
                }
                // Example: a height change from 1800 to 1000 is a drop of 800, over 200, so the
                // keyboard counts as shown; a change from 1800 to 1750 reaches the final else and
                // is ignored.
                if (lastHeight - height > 200) {//软键盘显示
                    if(listener != null){
                        // listener must be an AddActivity.KeyboardListenerImpl, otherwise this
                        // cast throws.
                        AddActivity.KeyboardListenerImpl keyboardListener = (AddActivity.KeyboardListenerImpl) listener;
                        keyboardListener.keyboardButton.setImageDrawable(keyboardListener.activity.getResources().getDrawable(R.mipmap.keyboard_select));
                        ImageButton themeButton = keyboardListener.activity.findViewById(R.id.theme);
                        // Showing the keyboard closes an open theme panel and resets the theme
                        // button to its normal icon.
                        if(keyboardListener.activity.themeView.getVisibility()==View.VISIBLE){
                            keyboardListener.activity.themeView.setVisibility(View.GONE);
                            themeButton.setImageDrawable(keyboardListener.activity.getResources().getDrawable(R.mipmap.theme));
                        }
                    }
                } else if (height - lastHeight > 200) {//软键盘隐藏
                    if(listener != null){
                        AddActivity.KeyboardListenerImpl keyboardListener = (AddActivity.KeyboardListenerImpl) listener;
                        keyboardListener.keyboardButton.setImageDrawable(keyboardListener.activity.getResources().getDrawable(R.mipmap.keyboard));

                    }
                } else {
                    // Small changes return before lastHeight is updated, so the baseline stays at
                    // the last shown or hidden height.
                    return;
                }

                lastHeight = height;
            }
        });
    }

}
