package app.popup;

import android.view.View;

import com.lornevan.diary.activity.MainActivity;

public class CloseClickListener implements View.OnClickListener {
    public final PopDialog dialog;
    public CloseClickListener(PopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // closeListener must be a MainActivity.CloseListenerImpl; it dismisses its own dialog
        // reference.
        if (dialog.closeListener != null) {
            ((MainActivity.CloseListenerImpl) dialog.closeListener).dialog.dismiss();
        }
    }
}
