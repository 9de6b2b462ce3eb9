package app.model;

import java.io.Serializable;

/**
 * One note (diary, memo, draft or the sample), stored as a row of db_note and handed between
 * screens as a Serializable.
 */
public class Note implements Serializable {
    /**
     * Zero until NoteDao.insert stores the new row id. NoteDao.update finds the row by this value.
     */
    public int id;              // n_id
    public String title;
    public String content;      // html: text and <img src="..."/> tags
    public int groupId;         // 1 diary, 2 memo, 3 draft, 0 sample
    public String groupName;    // "日记", "备忘录", sample "全部"
    public int type;
    public String level;
    public String remark;
    public int status;
    public int state;
    public int themeIndex;      // 0..9
    /**
     * A new Note starts with "1" rather than null.
     */
    public String colorValue = "1"; // "1".."6"
    public String dateLabel;    // "yyyy年MM"
    public String createTime;   // "yyyy-MM-dd HH:mm:ss"
}
