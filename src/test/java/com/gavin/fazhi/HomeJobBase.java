package com.gavin.fazhi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gavin.fazhi.fragment.homePage.MonikaoshiFragment;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home / practice / paper tests: list rows, dialog buttons and question pages. */
public abstract class HomeJobBase extends AppTest {

    /** The class name of the screen started last from the given one (null if none). */
    protected String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getShortClassName();
    }

    /** Taps the list row holding the view. */
    protected void tapRow(View inRow) {
        tap(row(inRow));
    }

    /** Taps the button of the dialog on top (R.id.tv_confirm or R.id.tv_cancle of dialog_show_normal). */
    protected void tapDialog(int buttonId) {
        tap(dialog().findViewById(buttonId));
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
}
