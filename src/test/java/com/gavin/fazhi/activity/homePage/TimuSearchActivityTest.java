/*
 * Searches questions by keyword. Each result row starts with the question type in full-width
 * brackets, colours the matched keyword, and shows the subject. Tapping a row opens an answering
 * screen marked as search practice, and a keyword with no match empties the list.
 */
package com.gavin.fazhi.activity.homePage;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.gavin.fazhi.ObjectiveJobBase;
import com.gavin.fazhi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TimuSearchActivityTest extends ObjectiveJobBase {

    @Test
    public void keywordListsTaggedHighlightedMatchesThatOpenForAnswering() {
        loginNewUser();
        TimuSearchActivity search = start(TimuSearchActivity.class, null);
        TextView row = search(search, "累犯");
        assertTrue(row.getText().toString().startsWith("（单选题）一般累犯"));
        int at = row.getText().toString().indexOf("累犯");
        // A colour span must cover the two characters of "累犯" at its first position in the row
        // text.
        assertTrue(((Spanned) row.getText()).getSpans(at, at + 2, ForegroundColorSpan.class).length > 0);
        assertEquals("刑法", text((View) row.getParent(), R.id.tv_title));

        tap((View) row.getParent());
        Intent answering = next(search);
        assertEquals("searchlianxi", answering.getBundleExtra("bundleKey").getString("whereType"));
        waitContaining(open(answering), "一般累犯的成立条件");

        assertTrue(search(search, "关于自首").getText().toString().startsWith("（多选题）")); // answer ABC
        assertTrue(search(search, "关于立功").getText().toString().startsWith("（不定项选择题）")); // indefinite
        type(search, R.id.et_name, "没有这样的题目");
        tap(search.findViewById(R.id.tv_search));
        // Every result row starts with "（", so when no text under the list contains it, all rows
        // are gone.
        waitFor(() -> containing(search.findViewById(R.id.rc_view), "（").isEmpty()); // the rows are gone
    }

    /** Types the keyword, taps 搜索 and returns the one result row's text. */
    private TextView search(TimuSearchActivity search, String keyword) {
        type(search, R.id.et_name, keyword);
        tap(search.findViewById(R.id.tv_search));
        View list = search.findViewById(R.id.rc_view);
        // The wait only ends when exactly one text under the list contains the keyword; zero or
        // several matches keep it waiting.
        waitFor(() -> containing(list, keyword).size() == 1);
        return containing(list, keyword).get(0);
    }
}
