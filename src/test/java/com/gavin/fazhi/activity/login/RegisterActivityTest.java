/*
 * Drives RegisterActivity through code login with registration, password login and password reset,
 * checking the results on StandInServer and in the stored user. A new phone gets its SMS code from
 * StandInServer, and entering it ends on MainActivity with the user saved in shared preferences.
 * The helpers build each screen mode from a "whereType" bundle, create users who have a password
 * and are then logged out, and defeat the app's double-tap guard so consecutive clicks register.
 * Local input checks must toast a message and send nothing.
 */
package com.gavin.fazhi.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gavin.fazhi.AppTest;
import com.gavin.fazhi.IndexActivity;
import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.WebActivity;
import com.gavin.fazhi.activity.personCenter.XieYiActivity;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.utils.MyTools;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen in its three modes (code login/registration, password login, reset) against the stand-in. */
public class RegisterActivityTest extends AppTest {

    @Test
    public void newPhoneRegistersWithAnSmsCodeAndReachesTheFourTabs() throws Exception {
        String phone = "13912340001";
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The first launch shows a dialog, and only confirming it leads on to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        RegisterActivity login = follow(index, RegisterActivity.class);
        assertEquals("手机号登录/注册", text(login, R.id.tv_title));

        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_code);
        // The code is sent asynchronously, so the test waits until StandInServer has recorded one
        // for this phone.
        waitFor(() -> StandInServer.smsCode(phone) != null);
        type(login, R.id.et_code, StandInServer.smsCode(phone));
        click(login, R.id.tv_register);

