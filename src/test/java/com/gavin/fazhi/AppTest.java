package com.gavin.fazhi;

import android.content.Context;
import android.os.Looper;

import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.MyTools;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: the stand-in backend runs on 127.0.0.1:18080 (the app's base_url)
 * for the whole JVM and is back at its seed before each test; network callbacks arrive on the main
 * looper, which waitFor idles.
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
            shadowOf(Looper.getMainLooper()).idle();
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

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
