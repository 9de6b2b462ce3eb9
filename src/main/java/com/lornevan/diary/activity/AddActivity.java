/*
 * Screen for writing a new note or editing an existing one in a rich text editor, with a
 * background theme and a text color. onCreate reads the "flag" extra into mode: 1 loads the Note
 * passed in and leaves filling the editor to AddInitTask, while any other value starts a blank
 * note dated now. getContent flattens the editor into text with <img> tags, and saveNote writes it
 * through NoteDao, inserting in mode 0 and updating in mode 1. Picked images return under request
 * 188 and pass through CompressedPathEmitter on an io thread, then TextInsertObserver on the main
 * thread.
 */
package com.lornevan.diary.activity;

import support.util.ContentUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import app.listeners.AddActivityListener;
import app.listeners.AddInitTask;
import app.listeners.CompressedPathEmitter;
import app.listeners.TextInsertObserver;
import app.media.FontUtil;
import app.media.KeyboardWatcher;
import app.media.PictureImageEngine;
import app.model.Note;
import app.model.ThemeItem;
import app.popup.SpaceItemDecoration;
import app.ui.adapter.ThemeAdapter;
import app.ui.prompt.DialogAction;
import app.ui.prompt.DialogBuilder;
import app.ui.prompt.DialogConfig;
import view.animation.DialogHelper;

import app.data.NoteDao;

