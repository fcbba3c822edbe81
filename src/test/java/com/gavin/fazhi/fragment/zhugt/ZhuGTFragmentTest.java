/*
 * Checks both lists of the 主观题 tab, the topics and the 案例解析 cases. The first case covers the
 * location-2 banner, the row contents, and paging by scrolling until an empty page ends loading.
 * The second case makes a page load fail offline and recovers it through the retry footer. It also
 * checks that a refresh that fails while offline neither drops nor doubles the rows already shown.
 */
package com.gavin.fazhi.fragment.zhugt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ZhuGTFragmentTest extends ZhuGTJobBase {

    @Test
    public void tabShowsItsBannerAndBothListsPageByPage() {
        MainActivity main = openSubjectiveTab();
        // the banner swaps its three placeholders for the two location-2 pictures
        ViewPager banner = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter().getCount() == 2);

        View topic = row(waitText(main, "年度法考客观题考试安排公布"));
        assertEquals("考试分两批次进行，机考模式不变", text(topic, R.id.tv_content));
        assertEquals("2026-12-10 09:30:00", text(topic, R.id.tv_time));
        // scrolled to its end, the list asks for page 2; at its end again, page 3 is empty: loading more ends and its footer goes
        RecyclerView topics = (RecyclerView) topic.getParent();
        topics.scrollBy(0, 5000);
        waitText(topics, "宪法基本权利专题");
        topics.scrollBy(0, 5000);
        // The item count has to settle at 11 once page 3 comes back empty. A footer still in
        // place, or a page added twice, would change it.
        waitFor(() -> topics.getAdapter().getItemCount() == 11);

        tap(main, "案例解析");
        View aCase = row(waitText(main, "盗窃与侵占的界分"));
        // A case row shows how many questions it holds, 2 for this one.
        assertEquals("2题", text(aCase, R.id.tv_num));
        waitText(main, "行政处罚的听证程序");
        RecyclerView cases = (RecyclerView) aCase.getParent();
        cases.scrollBy(0, 5000);
        waitText(cases, "举证责任的分配");
        cases.scrollBy(0, 5000);
        waitFor(() -> cases.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aPageThatFailedComesOnRetryAndAFailedRefreshRepeatsNoPage() {
        MainActivity main = openSubjectiveTab();
        RecyclerView topics = (RecyclerView) row(waitText(main, "年度法考客观题考试安排公布")).getParent();
        offline(() -> topics.scrollBy(0, 5000));
        tap(waitText(topics, "加载失败，点击重试"));
        waitText(topics, "宪法基本权利专题");

        // pulled down while the backend cannot be reached: the rows of both pages stay
        View swipe = topics;
        // Climbs the list's parents up to the SuperSwipeRefreshLayout, which is the view that
        // takes the pull-down.
        while (!(swipe instanceof SuperSwipeRefreshLayout)) {
            swipe = (View) swipe.getParent();
        }
        View pulled = swipe;
        offline(() -> pullDown(pulled));
        topics.scrollBy(0, 5000);
        waitFor(() -> topics.getAdapter().getItemCount() == 11);
        // The failed refresh must not lead to page 2 being appended again, so its row appears
        // exactly once.
        assertEquals(1, texts(topics, "宪法基本权利专题").size());

        tap(main, "案例解析");
        RecyclerView cases = (RecyclerView) row(waitText(main, "盗窃与侵占的界分")).getParent();
        offline(() -> cases.scrollBy(0, 5000));
        tap(waitText(cases, "加载失败，点击重试"));
        waitText(cases, "举证责任的分配");
    }
}
