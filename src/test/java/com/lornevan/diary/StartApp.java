/*
 * Launches the app as a device would, from the launcher entry the manifest declares, and lets the
 * main looper run so startup dialogs appear. It gathers the activity's window and the newest
 * dialog if one is showing. For each window it prints the visible texts through printTexts and
 * tries to save a PNG. Nothing is asserted, so the run passes unless startup itself throws.
 */
package com.lornevan.diary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Not a test: the README's start command. Starts the manifest's launcher activity through the
 * application class, prints the texts its first screen shows (dialogs included) and saves each
 * window as target/start-screen-N.png where Robolectric's native graphics allow it.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the activity marked as launcher; its class is loaded by
        // name, so whichever activity the manifest names is started.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, as a real launch does.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + context.getClass().getName() + " -> " + launcher.getName());
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        // Only the newest dialog is looked at, so at most one dialog window is added.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        for (int i = 0; i < windows.size(); i++) {
            View root = windows.get(i);
            System.out.println("Window " + i + " shows:");
            printTexts(root);
            // A failed capture, such as a zero-size window that createBitmap rejects, is printed
            // and the loop goes on to the next window.
            try (FileOutputStream out = new FileOutputStream("target/start-screen-" + i + ".png")) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                System.out.println("  saved target/start-screen-" + i + ".png");
            } catch (Throwable e) {
                System.out.println("  no screenshot: " + e);
            }
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields extend TextView, so their texts print too; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
