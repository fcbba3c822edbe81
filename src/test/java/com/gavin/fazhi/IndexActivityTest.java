/*
 * Drives IndexActivity through Robolectric with no bundle. It reads the consent flag stored under
 * "agreeZC260" in shared preferences and the next started intent from the activity's shadow. The
 * tests cover agreeing, disagreeing, and a launch after consent, both without a cached user and
 * with one.
 */
package com.gavin.fazhi;

import android.app.Dialog;
import android.content.Intent;

import com.gavin.fazhi.activity.login.RegisterActivity;
import com.gavin.fazhi.utils.MyTools;
import com.mob.MobSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen: the privacy dialog on the first launch, and where later launches go. */
public class IndexActivityTest extends AppTest {

    @Test
    public void firstLaunchAgreeStoresConsentAndOpensLogin() throws Exception {
        // Robolectric gives each test fresh preferences, so no consent is stored yet and setup()
        // shows the privacy dialog.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_confirm).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("agreed", MyTools.getSharePreStr(index, "agreeZC260"));
        // policyGranted is a static field of MobSDK, read by reflection with a null target. It
        // shows that agreeing also passed consent on to that SDK.
        Field granted = MobSDK.class.getDeclaredField("policyGranted");
        granted.setAccessible(true);
        assertTrue(granted.getBoolean(null));
        assertEquals(RegisterActivity.class.getName(), nextScreen(index).getComponent().getClassName());
        assertTrue(index.isFinishing());
    }

    @Test
    public void firstLaunchDisagreeClosesTheAppAndAsksAgainNextTime() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();

        assertTrue(index.isFinishing());
        assertNull(nextScreen(index));
        // Disagreeing leaves the key unset, which reads back as empty. That is why the launch
        // below shows the dialog again.
        assertEquals("", MyTools.getSharePreStr(index, "agreeZC260"));

        // A second activity built in the same test acts as the next launch of the app.
        Robolectric.buildActivity(IndexActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterLaunchSkipsTheDialogToLoginOrToTheStoredUsersMainScreen() {
        MyTools.putSharePre(context(), "agreeZC260", "agreed");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Null means no dialog has been shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(RegisterActivity.class.getName(), nextScreen(index).getComponent().getClassName());
        assertTrue(index.isFinishing());

        // loginNewUser caches the user in YeWuBaseUtil. That cached user is what sends the next
        // launch to MainActivity instead of RegisterActivity.
        loginNewUser();
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextScreen(index).getComponent().getClassName());
    }

    /**
     * Unlike HomeJobBase.nextScreen, this returns the whole intent, so callers compare the full
     * class name.
     */
    private static Intent nextScreen(IndexActivity index) {
        return shadowOf(index).getNextStartedActivity();
    }
}
