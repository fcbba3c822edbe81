/*
 * ButterKnife-style binding for the main practice fragment. The constructor looks up every
 * annotated view by id in the inflated layout and assigns it to the matching fragment field.
 * unbind clears all of those fields and drops the fragment reference, so the fragment must not
 * touch these views after unbinding. A second unbind call throws.
 */
package com.gavin.fazhi.fragment.kgt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

public class KGTFragment_ViewBinding implements Unbinder {
  private KGTFragment target;

  public KGTFragment_ViewBinding(KGTFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws immediately,
    // naming the field in the message, instead of leaving a null field behind.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvIsDo = Utils.findRequiredViewAsType(source, R.id.tv_is_do, "field 'mTvIsDo'", TextView.class);
    target.mTvDoTTime = Utils.findRequiredViewAsType(source, R.id.tv_do_t_time, "field 'mTvDoTTime'", TextView.class);
    target.mTvJxSc = Utils.findRequiredViewAsType(source, R.id.tv_jx_sc, "field 'mTvJxSc'", TextView.class);
    target.mLlTmShow = Utils.findRequiredViewAsType(source, R.id.ll_tm_show, "field 'mLlTmShow'", LinearLayout.class);
    target.mTvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'mTvListName'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.llLayoutZuotijieshao = Utils.findRequiredViewAsType(source, R.id.ll_layout_zuotijieshao, "field 'llLayoutZuotijieshao'", LinearLayout.class);
    // Both the swipe layout and the app bar are bound here because initView links them, enabling
    // refresh only while the app bar is fully expanded.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    KGTFragment target = this.target;
    // Guards against a double unbind; the target is read into a local first so it can be cleared
    // before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order as they were bound, so every view bound above is
    // released and none is left holding the destroyed layout.
    target.mBanner = null;
    target.mTvAll = null;
    target.mTvNum = null;
    target.mTvPercent = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvIsDo = null;
    target.mTvDoTTime = null;
    target.mTvJxSc = null;
    target.mLlTmShow = null;
    target.mTvListName = null;
    target.rlAll = null;
    target.llLayoutZuotijieshao = null;
    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
  }
}
