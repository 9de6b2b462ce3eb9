/*
 * Image-delete callback for the rich-text editor. It takes an AddActivity but keeps no state.
 */
package app.listeners;

import com.lornevan.diary.activity.AddActivity;
import com.sendtion.xrichtext.RichTextEditor;

public class DeleteListener implements RichTextEditor.OnRtImageDeleteListener {
    public DeleteListener(AddActivity addActivity) {
    }

}
