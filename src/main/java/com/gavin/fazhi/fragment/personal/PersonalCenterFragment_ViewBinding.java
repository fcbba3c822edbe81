/*
 * Connects each view field of PersonalCenterFragment to the view with the matching id under a root
 * view, and later clears those fields. The constructor does every lookup at once and throws if an
 * id is missing or has an unexpected view type. unbind nulls the same twelve fields and may be
 * called only once per binding.
 */
package com.gavin.fazhi.fragment.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.CircleImageView;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the binding as cleared.
   */
  private PersonalCenterFragment target;

  public PersonalCenterFragment_ViewBinding(PersonalCenterFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is absent or its type
    // differs.
    target.mRlQdBg = Utils.findRequiredViewAsType(source, R.id.rl_qd_bg, "field 'mRlQdBg'", RelativeLayout.class);
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mLlWQdBg = Utils.findRequiredViewAsType(source, R.id.ll_w_qd_bg, "field 'mLlWQdBg'", LinearLayout.class);
    target.mLlUserInfoBg = Utils.findRequiredViewAsType(source, R.id.ll_user_info_bg, "field 'mLlUserInfoBg'", LinearLayout.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mNiceImg = Utils.findRequiredViewAsType(source, R.id.nice_img, "field 'mNiceImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvZuotiRecord = Utils.findRequiredViewAsType(source, R.id.tv_zuoti_record, "field 'tvZuotiRecord'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.tv_qd = Utils.findRequiredViewAsType(source, R.id.tv_qd, "field 'tv_qd'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old views be released while the fragment object itself
    // stays alive.
    target.mRlQdBg = null;
    target.mRcList = null;
    target.mLlWQdBg = null;
    target.mLlUserInfoBg = null;
    target.mTvDay = null;
    target.mNiceImg = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvZuotiRecord = null;
    target.tvShoucang = null;
    target.tv_qd = null;
    target.mSwipeRefreshLayout = null;
  }
}
