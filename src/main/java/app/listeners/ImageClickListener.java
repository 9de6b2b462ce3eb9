/*
 * Image-click callback for the editing rich-text editor, holding the AddActivity it was created
 * with.
 */
package app.listeners;

import com.lornevan.diary.activity.AddActivity;
import com.sendtion.xrichtext.RichTextEditor;

public class ImageClickListener implements RichTextEditor.OnRtImageClickListener {
    public final AddActivity activity;

    public ImageClickListener(AddActivity addActivity) {
        activity = addActivity;
    }

}
