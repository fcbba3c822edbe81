/*
 * Checks two activities that the app only reaches through their manifest entries, and resolves
 * each through the package manager first. The detail screen pages through six questions with the
 * previous and next buttons, and its next button reads 交卷 on the last page. It opens the answer
 * card, and then a report once handed in. TestScroll loads the home page into its frame layout,
 * and that page must still show its content after its view is detached and reattached.
 */
package com.gavin.fazhi.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.gavin.fazhi.HomeJobBase;
import com.gavin.fazhi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** AllZuoTiDetailActivity and TestScroll: nothing in the app opens them, the manifest does. */
public class UnlinkedScreensTest extends HomeJobBase {

    @Test
    public void allZuoTiDetailPagesSixQuestionsToTheReport() {
        assertNotNull(context().getPackageManager().resolveActivity(new Intent(context(), AllZuoTiDetailActivity.class), 0));
        Activity detail = start(AllZuoTiDetailActivity.class, null);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());

        tap(detail.findViewById(R.id.tv_last_question));
        assertEquals("当前已是第一题", ShadowToast.getTextOfLatestToast());
        // Each tap moves one page forward, so five taps from item 0 leave the pager on item 5, the
        // last of six; the checks inside the loop see items 1 to 5.
        for (int i = 1; i < 6; i++) {
            tap(detail.findViewById(R.id.tv_next_question));
            assertEquals(i, pager.getCurrentItem());
        }
        assertEquals("交卷", text(detail, R.id.tv_next_question));
        tap(detail.findViewById(R.id.tv_last_question));
        assertEquals(4, pager.getCurrentItem());

        tap(detail.findViewById(R.id.tv_answer_card));
        Activity card = follow(detail);
        assertEquals(false, card.isFinishing());
        // The pager is put straight on the last item so that the next tap hands the paper in
        // instead of paging.
        pager.setCurrentItem(5);
        tap(detail.findViewById(R.id.tv_next_question));
        Activity report = follow(detail);
        waitText(report, "练习报告");
    }

    @Test
    public void testScrollHostsTheHomePage() {
        assertNotNull(context().getPackageManager().resolveActivity(new Intent(context(), TestScroll.class), 0));
        loginNewUser();
        TestScroll host = start(TestScroll.class, null);
        waitText(host, "历年真题");
        waitText(host, "刑法");

        // the page's view put away and made again while the page lives, as a pager or back stack does
        FragmentManager pages = host.getSupportFragmentManager();
        Fragment home = pages.findFragmentById(R.id.frame_layout);
        // commitNow runs each transaction at once, so the detach has destroyed the page's view
        // before the attach rebuilds it. The waitText that follows shows that the rebuilt view
        // loads its content again.
        pages.beginTransaction().detach(home).commitNow();
        pages.beginTransaction().attach(home).commitNow();
        waitText(host, "刑法");
        pages.beginTransaction().detach(home).commitNow();
    }
}
