package com.gavin.fazhi.activity.zhuguanti;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.AnswerCardActivity;
import com.gavin.fazhi.fragment.zhugt.ZhuGTJobBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AnlijiexiDetailActivityTest extends ZhuGTJobBase {

    @Test
    public void caseShowsItsQuestionsWithAnalysesAndOpensTheCard() {
        MainActivity main = openSubjectiveTab();
        tap(text(main, "案例解析"));
        tap(text(main, "盗窃与侵占的界分"));
        AnlijiexiDetailActivity detail = follow(main, AnlijiexiDetailActivity.class);
        text(detail, "问题：甲的行为分别如何定性？请说明理由。");
        text(detail, "观点明确，说理充分，条理清晰。");
        assertNull(find(detail.getWindow().getDecorView(), "甲对代为保管的手机拒不退还，构成侵占罪（告诉才处理）；对遗忘物拒不交出，数额较大的，同样可能构成侵占罪。两者均不构成盗窃罪，因为财物在甲的占有之下。"));
        tap(text(detail, "查看解析"));
        text(detail, "甲对代为保管的手机拒不退还，构成侵占罪（告诉才处理）；对遗忘物拒不交出，数额较大的，同样可能构成侵占罪。两者均不构成盗窃罪，因为财物在甲的占有之下。");

        tap(text(detail, "下一题"));
        text(detail, "2/2");
        text(detail, "问题：丁的行为构成何罪？");
        tap(text(detail, "查看解析"));
        text(detail, "丁犯盗窃罪，为抗拒抓捕当场使用暴力，依法转化为抢劫罪。");

        tap(text(detail, "答题卡"));
        AnswerCardActivity card = follow(detail, AnswerCardActivity.class);
        text(card, "答题卡");
        assertEquals(0, ((RecyclerView) card.findViewById(R.id.rc_view)).getAdapter().getItemCount());
    }
}
