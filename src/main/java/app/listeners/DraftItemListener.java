/*
 * Handles taps on draft rows in DraftActivity. A row tap reopens the draft in AddActivity, passing
 * the draft screen's group id along. A delete tap asks for confirmation, then deletes the row from
 * db_note by n_id. Only when a row was actually deleted does it drop the note from the list,
 * refresh the adapter and close any open swipe menu.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import app.ui.adapter.NoteAdapter;
import app.data.DatabaseHelper;
import app.model.Note;
import com.lornevan.diary.activity.AddActivity;
import com.lornevan.diary.activity.DraftActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class DraftItemListener implements NoteAdapter.NoteActionListener {
    public final DraftActivity activity;

    public DraftItemListener(DraftActivity draftActivity) {
        activity = draftActivity;
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index into activity.notes, otherwise get throws
        // IndexOutOfBoundsException.
        Note note = activity.notes.get(position);
        Intent i = new Intent(activity, AddActivity.class);
        Bundle b = new Bundle();
        // Note must be Serializable; it travels in a Bundle under "note", which is itself the
        // "data" extra.
        b.putSerializable("note", note);
        i.putExtra("data", b);
        //采用新建笔记activity 来重新编辑草稿
        i.putExtra("flag", 1);
        // Forwards the draft screen's own groupId extra, defaulting to 0 when it was absent.
        i.putExtra("groupId", activity.getIntent().getIntExtra("groupId", 0));
        activity.startActivity(i);
    }

    @Override
    public void onDeleteClick(int position) {
        // Captured before the dialog shows; removal later uses this object rather than the
        // position.
        final Note note = activity.notes.get(position);

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setTitle("温馨提示");
        builder.setMessage("确定删除草稿？");
        // The dialog cannot be dismissed by back press or an outside touch, so one of the two
        // buttons must be chosen.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface p1, int p2) {
                //删除笔记记录
                Context context = activity.context;
                SQLiteOpenHelper helper = new DatabaseHelper(context);
                int noteId = note.id;
                SQLiteDatabase db = helper.getWritableDatabase();
                int delete = 0;
                try {
                    // Returns the number of rows deleted, with the id turned into a string for the
                    // placeholder. An exception leaves delete at 0.
                    delete = db.delete("db_note", "n_id=?", new String[]{"" + noteId});
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.close();
                    }
                }
                // Zero rows deleted, from a missing id or a failure, leaves the list, adapter and
                // swipe menu untouched.
                if (delete > 0) {
                    activity.notes.remove(note);
                    activity.adapter.notifyDataSetChanged();

                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.quickClose();
                    }
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface p1, int p2) {
                // Cancelling only closes whichever swipe menu is cached as open.
                SwipeMenuLayout mSwipeMenuLayout = SwipeMenuLayout.getViewCache();
                if (mSwipeMenuLayout != null) {
                    mSwipeMenuLayout.quickClose();
                }
            }
        });
        builder.create().show();
    }
}
