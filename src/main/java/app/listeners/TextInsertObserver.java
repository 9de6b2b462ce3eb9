/*
 * Inserts picked images into the editor at the cursor of the last focused edit field. For each
 * non-empty path it splits that field around the cursor, places the image, hides the soft keyboard
 * and appends an empty edit field at the end. The subscription is stored in
 * activity.imageSubscription, and the image dialog is dismissed on completion or error when it is
 * showing.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lornevan.diary.activity.AddActivity;
import com.sendtion.xrichtext.RichTextEditor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TextInsertObserver implements Observer<Object> {
    public final AddActivity activity;

    public TextInsertObserver(AddActivity addActivity) {
        activity = addActivity;
    }

    @Override
    public void onComplete() {
        if (activity.imageDialog != null && activity.imageDialog.isShowing()) {
            activity.imageDialog.dismiss();
        }
    }

    @Override
    public void onSubscribe(Disposable p1) {
        activity.imageSubscription = p1;
    }

    @Override
    public void onError(Throwable p1) {
        if (activity.imageDialog != null && activity.imageDialog.isShowing()) {
            activity.imageDialog.dismiss();
        }
    }

    @Override
    public void onNext(Object o) {
        String text = (String) o;
        RichTextEditor editor = activity.editor;
        // Empty or null paths are skipped entirely, including the trailing empty field.
        if (!TextUtils.isEmpty(text)) {
            try {
                //在光标所在位置插入图片
                String lastText = editor.lastFocusEdit.getText().toString();
                int cursorIndex = editor.lastFocusEdit.getSelectionStart();
                // Example: field text "ab cd" at layout index 2 with the cursor at 3 gives
                // textBefore "ab" and textAfter "cd". The field becomes "ab" and "cd" goes to
                // index 3, then the image is inserted at index 3, pushing "cd" down to 4.
                String textBefore = lastText.substring(0, cursorIndex).trim();
                String textAfter = lastText.substring(cursorIndex).trim();
                int editIndex = editor.allLayout.indexOfChild(editor.lastFocusEdit);
                // If the cursor has only blank text before it, the image goes above the current
                // field. Otherwise it goes below, keeping the trimmed text before the cursor in the
                // field and moving the text after it into a new field under the image. An empty
                // field also places the image below it.
                if (lastText.length() != 0) {
                    if (textBefore.length() == 0) {
                        editor.addImageViewAtIndex(editIndex, text);
                    } else {
                        if (textAfter.length() != 0) {
                            editor.lastFocusEdit.setText(textBefore);
                            editor.addEditTextAtIndex(editIndex + 1, textAfter);
                        }
                        editIndex++;
                        editor.addImageViewAtIndex(editIndex, text);
                    }
                } else {
                    editIndex++;
                    editor.addImageViewAtIndex(editIndex, text);
                }
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) editor.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    EditText focusEdit = editor.lastFocusEdit;
                    if (focusEdit != null) {
                        // Hides the keyboard only when both the input service and the focused
                        // field exist.
                        imm.hideSoftInputFromWindow(focusEdit.getWindowToken(), 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the insertion above threw, so every non-empty path adds one empty
            // field at the end.
            activity.editor.addEditTextAtIndex(activity.editor.getLastIndex(), "");
        }
    }
}
