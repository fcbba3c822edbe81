/*
 * Checks the 客观题 tab for a new user who has one saved chapter practice. The first case covers the
 * stats, the continue card with the practice's subject and time, and the location-1 banner. It
 * also covers resuming the practice and the screen each entry row starts. The second case adds
 * KGTFragment straight onto MainActivity and posts the refresh string after each save or clear. It
 * checks that the continue card shows only while the latest practice is unfinished.
 */
package com.gavin.fazhi.fragment.kgt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.ObjectiveJobBase;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.LiNianZhenTiActivity;
import com.gavin.fazhi.activity.homePage.YiCuoTiActivity;
import com.gavin.fazhi.activity.homePage.ZJMuLuActivity;
import com.gavin.fazhi.activity.kgt.CuoTiJiActivity;
import com.gavin.fazhi.activity.kgt.MeiRiYiTiActivity;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class KGTFragmentTest extends ObjectiveJobBase {

    @Test
    public void objectiveTabShowsStatsBannerLastPracticeAndEntries() {
        loginNewUser();
        answer("suqZJid", "301", "1001", "B", "1002", "A", "1003", ""); // 2 of 3 done, 1 right
        MainActivity main = start(MainActivity.class, null);
        // More than one view may contain 客观题. Only an exact match is the tab caption, and its
        // parent takes the tap.
        for (TextView tab : containing(main.getWindow().getDecorView(), "客观题")) {
            if (tab.getText().toString().equals("客观题")) {
                tap((View) tab.getParent());
            }
        }
        waitForAnswers(); // the tab's own requests, the banner's among them
        Fragment kgt = null;
        // Keeps the last KGTFragment in the manager's list; kgt stays null if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            kgt = f instanceof KGTFragment ? f : kgt;
        }
        View tab = kgt.getView();
        waitFor(() -> "2".equals(text(tab, R.id.tv_num)));
        // 50% is one right answer over the two answered questions; the blank third is not counted.
        assertEquals("50%", text(tab, R.id.tv_percent));
        assertEquals("3分钟", text(tab, R.id.tv_time));
        waitFor(() -> tab.findViewById(R.id.ll_tm_show).getVisibility() == View.VISIBLE);
        assertEquals("刑法", text(tab, R.id.tv_content));
        assertTrue(text(tab, R.id.tv_do_t_time).startsWith("做题时间：20"));
        Banner banner = tab.findViewById(R.id.banner);
        ViewPager pages = null;
        // The banner's pager is found by type among its children, not by position.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pages = (ViewPager) banner.getChildAt(i);
            }
        }
        assertEquals(2, pages.getAdapter().getCount()); // the two location-1 banners of the seed

        tap(tab.findViewById(R.id.tv_jx_sc));
        Intent resume = next(main);
        Bundle b = resume.getBundleExtra("bundleKey");
        // Resuming should pass chapter id 301, typeName Capter and whereType lianxiRecord. They
        // are joined into one string so a mismatch shows all three.
        assertEquals("301 Capter lianxiRecord", b.getString("id") + " " + b.getString("typeName") + " " + b.getString("whereType"));
        waitContaining(open(resume), "甲15周岁"); // the record's first question

        String[] names = {"章节练习", "每日一题", "历年真题", "易错题", "错题集"};
        Class<?>[] screens = {ZJMuLuActivity.class, MeiRiYiTiActivity.class, LiNianZhenTiActivity.class, YiCuoTiActivity.class, CuoTiJiActivity.class};
        View entries = tab.findViewById(R.id.frame_layout);
        for (int i = 0; i < names.length; i++) {
            // Each caption's row is looked up inside frame_layout and must start the activity at
            // the same index of screens.
            tap(row(containing(entries, names[i]).get(0)));
            assertEquals(names[i], screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void continueCardHidesOnceTheLastPracticeIsFinishedOrCleared() {
        loginNewUser();
        answer("suqZJid", "301", "1001", "B", "1002", "", "1003", "");
        MainActivity main = start(MainActivity.class, null);
        KGTFragment kgt = new KGTFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, kgt).commitNow();
        View card = kgt.getView().findViewById(R.id.ll_tm_show);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        // With all three answered the practice is finished and the card should hide. 67% is two
        // right out of three answered.
        answer("suqZJid", "301", "1001", "B", "1002", "ABD", "1003", "A"); // saves into the same record
        // Posting this string on the default EventBus is what makes the tab reload its counts and
        // card here.
        EventBus.getDefault().post("更新收藏或记录的数量");
        waitFor(() -> card.getVisibility() == View.GONE);
        assertEquals("67%", text(kgt.getView(), R.id.tv_percent));

        // A fresh unfinished practice on the same chapter brings the card back.
        answer("suqZJid", "301", "1001", "B", "1002", "", "1003", "");
        EventBus.getDefault().post("更新收藏或记录的数量");
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        request(cb -> NetRequest.getInstance().delUserQuesLog(context(), cb)); // 做题记录's 清空
        EventBus.getDefault().post("更新收藏或记录的数量");
        waitFor(() -> card.getVisibility() == View.GONE);
    }
}
