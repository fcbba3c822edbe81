/*
 * Error-prone questions come from other users' answers. A first user submits chapter 302 with 1004
 * wrong and two questions blank. A second user then sees that section as 0/1 with one question,
 * can practise it, and can open the paper's list marked as fallibility.
 */
package com.gavin.fazhi.activity.homePage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gavin.fazhi.ObjectiveJobBase;
import com.gavin.fazhi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class YiCuoTiActivityTest extends ObjectiveJobBase {

    @Test
    public void questionsOthersGotWrongOpenForPractice() {
        loginNewUser();
        // Pairs of question id and answer; the empty answers count as not done.
        answer("suqZJid", "302", "1004", "A", "1005", "", "1006", ""); // another user gets 1004 wrong
        loginNewUser();
        YiCuoTiActivity fallible = start(YiCuoTiActivity.class, null);
        View leaf = (View) waitContaining(fallible, "犯罪主观方面").getParent();
        assertEquals("0/1", text(leaf, R.id.tv_num));
        assertEquals("1题", text(leaf, R.id.tv_shengyu));
        TextView paper = waitContaining(fallible, "2024年法考客观题模拟卷一");

        // The start button is looked up one level above the row that holds the counts.
        tap(((View) leaf.getParent()).findViewById(R.id.tv_state));
        Intent practice = next(fallible);
        assertEquals("yicuotilianxi", practice.getBundleExtra("bundleKey").getString("whereType"));
        waitContaining(open(practice), "乙明知自己的行为");

        // The paper row is two levels above its title text.
        tap((View) paper.getParent().getParent());
        assertEquals("fallibility", next(fallible).getBundleExtra("bundleKey").getString("whereType"));
    }
}
