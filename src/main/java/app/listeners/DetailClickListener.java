/*
 * Image-click callback for the read-only rich-text view, holding the DetailActivity it was created
 * with.
 */
package app.listeners;

import com.lornevan.diary.activity.DetailActivity;
import com.sendtion.xrichtext.RichTextView;

public class DetailClickListener implements RichTextView.OnRtImageClickListener {
    public final DetailActivity activity;

    public DetailClickListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

}
