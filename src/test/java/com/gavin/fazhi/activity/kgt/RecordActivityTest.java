/*
 * Checks the practice-record screen after a new user answers two question sets. Each record row
 * shows its question count, correct count and rate. "Continue" reopens that set where it was left,
 * the analysis link opens the analyses, and the title bar's image button deletes every record
 * after a confirmation.
 */
package com.gavin.fazhi.activity.kgt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gavin.fazhi.ObjectiveJobBase;
import com.gavin.fazhi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RecordActivityTest extends ObjectiveJobBase {

    @Test
    public void recordsShowProgressContinueOpenAnalysisAndClear() {
        loginNewUser();
        answer("suqZJid", "301", "1001", "B", "1002", "A", "1003", "");
        // The second set is given eight question ids, so its row counts eight questions.
        answer("suqQID", "401", "1001", "B", "1004", "", "1007", "", "1010", "", "1013", "", "1016", "", "1002", "", "1011", "");
        RecordActivity records = start(RecordActivity.class, null);
        // Climbs two parents from the matched text view to reach the whole record row.
        View row = (View) waitContaining(records, "刑法").getParent().getParent();
        // One correct answer out of three gives 1/3 = 33.3%, shown as 33%.
        assertEquals("共3题 作对1题 正确率33%", text(row, R.id.tv_content));
        View paper = (View) waitContaining(records, "2024年法考客观题模拟卷一").getParent().getParent();
        // One correct answer out of eight gives 12.5%, which shows as 13%.
        assertEquals("共8题 作对1题 正确率13%", text(paper, R.id.tv_content));

        TextView resume = row.findViewById(R.id.tv_jx_sc);
        assertEquals("继续上次", resume.getText().toString());
        tap(resume);
        Intent practice = next(records);
        Bundle bundle = practice.getBundleExtra("bundleKey");
        assertEquals("lianxiRecord", bundle.getString("whereType"));
        // The id in the bundle is the set given first to answer, so "continue" resumes that set.
        assertEquals("301", bundle.getString("id"));
        waitContaining(open(practice), "甲15周岁");

        tap(row.findViewById(R.id.tv_look_jiexi));
        Intent analysis = next(records);
        assertEquals("alljiexi", analysis.getBundleExtra("bundleKey").getString("alljiexi"));
        waitContaining(open(analysis), "已满14周岁不满16周岁"); // the analysis of the first question

        ViewGroup bar = records.findViewById(R.id.common_title_bar);
        View delete = null;
        // Keeps the last ImageView child of the title bar, which is taken to be the delete button.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageView) {
                delete = bar.getChildAt(i);
            }
        }
        tap(delete);
        View confirm = dialog();
        assertEquals(1, containing(confirm, "确认要删除所有做题记录").size());
        tap(confirm.findViewById(R.id.tv_confirm));
        waitToast("删除成功");
        // Once no text containing "共" is left on screen, no record row remains.
        waitFor(() -> containing(records.getWindow().getDecorView(), "共").isEmpty());
    }
}
