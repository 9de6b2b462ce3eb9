/*
 * Shows one saved note: a themed background, the day, month and weekday taken from its creation
 * time, and rich content rendered in the note's text colour. The note arrives as a serializable in
 * the "data" bundle of the intent. Edit opens AddActivity for a result, and a returned note
 * replaces the shown one. Delete removes the database row and then the image files the content
 * refers to. Content is split into text and image parts on an io thread, and the parts are
 * delivered on the main thread for rendering.
 */
package com.lornevan.diary.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.DatabaseHelper;
import app.listeners.DetailClickListener;
import app.listeners.DetailContentEmitter;
import app.listeners.DetailLoadTask;
import app.listeners.DetailRenderObserver;
import app.media.FileUtils;
import app.media.FontUtil;
import app.model.Note;
import app.glide.ImageLoadingCallback;

import com.lornevan.diary.R;
import com.sendtion.xrichtext.RichTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import support.util.ContentUtils;

import view.animation.DialogHelper;
import view.animation.FloatingView;

import java.util.List;

/**
 * 详情展示页面
 */
public class DetailActivity extends Activity {

    /**
     * Owns the floating image viewer that onBackPressed checks before leaving the page.
     */
    public DialogHelper helper;
    public ImageView backgroundView;
    public Button deleteButton, editButton;
    public RichTextView richTextView;

    public Note note;
    /**
     * Raw note html that refreshContent splits and renders; it is replaced whenever a note comes
     * back from the editor.
     */
    public String content;

    /**
     * Only disposed in onStop; nothing in this class assigns it.
     */
    public Disposable loadTask;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        backgroundView = findViewById(R.id.backgroud);
        deleteButton = findViewById(R.id.action_note_delete);
        editButton = findViewById(R.id.action_note_edit);
        helper = DialogHelper.create(this, new ImageLoadingCallback());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        richTextView = findViewById(R.id.tv_note_content);

