/*
 * Builds the note detail view from a stream of HTML fragments. Each fragment becomes either an
 * image at the end of the RichTextView or a new TextView holding its text, highlighted when the
 * view has keywords. The subscription is stored in activity.loadTask, and the progress dialog
 * closes on completion or error. Exceptions inside onNext are printed and swallowed, so one bad
 * fragment does not end the stream.
 */
package app.listeners;

import support.util.ContentUtils;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.lornevan.diary.activity.DetailActivity;
import com.sendtion.xrichtext.RichTextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DetailRenderObserver implements Observer<Object> {
    public final DetailActivity activity;

    public DetailRenderObserver(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onNext(Object o) {
        String text = (String) o;
        try {
            if (activity.richTextView != null) {
                // A fragment counts as an image only when it contains both "<img" and "src=". For
                // example, "<img alt=x>" falls to the text branch and shows as literal text.
                if (text.contains("<img") && text.contains("src=")) {
                    String imagePath = ContentUtils.getImageSrc(text);
                    activity.richTextView.addImageViewAtIndex(activity.richTextView.getLastIndex(), imagePath);
                } else {
                    // The comparison result is discarded, so the title has no effect on
                    // rendering.
                    TextUtils.equals(activity.note.title, "例文");
                    // Only fragments with font tags are parsed as HTML; any other fragment is
                    // added as a raw string, so other markup shows literally.
                    if (text.contains("<font")) {
                        Spanned spanned;
                        // FROM_HTML_MODE_LEGACY exists only from API 24 (N); older devices use the
                        // deprecated one-argument fromHtml.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            spanned = Html.fromHtml(text);
                        }
                        //存在颜色标签时，以黑色文字显示
                        RichTextView richTextView = activity.richTextView;
                        int lastIndex = activity.richTextView.getLastIndex();
                        int textColor = Color.parseColor("#000000");
                        try {
                            TextView textView = richTextView.createTextView("", 10);
                            // With keywords set, highlight gets the plain string of the parsed
                            // HTML, so the font styling is replaced by the highlighting.
                            textView.setText(!TextUtils.isEmpty(richTextView.keywords)
                                    ? RichTextView.highlight(spanned.toString(), richTextView.keywords) : spanned);
                            textView.setTextColor(textColor);
                            // Each new view goes to the position getLastIndex reports at that
                            // moment.
                            richTextView.allLayout.addView(textView, lastIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        RichTextView richTextView = activity.richTextView;
                        int lastIndex = activity.richTextView.getLastIndex();
                        try {
                            TextView textView = richTextView.createTextView("", 10);
                            textView.setText(!TextUtils.isEmpty(richTextView.keywords)
                                    ? RichTextView.highlight(text, richTextView.keywords) : text);
                            richTextView.allLayout.addView(textView, lastIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onSubscribe(Disposable p1) {
        // Stored on the activity so the running load can be reached there for disposal.
        activity.loadTask = p1;
    }

    @Override
    public void onError(Throwable p1) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
