package com.gavin.fazhi.fragment.zhugt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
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
        // scrolled to its end, the list asks for page 2, which is empty: loading more ends and its footer goes
        RecyclerView topics = (RecyclerView) topic.getParent();
        topics.scrollBy(0, 2000);
        waitFor(() -> topics.getAdapter().getItemCount() == 3);

        tap(main, "案例解析");
        View aCase = row(waitText(main, "盗窃与侵占的界分"));
        assertEquals("2题", text(aCase, R.id.tv_num));
        waitText(main, "行政处罚的听证程序");
        RecyclerView cases = (RecyclerView) aCase.getParent();
        cases.scrollBy(0, 2000);
        waitFor(() -> cases.getAdapter().getItemCount() == 3);
    }
}
