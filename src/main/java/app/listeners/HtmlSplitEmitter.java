/*
 * Cuts the note's HTML into pieces around image tags with ContentUtils.splitByImageTag and emits
 * them one by one, in order, before completing. A failure while splitting is printed and sent to
 * onError instead, and no pieces are emitted.
 */
package app.listeners;

import support.util.ContentUtils;

import com.lornevan.diary.activity.AddActivity;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class HtmlSplitEmitter implements ObservableOnSubscribe<String> {
    public final AddActivity activity;
    public final String htmlContent;

    public HtmlSplitEmitter(AddActivity addActivity, String content) {
        activity = addActivity;
        htmlContent = content;
    }

    @Override
    public void subscribe(ObservableEmitter<String> c) {
        try {
            List<String> textList = ContentUtils.splitByImageTag(htmlContent);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);

                    c.onNext(text);

            }
            c.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            c.onError(e);
        }
    }
}
