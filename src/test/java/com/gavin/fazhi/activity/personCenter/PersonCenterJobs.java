package com.gavin.fazhi.activity.personCenter;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gavin.fazhi.AppTest;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the personal-centre tests: start a screen with the bundle the app gives it, follow it
 * to the screen it started, wait for a toast.
 */
public abstract class PersonCenterJobs extends AppTest {

    /** Starts the screen as YeWuBaseUtil.startActivity does (the bundle under "bundleKey"). */
    protected <T extends Activity> T start(Class<T> screen, Bundle bundle) {
        Intent intent = new Intent(context(), screen);
        if (bundle != null) {
            intent.putExtra("bundleKey", bundle);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the given one started last, started in turn; fails if it started none. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The first shown view under root (a screen's decor view, a list) whose text is exactly the given one. */
    protected TextView byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row (or button) showing the text, after waiting for it to show. */
    protected void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    protected void tap(View root, String text) {
        waitFor(() -> byText(root, text) != null);
        View view = byText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog's view (the app's dialogs are AlertDialogs with their own content). */
    protected View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("dialog not showing", dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Waits until Glide has put a fetched picture in the view: fitted to the view's size, unlike the
     * default picture it shows meanwhile and on failure.
     */
    protected void assertShowsLoadedPicture(ImageView view) {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == view.getWidth());
    }

    /** Waits until the latest toast reads the given text. */
    protected void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps that follow the previous test's taps within 1.5 s are not "fast double clicks". */
    protected void forgetLastClick() {
        try {
            Field field = YeWuBaseUtil.class.getDeclaredField("lastClickTime");
            field.setAccessible(true);
            field.setLong(YeWuBaseUtil.getInstance(), 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
