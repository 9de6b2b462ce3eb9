package app.listeners;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lornevan.diary.activity.MainActivity;
import com.lornevan.diary.activity.UserActivity;

/**
 * Clickable span that opens UserActivity.
 */
public class UserAgreementSpan extends ClickableSpan {
    public final MainActivity activity;

    public UserAgreementSpan(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, UserActivity.class);
        activity.startActivity(intent);
    }
}
