/*
 * Checks how NetRequest hands backend answers to an OkGoCallback. An error answer reaches error
 * with its code and message, and no answer at all gives code -1 and a network message. A
 * JSONException thrown in success does not escape. A 401 starts RegisterActivity and clears the
 * cached user id. expectError writes what arrived into the two-slot error array.
 */
package com.gavin.fazhi.okGoUtil;

import android.content.Intent;

import com.gavin.fazhi.AppTest;
import com.gavin.fazhi.activity.login.RegisterActivity;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NetRequestTest extends AppTest {

    /**
     * Slot 0 holds the code, or "success" if success was called; slot 1 holds the message. Slot 0
     * starts null so the tests can wait for it to be set.
     */
    private final String[] error = new String[2];

    private final OkGoCallback expectError = new OkGoCallback() {
        @Override
        public void success(String response) {
            error[0] = "success";
        }

        @Override
        public void error(String code, String msg) {
            error[0] = code;
            error[1] = msg;
        }
    };

    @Test
    public void errorAnswerReachesErrorWithItsMessage() {
        // Five digits is not a valid phone number, so the request is refused with 400.
        NetRequest.getInstance().getPhoneCode(context(), "12345", expectError);
        waitFor(() -> error[0] != null);
        assertEquals("400", error[0]);
        assertEquals("请输入正确的手机号", error[1]);
    }

    @Test
    public void noAnswerReachesNetworkError() {
        offline(() -> {
            NetRequest.getInstance().getExaminationTime(context(), expectError);
            waitFor(() -> error[0] != null);
        });
        assertEquals("-1", error[0]);
        assertEquals("网络异常，请稍后重试", error[1]);
    }

    @Test
    public void throwInsideSuccessDoesNotCrash() {
        AtomicBoolean called = new AtomicBoolean();
        loginNewUser();
        NetRequest.getInstance().getMakeQuesLog(context(), new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                called.set(true);
                throw new org.json.JSONException("no record yet"); // like getDataForIndexJSONObject on []
            }

            @Override
            public void error(String code, String msg) {
            }
        });
        waitFor(called::get); // idle() would rethrow an escaped exception
    }

    @Test
    public void loginNoLongerValidLeadsToLoginAgain() {
        UserInfoBean stale = loginNewUser();
        StandInServer.reset(); // the backend forgot the user
        // Puts the now unknown user back as the app's current user so the next request carries
        // that id.
        YeWuBaseUtil.getInstance().setUserInfo(stale);
        NetRequest.getInstance().getUserInfo(context(), expectError);
        waitFor(() -> error[0] != null);
        assertEquals("401", error[0]);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // The cached user object remains but its id has been cleared.
        assertNull(YeWuBaseUtil.getInstance().getUserInfo().id);
    }
}
