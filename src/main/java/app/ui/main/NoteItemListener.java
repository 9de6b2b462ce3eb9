/*
 * Handles taps and delete requests from NoteAdapter rows for HomeFragment, reading its notes,
 * context and noteAdapter at event time. A tap opens DetailActivity with the note's groupId and
 * the note serialized in a bundle. A delete asks for confirmation, removes the row directly from
 * the db_note table, deletes image files referenced in the note's content, and drops the note from
 * the shared list so the adapter redraws without a new query.
 */
package app.ui.main;

import support.util.ContentUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import app.data.DatabaseHelper;
import app.media.FileUtils;
import app.model.Note;
import app.ui.adapter.NoteAdapter;

import com.lornevan.diary.activity.DetailActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class NoteItemListener implements NoteAdapter.NoteActionListener {

    public final HomeFragment homeFragment;

    public NoteItemListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(int position) {
        // The position must index homeFragment.notes, which is the same list the adapter displays.
        Note note = homeFragment.notes.get(position);
        Intent intent = new Intent(homeFragment.context, DetailActivity.class);
        intent.putExtra("groupId", note.groupId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("note", note);
        // The receiving activity gets the note inside the "data" bundle under "note", and the
        // group id as a separate int extra.
        intent.putExtra("data", bundle);
        homeFragment.startActivity(intent);
    }

    @Override
    public void onDeleteClick(int position) {
        final Note note = homeFragment.notes.get(position);
        String message = "\u65e5\u8bb0";
        // Group 2 uses a different noun in the prompt; every other group uses the default.
        if (note.groupId == 2) {
            message = "\u5907\u5fd8\u5f55";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(homeFragment.getActivity());
        // The dialog is not cancelable, so the user must choose one of the two buttons.
        builder.setTitle("\u6e29\u99a8\u63d0\u793a").setMessage("\u786e\u5b9a\u5220\u9664"+message+"\uff1f").setCancelable(false).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int id) {
                Context context = homeFragment.context;
                SQLiteOpenHelper helper = new DatabaseHelper(context);
                SQLiteDatabase db = helper.getWritableDatabase();
                int i = 0;
                try {
                    // Deletes by n_id through its own DatabaseHelper rather than the fragment's
                    // NoteDao; an exception leaves i at 0.
                    i = db.delete("db_note", "n_id=?", new String[]{"" + note.id});
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.close();
                    }
                }
                // Files and the list entry are touched only when at least one row was deleted, so
                // a failed delete leaves the list and files unchanged.
                if (i > 0) {
                    String content = note.content;
                    // Both markers must be present before each image part's file is deleted.
                    if (content.contains("<img") && content.contains("src=")) {
                        for (String part : ContentUtils.splitByImageTag(content)) {
                            FileUtils.deleteFile(ContentUtils.getImageSrc(part));
                        }
                    }
                    // Removes by object through List.remove, so the note captured when the dialog
                    // opened is removed even if positions have shifted since.
                    homeFragment.notes.remove(note);
                    homeFragment.noteAdapter.notifyDataSetChanged();
                    // After the list is redrawn, the cached SwipeMenuLayout, if any, is closed; the
                    // cancel button does the same.
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.quickClose();
                    }
                }
            }
        }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int id) {
                // 取消
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.quickClose();
                }
            }
        });
        builder.create().show();
    }
}
