/*
 * Lists the notes of group 3, which a comment names as the draft box, in a vertical RecyclerView.
 * onCreate builds the list and attaches DraftItemListener for item clicks. onResume queries the
 * database again each time, so edits made on other pages appear when the user comes back.
 */
package com.lornevan.diary.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.NoteDao;
import app.listeners.DraftItemListener;
import app.model.Note;
import app.popup.GroupItemDecoration;
import app.ui.adapter.NoteAdapter;

import com.lornevan.diary.R;

import java.util.List;

//备忘录，草稿箱
public class DraftActivity extends Activity {

    public RecyclerView recyclerView;
    public NoteAdapter adapter;
    public List<Note> notes;
    public Context context;
    public NoteDao noteDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        noteDao = new NoteDao(DraftActivity.this);
        context = this;
        recyclerView = findViewById(R.id.draft_recycler);
        recyclerView.addItemDecoration(new GroupItemDecoration(context));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NoteAdapter();
        // notes is still unset at this point; the list is filled in onResume, which always runs
        // after onCreate.
        adapter.items = notes;
        recyclerView.setAdapter(adapter);
        adapter.listener = new DraftItemListener(DraftActivity.this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the DAO if it is missing, using the context saved in onCreate.
        if (noteDao == null) {
            noteDao = new NoteDao(context);
        }
        notes = noteDao.queryByGroup(3);//获取草稿箱信息
        notes.size();
        adapter.items = notes;
        adapter.notifyDataSetChanged();
    }

    //按钮点击事件
    public void ActionClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
