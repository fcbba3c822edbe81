/*
 * Opens feedback from the personal tab and submits once empty and once with text. The empty submit
 * gives a prompt. The typed submit closes the screen and stores the content on StandInServer.
 */
package com.gavin.fazhi.activity.personCenter;


import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedBackActivityTest extends PersonCenterJobs {

    @Test
    public void typedFeedbackIsSentAndStored() throws Exception {
        loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        tap(main, "我的");
        tap(main, "意见反馈");
        FeedBackActivity feedback = follow(main, FeedBackActivity.class);

        feedback.findViewById(R.id.tv_submit).performClick();
        waitToast("请输入反馈内容");
        type(feedback, R.id.et_content, "希望增加夜间模式");
        // The typed text has eight characters, so the counter reads 8 of a 200-character limit.
        assertEquals("8/200", text(feedback, R.id.tv_num));
        feedback.findViewById(R.id.tv_submit).performClick();
        waitToast("提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());
        // The submitted text is the first feedback entry that StandInServer holds.
        assertEquals("希望增加夜间模式", stubserver.StandInServer.feedback().get(0).get("content").getAsString());
    }
}
