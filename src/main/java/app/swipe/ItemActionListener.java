/*
 * Receives the drag moves and swipes that SwipeCallback forwards from ItemTouchHelper.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemActionListener
{ boolean onMove(RecyclerView.ViewHolder srcItem, RecyclerView.ViewHolder destItem);

  void onSwiped(RecyclerView.ViewHolder viewHolder); }
