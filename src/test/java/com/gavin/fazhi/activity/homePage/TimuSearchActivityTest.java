package com.gavin.fazhi.activity.homePage;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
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
        assertTrue(((Spanned) row.getText()).getSpans(at, at + 2, ForegroundColorSpan.class).length > 0);
        assertEquals("刑法", ((TextView) ((View) row.getParent()).findViewById(R.id.tv_title)).getText().toString());

        tap((View) row.getParent());
        Intent answering = next(search);
        assertEquals("searchlianxi", answering.getBundleExtra("bundleKey").getString("whereType"));
        waitText(open(answering), "一般累犯的成立条件");

        assertTrue(search(search, "关于自首").getText().toString().startsWith("（多选题）")); // answer ABC
        assertTrue(search(search, "关于立功").getText().toString().startsWith("（不定项选择题）")); // indefinite
        ((EditText) search.findViewById(R.id.et_name)).setText("没有这样的题目");
        tap(search.findViewById(R.id.tv_search));
        waitFor(() -> texts(search.findViewById(R.id.rc_view), "（").isEmpty()); // the rows are gone
    }

    /** Types the keyword, taps 搜索 and returns the one result row's text. */
    private TextView search(TimuSearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_name)).setText(keyword);
        tap(search.findViewById(R.id.tv_search));
        View list = search.findViewById(R.id.rc_view);
        waitFor(() -> texts(list, keyword).size() == 1);
        return texts(list, keyword).get(0);
    }
}
