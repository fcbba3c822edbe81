/*
 * Covers practice from the home page and from the chapter list. In the first test a user answers
 * subject questions, checks an answer, and stars then unstars a question, which is confirmed
 * through the favourites count in the user-info reply. The same test jumps through the answer card
 * and hands in with questions left. A three-question chapter practice is handed in from its last
 * question with full marks. Leaving a subject half-way shows its progress on the home row and
 * offers to continue when the subject is opened again.
 */
package com.gavin.fazhi.activity.homePage;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gavin.fazhi.HomeJobBase;
import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.okGoUtil.NetRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PracticeTest extends HomeJobBase {

    @Test
    public void subjectPracticeAnswersStarsAndHandsInThroughTheCard() throws Exception {
        loginNewUser();
        Activity main = start(MainActivity.class, null);
        tapRow(waitText(main, "刑法"));
        Activity moni = follow(main);
        View first = page(moni, 0);
        assertEquals("单选题", text(first, R.id.tv_question_type));

        // On the first question the previous button only toasts.
        tap(moni.findViewById(R.id.tv_last_question));
        assertEquals("当前已是第一题", ShadowToast.getTextOfLatestToast());

        option(first, "B"); // 1001: B, right
        tap(moni.findViewById(R.id.tv_look_answer));
        assertEquals("回答正确", text(first, R.id.tv_answer_is_right));
        assertEquals("正确答案：B", text(first, R.id.tv_right_answer));

        View star = (View) moni.findViewById(R.id.iv_collect).getParent();
        tap(star);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The toast is checked at once, but the server count is polled, because the star request
        // finishes later than the tap.
        waitFor(() -> "1".equals(collectionCounts()));
        tap(star);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "0".equals(collectionCounts()));

        tap(moni.findViewById(R.id.tv_next_question));
        View second = page(moni, 1);
        assertEquals("多选题", text(second, R.id.tv_question_type));
        // The options are tapped as D, A, B against the expected ABD, so the order of selection
        // must not matter.
        option(second, "D"); // 1002: ABD, tapped out of order
        option(second, "A");
        option(second, "B");
        tap(moni.findViewById(R.id.tv_next_question));
        View third = page(moni, 2);
        assertEquals("不定项选择题", text(third, R.id.tv_question_type));
        option(third, "A"); // 1003: ABC, wrong

        tap(moni.findViewById(R.id.tv_answer_card));
        Activity card = follow(moni);
        // Rows in the card are numbered from 1 and pager items from 0, so tapping row "5" closes
        // the card and leaves the pager on item 4.
        tapRow(waitText(card, "5"));
        assertTrue(card.isFinishing());
        assertEquals(4, ((ViewPager) moni.findViewById(R.id.view_pager)).getCurrentItem());

        tap(moni.findViewById(R.id.tv_answer_card));
        card = follow(moni);
        tap(card.findViewById(R.id.tv_jiao_juan));
        tapDialog(R.id.tv_confirm); // 题目未做完，确认交卷？
        waitFor(card::isFinishing);
        assertTrue(moni.isFinishing());
        Activity report = follow(card);
        // 1001 and 1002 are right, 1003 is wrong and six are blank, so 2 of 9 are right and 2/9 is
        // about 22%.
        assertEquals("2/9", text(report, R.id.tv_right_error_num));
        assertEquals("22%", text(report, R.id.tv_percent));
        assertEquals("练习内容：刑法", text(report, R.id.tv_title));

        tap(report.findViewById(R.id.tv_alljiexi));
        Activity all = follow(report);
        assertEquals("回答正确", text(page(all, 0), R.id.tv_answer_is_right));
        // The full analysis pages all nine questions. The wrong-answer analysis pages seven: the
        // one wrong answer plus the six blanks.
        assertEquals("1/9", text(page(all, 0), R.id.tv_num));
        tap(report.findViewById(R.id.tv_cuwujiexi));
        Activity wrong = follow(report);
        assertEquals("回答错误", text(page(wrong, 0), R.id.tv_answer_is_right));
        assertEquals("1/7", text(page(wrong, 0), R.id.tv_num));
    }

    @Test
    public void chapterPracticeHandsInFromTheLastQuestion() {
        loginNewUser();
        Activity mulu = start(ZJMuLuActivity.class, null);
        waitText(mulu, "犯罪主体");
        // the second chapter starts collapsed and opens on a tap
        assertTrue(texts(mulu.getWindow().getDecorView(), "累犯、自首与立功").isEmpty());
        tapRow(waitText(mulu, "刑罚的裁量"));
        waitText(mulu, "累犯、自首与立功");
        TextView leaf = (TextView) row(waitText(mulu, "犯罪主体")).findViewById(R.id.tv_state);
        assertEquals("开始做题", leaf.getText().toString());
        tap(leaf);
        Activity moni = follow(mulu);
        option(page(moni, 0), "B");
        tap(moni.findViewById(R.id.tv_next_question));
        option(page(moni, 1), "A");
        option(page(moni, 1), "B");
        option(page(moni, 1), "D");
        tap(moni.findViewById(R.id.tv_next_question));
        // After two next taps the button already reads 交卷, so this chapter holds three questions.
        TextView next = moni.findViewById(R.id.tv_next_question);
        assertEquals("交卷", next.getText().toString());
        option(page(moni, 2), "A");
        option(page(moni, 2), "B");
        option(page(moni, 2), "C");
        tap(next);
        tapDialog(R.id.tv_confirm); // 是否确认交卷？
        waitFor(moni::isFinishing);
        Activity report = follow(moni);
        assertEquals("3/3", text(report, R.id.tv_right_error_num));
        assertEquals("100%", text(report, R.id.tv_percent));
        tap(report.findViewById(R.id.tv_cuwujiexi));
        // With all three answered right, the wrong-answer analysis opens nothing and only shows
        // this toast.
        assertEquals("暂无错题已全部答对", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingHalfWaySavesAndTheSubjectOffersToContinue() {
        loginNewUser();
        Activity main = start(MainActivity.class, null);
        tapRow(waitText(main, "民法"));
        Activity moni = follow(main);
        option(page(moni, 0), "B");
        // Going back shows an exit dialog; confirming it saves the one answer given before the
        // screen closes.
        moni.onBackPressed();
        tapDialog(R.id.tv_confirm); // 退出
        waitFor(moni::isFinishing);

        View row = row(waitText(main, "民法"));
        // The home row is polled because it updates only after the saved progress comes back: one
        // of nine answered.
        waitFor(() -> "1/9题".equals(text(row, R.id.tv_num)));
        assertEquals("继续做", text(row, R.id.tv_type));
        tapRow(waitText(main, "民法"));
        Activity again = follow(main);
        assertEquals("检测到您上次有做题记录，是否继续？", text(dialog(), R.id.tv_content));
        tapDialog(R.id.tv_confirm);
        // Confirming the continue offer starts the record screen. nextScreen names that screen by
        // its class name relative to the app package.
        assertEquals(".activity.kgt.RecordActivity", nextScreen(again));
    }

    /**
     * Reads collectionCounts from the first entry of the data array in the user-info reply. Any
     * request or JSON failure becomes an AssertionError.
     */
    private String collectionCounts() {
        try {
            return new JSONObject(request(cb -> NetRequest.getInstance().getUserInfo(context(), cb)))
                    .getJSONArray("data").getJSONObject(0).getString("collectionCounts");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
