// Stand-in for com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar (no registry serves the library): bottom tabs showing platform Fragments in a container.
package com.startsmake.mainnavigatetabbar.widget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class MainNavigateTabBar extends LinearLayout {
    private static final String KEY_SELECTED = "MainNavigateTabBar.selected";
    private static final int COLOR_NORMAL = Color.GRAY;
    private static final int COLOR_SELECTED = Color.parseColor("#FF4081");
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<TabParam> params = new ArrayList<>();
    private int containerId;
    private int restoreIndex = -1;
    private int selected = -1;

    /** Icons and title of one tab. */
    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("containerId".equals(attrs.getAttributeName(i))) containerId = attrs.getAttributeResourceValue(i, 0);
        }
    }

    /** Adds an equal-width tab; a null class adds an empty placeholder. */
    public void addTab(Class<?> fragmentClass, TabParam param) {
        final int index = classes.size();
        classes.add(fragmentClass);
        params.add(param);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (fragmentClass == null) return;
        tab.addView(new ImageView(getContext()));
        TextView title = new TextView(getContext());
        title.setText(param.title);
        tab.addView(title);
        tab.setOnClickListener(v -> select(index));
        if (restoreIndex == index || (restoreIndex < 0 && selected < 0)) select(index);
        else showState(index, false);
    }

    private void showState(int index, boolean on) {
        LinearLayout tab = (LinearLayout) getChildAt(index);
        TabParam param = params.get(index);
        ((ImageView) tab.getChildAt(0)).setImageResource(on ? param.iconSelectedResId : param.iconResId);
        ((TextView) tab.getChildAt(1)).setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
    }

    /** Shows the tab's fragment (created once, tagged with its class name) and hides the others. */
    private void select(int index) {
        selected = index;
        FragmentManager manager = ((Activity) getContext()).getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < classes.size(); i++) {
            Class<?> cls = classes.get(i);
            if (cls == null) continue;
            showState(i, i == index);
            Fragment fragment = manager.findFragmentByTag(cls.getName());
            if (i != index) {
                if (fragment != null) transaction.hide(fragment);
            } else if (fragment != null) {
                transaction.show(fragment);
            } else {
                try {
                    transaction.add(containerId, (Fragment) cls.getDeclaredConstructor().newInstance(), cls.getName());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        transaction.commit();
    }

    /** Saves the selected tab index. */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_SELECTED, selected);
    }

    /** Takes the saved tab index; call before the tabs are added. */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) restoreIndex = savedInstanceState.getInt(KEY_SELECTED, -1);
    }
}
