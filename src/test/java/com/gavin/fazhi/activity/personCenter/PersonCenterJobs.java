package com.gavin.fazhi.activity.personCenter;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.gavin.fazhi.AppTest;
import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.fragment.personal.PersonalCenterFragment;

/** Helpers of the personal-centre tests. */
public abstract class PersonCenterJobs extends AppTest {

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
}
