package com.gavin.fazhi.fragment.personal;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
        TextView phone = main.findViewById(R.id.tv_phone);
        assertEquals(user.suPhone.substring(0, 3) + "****" + user.suPhone.substring(7), phone.getText().toString());
        assertEquals("法考学员" + user.suPhone.substring(7), ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("坚持1天", ((TextView) main.findViewById(R.id.tv_day)).getText().toString());
        waitFor(() -> "已签到".equals(((TextView) main.findViewById(R.id.tv_qd)).getText().toString()));
        assertEquals("我的收藏：1题", ((TextView) main.findViewById(R.id.tv_shoucang)).getText().toString());
        assertEquals("做题记录：0题", ((TextView) main.findViewById(R.id.tv_zuoti_record)).getText().toString());
        ImageView head = main.findViewById(R.id.nice_img);
        waitFor(() -> { Drawable d = head.getDrawable(); System.out.println("HEAD " + d + " " + (d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1)); return false; });
    }
}
