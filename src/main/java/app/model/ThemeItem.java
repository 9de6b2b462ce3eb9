/*
 * Holds the drawable resource id that ThemeAdapter shows as the icon of one theme.
 */
package app.model;

public class ThemeItem {
    public int drawableRes;
}
