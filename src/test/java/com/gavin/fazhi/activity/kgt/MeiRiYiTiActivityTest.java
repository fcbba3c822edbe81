/*
 * Daily question. The screen loads a titled question and starts answering with a bundle that
 * carries the title and the question JSON. The 换一题 dialog switches to another paper and subject.
 * Choosing a subject without questions only toasts and keeps the current title.
 */
package com.gavin.fazhi.activity.kgt;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gavin.fazhi.ObjectiveJobBase;
import com.gavin.fazhi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeiRiYiTiActivityTest extends ObjectiveJobBase {

    @Test
    public void dailyQuestionOpensAndAnotherSubjectCanBePicked() {
        loginNewUser();
        MeiRiYiTiActivity daily = start(MeiRiYiTiActivity.class, null);
        TextView title = daily.findViewById(R.id.tv_title);
        waitFor(() -> title.getText().toString().startsWith("客观题卷"));

        tap(daily.findViewById(R.id.tv_start));
        Intent answering = next(daily);
        Bundle bundle = answering.getBundleExtra("bundleKey");
        assertEquals("meiriyiti", bundle.getString("whereType"));
        assertEquals(title.getText().toString(), bundle.getString("title"));
        // The regex keeps the first six characters of the shqdName value, which is enough to find
        // the stem on the answering screen. Without a match, replaceAll returns the whole JSON
        // unchanged.
        String stem = bundle.getString("searchTimuJson").replaceAll(".*\"shqdName\":\"([^\"]{6}).*", "$1");
        waitContaining(open(answering), stem);

        // The choice always differs from the current title so that the change shows. substring(6)
        // drops the five-character paper name and its space, so "客观题卷一 刑法" gives "刑法".
        String picked = title.getText().toString().endsWith("民事诉讼法") ? "客观题卷一 刑法" : "客观题卷二 民事诉讼法";
        View picker = pick(daily, picked.substring(6));
        for (String shown : new String[]{"客观题卷一", "客观题卷二", "刑法", "民法", "行政法与行政诉讼法", "商经知"}) {
            assertTrue(shown, !containing(picker, shown).isEmpty());
        }
        tap(picker.findViewById(R.id.tv_start));
        TextView start = daily.findViewById(R.id.tv_start);
        waitFor(() -> title.getText().toString().equals(picked) && start.getText().toString().equals("开始答题"));

        tap(pick(daily, "商经知").findViewById(R.id.tv_start)); // a subject without questions
        waitToast("该科目没有配置题目");
        assertEquals(picked, title.getText().toString());
    }

    /** Opens the subject dialog from 换一题 and taps the subject; returns the dialog's view. */
    private View pick(MeiRiYiTiActivity daily, String subject) {
        // The tap on 换一题 sits inside the wait, so it is repeated until a showing dialog lists the
        // subject.
        waitFor(() -> {
            tap(daily.findViewById(R.id.tv_change));
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && !containing(dialog.getWindow().getDecorView(), subject).isEmpty();
        });
        View picker = dialog();
        tap(containing(picker, subject).get(0));
        return picker;
    }
}
