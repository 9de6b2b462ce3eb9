// Stand-in for com.sendtion.xrichtext.RichTextView (no registry serves the library): read-only text and image blocks, in order.
package com.sendtion.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class RichTextView extends ScrollView {
    /** Holds the blocks: TextViews and RelativeLayout image blocks. */
    public LinearLayout allLayout;
    /** Keyword to highlight; null for none. */
    public String keywords;
    private Integer textColor;

    /** Image click listener. */
    public interface OnRtImageClickListener {
    }

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Creates (does not add) a text view in the current text colour. */
    public TextView createTextView(String hint, int paddingTop) {
        TextView text = new TextView(getContext());
        text.setHint(hint);
        text.setPadding(0, paddingTop, 0, 0);
        if (textColor != null) text.setTextColor(textColor);
        text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    /** The text with every occurrence of keyword coloured red. */
    public static CharSequence highlight(String text, String keyword) {
        SpannableString span = new SpannableString(text);
        if (keyword == null || keyword.isEmpty()) return span;
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(Color.RED), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** Adds an image block at index. */
    public void addImageViewAtIndex(int index, String imagePath) {
        allLayout.addView(DataImageView.block(getContext(), imagePath), index);
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    /** Text colour of existing and new text views. */
    public void setRtTextColor(int color) {
        textColor = color;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setTextColor(color);
        }
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
    }

    /** The listener interface has no methods, so there is nothing to call back. */
    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
    }
}
