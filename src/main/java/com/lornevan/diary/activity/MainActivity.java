/*
 * Hosts the main tab bar with diary and settings fragments and a middle post button that opens
 * PopDialog for choosing between a note and a diary. On creation it reads two flags from the
 * "lanch" preferences. While isShowProvicy is false or absent, a non-cancelable dialog with
 * clickable agreement and privacy links is shown; this class never writes that flag. While isLanch
 * is false, a guide mask is shown until the guide or the second post icon is tapped.
 */
package com.lornevan.diary.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.listeners.PrivacyConfirmListener;
import app.listeners.PrivacySpan;
import app.listeners.UserAgreementSpan;
import app.popup.PopDialog;
import app.ui.main.HomeFragment;
import app.ui.main.MineFragment;

import com.lornevan.diary.R;
import com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar;

public class MainActivity extends FragmentActivity {
    public MainNavigateTabBar tabBar;
    public RelativeLayout maskLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        maskLayout = findViewById(R.id.mask);

        SharedPreferences lanchPref = getSharedPreferences("lanch", Context.MODE_PRIVATE);
        boolean isShowProvicy = lanchPref.getBoolean("isShowProvicy", false);
        if (!isShowProvicy) {
            TextView message = new TextView(this);
            SpannableString spannableString = new SpannableString("请仔细阅读并同意《用户协议》和《隐私政策》");
            // Offsets fall on the brackets: in the 21-character text, 《用户协议》 spans characters 8 to
            // 13, so the end is 14, and 《隐私政策》 spans 15 to 20, so the end is 21.
            spannableString.setSpan(new UserAgreementSpan(this),8,14,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new PrivacySpan(this),15,21,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),15,21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),8,14,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setText(spannableString);
            message.setTextSize(18);
            message.setPadding(10,10,10,10);
            message.setTextColor(Color.BLACK);
            // Without LinkMovementMethod, taps on the two clickable spans would not reach them.
            message.setMovementMethod(LinkMovementMethod.getInstance());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setView(message);
            builder.setPositiveButton("我知道了",new PrivacyConfirmListener(MainActivity.this));
            // An empty negative label leaves the positive button as the only way to dismiss a
            // dialog that is not cancelable.
            builder.setNegativeButton("",null);
            AlertDialog dialog = builder.create();
            dialog.show();

        }

        boolean isLanch = lanchPref.getBoolean("isLanch", false);
        if (!isLanch){
            maskLayout.setVisibility(View.VISIBLE);
        }else {
            maskLayout.setVisibility(View.GONE);
        }

        tabBar = findViewById(R.id.mainTabBar);

        // Saved tab state is handed to the bar before any tab is added; onSaveInstanceState writes
        // it back into the same bundle.
        tabBar.onRestoreInstanceState(savedInstanceState);
        tabBar.addTab(HomeFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.riji, R.mipmap.riji_select, "日记"));
        // A tab with no fragment and no icons fills the middle slot of the bar.
        tabBar.addTab(null, new MainNavigateTabBar.TabParam(0, 0, ""));
        tabBar.addTab(MineFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.set, R.mipmap.set_select, "设置"));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tabBar.onSaveInstanceState(outState);
    }

    public void onClickPublish(View v) {

        // Either guide target hides the mask and stores isLanch, so the mask is not shown on later
        // launches; commit writes synchronously.
        if (v.getId() == R.id.tab_post_icon2||v.getId() ==R.id.guide1){
            maskLayout.setVisibility(View.GONE);
            SharedPreferences preferences = getSharedPreferences("lanch", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isLanch",true);
            editor.commit();
        }

        if (v.getId() == R.id.tab_post_icon) {
            // Each listener holds this activity and the dialog, so a click can start the editor
            // and dismiss the popup.
            PopDialog popDialog = new PopDialog(this,R.style.MyDialog);
            popDialog.closeListener = new CloseListenerImpl(this, popDialog);
            popDialog.noteListener = new NoteListenerImpl(this, popDialog);
            popDialog.rijiListener = new RijiListenerImpl(this, popDialog);
            popDialog.show();
        }


    }

    /**
     * The close listener handed to PopDialog; CloseClickListener casts to this class and dismisses
     * dialog.
     */
    public static class CloseListenerImpl implements PopDialog.CloseListener {
        public final MainActivity activity;
        public final PopDialog dialog;

        public CloseListenerImpl(MainActivity activity, PopDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
    }

    /**
     * The note listener handed to PopDialog; NoteClickListener starts the editor from activity and
     * dismisses dialog.
     */
    public static class NoteListenerImpl extends CloseListenerImpl implements PopDialog.NoteListener {
        /**
         * As a subclass of CloseListenerImpl, this also satisfies a cast to that class and shares
         * its activity and dialog fields.
         */
        public NoteListenerImpl(MainActivity activity, PopDialog dialog) {
            super(activity, dialog);
        }
    }

    /**
     * The diary listener handed to PopDialog; RijiClickListener starts the editor from activity and
     * dismisses dialog.
     */
    public static class RijiListenerImpl extends CloseListenerImpl implements PopDialog.RijiListener {
        /**
         * Shares the activity and dialog fields of CloseListenerImpl, just as NoteListenerImpl
         * does.
         */
        public RijiListenerImpl(MainActivity activity, PopDialog dialog) {
            super(activity, dialog);
        }
    }
}
