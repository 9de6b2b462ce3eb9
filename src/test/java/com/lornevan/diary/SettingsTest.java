/*
 * Drives MainActivity's settings tab under Robolectric. Each test first seeds what the screen will
 * read, either draft notes through NoteDao or files in the cache dir, then calls openSettings and
 * taps lines. tap ties each tap to the intent it starts and builds that activity from the intent.
 * setUp and tearDown swap RxJava's io scheduler for a trampoline around every test. idle must
 * follow each step that posts work to the main looper, or assertions read the screen before it
 * updates.
 */
package com.lornevan.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.NoteDao;
import app.model.Note;
import app.ui.adapter.NoteAdapter;
import app.ui.main.HomeFragment;
import app.ui.main.MineFragment;

import com.lornevan.diary.activity.AboutActivity;
import com.lornevan.diary.activity.AddActivity;
import com.lornevan.diary.activity.DraftActivity;
import com.lornevan.diary.activity.MainActivity;
import com.lornevan.diary.activity.PrivacyActivity;
import com.lornevan.diary.activity.UserActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Settings tab (MineFragment) as MainActivity shows it: drafts, cache clearing, text pages, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The Robolectric application; the DAO, shared preferences and cache dir the tests seed are
     * all reached through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by openSettings; null until it runs.
     */
    private ActivityController<MainActivity> main;
    private MineFragment mine;

    @Before
    public void setUp() {
        // Work scheduled on Schedulers.io() then runs at once on the calling thread, so its
        // results are in place for the next assertion.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Removes the replaced handler so it does not carry over into other tests in the same JVM.
        RxJavaPlugins.reset();
    }

    /**
     * Starts the app as a new user does, confirms the privacy prompt and opens the settings tab. The
     * sample note is marked as added, so no Glide load writes its disk cache while the cache is measured.
     */
    private void openSettings() {
        // commit writes synchronously, so the flag is stored before MainActivity is built.
        context.getSharedPreferences("lanch", Context.MODE_PRIVATE).edit().putBoolean("isAddFan", true).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The newest alert dialog is taken as the privacy prompt, so nothing may open another
        // dialog before it.
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((ViewGroup) main.get().findViewById(R.id.mainTabBar)).getChildAt(2).performClick();
        idle();
        mine = (MineFragment) main.get().getFragmentManager().findFragmentByTag(MineFragment.class.getName());
    }

    /** Taps a settings line and starts the activity it asked for. */
    private <T extends Activity> ActivityController<T> tap(int lineId, Class<T> expected) {
        // Robolectric records the started intent instead of launching it, so it is fetched and its
        // target checked here, and a wrong screen fails at once.
        mine.getView().findViewById(lineId).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The recorded intent is passed on so the new activity gets the same extras; setup runs
        // create, start and resume.
        ActivityController<T> screen = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return screen;
    }

    private static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drafts are stored in group 3 while groupName keeps their own group; saving the "备忘录" draft
     * below moves it to group 2.
     */
    private static Note draft(String groupName, String content, String time) {
        Note note = new Note();
        note.title = "";
        note.content = content;
        note.groupId = 3;
        note.groupName = groupName;
        note.dateLabel = "2024年05";
        note.createTime = time;
        return note;
    }

    /**
     * Writes a zero-filled file of exactly the given size.
     */
    private void writeCacheFile(String name, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), name))) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void draftsAreListedEditedIntoTheirGroupAndDeleted() {
        NoteDao dao = new NoteDao(context);
        dao.insert(draft("日记", "草稿一", "2024-05-07 09:30:12"));
        dao.insert(draft("备忘录", "草稿二", "2024-05-08 10:00:00"));
        openSettings();

        ActivityController<DraftActivity> drafts = tap(R.id.caogao, DraftActivity.class);
        RecyclerView list = drafts.get().findViewById(R.id.draft_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // Both rows are laid out, so the child views used below exist.
        assertEquals(2, list.getChildCount());
        // Ordered by group name: the memo draft comes first.
        TextView first = list.getChildAt(0).findViewById(R.id.tv_note_content);
        assertEquals("草稿二", first.getText().toString());
        // Each draft starts its own group, so each row gets the header band above it.
        int header = (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(header, list.getLayoutManager().getTopDecorationHeight(list.getChildAt(0)));
        assertEquals(header, list.getLayoutManager().getTopDecorationHeight(list.getChildAt(1)));
        assertEquals("·  备忘录  ·", ((NoteAdapter) list.getAdapter()).getGroupLabel(0));
        // Draws the list off-screen to run the item decoration's drawing code; nothing is
        // asserted, so only an exception fails it.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));

        // Tap the memo draft, change its text and save: it leaves the drafts for the memo group.
        list.getChildAt(0).findViewById(R.id.content).performClick();
        Intent edit = shadowOf(drafts.get()).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), edit.getComponent().getClassName());
        // Pausing the drafts screen while AddActivity is open and resuming it after follows the
        // real lifecycle; the item count is checked only after resume.
        drafts.pause();
        ActivityController<AddActivity> add = Robolectric.buildActivity(AddActivity.class, edit).setup();
        idle();
        EditText text = add.get().editor.lastFocusEdit;
        assertEquals("草稿二", text.getText().toString());
        text.setText("草稿二改");
        add.get().findViewById(R.id.save).performClick();
        assertTrue(add.get().isFinishing());
        // After finish, AddActivity is taken through pause, stop and destroy as the system would.
        add.pause().stop().destroy();
        drafts.resume();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Pausing and resuming MainActivity lets the home tab reload its notes so the saved one
        // can be found.
        main.pause().resume();
        HomeFragment home = (HomeFragment) main.get().getFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        Note saved = null;
        // Matched by the edited text; if nothing matches, saved stays null and the next assertion
        // throws.
        for (Note n : home.noteAdapter.items) {
            if ("草稿二改".equals(n.content)) saved = n;
        }
        assertEquals(2, saved.groupId);
        assertEquals("备忘录", saved.groupName);

        // Delete the diary draft after confirming.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除草稿？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // Checks the database as well as the adapter, so a removal from the list alone would fail
        // here.
        assertTrue(dao.queryByGroup(3).isEmpty());

        drafts.get().findViewById(R.id.back).performClick();
        assertTrue(drafts.get().isFinishing());
    }

    @Test
    public void cacheSizeIsShownAndClearedOnTap() throws Exception {
        writeCacheFile("a.tmp", 1024);
        writeCacheFile("b.tmp", 1536);
        openSettings();
        TextView size = mine.getView().findViewById(R.id.huandata);
        // 1024 + 1536 = 2560 bytes, and 2560 / 1024 = 2.5, shown with two decimals.
        assertEquals("2.50KB", size.getText().toString());

        mine.getView().findViewById(R.id.huancun).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The worker thread resets the label after 3000 ms.
        for (int i = 0; i < 60 && !"0.0Byte".equals(size.getText().toString()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("0.0Byte", size.getText().toString());
        assertFalse(progress.isShowing());
        // The cache dir itself remains; only its files are gone.
        assertEquals(0, context.getCacheDir().listFiles().length);
    }

    @Test
    public void emptyCacheShowsZeroAndTapDoesNothing() {
        openSettings();
        TextView size = mine.getView().findViewById(R.id.huandata);
        assertEquals("0.0Byte", size.getText().toString());
        // The newest dialog before the tap must still be the newest after it, showing that no
        // progress dialog opens for an empty cache.
        Dialog before = ShadowDialog.getLatestDialog();
        mine.getView().findViewById(R.id.huancun).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals("0.0Byte", size.getText().toString());
    }

    @Test
    public void privacyUserAndAboutPagesShowTheirTextAndCloseOnBack() {
        openSettings();

        Activity privacy = tap(R.id.privacy, PrivacyActivity.class).get();
        String policy = ((TextView) privacy.findViewById(R.id.textview)).getText().toString();
        // Only the opening and one heading are checked, so other wording can change without
        // breaking the test.
        assertTrue(policy.startsWith("欢迎您使用我们的产品和服务!"));
        assertTrue(policy.contains("八、应用权限"));
        privacy.findViewById(R.id.back).performClick();
        assertTrue(privacy.isFinishing());

        Activity user = tap(R.id.users, UserActivity.class).get();
        String agreement = ((TextView) user.findViewById(R.id.textview)).getText().toString();
        assertTrue(agreement.startsWith("重要提示："));
        assertTrue(agreement.contains("完整性"));
        user.findViewById(R.id.back).performClick();
        assertTrue(user.isFinishing());

        Activity about = tap(R.id.contactus, AboutActivity.class).get();
        assertEquals("日记", ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }
}
