/*
 * Connects each view field of LXReportActivity to its view in the layout, and clears them again.
 * The constructor looks up every id from the given root and casts it to the field's type, or fails
 * with a message naming the field. unbind nulls the same fields and can run only once.
 */
package com.gavin.fazhi.activity.homePage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.CircleImageView;
import com.gavin.fazhi.utils.customView.HalfCircleView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Holds the activity only until unbind, so the binder keeps no reference afterward.
 */
public class LXReportActivity_ViewBinding implements Unbinder {
  private LXReportActivity target;

  public LXReportActivity_ViewBinding(LXReportActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LXReportActivity_ViewBinding(LXReportActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws right away, and the message names the field
    // that could not be bound.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mHalfView = Utils.findRequiredViewAsType(source, R.id.half_view, "field 'mHalfView'", HalfCircleView.class);
    target.mNiceImg = Utils.findRequiredViewAsType(source, R.id.nice_img, "field 'mNiceImg'", CircleImageView.class);
    // These three fields are plain View, so no cast is checked.
    target.mTvDoRight = Utils.findRequiredView(source, R.id.tv_do_right, "field 'mTvDoRight'");
    target.mTvDoCorrect = Utils.findRequiredView(source, R.id.tv_do_correct, "field 'mTvDoCorrect'");
    target.mTvNoDo = Utils.findRequiredView(source, R.id.tv_no_do, "field 'mTvNoDo'");
    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRightAndPercent = Utils.findRequiredViewAsType(source, R.id.tv_right_and_percent, "field 'tvRightAndPercent'", TextView.class);
    target.tvRightErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_right_error_num, "field 'tvRightErrorNum'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvFanhuilx = Utils.findRequiredViewAsType(source, R.id.tv_fanhuilx, "field 'tvFanhuilx'", TextView.class);
    target.rlWenanTip = Utils.findRequiredViewAsType(source, R.id.rl_wenan_tip, "field 'rlWenanTip'", RelativeLayout.class);
    target.tvAlljiexi = Utils.findRequiredViewAsType(source, R.id.tv_alljiexi, "field 'tvAlljiexi'", TextView.class);
    target.tvCuwujiexi = Utils.findRequiredViewAsType(source, R.id.tv_cuwujiexi, "field 'tvCuwujiexi'", TextView.class);
    target.tvRighttishu = Utils.findRequiredViewAsType(source, R.id.tv_righttishu, "field 'tvRighttishu'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rlHaoshi = Utils.findRequiredViewAsType(source, R.id.rl_haoshi, "field 'rlHaoshi'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LXReportActivity target = this.target;
    // A second unbind throws instead of silently nulling fields that may already have been
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a failure partway through still
    // leaves the binder marked as cleared.
    this.target = null;

    target.mCommonTitleBar = null;
    target.mHalfView = null;
    target.mNiceImg = null;
    target.mTvDoRight = null;
    target.mTvDoCorrect = null;
    target.mTvNoDo = null;
    target.mRcView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvRightAndPercent = null;
    target.tvRightErrorNum = null;
    target.tvPercent = null;
    target.tvDuration = null;
    target.tvFanhuilx = null;
    target.rlWenanTip = null;
    target.tvAlljiexi = null;
    target.tvCuwujiexi = null;
    target.tvRighttishu = null;
    target.tv_tip = null;
    target.rlHaoshi = null;
  }
}
