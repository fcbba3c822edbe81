/*
 * Binds the activity's annotated view fields to views looked up by id, and clears them again on
 * unbind. The constructor fills every field at once from the given root view. unbind may run only
 * once, because a second call finds no target and throws.
 */
package com.gavin.fazhi.activity.homePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AnswerCardActivity_ViewBinding implements Unbinder {
  private AnswerCardActivity target;

  public AnswerCardActivity_ViewBinding(AnswerCardActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerCardActivity_ViewBinding(AnswerCardActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here rather than
    // later.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.mTvJiaoJuan = Utils.findRequiredViewAsType(source, R.id.tv_jiao_juan, "field 'mTvJiaoJuan'", TextView.class);
    target.mTvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'mTvDo'", TextView.class);
    target.mTvNoDo = Utils.findRequiredViewAsType(source, R.id.tv_no_do, "field 'mTvNoDo'", TextView.class);
    target.tv_tip_right = Utils.findRequiredViewAsType(source, R.id.tv_tip_right, "field 'tv_tip_right'", TextView.class);
    target.tv_tip_error = Utils.findRequiredViewAsType(source, R.id.tv_tip_error, "field 'tv_tip_error'", TextView.class);
    target.tv_tip_no_do = Utils.findRequiredViewAsType(source, R.id.tv_tip_no_do, "field 'tv_tip_no_do'", TextView.class);
    target.ll_layout_tip_bottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_tip_bottom, "field 'll_layout_tip_bottom'", LinearLayout.class);
    target.ll_layout_tip = Utils.findRequiredViewAsType(source, R.id.ll_layout_tip, "field 'll_layout_tip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswerCardActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRcView = null;
    target.mTvJiaoJuan = null;
    target.mTvDo = null;
    target.mTvNoDo = null;
    target.tv_tip_right = null;
    target.tv_tip_error = null;
    target.tv_tip_no_do = null;
    target.ll_layout_tip_bottom = null;
    target.ll_layout_tip = null;
  }
}
