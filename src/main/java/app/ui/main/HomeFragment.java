/*
 * Shows the home tab: a dated header, a spinner of categories and a vertical RecyclerView of notes
 * loaded from NoteDao. onCreateView builds the views and the NoteAdapter, and refreshNotes is the
 * one path that reloads data. It runs on every onResume and every spinner selection, queries notes
 * for categoryIndex and hands that same list object to the adapter. Because refreshNotes writes to
 * noteAdapter, it must only run after onCreateView has created it. NoteItemListener reads notes
 * and noteAdapter from this fragment, so the positions it receives index into the list
 * refreshNotes last set.
 */
package app.ui.main;

import support.util.ContentUtils;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.NoteDao;
import app.model.Note;
import app.popup.GroupItemDecoration;
import app.ui.adapter.NoteAdapter;
import app.ui.adapter.StringSpinnerAdapter;

import com.lornevan.diary.R;

import java.util.Date;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Set to the attaching context in onAttach, then replaced by the application context in
     * onCreateView; refreshNotes uses it for the DAO and SharedPreferences.
     */
    public Context context;
    public NoteDao noteDao;
    public List<Note> notes;
    public RecyclerView recyclerView;
    public NoteAdapter noteAdapter;
    /**
     * Spinner position passed straight to getNotes; 0 is the starting value and the only category
     * in which the sample note can be created.
     */
    public int categoryIndex = 0;
    public TextView navTitle;
    /**
     * Filled from a string-array resource in onCreateView and also fed to the spinner adapter, so
     * a spinner position always indexes a valid entry here.
     */
    public String[] categories;

    public void refreshNotes() {
        // Recreates the DAO only if it is missing; onCreateView normally sets it first.
        if (noteDao == null) {
            noteDao = new NoteDao(context);
        }
        notes = noteDao.getNotes(categoryIndex);
        // The "isAddFan" flag in the "lanch" preferences file records that the sample note was
        // already added.
        SharedPreferences sharedPreferences = context.getSharedPreferences("lanch", Context.MODE_PRIVATE);
        boolean isAddFan = sharedPreferences.getBoolean("isAddFan", false);
        // The sample note is created only for category 0 when the query returned nothing and the
        // flag is still false; a fresh install opening the first category qualifies, while an
        // empty later category does not.
        if ((categoryIndex == 0) && (notes.size() == 0) && (!isAddFan)) {
            // Setting the flag before the insert means the sample note is added at most once while
            // the preferences persist, even if the user deletes it and the list becomes empty
            // again.
            sharedPreferences.edit().putBoolean("isAddFan", true).apply();
            // Body mixes plain text with img, font and br tags.
            String content = "\u65e5\u8bb0\u672c\u662f\u4e00\u6b3e\u7f8e\u89c2\u7684\u56fe\u6587\u7f16\u8f91\u5e94\u7528\uff0c\u7528\u4e8e\u5199\u65e5\u8bb0\u3001\u5907\u5fd8\u5f55\u3001\u7b14\u8bb0\u3001\u6587\u7ae0\uff0c\u7b80\u5355\u6613\u7528\uff0c\u8bbe\u8ba1\u5927\u65b9\uff0c\u8ba9\u4f60\u8f7b\u677e\u5199\u51fa\u7cbe\u7f8e\u7684\u56fe\u6587\u3002\n" +
                    "\u529f\u80fd\u4ecb\u7ecd\uff1a\n\u4e00\u3001\u56fe\u6587\u6df7\u6392\uff1a\u63d2\u5165\u56fe\u7247\u5982\u4e0b" +
                    "<img src=\"https://hbimg.huabanimg.com/" +
                    "6554a5118191c31e3893dad1f15ef75484d521c1235a-LbdmU2_fw658\"/>\n" +
                    "\u4e8c\u3001\u6539\u53d8\u5b57\u4f53\u989c\u8272<br><font color='#FF0000'>\u8bbe\u7f6e\u4e0d\u540c\u7684\u989c\u8272</font>" +
                    "<br><br>\u4e09\u3001\u79bb\u7ebf\u4f7f\u7528<br>\u6ca1\u6709\u7f51\u8def\u4e5f\u53ef\u4ee5\u5199\u65e5\u8bb0\u3001\u4fee\u6539\u4ee5\u53ca\u67e5\u770b\u65e5\u8bb0<br><br>" +
                    "\u56db\u3001\u9690\u79c1\u5b89\u5168<br>\u7528\u6237\u5728\u6211\u4eec\u5e94\u7528\u5199\u7684\u5185\u5bb9\u4e0d\u4f1a\u6cc4\u9732<br><br>\u7b49\u7b49\u529f\u80fd\uff0c\u540e\u7eed\u65e5\u8bb0\u672c\u5c06\u4e0d\u65ad\u5b8c\u5584\uff0c\u4e3a\u7528\u6237\u63d0\u4f9b\u66f4\u597d\u7684\u4f53\u9a8c\uff0c" +
                    "\u5982\u679c\u60a8\u6709\u66f4\u597d\u7684\u5efa\u8bae\uff0c\u8bf7\u8054\u7cfb\u6211\u4eec\uff0c\u975e\u5e38\u611f\u8c22\u60a8\u7684\u4f7f\u7528\uff01";
            Note note = new Note();
            note.remark = "";
            note.status = 1;
            note.content = content;
            note.createTime = ContentUtils.formatDate(new Date());
            note.title = "\u4f8b\u6587";
            note.groupId = 0;
            note.level = "1";
            note.type = 2;
            note.groupName = "\u5168\u90e8";
            // The note goes into the in-memory list and into the DAO, so it appears without a
            // second query.
            notes.add(note);
            noteDao.insert(note);
        }
        notes.size();
        // The adapter shares this list object, so NoteItemListener's position lookups and removals
        // stay in step with what is shown.
        noteAdapter.items = notes;
        noteAdapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity().getApplicationContext();
        noteDao = new NoteDao(context);

        TextView day = view.findViewById(R.id.day);
        TextView week = view.findViewById(R.id.week);
        Date today = new Date();
        // formatDate's result is split on a space and its first part on "-", so the code relies on
        // a year-month-day first part; a month field "03" and day field "07" produce the label
        // "07/Mar".
        String date = ContentUtils.formatDate(today);
        String[] dateParts = date.split(" ");
        String yearScream = dateParts[0];
        String[] split = yearScream.split("-");
        String temp = split[2]+"/";
        // A month field outside "01" to "12" matches no branch and leaves just the day and a
        // slash.
        if (TextUtils.equals(split[1], "01")) {
            temp += "Jan";
        } else if (TextUtils.equals(split[1], "02")) {
            temp += "Feb";
        } else if (TextUtils.equals(split[1], "03")) {
            temp += "Mar";
        } else if (TextUtils.equals(split[1], "04")) {
            temp += "Apr";
        } else if (TextUtils.equals(split[1], "05")) {
            temp += "May";
        } else if (TextUtils.equals(split[1], "06")) {
            temp += "Jun";
        } else if (TextUtils.equals(split[1], "07")) {
            temp += "Jul";
        } else if (TextUtils.equals(split[1], "08")) {
            temp += "Aug";
        } else if (TextUtils.equals(split[1], "09")) {
            temp += "Sep";
        } else if (TextUtils.equals(split[1], "10")) {
            temp += "Oct";
        } else if (TextUtils.equals(split[1], "11")) {
            temp += "Nov";
        } else if (TextUtils.equals(split[1], "12")) {
            temp += "Dec";
        }
        day.setText(temp);
        // The week label is derived from the same date part, so both labels describe the same day.
        week.setText(ContentUtils.getWeek(dateParts[0]));

        recyclerView = view.findViewById(R.id.recycler_view);
        // 添加  RecyclerView.ItemDecoration
        recyclerView.addItemDecoration(new GroupItemDecoration(context));
        // 设置RecycleView管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        noteAdapter = new NoteAdapter();
        // On first creation notes has no value yet; onResume's refreshNotes supplies the list and
        // notifies the adapter.
        noteAdapter.items = notes;
        recyclerView.setAdapter(noteAdapter);
        // The listener holds this fragment and reads its notes, context and adapter at click time.
        noteAdapter.listener = new NoteItemListener(this);

        navTitle = view.findViewById(R.id.nav_title);
        Spinner spinner = view.findViewById(R.id.spinner);
        categories = getResources().getStringArray(R.array.dialoy_array);
        ArrayAdapter<String> spinnerAdapter = new StringSpinnerAdapter(context, categories);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new CategoryListener());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNotes();
    }

    public class CategoryListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes both categories and the DAO query, so the title and the listed
            // data change together.
            categoryIndex = position;
            navTitle.setText(categories[position]);
            refreshNotes();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

}
