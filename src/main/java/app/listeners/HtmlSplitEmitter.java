package app.listeners;

import a.b.k.s;

import com.lornevan.diary.activity.AddActivity;

import java.util.List;

import d.a.c_2;
import d.a.d_2;

/**
 * Splits the note HTML into parts and emits them in order, followed by completion. Any failure is
 * reported as an error.
 */
public class HtmlSplitEmitter implements d_2<String> {
    public final AddActivity activity;
    public final String htmlContent;

    public HtmlSplitEmitter(AddActivity addActivity, String content) {
        activity = addActivity;
        htmlContent = content;
    }

    @Override
    public void a(c_2<String> c) {
        try {
            List<String> textList = s.c(htmlContent);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);

                    c.a(text);

            }
            c.c();
        } catch (Exception e) {
            e.printStackTrace();
            c.a(e);
        }
    }
}
