/*
 * Drives an ItemTouchHelper from public fields set by its owner. Direction flags come from
 * flagProvider when one is set, otherwise from the RecyclerView's layout manager. Finished moves
 * and swipes go to actionListener, and selectionListener hears ACTION_STATE_IDLE when an
 * interaction ends. A swiped item fades as it moves.
 */
package app.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.Callback
{ public boolean dragEnabled, swipeEnabled;
  public ItemActionListener actionListener;
  public MovementFlagProvider flagProvider;
  public SelectionListener selectionListener;

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
  { int swipeFlags;
    if (flagProvider != null)
    { swipeFlags = makeMovementFlags(flagProvider.getDragFlags(recyclerView, viewHolder),
      flagProvider.getSwipeFlags(recyclerView, viewHolder)); }
    else
    { RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      // GridLayoutManager must be tested before LinearLayoutManager because it extends it. Grids
      // may drag in all four directions, lists only along their scroll axis; both swipe across
      // that axis, so a vertical list swipes left or right. Any other layout manager gets zero
      // flags, which turns off both dragging and swiping.
      if (layoutManager instanceof GridLayoutManager)
      { if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL)
        { swipeFlags = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN); }
        else { swipeFlags = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT); } }
      else if (layoutManager instanceof LinearLayoutManager)
      { if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL)
        { swipeFlags = makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN); }
        else { swipeFlags = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT); } }
      else { swipeFlags = makeMovementFlags(0, 0); } }
    return swipeFlags; }

  /**
   * Returns false when no listener is set, so ItemTouchHelper treats the move as not done.
   */
  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
  { return actionListener != null && actionListener.onMove(viewHolder, target); }

  /**
   * The swipe direction is not passed on; the listener only gets the holder.
   */
  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
  { if (actionListener != null) { actionListener.onSwiped(viewHolder); } }

  /**
   * During a swipe, alpha is one minus the distance moved over the item's size across the scroll
   * axis: in a vertical list 400 px wide, dX = -100 gives 1 - 100/400 = 0.75. Other layout
   * managers keep alpha at 1.
   */
  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                          int actionState, boolean isCurrentlyActive)
  { if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE)
    { float alpha = 1.0f;
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      if (layoutManager instanceof LinearLayoutManager)
      { int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        if (orientation == RecyclerView.HORIZONTAL)
        { alpha = 1.0f - Math.abs(dY) / (float) viewHolder.itemView.getHeight(); }
        else if (orientation == RecyclerView.VERTICAL)
        { alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth(); } }
      viewHolder.itemView.setAlpha(alpha); }
    // The super call still does the default drawing, including offsetting the item by dX and dY.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive); }

  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
  { super.clearView(recyclerView, viewHolder); if (selectionListener != null) { selectionListener.onStateChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE); } } }
