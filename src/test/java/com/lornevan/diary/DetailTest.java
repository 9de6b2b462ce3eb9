/*
 * Robolectric tests of the note detail screen, reached as a user reaches it. Notes are stored
 * through NoteDao, MainActivity shows the home list, a row is tapped, and the intent that tap
 * starts is used to build DetailActivity. The tests check the date header, theme, block order and
 * decoded pictures, and that the sample has no edit or delete controls. They also check that edits
 * return through the activity result, that delete asks before removing the row and picture, and
 * that back closes the image viewer before the page.
 */
package com.lornevan.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevan.diary.activity.AddActivity;
import com.lornevan.diary.activity.DetailActivity;
import com.lornevan.diary.activity.MainActivity;
import com.sendtion.xrichtext.DataImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.data.NoteDao;
import app.model.Note;
import app.ui.main.HomeFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import view.animation.FloatingView;

/** The detail screen, opened by tapping a row of the home list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailTest {
    private Application app;
    /**
     * Two 8x6 PNGs, one all red and one all blue, written before each test so the pictures a note
     * points at exist on disk.
     */
    private File picA, picB;
    /**
     * Kept so rows() and the restart in editedContentShowsInDetailAndList can reach the home
     * activity that open() built.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Work the app puts on Schedulers.io() runs synchronously on the subscribing thread
        // instead. tearDown resets the plugins so other tests get the normal schedulers.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        picA = picture("a.png", 0xFFFF0000);
        picB = picture("b.png", 0xFF0000FF);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private File picture(String name, int argb) throws Exception {
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB);
        // Every pixel is set, so any pixel read in pixel() is exactly this colour.
        for (int x = 0; x < 8; x++) for (int y = 0; y < 6; y++) image.setRGB(x, y, argb);
        File file = new File(app.getFilesDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Stores a note of text, a coloured part and two pictures, dated Sunday 2020-05-17. */
    private void note(int groupId, String text) {
        Note note = new Note();
        note.title = "";
        note.groupId = groupId;
        note.groupName = groupId == 2 ? "备忘录" : "日记";
        note.themeIndex = 3;
        note.colorValue = "3";
        note.dateLabel = "2020年05";
        note.createTime = "2020-05-17 10:00:00";
        // The content mixes plain text, an img tag, a font-coloured run inside more text, and a
        // second img. The detail screen must show these as four blocks: text, image, text, image.
        note.content = text + "<img src=\"" + picA + "\"/>中间<font color='#fb6894'>彩色</font>结尾<img src=\"" + picB + "\"/>";
        // insert writes the new id into this note, which is then dropped. Tests find the note
        // again by the start of its preview text.
        new NoteDao(app).insert(note);
    }

    private static void idle() {
        // Runs every task queued on the main looper so posted UI updates land before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> rows() {
        HomeFragment home = (HomeFragment) main.get().getFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName());
        // Only rows the RecyclerView has laid out are its children, so a note must be on screen to
        // be found.
        RecyclerView list = home.recyclerView;
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String preview(View row) {
        return ((TextView) row.findViewById(R.id.tv_note_content)).getText().toString();
    }

    /** Starts the home list, taps the row whose preview starts with text, and starts the detail screen it asks for. */
    private DetailActivity open(String text) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        for (View row : rows()) {
            // Every row whose preview starts with text is tapped, so the prefixes used must differ
            // between the notes stored in one test.
            if (preview(row).startsWith(text)) row.findViewById(R.id.content).performClick();
        }
        // The shadow records the intent the tap asked for. Robolectric does not start that
        // activity itself, so it is built here from exactly what the list passed.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    private static String path(View block) {
        return ((DataImageView) block.findViewById(com.sendtion.xrichtext.R.id.edit_imageView)).getAbsolutePath();
    }

    /** The centre pixel of an image block once Glide has delivered (waits at most 5 s), else 0. */
    private static int pixel(View block) throws InterruptedException {
        DataImageView image = block.findViewById(com.sendtion.xrichtext.R.id.edit_imageView);
        // Up to 100 polls 50 ms apart, each idling the main looper so Glide can deliver. Only a
        // red or blue centre ends the wait, so a bitmap of any other colour keeps polling.
        for (int i = 0; i < 100; i++) {
            idle();
            Drawable d = image.getDrawable();
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                // For an unscaled 8x6 picture this reads pixel (4, 3).
                int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
                if (p == Color.RED || p == Color.BLUE) return p;
            }
            Thread.sleep(50);
        }
        return 0;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static AlertDialog askDelete(DetailActivity detail, String message) {
        detail.deleteButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message names the note's group, so the diary and memo tests expect different texts.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void showsDateThemeAndContentInOrder() throws Exception {
        note(1, "第一段");
        DetailActivity detail = open("第一段");
        View root = detail.getWindow().getDecorView();
        // The header comes from createTime "2020-05-17 10:00:00": day "17" and "星期日" for that
        // Sunday. The month label equals the stored dateLabel.
        assertEquals("17", text(root, R.id.day));
        assertEquals("2020年05", text(root, R.id.monthDay));
        assertEquals("星期日", text(root, R.id.week));
        Bitmap theme = ((BitmapDrawable) detail.backgroundView.getDrawable()).getBitmap();
        // themeIndex 3 shows theme4_big, so index n pairs with the resource numbered n + 1.
        assertTrue(theme.sameAs(((BitmapDrawable) detail.getDrawable(R.mipmap.theme4_big)).getBitmap()));

        LinearLayout blocks = detail.richTextView.allLayout;
        // The four blocks are "第一段", picture A, the coloured run joined with the text on both
        // sides, and picture B.
        assertEquals(4, blocks.getChildCount());
        TextView plain = (TextView) blocks.getChildAt(0);
        assertEquals("第一段", plain.getText().toString());
        // The plain block takes #02b9ee, while the block holding the font run keeps black as its
        // base text colour.
        assertEquals(Color.parseColor("#02b9ee"), plain.getCurrentTextColor());
        assertEquals(picA.getPath(), path(blocks.getChildAt(1)));
        TextView coloured = (TextView) blocks.getChildAt(2);
        assertEquals("中间彩色结尾", coloured.getText().toString());
        assertEquals(Color.BLACK, coloured.getCurrentTextColor());
        assertEquals(picB.getPath(), path(blocks.getChildAt(3)));
        // The progress dialog must be closed once the content has loaded.
        assertFalse(detail.progressDialog.isShowing());
        assertEquals(View.VISIBLE, detail.editButton.getVisibility());
        assertEquals(View.VISIBLE, detail.deleteButton.getVisibility());

        // Red and blue show that each image block decoded its own file, beyond having the right
        // path.
        assertEquals(Color.RED, pixel(blocks.getChildAt(1)));
        assertEquals(Color.BLUE, pixel(blocks.getChildAt(3)));
    }

    @Test
    public void sampleNoteHasNoEditOrDelete() {
        // The sample note is present without any insert. Its preview starts with this text and its
        // title is "例文".
        DetailActivity detail = open("日记本是一款");
        assertEquals("例文", detail.note.title);
        assertEquals(View.GONE, detail.editButton.getVisibility());
        assertEquals(View.GONE, detail.deleteButton.getVisibility());
    }

    @Test
    public void editedContentShowsInDetailAndList() {
        note(1, "旧文字");
        DetailActivity detail = open("旧文字");
        detail.editButton.performClick();
        // Edit starts AddActivity for a result. The test builds that activity from the intent and
        // hands its result back by hand.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        AddActivity add = Robolectric.buildActivity(AddActivity.class, started.intent).setup().get();
        idle();
        ((EditText) add.editor.allLayout.getChildAt(0)).setText("新文字");
        add.findViewById(R.id.save).performClick();
        // 190 is the result code the save leaves on AddActivity. receiveResult passes it to
        // DetailActivity's onActivityResult together with the result intent.
        assertEquals(190, shadowOf(add).getResultCode());
        shadowOf(detail).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();

        LinearLayout blocks = detail.richTextView.allLayout;
        assertEquals("新文字", ((TextView) blocks.getChildAt(0)).getText().toString());
        assertEquals(picA.getPath(), path(blocks.getChildAt(1)));
        // Picture B is looked for in the last block rather than at a fixed index.
        assertEquals(picB.getPath(), path(blocks.getChildAt(blocks.getChildCount() - 1)));
        String stored = new NoteDao(app).getNotes(1).get(0).content;
        // The stored html must keep the img tag and font run after the new text. The stored value
        // is the failure message, so a mismatch prints it.
        assertTrue(stored, stored.startsWith("新文字<img src=\"" + picA + "\"/>中间<font"));
        // Takes the home activity through stop and restart before its first row is read again.
        // That row must now show the edited text.
        main.pause().stop().restart().start().resume();
        idle();
        assertEquals("新文字", preview(rows().get(0)));
    }

    @Test
    public void deleteAsksThenRemovesRowAndPicture() {
        note(1, "要删的");
        DetailActivity detail = open("要删的");
        // Cancel must leave the page open, the row stored and picture A on disk.
        askDelete(detail, "确定删除日记？").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(detail.isFinishing());
        assertEquals(1, new NoteDao(app).getNotes(1).size());
        assertTrue(picA.exists());

        // Confirm must delete the row, delete picture A from disk and finish the page.
        askDelete(detail, "确定删除日记？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new NoteDao(app).getNotes(1).isEmpty());
        assertFalse(picA.exists());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void memoAsksForMemoAndBackCloses() {
        note(2, "备忘");
        DetailActivity detail = open("备忘");
        askDelete(detail, "确定删除备忘录？").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Back is sent as a key-down and key-up pair. It finishes the page and leaves the memo
        // stored.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(detail.isFinishing());
        assertEquals(1, new NoteDao(app).getNotes(2).size());
    }

    @Test
    public void backClosesTheImageViewerBeforeThePage() {
        note(1, "看图");
        DetailActivity detail = open("看图");
        FloatingView viewer = detail.helper.floatingView;
        // Loading state sets showing, so back must leave the viewer visible and the page open.
        viewer.showState(0, false, true);
        detail.onBackPressed();
        assertEquals(View.VISIBLE, viewer.getVisibility());
        // With a current image and the loaded state, one back hides the viewer and only the next
        // back finishes the activity.
        viewer.currentImage = new ImageView(detail);
        viewer.showState(0, false, false);
        detail.onBackPressed();
        assertEquals(View.GONE, viewer.getVisibility());
        assertFalse(detail.isFinishing());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void noteWithoutDataBundleKeepsScreenUp() {
        // The intent carries groupId but no note data. The screen must stay open with a null note
        // and no content blocks.
        Intent intent = new Intent(app, DetailActivity.class).putExtra("groupId", 1);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        assertNull(detail.note);
        assertFalse(detail.isFinishing());
        assertEquals(0, detail.richTextView.allLayout.getChildCount());
    }
}
