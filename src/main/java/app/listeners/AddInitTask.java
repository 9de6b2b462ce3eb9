package app.listeners;

import com.lornevan.diary.activity.AddActivity;

public class AddInitTask implements Runnable {
    public final AddActivity activity;

    public AddInitTask(AddActivity noteActivity) {
        activity = noteActivity;
    }

    @Override
    public void run() {
        activity.editor.c_4.removeAllViews();
        String content = activity.note.content;
        // The content is split into parts in the background, and each part is inserted by
        // HtmlInsertObserver.
        d.a.b_2.a(new HtmlSplitEmitter(activity, content))
                .b(d.a.l.a_2.a)
                .a(d.a.g.a.a_2.a())
                .a(new HtmlInsertObserver(activity));

        activity.editor.setOnRtImageDeleteListener(new DeleteListener(activity));
        activity.editor.setOnRtImageClickListener(new ImageClickListener(activity));
    }
}
