/*
 * Observable source for the detail screen's content. DetailActivity.emitContent runs only when
 * something subscribes, and on whatever scheduler that subscription uses, not when this object is
 * constructed.
 */
package app.listeners;

import com.lornevan.diary.activity.DetailActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Passes the stored html and the emitter on to DetailActivity.emitContent.
 */
public class DetailContentEmitter implements ObservableOnSubscribe<String> {
    public final DetailActivity activity;
    public final String html;

    public DetailContentEmitter(DetailActivity detailActivity, String contentText) {
        activity = detailActivity;
        html = contentText;
    }

    @Override
    public void subscribe(ObservableEmitter<String> c) {
        DetailActivity.emitContent(activity, c, html);
    }

}
