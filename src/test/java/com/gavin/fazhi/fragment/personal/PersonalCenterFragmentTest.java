/*
 * Checks the 我的 tab. In the first case a new user signs in, saves one favourite and sets a head
 * picture. The tab must then show the masked phone, the default name, one day of sign-in, the
 * counts and the picture, and the three list rows, and must lead to four screens. The second case
 * checks that 客服中心 first only asks for CALL_PHONE. Once that is granted, the tap shows a confirm
 * dialog whose 确认 starts a dial intent for the service number.
 */
package com.gavin.fazhi.fragment.personal;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.QianDaoActivity;
import com.gavin.fazhi.activity.homePage.ShouCangActivity;
import com.gavin.fazhi.activity.kgt.RecordActivity;
import com.gavin.fazhi.activity.personCenter.PersonCenterJobs;
import com.gavin.fazhi.activity.personCenter.PersonalProfileActivity;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.okGoUtil.NetRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PersonalCenterFragmentTest extends PersonCenterJobs {

    @Test
    public void tabShowsTheUserAndLeadsToItsScreens() {
        UserInfoBean user = loginNewUser();
        NetRequest net = NetRequest.getInstance();
        request(cb -> net.setUserSign(context(), cb));
        request(cb -> net.addCollection(context(), "1001", "1001", "add", cb));
        request(cb -> net.setUserInfo(context(), "modifyHead", "/img/1.png", cb));
        login(user.suPhone); // the app starts again with the user's current state cached

        MainActivity main = start(MainActivity.class, null);
        tap(main, "我的");
        View tab = tab(main);
        // For an 11-digit number the first three and last four digits stay, and the middle four
        // become ****.
        assertEquals(user.suPhone.substring(0, 3) + "****" + user.suPhone.substring(7), text(tab, R.id.tv_phone));
        // The default name is 法考学员 followed by the phone's last four digits.
        assertEquals("法考学员" + user.suPhone.substring(7), text(tab, R.id.tv_name));
        // One sign-in gives 坚持1天.
        assertEquals("坚持1天", text(tab, R.id.tv_day));
        waitFor(() -> "已签到".equals(text(tab, R.id.tv_qd)));
        assertEquals("我的收藏：1题", text(tab, R.id.tv_shoucang));
        // No practice was saved, so the record count is 0.
        assertEquals("做题记录：0题", text(tab, R.id.tv_zuoti_record));
        assertShowsLoadedPicture(tab.findViewById(R.id.nice_img));
        for (String row : new String[]{"设置", "意见反馈", "客服中心"}) {
            assertFalse(row, texts(tab.findViewById(R.id.rc_list), row).isEmpty());
        }

        // Clicks the views directly; each must start the activity named on the next line.
        tab.findViewById(R.id.tv_shoucang).performClick();
        follow(main, ShouCangActivity.class);
        tab.findViewById(R.id.tv_zuoti_record).performClick();
        follow(main, RecordActivity.class);
        tab.findViewById(R.id.ll_w_qd_bg).performClick();
        follow(main, QianDaoActivity.class);
        tab.findViewById(R.id.nice_img).performClick();
        follow(main, PersonalProfileActivity.class);
    }

    @Test
    public void customerServiceAsksForThePhonePermissionFirst() {
        loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        tap(main, "我的");
        tap(main, "客服中心");
        // Without the permission the tap only requests CALL_PHONE and shows no dialog.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(main, "客服中心");
        assertFalse(texts(dialog(), "确认拨打客服联系电话：010-00000000").isEmpty());
        tap(dialog(), "确认");
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-00000000", dial.getDataString());
    }
}
