/*
 * Walks through past papers for a new user. The list loads three papers and stops loading more,
 * and a paper's introduction shows its question count and time limit. A timed exam is handed in
 * either by itself when time runs out or through the confirm dialog. Each report shows the score
 * and totals plus a chart read from a private field, and the second chart holds both results in
 * order. A second test builds a report bundle from a real submission reply, then checks that both
 * report types share through the right-hand title-bar button.
 */
package com.gavin.fazhi.activity.homePage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.gavin.fazhi.HomeJobBase;
import com.gavin.fazhi.R;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.okGoUtil.NetRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PastPaperTest extends HomeJobBase {

    @Test
    public void paperListIntroductionExamAndReport() throws Exception {
        loginNewUser();
        Activity list = start(LiNianZhenTiActivity.class, null);
        waitText(list, "2025年法考客观题模拟卷二");
        // the next page comes back empty, so loading more ends
        waitFor(() -> texts(list.getWindow().getDecorView(), "正在加载...").isEmpty());
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rc_view)).getAdapter().getItemCount());

        tapRow(waitText(list, "2024年法考客观题模拟卷一"));
        Activity intro = follow(list);
        waitText(intro, "考题总数：8");
        waitText(intro, "考试时间：180分钟");
        tap(intro.findViewById(R.id.tv_start));
        Activity timed = follow(intro);
        waitText(timed, "模拟考试");
        // Only pages 0 and 6 are answered; all other pages stay blank, so the automatic hand-in
        // scores these two alone.
        option(page(timed, 0), "B"); // 1001 right
        option(page(timed, 6), "A"); // 1002 (ABD) right
        option(page(timed, 6), "B");
        option(page(timed, 6), "D");
        // nobody hands in: after the paper's 180 minutes the exam hands itself in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(181));
        waitFor(timed::isFinishing);
        Activity first = follow(timed);
        // 3分 is 1 point for single-choice 1001 plus 2 for multiple-choice 1002. Six singles at 1
        // and two multiples at 2 also give the total of 10 checked later.
        assertEquals("3分", text(first, R.id.tv_fenshu));
        // Only one result has been handed in so far, so only the first chart value is filled.
        assertArrayEquals(new String[]{"3", "0", "0", "0", "0"}, chart(first));

        tap(first.findViewById(R.id.tv_chongkao)); // 重考 closes the report; the user starts again
        tap(intro.findViewById(R.id.tv_start));
        Activity exam = follow(intro);
        waitText(exam, "模拟考试");
        option(page(exam, 0), "B"); // 1001 right; the other seven unanswered
        // Seven taps move from the first to the eighth question, so the next tap lands on the
        // button that now hands in.
        for (int i = 0; i < 7; i++) {
            tap(exam.findViewById(R.id.tv_next_question));
        }
        tap(exam.findViewById(R.id.tv_next_question)); // 交卷
        tapDialog(R.id.tv_confirm);
        waitFor(exam::isFinishing);

        Activity report = follow(exam);
        assertEquals("1分", text(report, R.id.tv_fenshu));
        assertEquals("10", text(report, R.id.tv_all_fenshu)); // six singles, two multiples
        assertEquals("1", text(report, R.id.tv_right_ti_num));
        assertEquals("8", text(report, R.id.tv_ti_num));
        // One right out of eight is 12.5%, which the report shows as 13%.
        assertEquals("13%", text(report, R.id.tv_percent));
        assertEquals("中等", text(report, R.id.tv_nandu));
        // The chart lists the handed-in results in order: 3 from the timed-out exam, then 1 from
        // this one.
        assertArrayEquals(new String[]{"3", "1", "0", "0", "0"}, chart(report)); // both handed-in results
        tap(report.findViewById(R.id.tv_alljiexi));
        Activity analysis = follow(report);
        waitText(analysis, "全部解析");
        assertEquals("1/8", text(page(analysis, 0), R.id.tv_num));
    }

    @Test
    public void bothReportsShareThroughTheTitleBarButton() throws Exception {
        // Submits one right answer to paper 401 directly and keeps the data object of the server's
        // reply as resultBean. The reports therefore render from the same shape of data the app
        // gets after a hand-in.
        UserInfoBean user = loginNewUser();
        JSONObject body = new JSONObject().put("uid", user.id).put("suqQID", "401").put("suqZJid", 0).put("suqSid", 0)
                .put("suqBtime", "2024/01/01 10:00:00").put("data", new JSONArray().put(new JSONObject()
                        .put("suqdQDetail", "1001").put("suqdAswer", "B").put("suqdIsTrue", "1").put("suqdScore", "1").put("suqdType", "1")));
        String result = new JSONObject(request(cb -> NetRequest.getInstance().setUserQues(context(), body.toString(), cb)))
                .getJSONObject("data").toString();
        Bundle bundle = new Bundle();
        bundle.putString("resultBean", result);
        bundle.putString("timuSize", "1");
        bundle.putString("totalScore", "1");
        bundle.putString("title", "刑法");
        bundle.putString("whereType", "lianxi");
        bundle.putString("zhentiDetailData", "{\"shqName\":\"2024年法考客观题模拟卷一\",\"shqDifficulty\":\"中等\",\"shqDuration\":\"180\"}");

        assertShares(start(LXReportActivity.class, bundle), "练习报告");
        // The same bundle is reused, and only whereType changes before the exam report opens.
        bundle.putString("whereType", "exam");
        assertShares(start(MoNiExamReportActivity.class, bundle), "分享");
    }

    /** The scores the report's chart shows. */
    private String[] chart(Activity report) throws Exception {
        // yValues is a private field declared on MoNiExamReportActivity and is read by reflection
        // from the report passed in.
        Field values = MoNiExamReportActivity.class.getDeclaredField("yValues");
        values.setAccessible(true);
        return (String[]) values.get(report);
    }

    /**
     * Takes the last ImageButton in the title bar, taps it, and checks that the next started
     * intent is a chooser. The chooser must wrap a send intent with the given subject and a text
     * carrying the share address, and the report must stay open.
     */
    private void assertShares(Activity report, String subject) {
        ViewGroup bar = report.findViewById(R.id.common_title_bar);
        View right = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                right = bar.getChildAt(i); // the left (back) button comes first
            }
        }
        tap(right);
        Intent chooser = next(report);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://sharesdk.cn"));
        assertTrue(!report.isFinishing());
    }
}
