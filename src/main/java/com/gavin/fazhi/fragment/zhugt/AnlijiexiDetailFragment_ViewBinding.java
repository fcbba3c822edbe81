/*
 * Looks up each view field of AnlijiexiDetailFragment by id in a given root view, casting it to
 * the field's type, and sets every field back to null on unbind.
 */
package com.gavin.fazhi.fragment.zhugt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;

public class AnlijiexiDetailFragment_ViewBinding implements Unbinder {
    private AnlijiexiDetailFragment target;

    /**
     * Binding happens once, here; the instance holds the fragment until unbind.
     */
    public AnlijiexiDetailFragment_ViewBinding(AnlijiexiDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, naming the field in the message.
        target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.tv_look_jiexi = Utils.findRequiredViewAsType(source, R.id.tv_look_jiexi, "field 'tv_look_jiexi'", TextView.class);
        target.mLlAnswerText = Utils.findRequiredViewAsType(source, R.id.ll_answer_text, "field 'mLlAnswerText'", LinearLayout.class);
        target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
        target.tvWenti = Utils.findRequiredViewAsType(source, R.id.tv_wenti, "field 'tvWenti'", TextView.class);
        target.tvYaoqiu = Utils.findRequiredViewAsType(source, R.id.tv_yaoqiu, "field 'tvYaoqiu'", TextView.class);
        target.tvJiexiContent = Utils.findRequiredViewAsType(source, R.id.tv_jiexi_content, "field 'tvJiexiContent'", TextView.class);
        target.tv_yaoqiutishi = Utils.findRequiredViewAsType(source, R.id.tv_yaoqiutishi, "field 'tv_yaoqiutishi'", TextView.class);
    }

    @Override
    public void unbind() {
        AnlijiexiDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is read into a local and then nulled, so a second unbind fails the null check
        // rather than clearing the fields again.
        this.target = null;

        target.mTvQuestionType = null;
        target.mTvNum = null;
        target.tv_look_jiexi = null;
        target.mLlAnswerText = null;
        target.tvJieshao = null;
        target.tvWenti = null;
        target.tvYaoqiu = null;
        target.tvJiexiContent = null;
        target.tv_yaoqiutishi = null;
    }
}
