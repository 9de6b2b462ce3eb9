/*
 * Dialog button handler for the main screen. It sets "isShowProvicy" to true in the private
 * "lanch" preferences, whichever button index is passed.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lornevan.diary.activity.MainActivity;

public class PrivacyConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PrivacyConfirmListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface p1, int p2) {
        SharedPreferences sp = activity.getSharedPreferences("lanch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isShowProvicy", true);
        // commit writes synchronously and blocks until the value is stored, unlike apply.
        editor.commit();
    }
}
