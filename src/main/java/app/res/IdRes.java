/*
 * Holds int identifiers under the names of views and view tags, read as IdRes.<name>. All are
 * public static final, and their values rise in declaration order. Every field but one is a
 * compile-time constant, so other classes copy its value in when they are compiled; changing a
 * value here means rebuilding those classes too.
 */
package app.res;

public final class IdRes
{ public static final int action_container=2131230766;

  public static final int action_divider = 2131230768; public static final int action_image = 2131230769;
  public static final int action_text = 2131230777;
  public static final int actions = 2131230778;

  public static final int async = 2131230785;
  public static final int blocking = 2131230792;

  public static final int bottom = 2131230793; public static final int chronometer = 2131230815;
  public static final int end = 2131230839;
  public static final int forever = 2131230849;
  public static final int icon = 2131230865;

  public static final int icon_group = 2131230866; public static final int info = 2131230880;
  public static final int italic = 2131230882;
  public static final int item_touch_helper_previous_elevation = 2131230883;

  public static final int left = 2131230897; public static final int line1 = 2131230899;

  public static final int line3 = 2131230900; public static final int none = 2131230920;
  public static final int normal = 2131230921;
  public static final int notification_background = 2131230922;
  public static final int notification_main_column = 2131230923;
  public static final int notification_main_column_container = 2131230924;
  public static final int progress_bar = 2131230946;

  public static final int right = 2131230958; public static final int right_icon = 2131230959;

  public static final int right_side = 2131230960;
  public static final int start = 2131231003;
  /**
   * Has no initializer and gets its value in the static block at the end of the class, so unlike
   * its neighbours it is not a constant expression: it cannot be a switch case label, and readers
   * get its value when the class initializes rather than at compile time.
   */
  public static final int swipe_content;

  public static final int swipe_left = 2131231020; public static final int swipe_right = 2131231021;

  public static final int tag_transition_group = 2131231032; public static final int tag_unhandled_key_event_manager = 2131231033;
  public static final int tag_unhandled_key_listeners = 2131231034;
  public static final int text = 2131231035; public static final int text2 = 2131231036;
  public static final int time = 2131231046;
  public static final int title = 2131231047;
  public static final int top = 2131231053;
  public static final int tv_load_more_message = 2131231075;

  static { swipe_content = 2131231019; } }
