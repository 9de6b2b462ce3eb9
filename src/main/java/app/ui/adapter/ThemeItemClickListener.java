/*
 * Handles a tap on one theme row. Through the adapter's listener, cast to AddActivityListener, it
 * reaches AddActivity; when the tapped position is new, it updates the adapter's selection, the
 * activity's themeIndex and its large background preview.
 */
package app.ui.adapter;

import android.view.View;

import app.listeners.AddActivityListener;

import com.lornevan.diary.activity.AddActivity;

public class ThemeItemClickListener implements View.OnClickListener{
    public final ThemeAdapter adapter;
    public final int position;
    public ThemeItemClickListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            AddActivityListener activityListener = (AddActivityListener) adapter.listener;
            AddActivity activity = activityListener.activity;
            // 选中新的主题时刷新列表和预览图
            if (activity.themeIndex != position) {
                activity.themeAdapter.select(position);
                activity.themeIndex = position;
                // themeBigIcons is indexed by the adapter position, so it needs an entry for every
                // theme row.
                activity.backgroundView.setImageDrawable(activity.getResources().getDrawable(activity.themeBigIcons[position]));
                activity.themeAdapter.notifyDataSetChanged();
            }
        }

    }
}