        Activity main = follow(login, MainActivity.class);
        UserInfoBean user = YeWuBaseUtil.getInstance().getUserInfo();
        assertEquals(phone, user.suPhone);
        // The login stores the user as JSON under "userInfo", so the new user's id has to appear
        // there.
        assertTrue(MyTools.getSharePreStr(context(), "userInfo").contains("\"id\":\"" + user.id + "\""));
        View bar = main.findViewById(R.id.navigationBar);
        for (String tab : new String[]{"首页", "客观题", "主观题", "我的"}) {
            // Each of the four tab labels must appear as an exact text in the navigation bar.
            assertFalse(tab, texts(bar, tab::equals).isEmpty());
        }
    }

    @Test
    public void passwordLoginFromTheModeSwitch() throws Exception {
        UserInfoBean user = userWithPassword("secret12");
        RegisterActivity codeLogin = loginScreen(null);
        // The mode switch on the code-login screen opens a fresh RegisterActivity rather than
        // changing the current one.
        codeLogin.findViewById(R.id.tv_select_login_type).performClick();
        RegisterActivity login = follow(codeLogin, RegisterActivity.class);
        assertEquals("账号密码登录", text(login, R.id.tv_title));

        passwordLogin(login, user, "secret12");
    }

    @Test
    public void forgottenPasswordResetThenLoginWithTheNewOne() throws Exception {
        UserInfoBean user = loginNewUser();
        YeWuBaseUtil.getInstance().setUserInfo(new UserInfoBean()); // logged out, as SetActivity does
        RegisterActivity login = loginScreen("password");
        login.findViewById(R.id.tv_forget_password).performClick();
        RegisterActivity reset = follow(login, RegisterActivity.class);
        assertEquals("忘记密码", text(reset, R.id.tv_title));

        type(reset, R.id.et_phone, user.suPhone);
        click(reset, R.id.tv_get_code);
        waitFor(() -> StandInServer.smsCode(user.suPhone) != null);
        type(reset, R.id.et_code, StandInServer.smsCode(user.suPhone));
        type(reset, R.id.et_password, "newpass88");
        click(reset, R.id.tv_register);

        RegisterActivity again = follow(reset, RegisterActivity.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The reset screen finishes itself and opens a password-login screen in its place.
        assertTrue(reset.isFinishing());
        assertEquals("账号密码登录", text(again, R.id.tv_title));
        passwordLogin(again, user, "newpass88");
    }

    @Test
    public void wrongCodeOrPasswordShowsTheServersMessageAndStays() throws Exception {
        UserInfoBean user = userWithPassword("secret12");
        RegisterActivity codeLogin = loginScreen(null);
        type(codeLogin, R.id.et_phone, user.suPhone);
        click(codeLogin, R.id.tv_get_code);
        waitFor(() -> StandInServer.smsCode(user.suPhone) != null);
        String sent = StandInServer.smsCode(user.suPhone);
        // Picks a code that surely differs from the sent one: 111111 when the sent code happens to
        // be 000000.
        type(codeLogin, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        click(codeLogin, R.id.tv_register);
        waitToast("验证码错误");
        // No activity was started, so the user stays on the login screen.
        assertNull(shadowOf(codeLogin).getNextStartedActivity());

        RegisterActivity login = loginScreen("password");
        type(login, R.id.et_phone, user.suPhone);
        type(login, R.id.et_password, "secret13");
        click(login, R.id.tv_register);
        waitToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // An empty stored user has a null id, which shows that no login took place.
        assertNull(YeWuBaseUtil.getInstance().getUserInfo().id);
    }

    @Test
    public void agreementLinksOpenTheUserAgreementAndThePrivacyPage() {
        RegisterActivity login = loginScreen(null);
        TextView xieyi = login.findViewById(R.id.tv_xieyi);
        Spanned text = (Spanned) xieyi.getText();

        // The span is looked up at the label's first character, and clicking it starts the next
        // activity.
        linkAt(text, "《用户协议》").onClick(xieyi);
        Intent next = next(login);
        assertEquals("user", next.getBundleExtra("bundleKey").getString("type"));
        XieYiActivity agreement = Robolectric.buildActivity(XieYiActivity.class, next).setup().get();
        assertEquals(login.getString(R.string.user_agreement), text(agreement, R.id.tv_content));

        linkAt(text, "《隐私协议》").onClick(xieyi);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next(login)).setup().get();
        WebView page = web.findViewById(R.id.bridge_web_view);
        // Only the scheme of the loaded URL is checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http"));
    }

    @Test
    public void inputIsCheckedBeforeAnythingIsSent() {
        RegisterActivity codeLogin = loginScreen(null);
        // Ten digits fail the local check before any request is made, as the null SMS code then
        // confirms.
        type(codeLogin, R.id.et_phone, "1391234000");
        click(codeLogin, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(codeLogin, R.id.tv_register);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.smsCode("1391234000"));

        type(codeLogin, R.id.et_phone, "13912340002");
        click(codeLogin, R.id.tv_register);
        // With a valid phone, registering without a code fails on the code check instead.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // frames follow the clock, which (unlike the host's default) stays put until the test moves it
        ShadowChoreographer.setPaused(true);
        click(codeLogin, R.id.tv_get_code);
        waitFor(() -> StandInServer.smsCode("13912340002") != null);
        String first = StandInServer.smsCode("13912340002");
        click(codeLogin, R.id.tv_get_code); // still counting down
        assertEquals("稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(first, StandInServer.smsCode("13912340002"));
        // Idling 61 seconds lets the countdown run out, and the button then offers to send again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", text(codeLogin, R.id.tv_get_code));
        // a code that cannot be sent stops the countdown: the button stays free
        offline(() -> click(codeLogin, R.id.tv_get_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the answer comes after the next frame
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Two more seconds still show "重新发送", so the failed send started no countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("重新发送", text(codeLogin, R.id.tv_get_code));

        RegisterActivity login = loginScreen("password");
        type(login, R.id.et_phone, "13912340002");
        click(login, R.id.tv_register);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Five characters are one short of the six-character minimum.
        type(login, R.id.et_password, "12345");
        click(login, R.id.tv_register);
        assertEquals("请输入不少于6位的密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A registered user who set a password in the personal centre and then logged out. */
    private UserInfoBean userWithPassword(String password) {
        // The password can only be set while logged in, so the user is created and logged in
        // first.
        UserInfoBean user = loginNewUser();
        request(cb -> NetRequest.getInstance().setPass(context(), password, cb));
        // Replacing the user with an empty bean logs out, the same way the other tests do.
        YeWuBaseUtil.getInstance().setUserInfo(new UserInfoBean());
        return user;
    }

    /** The login screen in the mode (null: code login), once its token request is answered (see start). */
    private RegisterActivity loginScreen(String whereType) {
        // A null bundle sends no "whereType", which leaves the screen in code-login mode.
        Bundle bundle = null;
        if (whereType != null) {
            bundle = new Bundle();
            bundle.putString("whereType", whereType);
        }
        return start(RegisterActivity.class, bundle);
    }

    /** Logs the user in on a password-login screen; the main screen follows with this user. */
    private void passwordLogin(RegisterActivity login, UserInfoBean user, String password) {
        type(login, R.id.et_phone, user.suPhone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_register);
        follow(login, MainActivity.class);
        // The logged-in id must match the given user, not merely some other user.
        assertEquals(user.id, YeWuBaseUtil.getInstance().getUserInfo().id);
    }

    /** Taps a button the way a user does, after more than the 1.5 s double-tap guard. */
    private static void click(Activity screen, int id) {
        try {
            // Zeroing the private last-click time makes the guard see a long gap since the
            // previous tap.
            Field last = YeWuBaseUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(YeWuBaseUtil.getInstance(), 0L);
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test at once instead of leaving the guard in place.
            throw new AssertionError(e);
        }
        View view = screen.findViewById(id);
        // Only a visible button is clicked, as a user could not tap a hidden one.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
    }

    private static ClickableSpan linkAt(Spanned text, String label) {
        int start = text.toString().indexOf(label);
        // -1 means the label is missing from the text.
        assertNotEquals(-1, start);
        ClickableSpan[] spans = text.getSpans(start, start + 1, ClickableSpan.class);
        // Exactly one clickable span must cover the label, so the link cannot be ambiguous.
        assertEquals(1, spans.length);
        return spans[0];
    }
}
