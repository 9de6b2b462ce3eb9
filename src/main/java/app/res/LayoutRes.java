/*
 * Holds int identifiers under layout names; each is public static final, and their values rise in
 * declaration order.
 */
package app.res;

public final class LayoutRes
{ public static final int notification_action=2131427375;

  public static final int notification_action_tombstone = 2131427376; public static final int notification_template_custom_big = 2131427377;
  public static final int notification_template_icon_group = 2131427378;
  public static final int notification_template_part_chronometer = 2131427379;
  public static final int notification_template_part_time = 2131427380;
  /**
   * Set in the static block below, so it is not a compile-time constant.
   */
  public static final int x_recycler_view_item;

  public static final int x_recycler_view_load_more = 2131427421;

  static { x_recycler_view_item = 2131427420; } }
