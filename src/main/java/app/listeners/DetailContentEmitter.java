package app.listeners;

import com.lornevan.diary.activity.DetailActivity;

import d.a.c_2;
import d.a.d_2;

/**
 * Passes the stored html and the emitter on to DetailActivity.readLines.
 */
public class DetailContentEmitter implements d_2<String> {
    public final DetailActivity activity;
    public final String html;

    public DetailContentEmitter(DetailActivity detailActivity, String contentText) {
        activity = detailActivity;
        html = contentText;
    }

    @Override
    public void a(c_2<String> c) {
        DetailActivity.readLines(activity, c, html);
    }

}
