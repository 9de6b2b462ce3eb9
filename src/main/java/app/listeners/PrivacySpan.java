/*
 * Clickable text span for the main screen. Tapping its text starts PrivacyActivity from
 * MainActivity with an explicit intent that carries no extras.
 */
package app.listeners;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lornevan.diary.activity.MainActivity;
import com.lornevan.diary.activity.PrivacyActivity;

public class PrivacySpan extends ClickableSpan {
    public final MainActivity activity;

    public PrivacySpan(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View p1) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        activity.startActivity(intent);
    }
}
