/*
 * Robolectric tests drive the note editor (AddActivity) the way a user reaches it from the home
 * screen, and check what lands in the database through NoteDao. Before each test, setUp writes two
 * solid-colour PNGs to the cache directory. It then registers a provider under the "media"
 * authority that returns their paths, so the picture picker lists exactly those two. The Rx IO
 * scheduler runs inline during each test. The helpers build on each other: fromHome returns the
 * intent the home popup starts, start launches the editor from it, edit starts it in edit mode for
 * a stored note, and pick walks the album picker and feeds its result back. write and tapSheet
 * fill the editor and answer its bottom sheet.
 */
package com.lornevan.diary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;
import app.data.NoteDao;
import app.model.Note;
import app.popup.PopDialog;
import app.ui.prompt.*;
import com.lornevan.diary.activity.*;
import com.luck.picture.lib.PictureSelectorActivity;
import com.sendtion.xrichtext.RichTextEditor;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import support.util.ContentUtils;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import java.io.*;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

/** The editor (AddActivity) as a user reaches it from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorTest.DeviceIme.class)
public class EditorTest {
    /** The device's pictures, as MediaStore lists them. */
    public static class Pictures extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads the list setUp fills. It
         * is cleared at the start of each test because it outlives the test instance.
         */
        static List<String> paths = new ArrayList<>();
        /**
         * Ignores the selection, arguments and sort order and returns every path, one row each.
         * addRow needs exactly as many values as there are columns, so the caller's projection
         * must name a single column.
         */
        public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            for (String p : paths) c.addRow(new Object[]{p});
            return c;
        }
        /**
         * Returning true marks the provider as loaded. The write operations below do nothing, so
         * the picture list changes only through paths.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** As on a device: the editor is served; hiding tells if the keyboard was up. */
    @Implements(InputMethodManager.class)
    public static class DeviceIme extends ShadowInputMethodManager {
        /**
         * Reports the input method as active whatever view holds focus, so the editor's show and
         * hide calls are not skipped.
         */
        @Implementation protected boolean isActive() { return true; }
        /**
         * Visibility is read before super hides the keyboard. Reading it afterwards would always
         * give false, and the editor's toggle would take every hide as "keyboard was already
         * down".
         */
        @Implementation protected boolean hideSoftInputFromWindow(IBinder token, int flags) {
            boolean shown = isSoftInputVisible();
            super.hideSoftInputFromWindow(token, flags);
            return shown;
        }
    }

    @Implements(ContentUtils.class)
    public static class FixedClock {
        /**
         * This fixed string equals the createTime given to the "now" note, which makes that note's
         * time look like the present.
         */
        @Implementation public static String formatDate(Date date) { return "2020-01-02 03:04:05"; }
    }

    Context ctx = RuntimeEnvironment.getApplication();
    NoteDao dao = new NoteDao(ctx);
    /**
     * Set by pick to the picker's grid, so a test can still inspect the thumbnails after the
     * picker has finished.
     */
    GridView grid;

    @Before
    public void setUp() throws Exception {
        // With trampoline, work subscribed on Schedulers.io() runs at once on the calling thread.
        // Saves and loads have then finished when performClick or setup returns. tearDown resets
        // this for other test classes.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Pictures.paths.clear();
        // Two 60×40 images: index 0 is red and index 1 is blue. The file name is the int colour,
        // so Color.RED (0xFFFF0000) gives "-65536.png".
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            File f = new File(ctx.getCacheDir(), color + ".png");
            try (OutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
            Pictures.paths.add(f.getPath());
        }
        // Queries against the "media" authority now reach Pictures. This is how the picker finds
        // the two files.
        Robolectric.setupContentProvider(Pictures.class, "media");
    }

    @After
    public void tearDown() { RxJavaPlugins.reset(); }

    /**
     * Advances the paused main looper's clock by 100 ms and runs every task that falls due,
     * including delayed posts shorter than that.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }

    /** Home screen: centre button, then a PopDialog button; returns what it started. */
    Intent fromHome(int button) {
        // setup() runs create, start and resume, so the centre tab is laid out and clickable.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_post_icon).performClick();
        PopDialog pop = (PopDialog) ShadowDialog.getLatestDialog();
        // The popup must close on any of its buttons, close included.
        pop.findViewById(button).performClick();
        assertFalse(pop.isShowing());
        // Returns null when nothing was started. homeButtonsOpenEditorByGroupOrClose relies on
        // this for the close button.
        return shadowOf(main).getNextStartedActivity();
    }

    ActivityController<AddActivity> start(Intent intent) {
        ActivityController<AddActivity> c = Robolectric.buildActivity(AddActivity.class, intent).setup();
        // Runs the editor's posted and short delayed work before the test touches its views.
        idle();
        return c;
    }

    AddActivity open(int button) { return start(fromHome(button)).get(); }

    /** Edit mode, as DetailActivity's edit button starts it. */
    AddActivity edit(int group, String groupName, String content, String time) {
        // The note is inserted first so that it carries its row id into the intent. A later save
        // can then update that same row.
        Note n = new Note();
        n.groupId = group; n.groupName = groupName; n.content = content; n.createTime = time;
        // The edit test expects text colour #ffce44 and background theme6_big for these values.
        n.colorValue = "4"; n.themeIndex = 5; n.title = "t";
        dao.insert(n);
        Bundle b = new Bundle();
        b.putSerializable("note", n);
        // flag 1 together with the serialized note under data/"note" opens the editor on an
        // existing note rather than a blank one.
        return start(new Intent(ctx, AddActivity.class).putExtra("data", b).putExtra("flag", 1).putExtra("groupId", group)).get();
    }

    /** Album button, picker screen, picture i; returns the path it put into the editor. */
    String pick(AddActivity add, int i) {
        add.findViewById(R.id.album).performClick();
        // The album button must start the picker for a result. Otherwise this request is null and
        // the next line fails.
        ShadowActivity.IntentForResult req = shadowOf(add).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, req.intent).setup().get();
        idle();
        // The picker's grid is taken as the first child of its content root.
        grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // One tap both selects picture i and finishes the picker.
        grid.performItemClick(grid.getChildAt(i), i, i);
        assertTrue(picker.isFinishing());
        // The picker's result code and data are replayed into the editor as if the platform had
        // delivered them.
        shadowOf(add).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // The editor's image dialog must be hidden once the inserted picture is in place.
        assertFalse(add.imageDialog.isShowing());
        // Returns the compressed copy's path, not the original file.
        return picker.selected.get(0).compressPath;
    }

    /** Text and both pictures; returns the content expected. */
    String write(AddActivity add) {
        // 5 is the length of "Hello", so the cursor sits at the end and both pictures follow the
        // text. The string concatenation picks index 0 before index 1, so red comes before blue.
        add.editor.lastFocusEdit.setText("Hello");
        add.editor.lastFocusEdit.setSelection(5);
        return "Hello<img src=\"" + pick(add, 0) + "\"/><img src=\"" + pick(add, 1) + "\"/>";
    }

    List<Note> rows() {
        // Covers groups 1, 2 and 3, so any note stored by the editor, drafts included, is counted.
        List<Note> all = dao.queryByGroup(1);
        all.addAll(dao.queryByGroup(2));
        all.addAll(dao.queryByGroup(3));
        return all;
    }

    /** Draws the sheet (setting the buttons' bounds) and taps the button labelled so. */
    void tapSheet(AddActivity add, String label) {
        // Idling first lets the sheet be laid out, so its width and height are non-zero when a
        // bitmap is made from them.
        idle();
        PromptView sheet = add.dialogBuilder.view;
        // Drawing computes each DialogAction's bounds. Without this the touch below would hit
        // nothing.
        sheet.draw(new Canvas(Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(), Bitmap.Config.ARGB_8888)));
        for (DialogAction b : sheet.buttons) {
            if (b.text.equals(label)) {
                // A down event followed by an up event at the centre of each button whose text
                // matches makes a tap. Every button with that label is tapped.
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
                    sheet.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, b.bounds.centerX(), b.bounds.centerY(), 0));
            }
        }
        idle();
    }

    /**
     * Compares icons by the resource id their drawable was created from, not by pixels.
     */
    static int res(View v) { return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId(); }

    /** Waits for Glide to show a picture of about this colour. */
    static void assertShows(View v, int color) throws Exception {
        // The mask keeps alpha and the top two bits of each channel, so small shifts from scaling
        // or JPEG are tolerated. For example, red 0xffff0000 and a pixel 0xfffe0808 both mask to
        // 0xffc00000.
        int px = 0, mask = 0xffc0c0c0;
        // Waits up to 200 × 20 ms = 4 s. Each sleep lets Glide's threads decode, and each idle
        // delivers the result to the view.
        for (int t = 0; t < 200 && (px & mask) != (color & mask); t++) {
            Thread.sleep(20);
            idle();
            if (((ImageView) v).getDrawable() instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
                px = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            }
        }
        assertEquals(color & mask, px & mask);
    }

    /** The window's visible height, as the keyboard leaves it. */
    static void imeFrame(AddActivity add, int height) {
        // Changing the display height and dispatching a global layout makes the editor's layout
        // listener see a new visible height. 170 stands for the keyboard being up, 470 for it
        // being down.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height);
        add.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /** Home, as on a current platform: the task list holds only this app's task; the process leaves the foreground. */
    void leaveApp(ActivityController<AddActivity> c) {
        // The task list holds only this app's task, with the editor on top, and the process
        // importance is cached. Together these describe the app in the background when onStop
        // runs.
        ActivityManager.RunningTaskInfo own = new ActivityManager.RunningTaskInfo();
        own.topActivity = new ComponentName(ctx, AddActivity.class);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = android.os.Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ShadowActivityManager am = shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE));
        am.setTasks(Collections.singletonList(own));
        am.setProcesses(Collections.singletonList(process));
        c.pause().stop();
    }

    @Test
    public void homeButtonsOpenEditorByGroupOrClose() {
        Intent riji = fromHome(R.id.write_riji);
        assertEquals(AddActivity.class.getName(), riji.getComponent().getClassName());
        assertEquals(1, riji.getIntExtra("groupId", 0));
        assertEquals(2, fromHome(R.id.write_note).getIntExtra("groupId", 0));
        // The close button starts nothing.
        assertNull(fromHome(R.id.close));
    }

    @Test
    public void newEntryShowsDateColoursThemeAndKeyboard() throws Exception {
        AddActivity add = open(R.id.write_riji);
        int[] ids = {R.id.nav_title, R.id.day, R.id.monthDay, R.id.week};
        // The quotes make SimpleDateFormat print 日记 literally. Locale.CHINA gives the Chinese
        // month and weekday forms the header is expected to show.
        String[] formats = {"'日记'", "dd", "yyyy年MM", "EEEE"};
        for (int i = 0; i < 4; i++)
            assertEquals(new SimpleDateFormat(formats[i], Locale.CHINA).format(new Date()), ((TextView) add.findViewById(ids[i])).getText().toString());
        assertTrue(add.editor.lastFocusEdit.isFocused());

        add.findViewById(R.id.theme).performClick();
        assertEquals(View.VISIBLE, add.themeView.getVisibility());
        assertEquals(R.mipmap.theme_select, res(add.findViewById(R.id.theme)));
        add.findViewById(R.id.radio3).performClick();
        // Radio buttons act as one choice: only radio3 stays checked, and its colour #02b9ee is
        // applied to the text.
        for (CheckBox box : add.radios) assertEquals(box.getId() == R.id.radio3, box.isChecked());
        assertEquals(Color.parseColor("#02b9ee"), add.editor.lastFocusEdit.getCurrentTextColor());
        idle();
        add.themeList.getChildAt(2).performClick();
        idle();
        // The tapped theme is the only place its select mark is expected. The third entry maps to
        // theme3_big.
        assertEquals(View.VISIBLE, add.themeList.getChildAt(2).findViewById(R.id.select_image).getVisibility());
        assertEquals(R.mipmap.theme3_big, res(add.backgroundView));

        // The keyboard shows 300 ms after the editor opens; KeyboardWatcher sees the window shrink.
        View keyboard = add.findViewById(R.id.keyboard);
        ShadowInputMethodManager ime = shadowOf((InputMethodManager) add.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Polls up to 2 s for the delayed show of the soft keyboard.
        for (int t = 0; t < 100 && !ime.isSoftInputVisible(); t++) Thread.sleep(20);
        // Focus is set before the frame shrinks so that the layout listener sees the editor
        // focused.
        shadowOf(add).setCurrentFocus(add.editor.lastFocusEdit);
        imeFrame(add, 170);
        // A shrunken window marks the keyboard icon as selected and closes the theme strip.
        assertEquals(R.mipmap.keyboard_select, res(keyboard));
        assertEquals(View.GONE, add.themeView.getVisibility());
        keyboard.performClick();
        // Tapping with the keyboard up hides it and resets the icon. After the frame grows back,
        // tapping shows it again.
        assertFalse(ime.isSoftInputVisible());
        assertEquals(R.mipmap.keyboard, res(keyboard));
        imeFrame(add, 470);
        keyboard.performClick();
        assertEquals(R.mipmap.keyboard_select, res(keyboard));
    }

    @Test
    public void albumInsertsCompressedPicturesAtCursor() throws Exception {
        AddActivity add = open(R.id.write_riji);
        add.editor.lastFocusEdit.setText("Hello world");
        // Index 6 is the start of "world", so the first picture goes between the two words and the
        // second follows "world".
        add.editor.lastFocusEdit.setSelection(6);
        String p0 = pick(add, 0);
        assertShows(grid.getChildAt(0), Color.RED);   // the picker shows them through PictureImageEngine
        assertShows(grid.getChildAt(1), Color.BLUE);
        String p1 = pick(add, 1);
        assertEquals("Hello<img src=\"" + p0 + "\"/>world<img src=\"" + p1 + "\"/>", AddActivity.contentOf(add));
        for (int i = 0; i < 2; i++) {
            ByteArrayOutputStream q70 = new ByteArrayOutputStream();
            BitmapFactory.decodeFile(Pictures.paths.get(i)).compress(Bitmap.CompressFormat.JPEG, 70, q70);
            // Each stored copy must equal the original decoded and re-encoded as JPEG quality 70,
            // byte for byte.
            assertArrayEquals(q70.toByteArray(), Files.readAllBytes(new File(i == 0 ? p0 : p1).toPath()));
        }
        // In the editor's layout, the two picture views are children 1 and 4.
        assertShows(add.editor.allLayout.getChildAt(1).findViewById(com.sendtion.xrichtext.R.id.edit_imageView), Color.RED);
        assertShows(add.editor.allLayout.getChildAt(4).findViewById(com.sendtion.xrichtext.R.id.edit_imageView), Color.BLUE);
    }

    @Test
    public void saveStoresNoteAndCloses() {
        AddActivity add = open(R.id.write_note);
        String content = write(add);
        add.findViewById(R.id.theme).performClick();
        // radio5 is expected to store colorValue "5", and theme list entry 1 to store themeIndex
        // 1.
        add.findViewById(R.id.radio5).performClick();
        idle();
        add.themeList.getChildAt(1).performClick();
        add.findViewById(R.id.save).performClick();
        assertTrue(add.isFinishing());
        assertEquals(1, rows().size());
        Note n = rows().get(0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // dateLabel is year + "年" + month, taken from today's yyyy-MM-dd, for example "2021-03-15"
        // gives "2021年03".
        assertEquals(Arrays.asList(content, 2, "备忘录", 1, "5", today.substring(0, 4) + "年" + today.substring(5, 7)),
                Arrays.asList(n.content, n.groupId, n.groupName, n.themeIndex, n.colorValue, n.dateLabel));
        assertEquals(today, n.createTime.substring(0, 10));
    }

    @Test
    public void emptyContentIsRefused() {
        ActivityController<AddActivity> c = start(fromHome(R.id.write_note));
        AddActivity add = c.get();   // nothing written
        add.findViewById(R.id.save).performClick();
        // An empty save shows this toast and keeps the editor open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        leaveApp(c);
        // Leaving the app with nothing written stores no row and shows no second toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(rows().isEmpty());
        c.restart().resume();
        add.onBackPressed();
        // Back with nothing written finishes at once, without building the sheet.
        assertNull(add.dialogBuilder.view);
        assertTrue(add.isFinishing());
    }

    @Test
    public void backClosesThemeStripThenSheetCancelsOrDiscards() {
        AddActivity add = open(R.id.write_riji);
        write(add);
        add.findViewById(R.id.theme).performClick();
        // The first back only closes the open theme strip and resets its icon. The second back
        // opens the sheet.
        add.onBackPressed();
        assertEquals(View.GONE, add.themeView.getVisibility());
        assertEquals(R.mipmap.theme, res(add.findViewById(R.id.theme)));
        assertNull(add.dialogBuilder.view);
        add.onBackPressed();
        PromptView sheet = add.dialogBuilder.view;
        tapSheet(add, "取消");
        // Cancel takes the sheet out of its parent and leaves the editor open.
        assertNull(sheet.getParent());
        assertFalse(add.isFinishing());
        add.onBackPressed();
        // Discard finishes the editor without storing anything.
        tapSheet(add, "放弃保存");
        assertTrue(add.isFinishing());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void sheetStoresDraftOrSaves() {
        // Both editors are open at once. Each writes its own text and both pictures.
        AddActivity draft = open(R.id.write_riji), done = open(R.id.write_riji);
        String content = write(draft);
        draft.onBackPressed();
        tapSheet(draft, "存草稿");
        assertTrue(draft.isFinishing());
        // A draft is stored in group 3, and a finished diary entry in group 1.
        assertEquals(content, dao.queryByGroup(3).get(0).content);
        write(done);
        done.onBackPressed();
        tapSheet(done, "完成保存");
        assertTrue(done.isFinishing());
        assertEquals(1, dao.queryByGroup(1).size());
    }

    @Test
    public void leavingTheAppSavesTheEntry() {
        ActivityController<AddActivity> c = start(fromHome(R.id.write_riji));
        String content = write(c.get());
        // Stopping while this app stays in front stores nothing. Only leaveApp's background state
        // triggers the save.
        c.pause().stop();   // a screen of this app on top, screen on: nothing stored
        assertTrue(rows().isEmpty());
        c.restart().resume();
        leaveApp(c);
        assertEquals(content, rows().get(0).content);
        // The save on leaving keeps the editor open.
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void editLoadsNoteAndUpdatesSameRow() {
        String p0 = Pictures.paths.get(0), p1 = Pictures.paths.get(1);
        String html = "Hello<img src=\"" + p0 + "\"/>World<img src=\"" + p1 + "\"/>";
        AddActivity add = edit(1, "日记", html, "2020-01-02 03:04:05");
        assertFalse(add.loadingDialog.isShowing());
        List<String> blocks = new ArrayList<>();
        // Text blocks are listed by their text and pictures as "img path". The editor puts an
        // empty text block after each picture.
        for (RichTextEditor.EditData d : add.editor.buildEditData()) blocks.add(d.inputStr != null ? d.inputStr : "img " + d.imagePath);
        assertEquals(Arrays.asList("Hello", "img " + p0, "", "World", "img " + p1, ""), blocks);
        // Child 3 is the "World" text, coloured from colorValue "4".
        assertEquals(Color.parseColor("#ffce44"), ((EditText) add.editor.allLayout.getChildAt(3)).getCurrentTextColor());
        assertEquals(R.mipmap.theme6_big, res(add.backgroundView));
        // Typing into the last focused block, the empty one after the second picture, appends "!"
        // to the stored content.
        add.editor.lastFocusEdit.setText("!");
        add.findViewById(R.id.save).performClick();
        assertTrue(add.isFinishing());
        // The result code 190 is returned to the caller on save.
        assertEquals(190, shadowOf(add).getResultCode());
        assertEquals(1, rows().size());
        Note n = rows().get(0);
        // The update keeps the row id and the original createTime.
        assertEquals(Arrays.asList(add.note.id, html + "!", "2020-01-02 03:04:05"), Arrays.asList(n.id, n.content, n.createTime));
    }

    @Test
    public void savedDraftGoesBackToItsGroup() {
        AddActivity add = edit(3, "备忘录", "memo", "2020-01-02 03:04:05");
        add.editor.lastFocusEdit.setText("memo!");
        add.findViewById(R.id.save).performClick();
        // Saving a draft moves it into group 2, the memo group, leaving group 3 empty.
        assertTrue(dao.queryByGroup(3).isEmpty());
        assertEquals("memo!", dao.queryByGroup(2).get(0).content);
    }

    @Test
    @Config(instrumentedPackages = "support.util", shadows = {DeviceIme.class, FixedClock.class})
    public void unchangedEditIsRewrittenUnlessItsTimeIsNow() {
        AddActivity now = edit(1, "日记", "same", "2020-01-02 03:04:05");   // FixedClock's time
        // The content is unchanged and the time equals FixedClock's, so the save neither finishes
        // nor writes.
        now.findViewById(R.id.save).performClick();
        assertFalse(now.isFinishing());
        assertEquals("t", dao.queryByGroup(1).get(0).title);   // a save writes title ""
        AddActivity old = edit(1, "日记", "same", "2019-01-02 03:04:05");
        // With an older time, the same unchanged content is rewritten. The editor finishes with
        // 190 and the title is cleared.
        old.findViewById(R.id.save).performClick();
        assertTrue(old.isFinishing());
        assertEquals(190, shadowOf(old).getResultCode());
        // Only the older note's row has its title set to "".
        for (Note n : dao.queryByGroup(1)) assertEquals(n.id == now.note.id ? "t" : "", n.title);
    }
}
