/*
 * Forwards a tap on a note row's delete button to NoteAdapter's listener as onDeleteClick, using
 * the position captured at bind time; with no listener set, the tap is ignored.
 */
package app.ui.adapter;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {

    public final NoteAdapter adapter;
    public final int position;

    public DeleteClickListener(NoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onDeleteClick(position);
        }
    }
}
