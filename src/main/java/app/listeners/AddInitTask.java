/*
 * Reloads a note into the AddActivity editor. It splits the note's stored content on an io thread,
 * inserts the pieces on the main thread, then attaches the image delete and click listeners.
 */
package app.listeners;

import com.lornevan.diary.activity.AddActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddInitTask implements Runnable {
    public final AddActivity activity;

    public AddInitTask(AddActivity noteActivity) {
        activity = noteActivity;
    }

    @Override
    public void run() {
        // Cleared first, so a repeated run builds the content afresh instead of adding to the old
        // views.
        activity.editor.allLayout.removeAllViews();
        String content = activity.note.content;
        Observable.create(new HtmlSplitEmitter(activity, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HtmlInsertObserver(activity));

        activity.editor.setOnRtImageDeleteListener(new DeleteListener(activity));
        activity.editor.setOnRtImageClickListener(new ImageClickListener(activity));
    }
}