import com.lornevan.diary.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.sendtion.xrichtext.DataImageView;
import com.sendtion.xrichtext.RichTextEditor;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddActivity extends Activity
{ public ThemeAdapter themeAdapter;
  public List<ThemeItem> themes = new ArrayList();
  /**
   * themeIcons and themeBigIcons are parallel: themeIndex picks the list thumbnail from the first
   * and the editor background from the second, so both arrays need the same length.
   */
  public int[] themeIcons = new int[]{R.mipmap.theme1, R.mipmap.theme2, R.mipmap.theme3, R.mipmap.theme4, R.mipmap.theme5, R.mipmap.theme6, R.mipmap.theme7, R.mipmap.theme8, R.mipmap.theme9, R.mipmap.theme10};
  public int[] themeBigIcons = new int[]{R.mipmap.theme1_big, R.mipmap.theme2_big, R.mipmap.theme3_big, R.mipmap.theme4_big, R.mipmap.theme5_big, R.mipmap.theme6_big, R.mipmap.theme7_big, R.mipmap.theme8_big, R.mipmap.theme9_big, R.mipmap.theme10_big};
  public RichTextEditor editor;
  /**
   * Values 1 and 2 map to the names set in onCreate; the draft action sets 3, which an edit save
   * maps back to 1 or 2 from groupName.
   */
  public int groupId;
  public boolean keyboardShown = false;
  public NoteDao noteDao;
  public Note note;
  public DialogBuilder dialogBuilder;
  public ProgressDialog imageDialog;
  public ProgressDialog loadingDialog;
  public String groupName;
  public int themeIndex = 0;
  public RecyclerView themeList;
  public ImageView backgroundView;
  public RelativeLayout themeView;
  public String dateLabel;
  public String noteDate;
  public String originalContent;
  public Disposable contentSubscription;
  public Disposable imageSubscription;
  public DialogHelper dialogHelper;
  public String[] colors = new String[]{"#000000", "#fb6894", "#02b9ee", "#ffce44", "#88dd4a", "#ee392f"};//设置文字颜色数组
  /**
   * A 1-based index string into colors, so "2" gives colors[1] = #fb6894; it must parse to 1..6,
   * or the color lookups throw.
   */
  public String colorValue = "1";//文字颜色value
  @BindViews({R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5, R.id.radio6})
  public List<CheckBox> radios; //装文字颜色数组
  /**
   * saveNote turns 0 into 1 after the first insert, so later saves update that row.
   */
  public int mode; // 0:新增 1:修改

  /**
   * Edit mode leaves out the draft choice. Both save choices call saveNote(false), which closes
   * the screen only when it actually writes; the draft choice first moves the note to group 3.
   */
  public final void showExitDialog()
  { DialogConfig config=DialogConfig.get();
    config.dimColor = 0; config.dimAlpha = 0;
    DialogAction cancel=new DialogAction("取消", null); cancel.textColor= Color.parseColor("#666666");
    DialogAction done=new DialogAction("完成保存", action -> AddActivity.saveNoteOf(this, false)); done.textColor=Color.parseColor("#ea2929");
    DialogAction draft=new DialogAction("存草稿", action -> { groupId = 3; saveNote(false); });
    DialogAction discard=new DialogAction("放弃保存", action -> finish());
    if (mode == 1) { dialogBuilder.show("", true, cancel,discard, done); }
    else { dialogBuilder.show("", true, cancel, discard, draft,  done); } }

  @OnClick({R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5, R.id.radio6})
  public void changeRadios(CheckBox checkBox)
  { final Iterator<CheckBox> iterator = radios.iterator();
    while(iterator.hasNext()) { CheckBox c = iterator.next(); c.setChecked(false); }
    checkBox.setChecked(true);
    String checkedTag = "";
    for (CheckBox c : radios)
    { if (c.getTag() != null && c.isChecked())
      { checkedTag = c.getTag().toString();
        break; } }
    colorValue = checkedTag;
    editor.setRtTextColor(Color.parseColor(colors[Integer.parseInt(colorValue) - 1]));
    setAllTextColor(Color.parseColor(colors[Integer.parseInt(colorValue) - 1])); }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  { super.onActivityResult(requestCode, resultCode, data);
    // Only successful results that carry data are handled; 188 is the code openAlbum uses, and
    // request 1 is accepted but does nothing.
    if (resultCode == RESULT_OK && data != null)
    { switch (requestCode)
      { case 1:
          break;
        case 188:
          // imageDialog stays up while CompressedPathEmitter runs on an io thread;
          // TextInsertObserver then gets the result on the main thread, where views may be
          // changed.
          imageDialog.show();
          Observable.create(new CompressedPathEmitter(this, data))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new TextInsertObserver(this)); break;
        default:
          return; } } }

  public void onCreate(Bundle savedInstanceState)
  { super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add);
    ButterKnife.bind(this);
    dialogBuilder = new DialogBuilder(this);
    themeView = (RelativeLayout) findViewById(R.id.theme_view);
    // The theme picker starts hidden; the theme button and the back key toggle it.
    themeView.setVisibility(View.GONE);
    backgroundView = (ImageView) findViewById(R.id.groud_view);
    themeList = (RecyclerView) findViewById(R.id.recycler_theme);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    themeList.setLayoutManager(layoutManager);
    themeList.addItemDecoration(new SpaceItemDecoration(30));
    for (int i = 0; i < themeIcons.length; i++)
    { ThemeItem item = new ThemeItem();
      item.drawableRes = themeIcons[i];
      themes.add(item); }
    themeAdapter = new ThemeAdapter(this, themes);
    themeList.setAdapter(themeAdapter);
    themeAdapter.listener = new AddActivityListener(this);
    noteDao = new NoteDao(this);
    note = new Note();
    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    WindowManager wmg = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics1 = new DisplayMetrics();
    wmg.getDefaultDisplay().getMetrics(outMetrics1);
    imageDialog = new ProgressDialog(this);
    imageDialog.setMessage("正在插入图片...");
    imageDialog.setCanceledOnTouchOutside(false);
    TextView title = (TextView) findViewById(R.id.nav_title);
    title.setText(getIntent().getStringExtra("title"));
    editor = (RichTextEditor)findViewById(R.id.et_new_content);
    editor.setRtTextColor(Color.parseColor("#f7f7f7"));
    // editor.lastFocusEdit must exist as soon as the view is inflated, because focus is requested before any
    // note content loads.
    focusAndShowKeyboard(editor.lastFocusEdit);
    try
    { Intent it = getIntent();
      // Only flag 1 loads a note; any other value, including a missing extra (0), takes the add
      // branch.
      mode = it.getIntExtra("flag", 0);
      if (mode == 1)
      { note = (Note) it.getBundleExtra("data").getSerializable("note");
        if (note != null)
        { originalContent = note.content;
          noteDate = note.createTime;
          groupName = note.groupName;
          dateLabel = note.dateLabel;
          themeIndex = note.themeIndex;
          groupId = note.groupId;
          // Groups 1 and 2 get fixed names and titles; any other group keeps the stored name and
          // the "title" extra.
          if (groupId == 1) { groupName = "日记"; title.setText("日记"); }
          else if (groupId == 2) { groupName = "备忘录"; title.setText("备忘录"); }
          loadingDialog = new ProgressDialog(this);
          loadingDialog.setMessage("数据加载中...");
          loadingDialog.setCanceledOnTouchOutside(false);
          loadingDialog.show();
          colorValue = note.colorValue;
          // post queues AddInitTask on the UI thread, so it runs only after onCreate returns and
          // every field above is set.
          editor.post(new AddInitTask(this));
        } }
      else
      { String selDate = ContentUtils.formatDate(new Date()).split(" ")[0];
        String[] selStrings = selDate.split("-");
        dateLabel = selStrings[0] + "年" + selStrings[1];
        groupId = getIntent().getIntExtra("groupId", 0);
        if (groupId == 1) { groupName = "日记"; title.setText("日记"); }
        else if (groupId == 2) { groupName = "备忘录"; title.setText("备忘录"); }
        themeIndex = 0;
        noteDate = ContentUtils.formatDate(new Date()); } }
    catch (Exception e) { e.printStackTrace(); }
    themeAdapter.select(themeIndex);
    backgroundView.setImageDrawable(this.getResources().getDrawable(themeBigIcons[themeIndex]));
    editor.setRtTextColor(Color.parseColor(colors[Integer.parseInt(colorValue) - 1]));
    TextView temp_day = (TextView) findViewById(R.id.day);
    TextView temp_dateLabel = (TextView) findViewById(R.id.monthDay);
    TextView temp_week = (TextView) findViewById(R.id.week);
    // noteDate must begin with a year-month-day part before the first space: arr2[2] is shown as
    // the day, and the first two pieces form the month label.
    String[] arr = noteDate.split(" ");
    temp_week.setText(ContentUtils.getWeek(arr[0]));
    String[] arr2 = arr[0].split("-");
    temp_day.setText(arr2[2]);
    temp_dateLabel.setText(arr2[0] + "年" + arr2[1]);
    temp_day.setTypeface(FontUtil.getTypeface(this));
    temp_week.setTypeface(FontUtil.getTypeface(this));
    ImageButton temp_keyboard = (ImageButton) findViewById(R.id.keyboard);
    // The watcher reports keyboard changes to KeyboardListenerImpl, which updates keyboardShown
    // and the keyboard button in onKeyboardHidden.
    KeyboardWatcher.KeyboardListener keyboardListener=new KeyboardListenerImpl(this, temp_keyboard);
    KeyboardWatcher watcher=new KeyboardWatcher(this);
    watcher.listener = keyboardListener; }

  /**
   * Autosaves when the app has left the foreground or the screen is off, but not when moving to
   * another screen of this app.
   */
  public void onStop()
  { super.onStop();
    try
    { ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
      // Fills processInfo with this process's importance; anything other than
      // IMPORTANCE_FOREGROUND counts as having moved to the background.
      ActivityManager.getMyMemoryState(processInfo);
      boolean isAppSwitchToBackground = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
      if (!isAppSwitchToBackground)
      { PowerManager powerManager = (PowerManager)getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // saveNote(true) in add mode inserts without closing the screen; in edit mode a changed
        // note is updated and the screen finishes.
        if (!powerManager.isScreenOn()) { saveNote(true); } }
      else { saveNote(true); }
      // Disposes only subscriptions that isDisposed() reports as true.
      if (contentSubscription != null && contentSubscription.isDisposed()) { contentSubscription.dispose(); }
      if (imageSubscription != null && imageSubscription.isDisposed()) { imageSubscription.dispose(); }
    } catch (Exception e) { e.printStackTrace(); } }

  public final void saveNote(boolean isAutoSave)
  { String content = getContent();
    String groupName = this.groupName;
    String date = ContentUtils.formatDate(new Date());
    try
    { note.title = "";
      note.content = content;
      note.groupId = groupId;
      note.dateLabel = dateLabel;
      note.groupName = groupName;
      note.themeIndex = themeIndex;
      note.colorValue = colorValue;
      note.state = 0;
      note.createTime = noteDate;
      if (mode == 0) //add model
      { if (content.length() == 0)
        { if (!isAutoSave) { Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show(); }
          return; }
        long gid = noteDao.insert(note);
        // The row id from insert is narrowed to int, and mode becomes 1 so that any later save
        // updates this row instead of inserting again.
        note.id = (int) gid;
        mode = 1;
        if (isAutoSave) { return; } } //auto save not finish
      else //edit model
      { if (mode != 1 || (content.equals(originalContent) && date.equals(noteDate))) { return; }
        // A draft (group 3) saved in edit mode goes back to 1 or 2 according to groupName; with
        // any other name it stays 3.
        if (groupId == 3)
        { if (TextUtils.equals(this.groupName, "日记")) { groupId = 1; }
          if (TextUtils.equals(this.groupName, "备忘录")) { groupId = 2; } }
        note.groupId = groupId;
        noteDao.update(note);
        // The caller gets result 190, carrying the updated note in the same "data"/"note" bundle
        // that onCreate reads, plus flag 1 and groupId.
        Intent intent = new Intent(this, DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("note", note);
        intent.putExtra("data", bundle);
        intent.putExtra("flag", 1);
        intent.putExtra("groupId", note.groupId);
        setResult(190, intent); }
      // Reached after a manual insert or an edit update; on an exception the screen stays open.
      finish(); }
    catch (Exception e) { e.printStackTrace(); } }

  //静态方法
  public static boolean toggleKeyboard(Context context,View v)
  { boolean isexist = false;
    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm.hideSoftInputFromWindow(v.getWindowToken(),0)) { imm.showSoftInput(v, 0); isexist = true; }
    return isexist; }

  public static void saveNoteOf(AddActivity act,boolean isAutoSave) { act.saveNote(isAutoSave); }

  public static String contentOf(AddActivity a) { return a.getContent(); }

  /**
   * Repaints each EditText row directly under editor.allLayout in color; image rows get no color.
   * An exception stops the walk and is only printed.
   */
  private void setAllTextColor(int color)
  { ArrayList<RichTextEditor.EditData> dataList = new ArrayList<>();
    try
    { int count = editor.allLayout.getChildCount();
      for (int i = 0; i < count; i++)
      { View editChild = editor.allLayout.getChildAt(i);
        // EditData is an inner class, so it needs an editor instance to be created.
        RichTextEditor.EditData ed=editor.new EditData();
        if (editChild instanceof EditText)
        { EditText edit = (EditText) editChild;
          ed.inputStr = edit.getText().toString();
          edit.setTextColor(color); }
        else if (editChild instanceof RelativeLayout)
        { DataImageView imageView = editChild.findViewById(com.sendtion.xrichtext.R.id.edit_imageView);
          ed.imagePath = imageView.getAbsolutePath(); }
        dataList.add(ed); } }
    catch (Exception e) { e.printStackTrace(); } }

  public void ActionClick(View v)
  { if (v.getId() == R.id.back)
    { if (AddActivity.contentOf(this).length() > 0) { showExitDialog(); } else { finish(); } }
    if (v.getId() == R.id.save) { AddActivity.saveNoteOf(this,false); }
    if (v.getId() == R.id.theme)
    { if (toggleKeyboard(this,editor))
      { hideKeyboard(); }
      ImageButton alphaBtn = (ImageButton) findViewById(R.id.theme);
      if (themeView.getVisibility() == View.VISIBLE)
      { themeView.setVisibility(View.GONE);
        alphaBtn.setImageDrawable(this.getResources().getDrawable(R.mipmap.theme)); }
      else
      { themeView.setVisibility(View.VISIBLE);
        alphaBtn.setImageDrawable(this.getResources().getDrawable(R.mipmap.theme_select)); } }
    if (v.getId() == R.id.album)
    { openAlbum(); }
    if (v.getId() == R.id.keyboard)
    { keyboardShown = toggleKeyboard(this,editor);
      ImageButton keybordBtn = (ImageButton) findViewById(R.id.keyboard);
      if (keyboardShown)
      { keyboardShown = !keyboardShown;
        this.hideKeyboard();
        keybordBtn.setImageDrawable(this.getResources().getDrawable(R.mipmap.keyboard)); }
      else
      { keyboardShown = !keyboardShown;
        keybordBtn.setImageDrawable(this.getResources().getDrawable(R.mipmap.keyboard_select));
        focusAndShowKeyboard(editor.lastFocusEdit); } } }

  /**
   * Focuses edittext at once but shows the keyboard 300 ms later on a Timer thread; the timer
   * cancels itself after that single run.
   */
  public void focusAndShowKeyboard(EditText edittext)
  { edittext.setFocusable(true);
    edittext.setFocusableInTouchMode(true);
    edittext.requestFocus();
    Timer timer = new Timer();
    timer.schedule(new TimerTask()
    { public void run()
      { InputMethodManager inputManager = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edittext, 0);
        timer.cancel(); } }, 300); }

  /**
   * Lets the user pick at most one image, compressed at quality 70; the result comes back to
   * onActivityResult with request code 188.
   */
  public final void openAlbum()
  { PictureSelector.create(this)
    .openGallery(PictureMimeType.ofImage())
    .loadImageEngine(PictureImageEngine.getInstance())
    .maxSelectNum(1)
    .compress(true)
    .compressQuality(70)
    .forResult(188); }

  public final void hideKeyboard()
  { InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMgr != null && inputMgr.isActive() && getCurrentFocus() != null)
    { inputMgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); } }

  /**
   * Flattens the editor's blocks in order: text as it is, images as <img src="path"/>. Text "a",
   * then an image at /p.jpg, then "b" give a<img src="/p.jpg"/>b. An empty editor gives "", which
   * add mode refuses to save; on an exception the text built so far is returned.
   */
  public final String getContent()
  { StringBuilder content = new StringBuilder();
    try
    { List<RichTextEditor.EditData> editList = editor.buildEditData();
      for (RichTextEditor.EditData itemData : editList)
      { if (itemData.inputStr != null) { content.append(itemData.inputStr); }
        else if (itemData.imagePath != null)
        { content.append("<img src=\"").append(itemData.imagePath).append("\"/>"); } } }
    catch (Exception e) { e.printStackTrace(); }
    return content.toString(); }

  /**
   * The first back press closes an open theme picker; only when the picker is hidden does back
   * lead to the exit dialog or finish.
   */
  public void onBackPressed()
  { ImageButton alphaBtn=findViewById(R.id.theme);
    if (themeView.getVisibility() == View.VISIBLE)
    { themeView.setVisibility(View.GONE);
      alphaBtn.setImageDrawable(this.getResources().getDrawable(R.mipmap.theme)); }
    else
    { if (AddActivity.contentOf(this).length() > 0)
      { showExitDialog(); }
      else { finish(); } } }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  { super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Request 1 opens the album only if every result is granted; an empty grantResults array also
    // counts as all granted.
    if (requestCode == 1)
    { boolean isAllGranted = true;
      for (int grant : grantResults)
      { if (grant != PackageManager.PERMISSION_GRANTED) { isAllGranted = false; break; } }
      if (isAllGranted) { openAlbum(); } else { Toast.makeText(this, "请授权后选取图片", Toast.LENGTH_SHORT).show(); } } }

  public void onResume()
  { super.onResume(); }

  /**
   * The keyboard listener handed to KeyboardWatcher, which swaps the icon of keyboardButton on
   * activity as the keyboard shows and hides.
   */
  public static class KeyboardListenerImpl implements KeyboardWatcher.KeyboardListener
  { public final AddActivity activity;
    public final ImageButton keyboardButton;
    /**
     * Starts at 0. Both callbacks act only when the configuration value differs from the last one,
     * so a repeated report is ignored.
     */
    public int lastSystemConfiguration;

    public KeyboardListenerImpl(AddActivity activity, ImageButton keyboardButton)
    { this.activity = activity;
      this.keyboardButton = keyboardButton; }

    public void onKeyboardShown(int systemConfiguration)
    { if(systemConfiguration != lastSystemConfiguration) { lastSystemConfiguration = systemConfiguration; } }
    /**
     * On a changed value, clears keyboardShown and restores the plain keyboard icon, but only if
     * the activity thought the keyboard was shown.
     */
    public void onKeyboardHidden(int systemConfiguration)
    { if(systemConfiguration != lastSystemConfiguration)
      { lastSystemConfiguration = systemConfiguration;
        if (activity.keyboardShown)
        { activity.keyboardShown = !activity.keyboardShown; keyboardButton.setImageDrawable(activity.getResources().getDrawable(R.mipmap.keyboard)); } } } } }
