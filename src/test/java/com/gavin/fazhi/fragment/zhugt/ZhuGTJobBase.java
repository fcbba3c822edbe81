package com.gavin.fazhi.fragment.zhugt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.fazhi.AppTest;
import com.gavin.fazhi.MainActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screen helpers of the subjective-tab tests: open the 主观题 tab as a new user, find a shown text,
 * tap it, and follow a tap to the screen it starts.
 */
public abstract class ZhuGTJobBase extends AppTest {

    /** A new user on the main screen, switched to the 主观题 tab. */
    protected MainActivity openSubjectiveTab() {
        loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(text(main, "主观题"));
        return main;
    }

    /** Waits until the screen shows the text, and returns its (first) view. */
    protected TextView text(Activity screen, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = find(screen.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** The first shown TextView under root whose text is the given one (HTML's trailing breaks aside), or null. */
    protected TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the list row holding it, and lets the main looper run. */
    protected void tap(View v) {
        View target = v;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View
                && !(target.getParent() instanceof RecyclerView)) {
            target = (View) target.getParent();
        }
        target.performClick();
        waitFor(() -> true);
    }

    /** Starts the screen the given one started last, with the intent it was given. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
