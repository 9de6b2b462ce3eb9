/*
 * Decorates a RecyclerView that uses a NoteAdapter with date-style group headers; for other
 * adapters it adds no offsets and draws nothing. Each item gets 15dp side insets and a 10dp bottom
 * inset, and an item the adapter marks first in its group gets a 40dp gap above it. onDraw writes
 * each group's label centred in that gap and draws a 1px strip above every other item. onDrawOver
 * pins the first visible item's group label at the top, and pushes it upward as the next group's
 * first item scrolls in.
 */
package app.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.NoteAdapter;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;
    public int headerHeight;
    public int textLeftOffset;

    public Rect textBounds;
    public Paint linePaint;
    public Paint textPaint;
    public Paint bgPaint;

    public GroupItemDecoration(Context context) {
        this.context = context;
        // Example: at density 3, 40*3 + 0.5 = 120.5, which truncates to a header height of 120
        // pixels.
        headerHeight = dpToPx(context, 40f);
        textLeftOffset = dpToPx(context, 0f);
        // Despite its name, this value is the screen width in pixels.
        double dp = context.getResources().getDisplayMetrics().widthPixels;
        textBounds = new Rect();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#eeeeee"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size scales with screen width: a width of 1080 gives 48.96, which the cast below
        // truncates to 48.
        double fontSize=dp*0.04533333333333334;

        textPaint.setTextSize((int)fontSize);
        textPaint.setColor(Color.parseColor("#999999"));
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#fafafa"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getAdapter() instanceof NoteAdapter) {

            NoteAdapter adapter = (NoteAdapter) parent.getAdapter();
            // A view being removed can report NO_POSITION, and that value is passed to
            // isFirstInGroup unchanged.
            final int adapterPosition = parent.getChildAdapterPosition(view);
            boolean isFirstInGroup = adapter.isFirstInGroup(adapterPosition);
            // The same 15dp inset is used for both the left and right sides.
            int marginLeft = dpToPx(context, 15f);

            if (isFirstInGroup) {
                outRect.top = headerHeight;
            }
            outRect.left = marginLeft;
            outRect.right = marginLeft;
            outRect.bottom = dpToPx(context, 10f);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (parent.getAdapter() instanceof NoteAdapter) {

            NoteAdapter adapter = (NoteAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {

                View child = parent.getChildAt(i);
                final int adapterPosition = parent.getChildAdapterPosition(child);

                boolean isFirstInGroup = adapter.isFirstInGroup(adapterPosition);

                final int marginLeft = parent.getPaddingLeft();
                final int marginRight = parent.getWidth() - parent.getPaddingRight();

                if (isFirstInGroup) {

                    final int contentWidth = (int)textPaint.measureText(adapter.getGroupLabel(adapterPosition));
                    // Centres the label horizontally: a parent 1080 wide with a label 200 wide
                    // gives 540 - 100 = 440.
                    final int marginSpace = ((parent.getWidth() / 2) - (contentWidth / 2));

                    c.drawRect(marginSpace, (child.getTop() - headerHeight), marginSpace, child.getTop(), linePaint);

                    textPaint.getTextBounds(adapter.getGroupLabel(adapterPosition), 0, adapter.getGroupLabel(adapterPosition).length(), textBounds);

                    // The baseline sits in the middle of the header gap: with the child top at
                    // 500, a header of 120 and text 40 high, the baseline is 380 + 60 + 20 = 460.
                    c.drawText(adapter.getGroupLabel(adapterPosition), marginSpace + textLeftOffset, (child.getTop() - headerHeight) + (headerHeight / 2) + (textBounds.height() / 2), textPaint);

                } else {

                    // Items inside a group get a 1px strip in the background colour just above
                    // them, spanning the area between the paddings.
                    c.drawRect(marginLeft, child.getTop() - 1, marginRight, child.getTop(), bgPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (parent.getAdapter() instanceof NoteAdapter) {

            NoteAdapter adapter = (NoteAdapter) parent.getAdapter();
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

            // This is -1 when no item is visible, and the next line then skips drawing.
            final int firstViewAdapterPosition = layoutManager.findFirstVisibleItemPosition();

            if (firstViewAdapterPosition < 0) return;

            View firstView = parent.findViewHolderForAdapterPosition(firstViewAdapterPosition).itemView;

            // When the item after the first visible one starts a new group, the pinned header has
            // to give way to that group's header.
            boolean isStickySticker = adapter.isFirstInGroup(firstViewAdapterPosition + 1);

            final int paddingTop = parent.getPaddingTop();
            final int marginLeft = parent.getPaddingLeft();
            final int marginRight = parent.getWidth() - parent.getPaddingRight();

            if (isStickySticker) {

                final int contentWidth = (int)textPaint.measureText(adapter.getGroupLabel(firstViewAdapterPosition));
                final int marginSpace = ((parent.getWidth() / 2) - (contentWidth / 2));

                // Example: with a header of 120 and the first view's bottom at 70, top is 70, so
                // the label is drawn 50 pixels higher.
                int top = Math.min(headerHeight, firstView.getBottom());

                c.drawRect(marginSpace, (firstView.getTop() + paddingTop - headerHeight), marginSpace, paddingTop + top, linePaint);



                textPaint.getTextBounds(adapter.getGroupLabel(firstViewAdapterPosition), 0, adapter.getGroupLabel(firstViewAdapterPosition).length(), textBounds);

                c.drawText(adapter.getGroupLabel(firstViewAdapterPosition), marginSpace + textLeftOffset, (paddingTop + (headerHeight / 2) + (textBounds.height() / 2)) - (headerHeight - top), textPaint);


            } else {

                // Within a group, the label is drawn at full height just below the top padding.
                final int contentWidth = (int)textPaint.measureText(adapter.getGroupLabel(firstViewAdapterPosition));
                final int marginSpace = ((parent.getWidth() / 2) - (contentWidth / 2));

                c.drawRect(marginSpace, paddingTop, marginSpace, paddingTop + headerHeight, linePaint);

                textPaint.getTextBounds(adapter.getGroupLabel(firstViewAdapterPosition), 0, adapter.getGroupLabel(firstViewAdapterPosition).length(), textBounds);

                c.drawText(adapter.getGroupLabel(firstViewAdapterPosition), marginSpace + textLeftOffset, paddingTop + (headerHeight / 2) + (textBounds.height() / 2), textPaint);

            }

            c.save();
        }
    }

    public final int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 15dp at density 2.75 gives 41.25 + 0.5 = 41.75, which
        // becomes 41.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
