/*
 * Prepares the demo account set and opens MainActivity on it, the step every screen test takes
 * first because the screens read the static state that MainActivity sets; await lets a test wait
 * out a screen's background query.
 */
package cn.beldelin.acc;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.function.Supplier;

import cn.beldelin.acc.Function.BeldeLinACCFunction;

/**
 * Test helper: the demo account set laid out as the app's start lays it out, and MainActivity opened on it
 * (which fills the static fields that every screen reads).
 */
public final class TestAcc {

    private TestAcc() {
    }

    public static String demoFile() {
        Context context = RuntimeEnvironment.getApplication();
        // initSample lays out the demo data; the returned path points at the demo account file in
        // a folder named after the app under external storage.
        BeldeLinACCFunction.initSample(context);
        return new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.app_name) + File.separator + "系统演示账套.macf").getAbsolutePath();
    }

    // Screens query on a worker thread and show the result on the main thread: wait for their progress dialog to close.
    public static void await(Supplier<AlertDialog> dialog) throws InterruptedException {
        // Up to 3000 rounds, each of 10 ms sleep plus 10 ms of looper time, about 30 seconds in
        // all; a dialog that is still null counts as not done, since the screen may not have
        // created it yet.
        for (int i = 0; i < 3000 && (dialog.get() == null || dialog.get().isShowing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails if the dialog is still showing when the time runs out.
        assertFalse(dialog.get().isShowing());
    }

    public static ActivityController<MainActivity> main(String user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("User", user).putExtra("FileName", demoFile()).putExtra("SQL", 0);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }
}
