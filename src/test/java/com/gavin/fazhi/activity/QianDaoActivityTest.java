/*
 * Drives the sign-in screen for a new user. One tap on the sign-in button raises the points from 0
 * to 5 and the days from 0 to 1, and marks today in the calendar. A second tap only brings a
 * toast, and the left arrow moves the month header back by one. A second instance of the screen
 * shows the same signed-in state, so that state is kept by the server and not only in the first
 * activity.
 */
package com.gavin.fazhi.activity;

import com.gavin.fazhi.ObjectiveJobBase;
import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.MyTools;
import com.hzw.zwcalendar.ZWSignCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QianDaoActivityTest extends ObjectiveJobBase {

    @Test
    public void signingInMarksTodayAddsPointsAndDayOnlyOnce() throws Exception {
        loginNewUser();
        QianDaoActivity signIn = start(QianDaoActivity.class, null);
        // The tip ending in "。" shows that the first load has finished, so the counts below are
        // the loaded ones and not the layout defaults.
        waitFor(() -> text(signIn, R.id.tv_tip).endsWith("。")); // the saying of the day
        assertEquals("0积分", text(signIn, R.id.tv_jifen));
        assertEquals("累计签到0天", text(signIn, R.id.tv_days));

        tap(signIn.findViewById(R.id.tv_at_once));
        waitFor(() -> "已签到".equals(text(signIn, R.id.tv_at_once)));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5积分", text(signIn, R.id.tv_jifen));
        assertEquals("累计签到1天", text(signIn, R.id.tv_days));
        assertTrue(marked(signIn).contains(MyTools.getCurrentDateLine()));

        tap(signIn.findViewById(R.id.tv_at_once));
        waitToast("今日已签到，明天再来吧");

        // The expected header comes from the device calendar, and Calendar.add also rolls the
        // year. For example, January of year Y becomes "Y-1 年 12 月", so the check holds in any
        // month.
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        tap(signIn.findViewById(R.id.iv_left));
        assertEquals(before.get(Calendar.YEAR) + " 年 " + (before.get(Calendar.MONTH) + 1) + " 月", text(signIn, R.id.tv_date));

        QianDaoActivity later = start(QianDaoActivity.class, null); // the stand-in kept today
        waitFor(() -> "已签到".equals(text(later, R.id.tv_at_once)));
        assertEquals("5积分", text(later, R.id.tv_jifen));
        assertTrue(marked(later).contains(MyTools.getCurrentDateLine()));
    }

    /**
     * Reads the private signRecords set of the calendar view by reflection. The assertions depend
     * on its entries having the same format that MyTools.getCurrentDateLine returns.
     */
    @SuppressWarnings("unchecked")
    private static Set<String> marked(QianDaoActivity screen) throws Exception {
        Field records = ZWSignCalendarView.class.getDeclaredField("signRecords");
        records.setAccessible(true);
        return (Set<String>) records.get(screen.findViewById(R.id.calendarView));
    }
}
