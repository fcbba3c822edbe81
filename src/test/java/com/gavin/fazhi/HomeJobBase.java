package com.gavin.fazhi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.fazhi.fragment.homePage.MonikaoshiFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screen helpers of the home / practice / paper tests: start a screen with the bundle the app
 * gives it, follow it to the next screen, find what the user sees by its text and tap it.
 */
public abstract class HomeJobBase extends AppTest {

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
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the screen started last from the given one (null if none). */
    protected String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getShortClassName();
    }

    /** The shown TextViews under root whose text is exactly the given one. */
    protected List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private void collect(View v, String text, List<TextView> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    /** Waits until the screen shows the text, and returns its (first) view. */
    protected TextView waitText(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        waitFor(() -> !texts(root, text).isEmpty());
        return texts(root, text).get(0);
    }

    /** The list row (the child of a RecyclerView) holding the view. */
    protected View row(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the list row holding the view. */
    protected void tapRow(View inRow) {
        tap(row(inRow));
    }

    protected void tap(View v) {
        v.performClick();
        idle();
    }

    /** Taps the button of the dialog on top (R.id.tv_confirm or R.id.tv_cancle of dialog_show_normal). */
    protected void tapDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        tap(dialog.findViewById(buttonId));
    }

    /** The loaded question page (MonikaoshiFragment) of the given index. */
    protected View page(Activity screen, int index) {
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof MonikaoshiFragment && f.getView() != null
                        && text(f.getView(), R.id.tv_num).startsWith((index + 1) + "/")) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the option row with the letter on the question page. */
    protected void option(View page, String letter) {
        for (TextView v : texts(page, letter)) {
            if (v.getId() == R.id.tv_option) {
                tapRow(v);
                return;
            }
        }
        throw new AssertionError("no option " + letter);
    }

    protected String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected void idle() {
        waitFor(() -> true);
    }
}
