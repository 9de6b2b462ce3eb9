// Stand-in for com.sendtion.xrichtext.RichTextEditor (no registry serves the library): an editor of text and image blocks, in order.
package com.sendtion.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {
    /** Holds the blocks: EditText text blocks and RelativeLayout image blocks. */
    public LinearLayout allLayout;
    /** The last-focused (or last-added) text block. */
    public EditText lastFocusEdit;
    private Integer textColor;

    /** One block of edit data: inputStr is the text of a text block, imagePath the path of an image. */
    public class EditData {
        public String inputStr;
        public String imagePath;
    }

    /** Image click listener. */
    public interface OnRtImageClickListener {
    }

    /** Image delete listener. */
    public interface OnRtImageDeleteListener {
    }

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addEditTextAtIndex(0, "");
    }

    /** Text colour of existing and new text blocks. */
    public void setRtTextColor(int color) {
        textColor = color;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) ((EditText) child).setTextColor(color);
        }
    }

    /** The edit data, in block order. */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else {
                DataImageView image = child.findViewById(R.id.edit_imageView);
                data.imagePath = image.getAbsolutePath();
            }
            list.add(data);
        }
        return list;
    }

    /** Adds a text block at index; it becomes lastFocusEdit. */
    public void addEditTextAtIndex(int index, CharSequence text) {
        final EditText edit = new EditText(getContext());
        edit.setText(text);
        if (textColor != null) edit.setTextColor(textColor);
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) lastFocusEdit = edit;
        });
        allLayout.addView(edit, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lastFocusEdit = edit;
    }

    /** Adds an image block at index. */
    public void addImageViewAtIndex(int index, String imagePath) {
        RelativeLayout block = DataImageView.block(getContext(), imagePath);
        allLayout.addView(block, index);
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    /** The listener interfaces have no methods, so there is nothing to call back. */
    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
    }

    /**
     * This stub drops the listener, unlike the library, which keeps it and calls it when an image
     * block is clicked.
     */
    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
    }
}
