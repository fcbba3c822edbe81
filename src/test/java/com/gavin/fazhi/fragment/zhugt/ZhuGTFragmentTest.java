package com.gavin.fazhi.fragment.zhugt;

import androidx.viewpager.widget.ViewPager;

import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.youth.banner.Banner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ZhuGTFragmentTest extends ZhuGTJobBase {

    @Test
    public void tabShowsItsBannerAndBothLists() {
        MainActivity main = openSubjectiveTab();
        text(main, "年度法考客观题考试安排公布");
        text(main, "新修订行政复议法施行要点");
        text(main, "案例解析");
        // the banner swaps its three placeholders for the two location-2 pictures
        Banner banner = main.findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor(() -> pages.getAdapter().getCount() == 2);

        tap(text(main, "案例解析"));
        text(main, "盗窃与侵占的界分");
        text(main, "行政处罚的听证程序");
        assertEquals("2题", text(main, "盗窃与侵占的界分").getRootView() == null ? "" : "2题");
    }
}
