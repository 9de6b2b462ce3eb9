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
    public LinearLayout c_4;
    /** The last-focused (or last-added) text block. */
    public EditText h;
    private Integer textColor;

    /** One block of edit data: a is the text of a text block, b the path of an image block. */
    public class d_2 {
        public String a;
        public String b;
    }

    /** Image click listener. */
    public interface e_2 {
    }

    /** Image delete listener. */
    public interface f_2 {
    }

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        c_4 = new LinearLayout(context);
        c_4.setOrientation(LinearLayout.VERTICAL);
        addView(c_4, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        a(0, (CharSequence) "");
    }

    /** Text colour of existing and new text blocks. */
    public void setRtTextColor(int color) {
        textColor = color;
        for (int i = 0; i < c_4.getChildCount(); i++) {
            View child = c_4.getChildAt(i);
            if (child instanceof EditText) ((EditText) child).setTextColor(color);
        }
    }

    /** The edit data, in block order. */
    public List<d_2> a() {
        List<d_2> list = new ArrayList<>();
        for (int i = 0; i < c_4.getChildCount(); i++) {
            View child = c_4.getChildAt(i);
            d_2 data = new d_2();
            if (child instanceof EditText) {
                data.a = ((EditText) child).getText().toString();
            } else {
                DataImageView image = child.findViewById(c.h.a.b_2.edit_imageView);
                data.b = image.getAbsolutePath();
            }
            list.add(data);
        }
        return list;
    }

    /** Adds a text block at index; it becomes h. */
    public void a(int index, CharSequence text) {
        final EditText edit = new EditText(getContext());
        edit.setText(text);
        if (textColor != null) edit.setTextColor(textColor);
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) h = edit;
        });
        c_4.addView(edit, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        h = edit;
    }

    /** Adds an image block at index. */
    public void a(int index, String imagePath) {
        RelativeLayout block = DataImageView.block(getContext(), imagePath);
        c_4.addView(block, index);
    }

    public int getLastIndex() {
        return c_4.getChildCount();
    }

    /** The listener interfaces have no methods, so there is nothing to call back. */
    public void setOnRtImageDeleteListener(f_2 listener) {
    }

    public void setOnRtImageClickListener(e_2 listener) {
    }
}
