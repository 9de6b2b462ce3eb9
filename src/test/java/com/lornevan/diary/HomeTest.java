/*
 * Robolectric tests of the home tab inside MainActivity, plus the swipe callback's flags and
 * NoteDao's storage rules. Notes are inserted through the DAO before start() builds the activity
 * and finds HomeFragment by its class-name tag. Every helper that reads rows first idles the main
 * looper so that the adapter's updates and the layout have landed. The tests cover category
 * filtering with the spinner, the sample note seeded on an empty first run, row formatting and
 * group headers, Glide loading the first picture, and opening and deleting rows. Drafts in group 3
 * are expected never to appear in the list.
 */
package com.lornevan.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;
import app.data.NoteDao;
import app.model.Note;
import app.swipe.MovementFlagProvider;
import app.swipe.SwipeCallback;
import app.swipe.SwipeItemTouchHelper;
import app.ui.main.HomeFragment;
import com.lornevan.diary.activity.DetailActivity;
import com.lornevan.diary.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The home tab as MainActivity shows it: list by category, sample note, rows, open and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * The application context is shared by the DAO, the helpers and the test files.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final NoteDao dao = new NoteDao(app);
    private ActivityController<MainActivity> controller;
    /**
     * Set by start(). Each helper below reads its views and adapter, so start must run first.
     */
    private HomeFragment home;

    /**
     * The returned note carries the id that insert wrote into it, so tests can match rows by id.
     */
    private Note add(int groupId, String groupName, String time, String content) {
        Note note = new Note();
        note.groupId = groupId;
        note.groupName = groupName;
        note.createTime = time;
        note.content = content;
        dao.insert(note);
        return note;
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Found through the platform fragment manager under its class name as the tag.
        home = (HomeFragment) controller.get().getFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition only finds bound rows, so the position must be laid out
        // on screen.
        return home.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Collects each shown row's content text in adapter order.
     */
    private List<String> shownContents() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < home.noteAdapter.getItemCount(); i++) {
            texts.add(text(row(i), R.id.tv_note_content));
        }
        return texts;
    }

    private void choose(int position) {
        ((Spinner) home.getView().findViewById(R.id.spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return text(home.getView(), R.id.nav_title);
    }

    @Test
    public void spinnerChoosesCategoryAndDraftsNeverShow() {
        add(1, "日记", "2020-05-07 09:30:12", "diary");
        add(2, "备忘录", "2020-05-08 10:00:00", "memo");
        // Group 3 is the draft group. This note must not appear in any category.
        add(3, "日记", "2020-05-09 11:00:00", "draft");
        start();
        Spinner spinner = home.getView().findViewById(R.id.spinner);
        String[] categories = app.getResources().getStringArray(R.array.dialoy_array);
        // Spinner positions: 0 is all, 1 is diary and 2 is memo. The title follows the choice.
        assertEquals(3, spinner.getAdapter().getCount());
        for (int i = 0; i < categories.length; i++) {
            assertEquals(categories[i], spinner.getAdapter().getItem(i));
        }
        assertEquals(Arrays.asList("diary", "memo"), shownContents());
        choose(1);
        assertEquals("日记", title());
        assertEquals(Arrays.asList("diary"), shownContents());
        choose(2);
        assertEquals("备忘录", title());
        assertEquals(Arrays.asList("memo"), shownContents());
        choose(0);
        assertEquals("全部", title());
        assertEquals(Arrays.asList("diary", "memo"), shownContents());
    }

    @Test
    public void firstRunSeedsTheSampleOnceAndOnlyInAll() {
        // Starting on an empty database seeds exactly one note, titled 例文.
        start();
        List<Note> stored = dao.getNotes(0);
        assertEquals(1, stored.size());
        assertEquals("例文", stored.get(0).title);
        assertEquals(1, home.noteAdapter.getItemCount());
        assertTrue(shownContents().get(0).startsWith("日记本是"));
        choose(1);
        // The sample is not in the diary category, so it shows only under all.
        assertEquals(0, home.noteAdapter.getItemCount());
        choose(0);
        assertEquals(1, home.noteAdapter.getItemCount());
        assertEquals(1, dao.getNotes(0).size());
        // Once deleted, the sample is not added again on the next refresh.
        new DatabaseHelper(app).getWritableDatabase().delete("db_note", null, null);
        // Pause and resume refresh the list. An empty database this time gets no new sample.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.noteAdapter.getItemCount());
        assertEquals(0, dao.getNotes(0).size());
    }

    @Test
    public void rowsShowDateTextAndFirstPictureUnderOneHeaderPerGroup() throws Exception {
        File red = picture("red.png", Color.RED);
        File blue = picture("blue.png", Color.BLUE);
        add(1, "日记", "2020-05-07 09:30:12",
                "hello<img src=\"" + red + "\"/>mid<img src=\"" + blue + "\"/>");
        add(2, "备忘录", "2021-01-02 18:05:00", "memo");
        add(1, "日记", "2020-05-06 08:00:00", "older");
        start();

        Date today = new Date();
        // The header shows today as day/short month in US English and the weekday from
        // ContentUtils.getWeek.
        assertEquals(new SimpleDateFormat("dd/MMM", Locale.US).format(today), text(home.getView(), R.id.day));
        assertEquals(support.util.ContentUtils.getWeek(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today)),
                text(home.getView(), R.id.week));

        // Rows are grouped by category, diary before memo. Within a group the newer entry comes
        // first. A row shows only the text before the first picture.
        assertEquals(Arrays.asList("hello", "older", "memo"), shownContents());
        View first = row(0);
        // Day, hour:minute and weekday are all taken from createTime.
        assertEquals("07", text(first, R.id.tv_note_day));
        assertEquals("09:30", text(first, R.id.tv_note_minitues));
        assertEquals("星期四", text(first, R.id.tv_note_week));

        // Headers: a band above the first row of each group, one label per group.
        RecyclerView list = home.recyclerView;
        // Rows 0 and 2 each start a group and get a header band. Row 1 shares row 0's group and
        // gets none.
        int band = list.getLayoutManager().getTopDecorationHeight(row(0));
        assertTrue(band > 0);
        assertEquals(0, list.getLayoutManager().getTopDecorationHeight(row(1)));
        assertEquals(band, list.getLayoutManager().getTopDecorationHeight(row(2)));
        final List<String> drawn = new ArrayList<>();
        // This canvas records every drawText call instead of drawing, so the headers' labels can
        // be read back.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        // The null state passed here is not read by the decoration.
        list.getItemDecorationAt(0).onDraw(canvas, list, null);
        // One label is drawn per group, in list order.
        assertEquals(Arrays.asList("·  日记  ·", "·  备忘录  ·"), drawn);

        // The first picture, loaded by Glide on its own threads.
        ImageView image = first.findViewById(R.id.tv_note_image);
        // Polls up to 100 × 50 ms = 5 s for Glide's background threads to deliver the picture.
        for (int i = 0; i < 100 && bitmap(image) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = bitmap(image);
        assertNotNull(shown);
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // The memo row has no picture, so its image view holds no bitmap.
        assertNull(bitmap(row(2).findViewById(R.id.tv_note_image)));
    }

    @Test
    public void rowOpensDetailAndDeleteAsksBeforeRemovingNoteAndPicture() throws Exception {
        File pic = picture("pic.png", Color.RED);
        add(1, "日记", "2020-05-07 09:30:12", "hello<img src=\"" + pic + "\"/>");
        Note memo = add(2, "备忘录", "2021-01-02 18:05:00", "memo");
        start();

        // Tapping a row's content opens DetailActivity with the note serialized under data/"note".
        row(1).findViewById(R.id.content).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        Note sent = (Note) intent.getBundleExtra("data").getSerializable("note");
        assertEquals(memo.id, sent.id);
        assertEquals("memo", sent.content);

        row(0).findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message names the note's category.
        assertEquals("确定删除日记？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancelling keeps both rows and the picture file.
        assertEquals(2, dao.getNotes(0).size());
        assertEquals(Arrays.asList("hello", "memo"), shownContents());
        assertTrue(pic.exists());

        row(0).findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("memo"), shownContents());
        assertEquals(1, dao.getNotes(0).size());
        assertEquals(memo.id, dao.getNotes(0).get(0).id);
        // Confirming removes the note's row and the picture file its content refers to. Other rows
        // are left alone.
        assertFalse(pic.exists());
    }

    @Test
    public void swipeHelperTakesDragAndSwipeFlagsFromProviderAsGiven() {
        // The callback combines the provider's drag and swipe flags unchanged. The null holder is
        // passed through to the provider, which ignores it.
        SwipeCallback callback = new SwipeItemTouchHelper().callback;
        callback.flagProvider = new MovementFlagProvider() {
            public int getDragFlags(RecyclerView list, RecyclerView.ViewHolder holder) { return ItemTouchHelper.UP; }
            public int getSwipeFlags(RecyclerView list, RecyclerView.ViewHolder holder) { return ItemTouchHelper.LEFT; }
        };
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP, ItemTouchHelper.LEFT),
                callback.getMovementFlags(new RecyclerView(app), null));
    }

    @Test
    public void storeKeepsEveryFieldAndKeepsDraftsApart() {
        Note note = new Note();
        note.title = "t";
        note.content = "c";
        note.groupId = 2;
        note.groupName = "备忘录";
        note.type = 5;
        note.level = "3";
        note.remark = "r";
        note.status = 1;
        note.state = 2;
        note.themeIndex = 7;
        note.colorValue = "4";
        note.dateLabel = "2020年05";
        note.createTime = "2020-05-07 09:30:12";
        // insert returns the new id and also stores it in note.id.
        long id = dao.insert(note);
        assertEquals(id, note.id);
        note.content = "changed";
        // update reports one changed row.
        assertEquals(1, dao.update(note));
        // getNotes(2) reads the memo group.
        Note back = dao.getNotes(2).get(0);
        assertEquals(Arrays.asList(note.id, "t", "changed", 2, "备忘录", 5, "3", "r", 1, 2, 7, "4", "2020年05",
                        "2020-05-07 09:30:12"),
                Arrays.asList(back.id, back.title, back.content, back.groupId, back.groupName, back.type, back.level,
                        back.remark, back.status, back.state, back.themeIndex, back.colorValue, back.dateLabel,
                        back.createTime));

        add(3, "日记", "2020-05-09 11:00:00", "draft");
        add(1, "日记", "2020-05-10 11:00:00", "diary");
        // getNotes(0) returns all groups except drafts. Here that is the memo and the diary, 2
        // rows, while getNotes(1) has only the diary.
        assertEquals(2, dao.getNotes(0).size());
        assertEquals(1, dao.getNotes(1).size());
        assertEquals("draft", dao.queryByGroup(3).get(0).content);
        // queryByGroup(3) is how drafts are read.
        assertEquals(1, dao.queryByGroup(3).size());
    }

    private static Bitmap bitmap(ImageView image) {
        // Null until a bitmap is set, for example while Glide is still loading or when a row has
        // no picture.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    private File picture(String name, int color) throws Exception {
        // Every pixel is the given colour, so any sampled pixel shows which file was loaded.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file is stored under filesDir, and its path is embedded in a note's content as an
        // img src.
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
