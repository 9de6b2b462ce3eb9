/*
 * Builds an ItemTouchHelper around a new SwipeCallback and keeps it in callback, so owners can set
 * its listeners.
 */
package app.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;

public class SwipeItemTouchHelper extends ItemTouchHelper
{ public SwipeCallback callback;
  public SwipeItemTouchHelper() { this (new SwipeCallback()); }

  private SwipeItemTouchHelper(SwipeCallback swipeCallback) { super (swipeCallback); callback = swipeCallback; } }
