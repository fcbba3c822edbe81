package com.gavin.fazhi.activity.personCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gavin.fazhi.AppTest;
import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.fragment.personal.PersonalCenterFragment;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Screen helpers of the personal-centre tests. */
public abstract class PersonCenterJobs extends AppTest {

    /** Starts the screen as YeWuBaseUtil.startActivity does (the bundle under "bundleKey"). */
    protected <T extends Activity> T start(Class<T> screen, Bundle bundle) {
        Intent intent = new Intent(context(), screen);
        if (bundle != null) {
            intent.putExtra("bundleKey", bundle);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen the given one started last, which must be the expected one. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The first shown view under root whose text is exactly the given one, or null. */
    protected TextView byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    protected void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Waits for the text to show, then taps it or the row holding it. */
    protected void tap(View root, String text) {
        waitFor(() -> byText(root, text) != null);
        View view = byText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the dialog showing now. */
    protected View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** The personal centre tab's view (its ids repeat in the other tabs). */
    protected static View tab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCenterFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no personal centre tab");
    }

    /** Waits for a fetched picture: Glide fits it to the view, unlike its default picture. */
    protected void assertShowsLoadedPicture(ImageView view) {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == view.getWidth());
    }

    protected void waitToast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\"; the latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps within 1.5 s of an earlier test's tap are not "fast double clicks". */
    protected void forgetLastClick() throws ReflectiveOperationException {
        Field field = YeWuBaseUtil.class.getDeclaredField("lastClickTime");
        field.setAccessible(true);
        field.setLong(YeWuBaseUtil.getInstance(), 0L);
    }
}
