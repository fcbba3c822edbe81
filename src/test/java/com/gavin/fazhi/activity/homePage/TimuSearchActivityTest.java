package com.gavin.fazhi.activity.homePage;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.fazhi.ObjectiveJobBase;
import com.gavin.fazhi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TimuSearchActivityTest extends ObjectiveJobBase {

    @Test
    public void keywordListsHighlightedMatchesThatOpenForAnswering() {
        loginNewUser();
        TimuSearchActivity search = start(TimuSearchActivity.class, null);
        TextView row = search("累犯", search, 1).get(0);
        assertEquals("（单选题）一般累犯", row.getText().toString().substring(0, 9));
        Spanned shown = (Spanned) row.getText();
        int at = shown.toString().indexOf("累犯");
        assertTrue(shown.getSpans(at, at + 2, ForegroundColorSpan.class).length > 0);
        assertEquals("刑法", ((TextView) ((View) row.getParent()).findViewById(R.id.tv_title)).getText().toString());

        tap((View) row.getParent());
        Intent answering = next(search);
        assertEquals("searchlianxi", answering.getBundleExtra("bundleKey").getString("whereType"));
        waitText(open(answering), "一般累犯的成立条件");

        ((EditText) search.findViewById(R.id.et_name)).setText("没有这样的题目");
        tap(search.findViewById(R.id.tv_search));
        waitFor(() -> texts(search.findViewById(R.id.rc_view), "（").isEmpty()); // the rows are gone
    }

    @Test
    public void typeTagFollowsIndefiniteFlagThenAnswerLength() {
        loginNewUser();
        TimuSearchActivity search = start(TimuSearchActivity.class, null);
        java.util.List<TextView> rows = search("关于自首", search, 1); // answer ABC
        assertTrue(rows.get(0).getText().toString().startsWith("（多选题）"));
        rows = search("关于立功", search, 1); // indefinite, answer ABD
        assertTrue(rows.get(0).getText().toString().startsWith("（不定项选择题）"));
    }

    /** Types the keyword, taps 搜索 and waits for the given number of result rows. */
    private java.util.List<TextView> search(String keyword, TimuSearchActivity search, int rows) {
        ((EditText) search.findViewById(R.id.et_name)).setText(keyword);
        tap(search.findViewById(R.id.tv_search));
        RecyclerView list = search.findViewById(R.id.rc_view);
        waitFor(() -> texts(list, keyword).size() == rows);
        return texts(list, keyword);
    }
}
