/*
 * Rebuilds the editor from the HTML fragments of a note. An image fragment becomes an image view
 * followed by an empty edit field; any other fragment becomes an edit field with its raw text. The
 * subscription is recorded in activity.contentSubscription, and the loading dialog is dismissed
 * once the stream completes or fails.
 */
package app.listeners;

import support.util.ContentUtils;

import com.lornevan.diary.activity.AddActivity;
import com.sendtion.xrichtext.RichTextEditor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HtmlInsertObserver implements Observer<Object> {
    public final AddActivity activity;


    public HtmlInsertObserver(AddActivity addActivity) {
        activity = addActivity;
    }

    @Override
    public void onNext(Object o) {
        String text = (String) o;
        try {
            if (activity.editor != null) {
                // Same image test as the detail view: both "<img" and "src=" must appear in the
                // fragment.
                if (text.contains("<img") && text.contains("src=")) {
                    String imagePath = ContentUtils.getImageSrc(text);
                    activity.editor.addImageViewAtIndex(activity.editor.getLastIndex(), imagePath);
                    //在图片后面插入一个空行，有助于在该处继续添加文字
                    activity.editor.addEditTextAtIndex(activity.editor.getLastIndex(), "");
                } else {
                    activity.editor.addEditTextAtIndex(activity.editor.getLastIndex(), text);
                }
            }
        } catch (Exception e) {
            // Failures are only printed; later fragments are still inserted.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        RichTextEditor editor = activity.editor;
    }

    @Override
    public void onSubscribe(Disposable p1) {
        activity.contentSubscription = p1;
    }

    @Override
    public void onError(Throwable p1) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
