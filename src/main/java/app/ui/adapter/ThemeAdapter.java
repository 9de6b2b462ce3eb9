/*
 * A RecyclerView adapter for a list of theme icons with single selection. selectedMap records
 * which positions show the selection indicator, and selectedPosition remembers the last selected
 * one. select moves the mark and refreshes the rows. Each bound row gets a ThemeItemClickListener,
 * which drives select through the AddActivity it reaches from listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeItem;

import com.lornevan.diary.R;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter {
    public List<ThemeItem> items;
    public Context context;
    public interface ThemeListener {
    }

    /**
     * Marks the new position before clearing the old one and updates selectedPosition last, so the
     * check reads the previous selection. Called with the already selected position, it sets that
     * entry to true and then to false, leaving nothing selected. ThemeItemClickListener calls it
     * only when the position differs from activity.themeIndex.
     */
    public void select(int position){
        selectedMap.put(position, true);
        if (selectedPosition > -1) {
            selectedMap.put(selectedPosition, false);
            notifyItemChanged(selectedPosition);
        }
        notifyDataSetChanged();


        for (int i = 0; i < items.size(); i++) {
            selectedMap.get(i);
        }
        selectedPosition = position;

    }
    /**
     * Positions never put here read as false, so every row starts without the indicator; the
     * constructor sizes the array from items, which therefore must be non-null.
     */
    public SparseBooleanArray selectedMap;
    /**
     * -1 means nothing has been selected yet, and select skips its clearing step in that case.
     */
    public int selectedPosition = -1;
    /**
     * When set, it must be an AddActivityListener: ThemeItemClickListener casts it to that type
     * and throws ClassCastException otherwise.
     */
    public ThemeListener listener;
    public
    class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView selectIndicator;
        public LinearLayout container;


        public ThemeViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.bImage);
            selectIndicator = view.findViewById(R.id.select_image);
            container = view.findViewById(R.id.linearlayout);
        }
    }

    public ThemeAdapter(Context context, List<ThemeItem> items) {
        this.items = items;
        this.context = context;
        selectedMap = new SparseBooleanArray(items.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.theme_item, parent, false);

        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ThemeViewHolder item = (ThemeViewHolder)holder;
        final ThemeItem themeItem = items.get(position);
        // INVISIBLE rather than GONE keeps the indicator's space, so rows stay the same size
        // whether or not they are selected.
        item.selectIndicator.setVisibility(selectedMap.get(position)?View.VISIBLE:View.INVISIBLE);

        item.icon.setImageDrawable(context.getResources().getDrawable(themeItem.drawableRes));
        item.container.setOnClickListener(new ThemeItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
