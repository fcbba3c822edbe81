/*
 * Checks the favourites screen against questions starred from search results. Two questions from
 * one section but from two different papers are starred. The section row then counts both, and
 * each paper row counts its own. The section opens a favourites practice, and unstarring one
 * question there removes its paper from a fresh favourites screen.
 */
package com.gavin.fazhi.activity.homePage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gavin.fazhi.ObjectiveJobBase;
import com.gavin.fazhi.R;
import com.gavin.fazhi.okGoUtil.NetRequest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShouCangActivityTest extends ObjectiveJobBase {

    @Test
    public void starredQuestionIsListedOpensAndLeavesWhenUnstarred() {
        loginNewUser();
        // The second argument is the favourites total expected after the star, so the calls must
        // run in this order: 1, then 2.
        starFound("一般累犯", 1);   // 1007, paper 2024年法考客观题模拟卷一
        starFound("关于自首", 2);   // 1008, same section, paper 2025年法考客观题模拟卷一

        ShouCangActivity favourites = start(ShouCangActivity.class, null);
        // The count sits in the same row as the section title, so it is looked up from the title's
        // parent.
        View leaf = (View) waitContaining(favourites, "累犯、自首与立功").getParent();
        assertEquals("2题", text(leaf, R.id.tv_ti_num));
        assertEquals("收藏1题", paperCount(favourites, "2024年法考客观题模拟卷一"));

        tap(leaf.findViewById(R.id.tv_ti_num));
        Intent practice = next(favourites);
        assertEquals("shoucanglianxi", practice.getBundleExtra("bundleKey").getString("whereType"));
        Activity answering = open(practice);
        waitContaining(answering, "一般累犯");
        // Expecting the total to fall to 1 shows that the star toggles off a question already
        // starred.
        star(answering, 1); // unstars the first one shown, 1007

        ShouCangActivity again = start(ShouCangActivity.class, null);
        leaf = (View) waitContaining(again, "累犯、自首与立功").getParent();
        assertEquals("1题", text(leaf, R.id.tv_ti_num));
        assertEquals("收藏1题", paperCount(again, "2025年法考客观题模拟卷一"));
        // The first paper disappears because its only starred question was unstarred.
        assertTrue(containing(again.getWindow().getDecorView(), "2024年法考客观题模拟卷一").isEmpty());
    }

    private String paperCount(Activity favourites, String paper) {
        return text((View) waitContaining(favourites, paper).getParent(), R.id.tv_nd);
    }

    private void starFound(String keyword, int favourites) {
        TimuSearchActivity search = start(TimuSearchActivity.class, null);
        type(search, R.id.et_name, keyword);
        tap(search.findViewById(R.id.tv_search));
        View list = search.findViewById(R.id.rc_view);
        waitFor(() -> !containing(list, keyword).isEmpty());
        tap((View) containing(list, keyword).get(0).getParent());
        star(follow(search), favourites);
    }

    /** Taps the title-bar star and waits until the stand-in counts the user's favourites. */
    private void star(Activity answering, int favourites) {
        tap((View) answering.findViewById(R.id.iv_collect).getParent());
        // Matches the raw reply text with the count as a quoted string, so the server must
        // serialise it as text, for example "2".
        waitFor(() -> request(cb -> NetRequest.getInstance().getUserInfo(context(), cb))
                .contains("\"collectionCounts\":\"" + favourites + "\""));
    }
}
