/*
 * Creates the SQLite file note.db at schema version 1 with one note table whose fourteen columns
 * match the fields of Note one to one. NoteDao opens the database through this helper for every
 * read and write.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens note.db, whose table db_note holds one row per note (key column n_id).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE = "db_note";

    public DatabaseHelper(Context context) {
        super(context, "note.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops SQLite from ever reusing the id of a deleted row. Times are stored
        // as TEXT, so ordering on n_create_time compares strings.
        db.execSQL("CREATE TABLE " + TABLE + " (n_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " n_title TEXT, n_content TEXT, n_group_id INTEGER, n_group_name TEXT,"
                + " n_type INTEGER, n_level TEXT, n_remark TEXT, n_status INTEGER, n_state INTEGER,"
                + " n_theme_index INTEGER, n_color_value TEXT, n_date_label TEXT, n_create_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
