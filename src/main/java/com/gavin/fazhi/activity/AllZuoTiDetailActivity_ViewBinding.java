/*
 * Wires AllZuoTiDetailActivity's six view fields to views looked up by id, and clears them again
 * in unbind. The one-argument constructor searches the activity's decor view. Each lookup throws
 * if the id is absent or the view is not of the stated type, and its message names the field.
 */
package com.gavin.fazhi.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AllZuoTiDetailActivity_ViewBinding implements Unbinder {
  private AllZuoTiDetailActivity target;

  @UiThread
  public AllZuoTiDetailActivity_ViewBinding(AllZuoTiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllZuoTiDetailActivity_ViewBinding(AllZuoTiDetailActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvLastQuestion = Utils.findRequiredViewAsType(source, R.id.tv_last_question, "field 'mTvLastQuestion'", TextView.class);
    target.mTvAnswerCard = Utils.findRequiredViewAsType(source, R.id.tv_answer_card, "field 'mTvAnswerCard'", TextView.class);
    target.mTvLookAnswer = Utils.findRequiredViewAsType(source, R.id.tv_look_answer, "field 'mTvLookAnswer'", TextView.class);
    target.mTvNextQuestion = Utils.findRequiredViewAsType(source, R.id.tv_next_question, "field 'mTvNextQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    AllZuoTiDetailActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree; these fields must
    // not be used after this.
    target.mCommonTitleBar = null;
    target.mViewPager = null;
    target.mTvLastQuestion = null;
    target.mTvAnswerCard = null;
    target.mTvLookAnswer = null;
    target.mTvNextQuestion = null;
  }
}
