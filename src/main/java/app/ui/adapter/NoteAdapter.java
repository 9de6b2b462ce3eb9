/*
 * A RecyclerView adapter that renders the items list of Note objects as diary rows.
 * onCreateViewHolder inflates list_item_note and records the parent's context, and
 * onBindViewHolder fills in each note's day, time, weekday, text preview and first embedded image.
 * Taps on a row's content area and delete button reach the public NoteActionListener through
 * ContentClickListener and DeleteClickListener, which carry the bound position. getGroupLabel and
 * isFirstInGroup read groupName from the same list, so callers must pass positions that are valid
 * for items.
 */
package app.ui.adapter;

import support.util.ContentUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.media.FontUtil;
import app.model.Note;

import com.lornevan.diary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 文章适配器
 * 目的：渲染出画面
 */
public class NoteAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Callers fill or replace this list directly; the adapter reads it on every bind and every
     * count, so RecyclerView has to be notified after a change.
     */
    public List<Note> items = new ArrayList<>();
    public Context context;

    /**
     * Note的点击事件
     */
    public interface NoteActionListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    // 分组标题，两侧加点
    public String getGroupLabel(int position) {
        // For groupName "Diary" this gives "·  Diary  ·"; a null groupName is appended as the text
        // "null".
        return new StringBuilder("·  ")
                .append(items.get(position).groupName)
                .append("  ·").toString();
    }

    // 是否为所在分组的第一条
    public boolean isFirstInGroup(int pos) {
        // Compares each row with the one before it: with groupNames A, A, B, positions 0 and 2 are
        // first and position 1 is not. A null groupName at pos - 1 throws NullPointerException.
        if (pos == 0) {
            return true;
        } else if (items.size() > 1) {
            String prevGl = items.get(pos - 1).groupName;
            String gl = items.get(pos).groupName;
            return !prevGl.equals(gl);
        }
        return false;
    }

    public NoteActionListener listener;

    @Override
    public void onClick(View v) {

    }

    /**
     * Returning true marks the long press as consumed by this listener, which is attached to every
     * row's root view in onCreateViewHolder.
     */
    @Override
    public boolean onLongClick(View v) {

        return true;
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView minute;
        public TextView day;
        public TextView week;
        public LinearLayout contentLayout;
        public ImageButton deleteButton;
        public ImageView image;


        public NoteViewHolder(View view) {
            super(view);

            content = view.findViewById(R.id.tv_note_content);
            day = view.findViewById(R.id.tv_note_day);
            minute = view.findViewById(R.id.tv_note_minitues);
            week = view.findViewById(R.id.tv_note_week);
            deleteButton = view.findViewById(R.id.btnDelete);
            contentLayout = view.findViewById(R.id.content);
            image = view.findViewById(R.id.tv_note_image);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NoteViewHolder item = (NoteViewHolder) holder;
        final Note note = items.get(position);
        item.itemView.setTag(note);

        // Expects createTime as "yyyy-MM-dd HH:mm...", e.g. "2020-05-07 09:30:12" shows day "07" and
        // minute "09:30"; a value without a space or colon throws.
        String[] input = note.createTime.split(" ");
        String[] ymds = input[0].split("-");
        String[] mins = input[1].split(":");
        item.day.setText(ymds[2]);
        item.minute.setText(mins[0] + ":" + mins[1]);
        item.week.setText(ContentUtils.getWeek(input[0]));
        item.week.setTypeface(FontUtil.getTypeface(context));
        item.day.setTypeface(FontUtil.getTypeface(context));
        // Everything before the first "<img" becomes the preview text: for "Hello<img src=...>"
        // the row shows "Hello", and a note without images shows its whole content.
        String[] imgArray = note.content.split("<img");
        item.content.setText(imgArray[0]);
        // Rows are recycled, so the image is cleared first; otherwise a note without a picture
        // would keep the picture of the note previously bound to this holder.
        item.image.setImageBitmap(null);
        //如果是例文，就隐藏删除按钮
        if (TextUtils.equals("例文", note.groupName)) {
            item.deleteButton.setVisibility(View.GONE);
        } else {
            item.deleteButton.setVisibility(View.VISIBLE);
        }
        // Only the first fragment that contains src= is loaded; the "<img" removed by split is put
        // back before ContentUtils.getImageSrc reads the fragment, and the bitmap is
        // center-cropped into the row's image view.
        for (int i = 0; i < imgArray.length; i++) {
            if (imgArray[i].contains("src=")) {
                String imgUrl = ContentUtils.getImageSrc("<img" + imgArray[i]);
                Glide.with(context).asBitmap().load(imgUrl).centerCrop().into(item.image);
                break;
            }
        }
        // New listeners are attached on every bind because the position changes when a holder is
        // reused for another row.
        item.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        item.contentLayout.setOnClickListener(new ContentClickListener(this, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stores the parent's context for onBindViewHolder, which uses it for fonts and Glide;
        // RecyclerView creates a holder before binding it, so context is set before the first
        // bind.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_note, parent, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new NoteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one, so a null reference shows an empty
        // list instead of throwing.
        if (items != null && items.size() > 0){
            return items.size();
        }else {
            return 0;
        }
    }
}
