/*
 * Handles the dialog's note button: when noteListener is set, it casts it to
 * MainActivity.NoteListenerImpl, opens AddActivity with extra groupId 2 from that listener's
 * activity, and dismisses the listener's dialog.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.lornevan.diary.activity.AddActivity;
import com.lornevan.diary.activity.MainActivity;

public class NoteClickListener implements View.OnClickListener {
    public final PopDialog dialog;
    public NoteClickListener(PopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.noteListener != null) {
            MainActivity.NoteListenerImpl noteListener = (MainActivity.NoteListenerImpl) dialog.noteListener;
            Intent intent = new Intent(noteListener.activity, AddActivity.class);
            intent.putExtra("groupId", 2);
            noteListener.activity.startActivity(intent);
            noteListener.dialog.dismiss();
        }
    }
}
