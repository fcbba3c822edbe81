/*
 * Checks the home tab of MainActivity for a new user. The first case covers the two exam
 * countdowns in the flipper, checked against the dates the backend returns, the location-0 banner,
 * the unsigned sign-in label, and the entry rows with the screens they open. It also checks the
 * subject rows of both volume pages. A second case saves progress on two subjects through
 * setUserQues and checks each row's count and label (未开始, 继续做, 重新做), and that only the
 * half-finished subject passes isShowjxsc. A third case hosts the page in TestScroll and checks
 * that pulling down picks up a sign-in made elsewhere.
 */
package com.gavin.fazhi.fragment.homePage;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import com.gavin.fazhi.HomeJobBase;
import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.TestScroll;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.youth.banner.Banner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

public class HomePageFragmentTest extends HomeJobBase {

    @Test
    public void homeTabShowsCountdownsBannerEntriesAndVolumes() throws Exception {
        loginNewUser();
        Activity main = start(MainActivity.class, null);
        View root = main.getWindow().getDecorView();
        ViewFlipper flipper = root.findViewById(R.id.ViewFlipperBase_vFlipperScrollV);
        // Both countdown pages must exist before their digits are read.
        waitFor(() -> flipper.getChildCount() == 2);

        // Asks the backend for the same exam dates the screen got, so the expected countdowns
        // follow those dates instead of fixed numbers.
        JSONObject times = new JSONObject(request(cb -> NetRequest.getInstance().getExaminationTime(context(), cb)))
                .getJSONArray("data").getJSONObject(0);
        assertCountdown(flipper.getChildAt(0), "离客观题", times.getString("ExaminationTime"));
        assertCountdown(flipper.getChildAt(1), "离主观题", times.getString("CaseAnalysisTime"));
        assertEquals(true, flipper.isFlipping());

        // the two location-0 pictures of the seed
        Banner banner = root.findViewById(R.id.banner_layout);
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 2);

        // A new user has not signed in, so the label must not read 已签到.
        assertNotEquals("已签到", text(root, R.id.tv_qd));

        // Each pair is an entry's caption and the name nextScreen is expected to give for the
        // activity that caption starts.
        String[][] entries = {{"章节练习", ".activity.homePage.ZJMuLuActivity"}, {"历年真题", ".activity.homePage.LiNianZhenTiActivity"},
                {"错题练习", ".activity.kgt.CuoTiJiActivity"}, {"收藏", ".activity.homePage.ShouCangActivity"}};
        for (String[] entry : entries) {
            tapRow(waitText(main, entry[0]));
            assertEquals(entry[0], entry[1], nextScreen(main));
        }
        tap(root.findViewById(R.id.tv_search));
        assertEquals(".activity.homePage.TimuSearchActivity", nextScreen(main));
        tap(root.findViewById(R.id.tv_qd));
        assertEquals(".activity.QianDaoActivity", nextScreen(main));

        // 卷一 lists its subjects, 卷二 its own
        waitText(main, "刑法");
        waitText(main, "民法");
        // A new user has answered nothing, so the row shows 0 of the subject's 9 questions and
        // 未开始.
        assertRow(main, "刑法", "0/9题", "未开始");
        ((ViewPager) root.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitText(main, "行政法与行政诉讼法");
        waitText(main, "民事诉讼法");
    }

    @Test
    public void subjectRowsShowTheUsersProgress() throws Exception {
        UserInfoBean user = loginNewUser();
        save(user, "101", 9, 3); // 刑法: 3 of 9 answered
        save(user, "102", 9, 9); // 民法: all answered
        Activity main = start(MainActivity.class, null);

        assertRow(main, "刑法", "3/9题", "继续做");
        assertRow(main, "民法", "9/9题", "重新做");
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertRow(main, "行政法与行政诉讼法", "0/9题", "未开始");

        // only the half-done subject offers to continue
        tapRow(waitText(main, "刑法"));
        // The flag is read from the bundle stored under bundleKey in the intent the row started.
        assertEquals("1", next(main).getBundleExtra("bundleKey").getString("isShowjxsc"));
        tapRow(waitText(main, "民法"));
        assertNull(next(main).getBundleExtra("bundleKey").getString("isShowjxsc"));
    }

    @Test
    public void pullingDownRefreshesTheSignInState() {
        UserInfoBean user = loginNewUser();
        // TestScroll hosts the home page alone
        Activity host = start(TestScroll.class, null);
        TextView qd = host.findViewById(R.id.tv_qd);
        idle();
        // Before any sign-in the label reads 签到.
        assertEquals("签到", qd.getText().toString());

        request(cb -> NetRequest.getInstance().setUserSign(context(), cb)); // signed in on another screen
        // The sign-in was made by a direct request, not on this screen, so only the pull-down's
        // reload can bring 已签到 into the label.
        pullDown(host.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> "已签到".equals(qd.getText().toString()));
    }

    /** Digits right-aligned in three boxes whose layout default is "0". */
    private void assertCountdown(View page, String title, String date) {
        assertEquals(title, text(page, R.id.tv_title));
        // Whole days from now until local midnight at the start of the exam date, with the time
        // after T dropped. Integer division truncates, so 2.5 days counts as 2.
        long midnight = LocalDate.parse(date.split("T")[0]).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long days = (midnight - System.currentTimeMillis()) / 86400000L;
        // More than 999 days keeps only the first three digits (1234 gives 123). From 1 to 999 is
        // zero-padded (45 gives 045). Zero or a past date expects 000.
        String expected = days > 999 ? String.valueOf(days).substring(0, 3) : days > 0 ? String.format("%03d", days) : "000";
        String shown = text(page, R.id.tv_num_1) + text(page, R.id.tv_num_2) + text(page, R.id.tv_num_3);
        assertEquals(title, expected, shown);
    }

    private void assertRow(Activity screen, String subject, String count, String label) {
        // Waits for the count text to match, then checks the label on the same row.
        View row = row(waitText(screen, subject));
        waitFor(() -> count.equals(text(row, R.id.tv_num)));
        assertEquals(label, text(row, R.id.tv_type));
    }

    /** Saves progress on a subject as MoniDetailActivity's leave dialog does: answered entries first. */
    private void save(UserInfoBean user, String subject, int all, int answered) throws Exception {
        JSONObject body = new JSONObject();
        // Zero paper and chapter ids, with the subject id in suqSid, make this a subject-level
        // record. suqAllCout equals the number of entries sent.
        body.put("uid", user.id).put("suqQID", 0).put("suqZJid", 0).put("suqSid", subject).put("suqTotal", 0)
                .put("suqBtime", "2024/01/01 10:00:00").put("suqAllCout", all);
        JSONArray data = new JSONArray();
        for (int i = 0; i < all; i++) {
            // Subject 101 uses ids from 1001 and any other from 1010, so nine questions give
            // 1001-1009 or 1010-1018. The first answered entries get "A" and the rest an empty
            // answer.
            data.put(new JSONObject().put("suqdQDetail", String.valueOf(Integer.parseInt(subject) == 101 ? 1001 + i : 1010 + i))
                    .put("suqdAswer", i < answered ? "A" : "").put("suqdIsTrue", "0").put("suqdScore", "0").put("suqdType", "1"));
        }
        body.put("data", data);
        request(cb -> NetRequest.getInstance().setUserQues(context(), body.toString(), cb));
    }
}
