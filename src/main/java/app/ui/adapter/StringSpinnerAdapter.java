/*
 * An ArrayAdapter over a fixed String array that styles the two Spinner views differently. Open
 * dropdown rows come from the project layout simple_dropdown_item, centered at 16 sp in a dark
 * color. The closed spinner view uses the platform simple_spinner_item at 20 sp. Both methods
 * reuse convertView when one is given and reset the text and style on every call.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lornevan.diary.R;

/**
 * 自定义了一个默认展示不同的Spinner适配器
 */
public class StringSpinnerAdapter extends ArrayAdapter<String> {
    public Context context;
    public String[] items;


    public StringSpinnerAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        this.context = context;
        this.items = items;
    }

    /**
     * The custom layout must contain a TextView with the id android.R.id.text1; otherwise
     * findViewById returns null and setText throws.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // R.layout.simple_dropdown_item为自定义的item的样式
            v = LayoutInflater.from(context).inflate(
                    R.layout.simple_dropdown_item, parent, false);
        }
        TextView itemText = (TextView) v.findViewById(android.R.id.text1);
        itemText.setText(items[position]);
        itemText.setGravity(Gravity.CENTER);
        itemText.setTextSize(16);
        itemText.setTextColor(Color.parseColor("#111111"));
        return v;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(android.R.layout
                    .simple_spinner_item, parent, false);
        }
        TextView itemText = (TextView) v.findViewById(android.R.id.text1);
        itemText.setText(items[position]);
        itemText.setTextSize(20);
        // #00000000 has alpha 0, so the selected text in the closed spinner is laid out but fully
        // transparent.
        itemText.setTextColor(Color.parseColor("#00000000"));
        return v;
    }

}
