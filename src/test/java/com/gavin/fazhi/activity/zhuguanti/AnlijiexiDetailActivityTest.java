/*
 * Opens a case-analysis item with two questions and steps through it. Each question shows its text
 * and answer requirement, and its analysis only after "查看解析". Stepping stops at both ends with a
 * toast. The answer card opened from the case has no sections.
 */
package com.gavin.fazhi.activity.zhuguanti;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.AnswerCardActivity;
import com.gavin.fazhi.fragment.zhugt.ZhuGTJobBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AnlijiexiDetailActivityTest extends ZhuGTJobBase {

    /**
     * The first question's analysis, which must not show until it is asked for.
     */
    private static final String ANALYSIS =
            "甲对代为保管的手机拒不退还，构成侵占罪（告诉才处理）；对遗忘物拒不交出，数额较大的，同样可能构成侵占罪。两者均不构成盗窃罪，因为财物在甲的占有之下。";

    @Test
    public void caseShowsItsQuestionsWithAnalysesAndOpensTheCard() {
        MainActivity main = openSubjectiveTab();
        tap(main, "案例解析");
        tap(main, "盗窃与侵占的界分");
        AnlijiexiDetailActivity detail = follow(main, AnlijiexiDetailActivity.class);
        waitText(detail, "问题：甲的行为分别如何定性？请说明理由。");
        waitText(detail, "观点明确，说理充分，条理清晰。");
        // the analysis shows only once asked for
        assertTrue(texts(detail.getWindow().getDecorView(), ANALYSIS).isEmpty());
        tap(detail, "查看解析");
        waitText(detail, ANALYSIS);

        tap(detail, "下一题");
        // Page index 1 is the second of the two questions.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());
        waitText(detail, "2/2");
        waitText(detail, "问题：丁的行为构成何罪？");
        tap(detail, "查看解析");
        waitText(detail, "丁犯盗窃罪，为抗拒抓捕当场使用暴力，依法转化为抢劫罪。");

        tap(detail, "答题卡");
        AnswerCardActivity card = follow(detail, AnswerCardActivity.class);
        // a card without question data: no sections
        waitText(card, "答题卡");
        // The card's list holds zero items.
        assertEquals(0, ((RecyclerView) card.findViewById(R.id.rc_view)).getAdapter().getItemCount());
    }

    @Test
    public void stepsStopAtBothEndsOfTheCase() {
        loginNewUser();
        Bundle bundle = new Bundle();
        bundle.putString("id", "601");
        AnlijiexiDetailActivity detail = start(AnlijiexiDetailActivity.class, bundle);
        // "1/2" is the position counter on the first question.
        waitText(detail, "1/2");
        // the two materials are joined on separate lines
        waitText(detail, "材料一：甲受朋友乙委托代为保管一部手机，后甲谎称手机丢失，将其据为己有。\n"
                + "材料二：一周后，甲在商场拾得丙遗忘的钱包，内有现金三千元，甲拒不交还。");
        ViewPager pages = detail.findViewById(R.id.view_pager);
        tap(detail, "上一题");
        assertEquals("当前已是第一题", ShadowToast.getTextOfLatestToast());
        // Stepping back from the first question leaves the pager on page 0.
        assertEquals(0, pages.getCurrentItem());
        tap(detail, "下一题");
        assertEquals(1, pages.getCurrentItem());
        // the second question has no answer requirement: neither it nor its label shows
        View second = null;
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            // Selects the page fragment whose "timuCurrentNum" argument is 1, which is the second
            // question.
            if (page.getArguments() != null && page.getArguments().getInt("timuCurrentNum") == 1) {
                second = page.getView();
            }
        }
        assertEquals(View.GONE, second.findViewById(R.id.tv_yaoqiutishi).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_yaoqiu).getVisibility());
        tap(detail, "下一题");
        assertEquals("已是最后一题", ShadowToast.getTextOfLatestToast());
        // Stepping past the last question leaves the pager on page 1.
        assertEquals(1, pages.getCurrentItem());
        tap(detail, "上一题");
        assertEquals(0, pages.getCurrentItem());
    }
}
