/*
 * Drives the detail screen of a topic on the 主观题 tab as a new user. The first case opens the topic
 * and checks its title, body, comment count and the comments reached by scrolling. It then posts a
 * comment through the dialog and sees the count go from 2 to 3. The second case adds nine comments
 * so the oldest lands on page 2, makes that page fail while offline, and checks that tapping the
 * retry footer loads it.
 */
package com.gavin.fazhi.activity.zhuguanti;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.fragment.zhugt.ZhuGTJobBase;
import com.gavin.fazhi.okGoUtil.NetRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class ShishiredianDetailActivityTest extends ZhuGTJobBase {

    @Test
    public void topicShowsItsTextAndCommentsAndTakesANewComment() {
        MainActivity main = openSubjectiveTab();
        tap(main, "主观题备考：案例分析答题技巧");
        ShishiredianDetailActivity detail = follow(main, ShishiredianDetailActivity.class);
        waitText(detail, "主观题备考：案例分析答题技巧");
        waitText(detail, "主观题答题应当先明确争议焦点，再结合法条作答，做到观点明确、依据充分。");
        // tv_num shows the topic's comment count, which is two before this test adds one.
        assertEquals("2", text(detail, R.id.tv_num));
        RecyclerView list = detail.findViewById(R.id.rc_view);
        list.scrollBy(0, 2000);
        waitText(detail, "答题模板能再多一些吗？");
        waitText(detail, "很实用，收藏了。");

        tap(detail.findViewById(R.id.tv_talk));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("先找争议焦点");
        tap(dialog.findViewById(R.id.tv_submit));
        // Waits until the submission has been answered before scrolling to look for the new
        // comment.
        waitForAnswers();
        list.scrollBy(0, 2000);
        waitText(detail, "先找争议焦点");
        assertEquals("3", text(detail, R.id.tv_num));
    }

    @Test
    public void aCommentPageThatFailedComesOnRetry() {
        MainActivity main = openSubjectiveTab();
        // Nine added comments plus the seed's two make eleven, one more than a page of ten holds.
        for (int i = 1; i <= 9; i++) {
            String comment = "第" + i + "条评论";
            request(cb -> NetRequest.getInstance().setComment(context(), "502", comment, cb));
        }
        tap(main, "主观题备考：案例分析答题技巧");
        ShishiredianDetailActivity detail = follow(main, ShishiredianDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rc_view);
        // the header, page 1's ten comments (newest first) and the footer; the seed's older comment is on page 2
        assertEquals(12, list.getAdapter().getItemCount());
        // Scrolling to the end while the backend cannot be reached makes the page-2 load fail. The
        // footer then reports 加载失败，点击重试.
        offline(() -> list.scrollBy(0, 5000));
        tap(waitText(list, "加载失败，点击重试"));
        waitText(list, "很实用，收藏了。");
    }
}