        // Any exception here, such as a missing bundle, a createTime in another format or an
        // out-of-range theme or colour index, is printed and leaves the page with whatever was set
        // before it.
        try {
            Bundle bundle = getIntent().getBundleExtra("data");
            note = (Note) bundle.getSerializable("note");
            if (note!=null){
                // themeIndex is used directly as an array index, so it must be 0 to 9 for the ten
                // theme images.
                backgroundView.setImageDrawable(getResources().getDrawable(themeImages[note.themeIndex]));
                TextView dayView = findViewById(R.id.day);
                TextView yearMouthView = findViewById(R.id.monthDay);
                TextView weekView = findViewById(R.id.week);
                // createTime is read as "yyyy-MM-dd HH:mm"-style text: the part before the first
                // space gives the weekday, and splitting it on "-" gives year, month and day at
                // indices 0, 1 and 2.
                String[] items = note.createTime.split(" ");//日期
                weekView.setText(ContentUtils.getWeek(items[0]));
                String[] dates = items[0].split("-");
                dayView.setText(dates[2]);
                yearMouthView.setText(dates[0]+"年"+dates[1]);
                dayView.setTypeface(FontUtil.getTypeface(this));
                weekView.setTypeface(FontUtil.getTypeface(this));
                colorIndex = note.colorValue;

                // Notes titled "例文" are read-only: both edit and delete are hidden.
                if (TextUtils.equals("例文",note.title)){
                    editButton.setVisibility(View.GONE);
                }else {
                    editButton.setVisibility(View.VISIBLE);
                }
                deleteButton.setVisibility(TextUtils.equals("例文",note.title)?View.GONE:View.VISIBLE);
                content = note.content;
                // colorValue is a 1-based string, so "1" selects colors[0] "#000000" and "3"
                // selects colors[2] "#02b9ee"; a value outside "1" to "6" throws and is caught
                // below.
                richTextView.setRtTextColor(Color.parseColor(colors[Integer.parseInt(colorIndex) - 1]));
                // Posting to the view queues the first render on the main thread message queue, so
                // it runs after onCreate returns.
                richTextView.post(new DetailLoadTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ClickAction(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_note_edit:
                // flag 1 and the note's groupId travel with the note so the editor can open it for
                // editing; the request code is 0XBE.
                Intent intent = new Intent(this, AddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("note", note);
                intent.putExtra("data", bundle);
                intent.putExtra("flag", 1);
                intent.putExtra("groupId",note.groupId);
                startActivityForResult(intent, 0XBE);
                break;
            case R.id.action_note_delete:
                // groupId 2 is named 备忘录 in the prompt and every other group 日记.
                String type =  note.groupId==2?"备忘录":"日记";
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("温馨提示");
                builder.setMessage("确定删除"+type+"？");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        DatabaseHelper instance = new DatabaseHelper(DetailActivity.this);
                        int id =note.id;
                        int i = 0;
                        SQLiteDatabase db = instance.getWritableDatabase();

                        try {
                            // delete returns the number of rows removed; if it throws, i stays 0
                            // and nothing further happens, so files are only removed after their
                            // row is gone.
                            i = db.delete("db_note","n_id=?", new String[]{"" + id});
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (db!=null){
                                db.close();
                            }
                        }

                        // finish runs only when a row was deleted; on failure the dialog closes
                        // and the page stays open.
                        if(i>0){
                            //删除文件
                            String content = note.content;
                            // Each image part's file is deleted.
                            if (content.contains("<img") && content.contains("src=")) {
                                //上一行判断内容是图文混排的文件
                                for (String part : ContentUtils.splitByImageTag(content)) {
                                    // deleteFile receives whatever src getImageSrc reads from each
                                    // part, text parts included.
                                    String imagePath = ContentUtils.getImageSrc(part);//sd卡图片
                                    FileUtils.deleteFile(imagePath);
                                }
                            }
                            finish();
                        }

                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code rather than the request code, so the editor must return 0XBE
        // with the updated note in a "data" bundle.
        if (resultCode == 0XBE){
            Bundle bundle = data.getBundleExtra("data");
            note = (Note) bundle.getSerializable("note");
            if (note!=null){
                content = note.content;
                colorIndex = note.colorValue;
                // Same theme and colour rules as onCreate, but nothing here catches a bad index.
                backgroundView.setImageDrawable(getResources().getDrawable(themeImages[note.themeIndex]));
                richTextView.setRtTextColor(Color.parseColor(colors[Integer.parseInt(colorIndex) - 1]));
                richTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshContent(DetailActivity.this);
                    }
                });
            }
        }
    }

    /**
     * 刷新文章内容
     */
    public static void refreshContent(final DetailActivity self) {
        // Existing text and images are cleared first, so a refresh replaces the content instead of
        // adding to it.
        self.richTextView.clearAllLayout();
        String content = self.content;
        // Parts are produced on the io scheduler and handed to DetailRenderObserver on the main
        // thread, in the order emitContent sends them.
        Observable.create(new DetailContentEmitter(self, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailRenderObserver(self));
        self.richTextView.setOnRtImageClickListener(new DetailClickListener(self));
    }

    // Splits the note html into text and image parts and emits them one by one
    public static void emitContent(DetailActivity self, ObservableEmitter<String> emitter, String html) {
        try {
            List<String> textList = ContentUtils.splitByImageTag(html);
            for (int i = 0; i < textList.size(); i++) {
                emitter.onNext(textList.get(i));
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    @Override
    public void onBackPressed() {
        FloatingView floatingView = helper.floatingView;
        // Because && binds tighter than ||, the press is consumed whenever the viewer is showing,
        // or when it has an image, is visible and close returns true; close is not called while
        // showing is true, and nothing is consumed during an animation.
        boolean handled = floatingView != null && !floatingView.animating
                && (floatingView.showing || floatingView.currentImage != null
                && floatingView.getVisibility() == View.VISIBLE && floatingView.close());
        if (!handled) {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing an active subscription keeps a load from delivering results to a stopped page.
        if (loadTask != null&&!loadTask.isDisposed()) {
            loadTask.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Six colours in the order that colorValue "1" to "6" selects them.
     */
    public String[] colors = {"#000000", "#fb6894", "#02b9ee", "#ffce44", "#88dd4a", "#ee392f"};
    public String colorIndex = "1";
    /**
     * Ten theme drawables, indexed directly by note.themeIndex.
     */
    public int[] themeImages = new int[]{R.mipmap.theme1_big, R.mipmap.theme2_big, R.mipmap.theme3_big,
            R.mipmap.theme4_big, R.mipmap.theme5_big,
            R.mipmap.theme6_big, R.mipmap.theme7_big, R.mipmap.theme8_big, R.mipmap.theme9_big,
            R.mipmap.theme10_big};



}
