package com.gavin.fazhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/**
 * Starts the app the way its host does: the stand-in backend up on this machine, then the launcher
 * (IndexActivity) under Robolectric, and prints what the screen shows (the window, the dialog on top,
 * and the screen it goes on to). Not matched by surefire's default includes:
 *   mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        StandInServer.start(18080);
        try {
            Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("=== " + index.getClass().getName() + " ===");
            dump(index.getWindow().getDecorView(), "");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("=== dialog on top ===");
                dump(dialog.getWindow().getDecorView(), "");
            }
            Intent next = shadowOf(index).getNextStartedActivity();
            if (next != null) {
                Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("=== " + screen.getClass().getName() + " ===");
                dump(screen.getWindow().getDecorView(), "");
            }
        } finally {
            StandInServer.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() == View.NO_ID || v.getId() >>> 24 != 0x7f ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    /** The same from exec:java; Robolectric's main thread is not a daemon, hence the exit. */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
