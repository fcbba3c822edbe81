/*
 * Butter Knife view binding for AnlijiexiDetailActivity. The constructors look up each @BindView
 * field's view by id under a root view and assign it, and unbind clears those fields again. A
 * binding is single-use, since unbind drops its target and a second call throws.
 */
package com.gavin.fazhi.activity.zhuguanti;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AnlijiexiDetailActivity_ViewBinding implements Unbinder {
  private AnlijiexiDetailActivity target;

  public AnlijiexiDetailActivity_ViewBinding(AnlijiexiDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AnlijiexiDetailActivity_ViewBinding(AnlijiexiDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvLastQuestion = Utils.findRequiredViewAsType(source, R.id.tv_last_question, "field 'mTvLastQuestion'", TextView.class);
    target.mTvAnswerCard = Utils.findRequiredViewAsType(source, R.id.tv_answer_card, "field 'mTvAnswerCard'", TextView.class);
    target.mTvLookAnswer = Utils.findRequiredViewAsType(source, R.id.tv_look_answer, "field 'mTvLookAnswer'", TextView.class);
    target.mTvNextQuestion = Utils.findRequiredViewAsType(source, R.id.tv_next_question, "field 'mTvNextQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    AnlijiexiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mCommonTitleBar = null;
    target.mViewPager = null;
    target.mTvLastQuestion = null;
    target.mTvAnswerCard = null;
    target.mTvLookAnswer = null;
    target.mTvNextQuestion = null;
  }
}
