/*
 * Runnable that defers DetailActivity.refreshContent for one activity until run is called, on
 * whichever thread calls it.
 */
package app.listeners;

import com.lornevan.diary.activity.DetailActivity;

public class DetailLoadTask implements Runnable {
    public final DetailActivity activity;

    public DetailLoadTask(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void run() {
        DetailActivity.refreshContent(activity);
    }
}
