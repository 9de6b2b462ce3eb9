/*
 * Told by SwipeCallback when an item's touch interaction returns to idle.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface SelectionListener
{ void onStateChanged(RecyclerView.ViewHolder viewHolder, int actionState); }
