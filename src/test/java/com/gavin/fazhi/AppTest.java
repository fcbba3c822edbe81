package com.gavin.fazhi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.MyTools;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: the stand-in backend runs on 127.0.0.1:18080 (the app's base_url)
 * for the whole JVM and is back at its seed before each test; network callbacks arrive on the main
 * looper, which waitFor idles. The screen helpers start a screen with the bundle the app gives it,
 * follow it to the next screen, find what the user sees by its text and tap it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final int PORT = 18080;

    @Before
    public void freshBackendAndApp() throws Exception {
        StandInServer.start(PORT); // starts it once; later calls return the running one
        StandInServer.reset();
        // YeWuBaseUtil is a process-wide singleton: forget the previous test's cached user and re-login time
        setField(YeWuBaseUtil.getInstance(), "userInfoBean", null);
        setField(YeWuBaseUtil.getInstance(), "lastJump", 0L);
        setField(YeWuBaseUtil.getInstance(), "lastClickTime", 0L);
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app has no request in flight and the main looper has handled the answers. */
    protected void waitForAnswers() {
        Dispatcher calls;
        try {
            Field client = NetRequest.class.getDeclaredField("client");
            client.setAccessible(true);
            calls = ((OkHttpClient) client.get(NetRequest.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the steps while the backend cannot be reached (it keeps its data), until their requests have failed. */
    protected void offline(Runnable steps) {
        StandInServer.stop();
        try {
            steps.run();
            waitForAnswers();
        } finally {
            StandInServer.start(PORT);
        }
    }

    /** Runs one NetRequest call and returns its success body; error() fails the test. */
    protected String request(Consumer<OkGoCallback> call) {
        final String[] answer = new String[2];
        call.accept(new OkGoCallback() {
            @Override
            public void success(String response) {
                answer[0] = response;
            }

            @Override
            public void error(String code, String msg) {
                answer[1] = code + " " + msg;
            }
        });
        waitFor(() -> answer[0] != null || answer[1] != null);
        if (answer[1] != null) {
            throw new AssertionError("request failed: " + answer[1]);
        }
        return answer[0];
    }

    /** Registers a new user with a random phone through the stand-in and logs in as the app does. */
    protected UserInfoBean loginNewUser() {
        return login("139" + String.format("%08d", new Random().nextInt(100000000)));
    }

    /** Code login (registering an unknown phone); stores the token and the cached user like RegisterActivity. */
    protected UserInfoBean login(String phone) {
        Context ctx = context();
        NetRequest net = NetRequest.getInstance();
        try {
            String token = new JSONObject(request(cb -> net.AccessTokenNew(ctx, cb))).getString("data");
            MyTools.putSharePre(ctx, "apiToken", token);
            request(cb -> net.getPhoneCode(ctx, phone, cb));
            String body = request(cb -> net.phoneCodeLogin(ctx, phone, StandInServer.smsCode(phone), cb));
            UserInfoBean user = GsonUtils.fromJson(
                    new JSONObject(body).getJSONArray("data").getJSONObject(0).toString(), UserInfoBean.class);
            YeWuBaseUtil.getInstance().setUserInfo(user);
            return user;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen as YeWuBaseUtil.startActivity does (the bundle under "bundleKey"). */
    protected <T extends Activity> T start(Class<T> screen, Bundle bundle) {
        Intent intent = new Intent(context(), screen);
        if (bundle != null) {
            intent.putExtra("bundleKey", bundle);
        }
        return loaded(Robolectric.buildActivity(screen, intent).setup().get());
    }

    /** Waits for the intent of the screen the given one starts. */
    protected Intent next(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Brings up the screen of the intent. */
    @SuppressWarnings("unchecked")
    protected Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return loaded(Robolectric.buildActivity(screen, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the given one starts, brought up with the app's intent. */
    protected Activity follow(Activity from) {
        return open(next(from));
    }

    /** The screen the given one starts, which must be the expected one. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = next(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return loaded(Robolectric.buildActivity(expected, next).setup().get());
    }

    /** A user acts on a screen once what it asked the backend for on opening has come and shown. */
    private <T extends Activity> T loaded(T screen) {
        waitForAnswers();
        return screen;
    }

    /** The shown TextViews under root whose text (HTML's trailing breaks aside) is the given one. */
    protected List<TextView> texts(View root, String text) {
        return texts(root, shown -> shown.trim().equals(text));
    }

    /** The shown TextViews under root whose text passes the test. */
    protected List<TextView> texts(View root, Predicate<String> test) {
        List<TextView> found = new ArrayList<>();
        collect(root, test, found);
        return found;
    }

    private void collect(View v, Predicate<String> test, List<TextView> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && test.test(((TextView) v).getText().toString())) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), test, found);
            }
        }
    }

    /** Waits until the screen shows the text, and returns its (first) view. */
    protected TextView waitText(Activity screen, String text) {
        return waitText(screen.getWindow().getDecorView(), text);
    }

    protected TextView waitText(View root, String text) {
        waitFor(() -> !texts(root, text).isEmpty());
        return texts(root, text).get(0);
    }

    /** Taps the view, or the first view holding it that listens (up to its list row), and lets the main looper run. */
    protected void tap(View v) {
        View target = v;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View
                && !(target.getParent() instanceof RecyclerView)) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    /** Waits for the text to show, then taps it. */
    protected void tap(Activity screen, String text) {
        tap(waitText(screen, text));
    }

    protected void tap(View root, String text) {
        tap(waitText(root, text));
    }

    /** Pulls the refresh layout down far enough to refresh, as a finger does. */
    protected void pullDown(View swipe) {
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int y = 100; y <= 900; y += 100) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900, 0));
    }

    /** The list row (the child of a RecyclerView) holding the view. */
    protected View row(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    protected String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** The view of the dialog showing now. */
    protected View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    protected void waitToast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\"; the latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
