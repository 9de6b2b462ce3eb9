/*
 * Lets callers replace SwipeCallback's default drag and swipe direction flags for each item.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface MovementFlagProvider
{ int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

  int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder); }
