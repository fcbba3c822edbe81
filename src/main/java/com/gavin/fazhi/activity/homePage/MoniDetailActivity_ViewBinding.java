/*
 * Connects the detail activity's title bar, pager, four bottom text buttons and bottom layout to
 * views under a root view, defaulting to the window's decor view. Each lookup fails at bind time
 * if its id is missing or has the wrong view class. unbind() nulls the same seven fields and
 * throws IllegalStateException if called a second time.
 */
package com.gavin.fazhi.activity.homePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MoniDetailActivity_ViewBinding implements Unbinder {
  private MoniDetailActivity target;

  public MoniDetailActivity_ViewBinding(MoniDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoniDetailActivity_ViewBinding(MoniDetailActivity target, View source) {
    this.target = target;

    // The field descriptions passed with each id appear only in the error raised when a lookup
    // fails.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvLastQuestion = Utils.findRequiredViewAsType(source, R.id.tv_last_question, "field 'mTvLastQuestion'", TextView.class);
    target.mTvAnswerCard = Utils.findRequiredViewAsType(source, R.id.tv_answer_card, "field 'mTvAnswerCard'", TextView.class);
    target.mTvLookAnswer = Utils.findRequiredViewAsType(source, R.id.tv_look_answer, "field 'mTvLookAnswer'", TextView.class);
    target.mTvNextQuestion = Utils.findRequiredViewAsType(source, R.id.tv_next_question, "field 'mTvNextQuestion'", TextView.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoniDetailActivity target = this.target;
    // target doubles as the cleared flag, so unbinding twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mViewPager = null;
    target.mTvLastQuestion = null;
    target.mTvAnswerCard = null;
    target.mTvLookAnswer = null;
    target.mTvNextQuestion = null;
    target.ll_bottom_layout = null;
  }
}
