/*
 * Theme-adapter listener bound to one AddActivity, whose reference it keeps in a public final
 * field.
 */
package app.listeners;

import app.ui.adapter.ThemeAdapter;
import com.lornevan.diary.activity.AddActivity;

public class AddActivityListener implements ThemeAdapter.ThemeListener {
    public final AddActivity activity;

    public AddActivityListener(AddActivity addActivity) {
        activity = addActivity;
    }

}
