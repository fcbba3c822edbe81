/*
 * Wrong-question book after two submissions, each with one wrong answer. The section and the paper
 * show their wrong counts, the section opens practice and analysis, and the paper opens its wrong
 * list. Deleting a subject needs confirmation, removes its rows, and lowers the paper's count on a
 * fresh screen.
 */
package com.gavin.fazhi.activity.kgt;

import android.content.Intent;
import android.view.View;

import com.gavin.fazhi.ObjectiveJobBase;
import com.gavin.fazhi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CuoTiJiActivityTest extends ObjectiveJobBase {

    @Test
    public void wrongQuestionBookOpensPracticeAndAnalysisAndDeletesASubject() {
        loginNewUser();
        answer("suqZJid", "301", "1001", "A", "1002", "ABD", "1003", ""); // 1001 wrong
        answer("suqZJid", "304", "1010", "A"); // 民法 1010 wrong, also in paper 401
        CuoTiJiActivity book = start(CuoTiJiActivity.class, null);
        View leaf = (View) waitContaining(book, "犯罪主体").getParent();
        assertEquals("错1题", text(leaf, R.id.tv_cuoti));
        View paper = (View) waitContaining(book, "2024年法考客观题模拟卷一").getParent();
        // 错2题 counts 1001 from the criminal-law chapter and 1010 from civil law, since both belong
        // to this paper.
        assertEquals("错2题", text(paper, R.id.tv_nd));

        tap(leaf.findViewById(R.id.tv_lx));
        Intent practice = next(book);
        assertEquals("cuotilianxi", practice.getBundleExtra("bundleKey").getString("whereType"));
        waitContaining(open(practice), "甲15周岁");

        tap(leaf.findViewById(R.id.tv_jiexi));
        Intent analysis = next(book);
        assertEquals("alljiexi", analysis.getBundleExtra("bundleKey").getString("alljiexi"));
        waitContaining(open(analysis), "已满14周岁不满16周岁");

        tap(paper.findViewById(R.id.tv_type));
        assertEquals("isFalse", next(book).getBundleExtra("bundleKey").getString("whereType"));

        View civil = row(waitText(book, "民法"));
        tap(civil.findViewById(R.id.iv_delete));
        assertEquals(1, containing(dialog(), "确认删除该科目下的所有错题").size());
        // After cancelling, the 民法 row must still be there, shown by exactly one view with that
        // text.
        tap(dialog().findViewById(R.id.tv_cancle));
        View root = book.getWindow().getDecorView();
        assertEquals(1, texts(root, "民法").size());
        tap(civil.findViewById(R.id.iv_delete));
        tap(dialog().findViewById(R.id.tv_confirm));
        waitToast("删除成功");
        waitFor(() -> texts(root, "民法").isEmpty());
        assertEquals(1, texts(root, "刑法").size());

        CuoTiJiActivity again = start(CuoTiJiActivity.class, null);
        paper = (View) waitContaining(again, "2024年法考客观题模拟卷一").getParent();
        // With the civil-law wrong answers deleted, only 1001 is left, so the paper's count falls
        // from 2 to 1.
        assertEquals("错1题", text(paper, R.id.tv_nd));
    }
}
