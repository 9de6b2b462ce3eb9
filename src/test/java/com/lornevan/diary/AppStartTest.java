/*
 * Robolectric tests of a fresh MainActivity launch. They cover a notice dialog whose two link
 * spans open UserActivity and PrivacyActivity and whose consent is stored so a later launch shows
 * no dialog. They also cover a guide mask that stays hidden after one tap, and a tab bar that
 * swaps HomeFragment and MineFragment. Later launches within the same test read what earlier ones
 * stored in shared preferences, and that is what the second-launch checks depend on.
 */
package com.lornevan.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners.PrivacySpan;
import app.listeners.UserAgreementSpan;
import app.ui.main.HomeFragment;
import app.ui.main.MineFragment;

import com.lornevan.diary.activity.MainActivity;
import com.lornevan.diary.activity.PrivacyActivity;
import com.lornevan.diary.activity.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static MainActivity launch() {
        // setup() runs create, start, post-create, resume and visible, so the dialog, mask and
        // fragments exist when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Depth-first walk returning the first TextView whose text contains part, or null when no view
     * in the tree matches.
     */
    private static TextView findText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Calls onClick of the first span of the given type directly, as a tap on the link would. It
     * then reads the intent the activity started. getNextStartedActivity removes that intent from
     * the queue, so each call sees only its own start.
     */
    private static String clickSpan(MainActivity activity, TextView message, Class<? extends ClickableSpan> type) {
        Spanned text = (Spanned) message.getText();
        text.getSpans(0, text.length(), type)[0].onClick(message);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void noticeDialogLinksAndConsentIsKept() {
        MainActivity activity = launch();
        // A first launch must have built the notice dialog, so this is the dialog under test.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView message = findText(dialog.getWindow().getDecorView(), "《用户协议》");
        assertEquals(UserActivity.class.getName(), clickSpan(activity, message, UserAgreementSpan.class));
        assertEquals(PrivacyActivity.class.getName(), clickSpan(activity, message, PrivacySpan.class));

        // The positive button gives consent. The idle runs posted work before the dialog and the
        // stored flag are checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The file "lanch" and key "isShowProvicy" are read as the app names them, and false is
        // returned when nothing was stored.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("lanch", Context.MODE_PRIVATE)
                .getBoolean("isShowProvicy", false));
        // reset forgets the last dialog, so a null after the next launch proves that launch built
        // no new one.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void guideMaskGoesAwayForGoodOnTap() {
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.maskLayout.getVisibility());
        activity.findViewById(R.id.guide1).performClick();
        assertEquals(View.GONE, activity.maskLayout.getVisibility());
        // The relaunch shows that the hidden mask was stored, and not only that the view was
        // hidden.
        assertEquals(View.GONE, launch().maskLayout.getVisibility());
    }

    @Test
    public void tabBarSwitchesBetweenDiaryAndSettings() {
        MainActivity activity = launch();
        Fragment home = activity.getFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        assertTrue(home.isVisible());
        // MineFragment is not added until its tab is first chosen.
        assertNull(activity.getFragmentManager().findFragmentByTag(MineFragment.class.getName()));

        // The click only schedules the fragment transaction, so executePendingTransactions applies
        // it before visibility is checked.
        activity.tabBar.getChildAt(2).performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.getFragmentManager().findFragmentByTag(MineFragment.class.getName()).isVisible());
        assertFalse(home.isVisible());

        activity.tabBar.getChildAt(0).performClick();
        activity.getFragmentManager().executePendingTransactions();
        // The same HomeFragment instance is visible again, so switching tabs hides it rather than
        // removing it.
        assertTrue(home.isVisible());
    }
}
