/*
 * Forwards a tap on a note row's content area to NoteAdapter's NoteActionListener as onItemClick,
 * using the position captured when the row was bound; while no listener is set, the tap is
 * ignored.
 */
package app.ui.adapter;

import android.view.View;

public class ContentClickListener implements View.OnClickListener{

    public final NoteAdapter adapter;
    public final int position;

    public ContentClickListener(NoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null){
            adapter.listener.onItemClick(position);
        }

    }
}
