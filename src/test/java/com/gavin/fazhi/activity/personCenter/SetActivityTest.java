/*
 * Tests the settings screen and the screens it opens: clearing the cache, the about page, logging
 * out, setting and changing the password, and changing the phone number. Each test logs in a new
 * user first. Results are checked on the settings rows, the personal tab, the stored user and a
 * fresh login through RegisterActivity.
 */
package com.gavin.fazhi.activity.personCenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.login.RegisterActivity;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.utils.MyTools;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SetActivityTest extends PersonCenterJobs {

    @Test
    public void rowsClearTheCacheOpenAboutUsAndLogOut() throws Exception {
        UserInfoBean user = loginNewUser();
        // The file is placed in Glide's default disk-cache folder so that clearing the cache
        // counts and removes it.
        File cached = new File(context().getCacheDir(), "image_manager_disk_cache/picture");
        cached.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            // 1536 × 1024 bytes is 1.5 MB, which the cache row shows as "1.5M".
            file.setLength(1536 * 1024);
        }
        SetActivity set = start(SetActivity.class, null);
        View rows = set.findViewById(R.id.rc_view);
        // Masks the middle four digits: 13912340001 becomes 139****0001.
        String masked = user.suPhone.substring(0, 3) + "****" + user.suPhone.substring(7);
        for (String shown : new String[]{"修改手机号", masked, "登录密码", "去设置", "清理缓存", "1.5M", "关于法考", "1.0", "退出登录"}) {
            assertFalse(shown, texts(rows, shown).isEmpty());
        }

        tap(set, "清理缓存");
        tap(dialog(), "确定");
        // Two seconds of idling pass before the success toast is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitToast("清除成功");
        // After clearing, the row reads "0M" and the cached file is gone.
        assertFalse(texts(rows, "0M").isEmpty());
        assertFalse(cached.exists());

        tap(set, "关于法考");
        AboutUsActivity about = follow(set, AboutUsActivity.class);
        assertEquals("法考 V1.0", text(about, R.id.tv_name));

        tap(set, "退出登录");
        tap(dialog(), "确定");
        // The login intent is read from the application, not from the settings activity.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("register", login.getBundleExtra("bundleKey").getString("whereType"));
        assertNull(YeWuBaseUtil.getInstance().getUserInfo().id);
        // Logging out empties the stored user, leaving "{}" in the preferences.
        assertEquals("{}", MyTools.getSharePreStr(context(), "userInfo"));
    }

    @Test
    public void passwordFormRefusesBadInput() {
        loginNewUser();
        Bundle change = new Bundle();
        change.putString("isSetPassword", "seted");
        ModifyPassWordActivity password = start(ModifyPassWordActivity.class, change);
        // Each row holds the old password, the new one, the confirmation and the expected toast.
        // "abc12" is one character under six, and the 17-character password is one over sixteen.
        String[][] refused = {
                {"", "abc123", "abc123", "请输入旧密码"},
                {"old123", "", "", "请输入新密码"},
                {"old123", "abc12", "abc12", "请输入不少于6位的密码"},
                {"old123", "abcdefgh12345678x", "abcdefgh12345678x", "请输入不超过16位的密码"},
                {"old123", "abc123", "", "请输入确认密码"},
                {"old123", "abc123", "abc124", "两次输入不一致"}};
        for (String[] form : refused) {
            // The same screen is reused for each row, and every field is retyped each time.
            submitPassword(password, form[0], form[1], form[2]);
            assertEquals(form[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void firstPasswordThenChangedOneWorksAtLogin() {
        UserInfoBean user = loginNewUser();
        SetActivity set = start(SetActivity.class, null);
        tap(set, "登录密码");
        ModifyPassWordActivity first = follow(set, ModifyPassWordActivity.class);
        // Without a password yet, the old-password row stays hidden.
        assertEquals(View.GONE, first.findViewById(R.id.rl_jiu).getVisibility());
        submitPassword(first, "", "abc123", "abc123");
        waitToast("设置成功");
        // Once a password is set, the row's action changes from "去设置" to "去修改".
        assertFalse(texts(set.findViewById(R.id.rc_view), "去修改").isEmpty());

        tap(set, "登录密码");
        ModifyPassWordActivity change = follow(set, ModifyPassWordActivity.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.rl_jiu).getVisibility());
        submitPassword(change, "abc999", "xyz789", "xyz789");
        // A wrong old password is refused before the right one succeeds on the same screen.
        waitToast("原密码错误");
        submitPassword(change, "abc123", "xyz789", "xyz789");
        waitToast("修改成功");

        // logged out, the user signs in with the new password
        YeWuBaseUtil.getInstance().setUserInfo(new UserInfoBean());
        Bundle bundle = new Bundle();
        bundle.putString("whereType", "password");
        RegisterActivity login = start(RegisterActivity.class, bundle);
        type(login, R.id.et_phone, user.suPhone);
        type(login, R.id.et_password, "xyz789");
        login.findViewById(R.id.tv_register).performClick();
        // Login finishes the screen before MainActivity is followed.
        waitFor(login::isFinishing);
        follow(login, MainActivity.class);
        assertEquals(user.id, YeWuBaseUtil.getInstance().getUserInfo().id);
    }

    @Test
    public void phoneChangesWithTheCodeSentToTheNewNumber() {
        UserInfoBean user = loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        tap(main, "我的");
        tap(main, "设置");
        SetActivity set = follow(main, SetActivity.class);
        tap(set, "修改手机号");
        ModifyPhoneActivity modify = follow(set, ModifyPhoneActivity.class);
        // The new number keeps the last eight digits and changes the prefix to 138.
        String phone = "138" + user.suPhone.substring(3);
        type(modify, R.id.et_phone, phone);
        modify.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> stubserver.StandInServer.smsCode(phone) != null);
        String code = stubserver.StandInServer.smsCode(phone);

        // Changes only the last digit of the sent code, so the code has the right length but is
        // wrong.
        type(modify, R.id.et_code, code.substring(0, 5) + (code.charAt(5) == '0' ? "1" : "0"));
        modify.findViewById(R.id.tv_register).performClick();
        waitToast("验证码错误");
        type(modify, R.id.et_code, code);
        modify.findViewById(R.id.tv_register).performClick();
        waitToast("修改成功");

        String masked = "138****" + phone.substring(7);
        assertFalse(texts(set.findViewById(R.id.rc_view), masked).isEmpty());
        assertEquals(masked, text(tab(main), R.id.tv_phone));
        // Logging in with the new number returns a user who holds that number.
        assertEquals(phone, login(phone).suPhone);
    }

    /** Fills the password form (old, new, confirm) and submits it. */
    private void submitPassword(ModifyPassWordActivity screen, String old, String password, String confirm) {
        type(screen, R.id.et_jiu_password, old);
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_confirm_password, confirm);
        screen.findViewById(R.id.tv_register).performClick();
    }
}
