/*
 * Maps Note objects to and from rows of the note table. insert and update turn a Note into
 * ContentValues, while getNotes and queryByGroup share one query routine that reads every column
 * back into a new Note. Each call opens a database from the shared helper and closes it before
 * returning, so no connection is kept between calls. Lists come back grouped by group id and name,
 * newest first within a group.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes notes in db_note. Lists are ordered by group id and group name, then newest
 * createTime first, so the rows of one group stand together.
 */
public class NoteDao {

    /**
     * DESC on the text column sorts newest first only while times share the fixed-width
     * "yyyy-MM-dd HH:mm:ss" form, e.g. "2020-05-17 10:00:00" sorts ahead of "2020-05-16 23:59:59".
     */
    private static final String ORDER = "n_group_id ASC, n_group_name ASC, n_create_time DESC";

    public DatabaseHelper helper;

    public NoteDao(Context context) {
        helper = new DatabaseHelper(context);
    }

    /** Category 0: every note except drafts (group 3); any other value: the notes of that group. */
    public List<Note> getNotes(int category) {
        if (category == 0) {
            // Only group 3 is filtered out, so the sample row (group 0) stays in this list.
            return query("n_group_id<>?", "3");
        }
        return queryByGroup(category);
    }

    public List<Note> queryByGroup(int groupId) {
        // A group with no rows, unknown ids included, gives an empty list, never null.
        return query("n_group_id=?", String.valueOf(groupId));
    }

    /** Returns the new row id (-1 on failure) and stores it in note.id. */
    public long insert(Note note) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // toValues never puts n_id, so SQLite picks the key and the row id returned here is
            // that key.
            long rowId = db.insert(DatabaseHelper.TABLE, null, toValues(note));
            note.id = (int) rowId;
            return rowId;
        } finally {
            // Closing in finally releases the connection even when the insert throws.
            db.close();
        }
    }

    /** Rewrites the row whose n_id is note.id; returns the number of rows changed. */
    public int update(Note note) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // A note whose id matches no row, such as id 0 on a note never inserted, changes
            // nothing and returns 0.
            return db.update(DatabaseHelper.TABLE, toValues(note), "n_id=?",
                    new String[]{String.valueOf(note.id)});
        } finally {
            db.close();
        }
    }

    private List<Note> query(String selection, String arg) {
        List<Note> notes = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Every caller passes exactly one argument, so each selection must hold exactly one "?". A
        // null column list reads all columns.
        Cursor c = db.query(DatabaseHelper.TABLE, null, selection, new String[]{arg}, null, null, ORDER);
        try {
            while (c.moveToNext()) {
                Note note = new Note();
                // Columns are looked up by name, so a table missing any one of them makes the read
                // throw instead of returning partly filled notes.
                note.id = c.getInt(c.getColumnIndexOrThrow("n_id"));
                note.title = c.getString(c.getColumnIndexOrThrow("n_title"));
                note.content = c.getString(c.getColumnIndexOrThrow("n_content"));
                note.groupId = c.getInt(c.getColumnIndexOrThrow("n_group_id"));
                note.groupName = c.getString(c.getColumnIndexOrThrow("n_group_name"));
                note.type = c.getInt(c.getColumnIndexOrThrow("n_type"));
                note.level = c.getString(c.getColumnIndexOrThrow("n_level"));
                note.remark = c.getString(c.getColumnIndexOrThrow("n_remark"));
                note.status = c.getInt(c.getColumnIndexOrThrow("n_status"));
                note.state = c.getInt(c.getColumnIndexOrThrow("n_state"));
                note.themeIndex = c.getInt(c.getColumnIndexOrThrow("n_theme_index"));
                note.colorValue = c.getString(c.getColumnIndexOrThrow("n_color_value"));
                note.dateLabel = c.getString(c.getColumnIndexOrThrow("n_date_label"));
                note.createTime = c.getString(c.getColumnIndexOrThrow("n_create_time"));
                notes.add(note);
            }
        } finally {
            // The cursor is closed before the database it was read from.
            c.close();
            db.close();
        }
        return notes;
    }

    private static ContentValues toValues(Note note) {
        // Leaving out n_id gives insert a fresh key and leaves the key that update targets
        // unchanged.
        ContentValues values = new ContentValues();
        values.put("n_title", note.title);
        values.put("n_content", note.content);
        values.put("n_group_id", note.groupId);
        values.put("n_group_name", note.groupName);
        values.put("n_type", note.type);
        values.put("n_level", note.level);
        values.put("n_remark", note.remark);
        values.put("n_status", note.status);
        values.put("n_state", note.state);
        values.put("n_theme_index", note.themeIndex);
        values.put("n_color_value", note.colorValue);
        values.put("n_date_label", note.dateLabel);
        values.put("n_create_time", note.createTime);
        return values;
    }
}
