/*
 * Connects the report activity's view fields to views found under a root view, and clears them
 * again. The one-argument constructor uses the activity window's decor view as that root. Each
 * field is looked up by its resource id through ButterKnife's Utils.findRequiredViewAsType. That
 * call fails at bind time if the id is missing or the view has a different class, and the quoted
 * field description is used in the failure message. unbind() nulls every field it set and may be
 * called only once per binding.
 */
package com.gavin.fazhi.activity.homePage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.CircularProgressView;
import com.gavin.fazhi.utils.customView.LineChartView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MoNiExamReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the binding as already cleared.
   */
  private MoNiExamReportActivity target;

  public MoNiExamReportActivity_ViewBinding(MoNiExamReportActivity target) {
    // Delegates with the decor view so that any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MoNiExamReportActivity_ViewBinding(MoNiExamReportActivity target, View source) {
    this.target = target;

    // The order of lookups does not matter, but if any one fails, the fields before it are already
    // assigned and the fields after it stay unset.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.cv_chartView = Utils.findRequiredViewAsType(source, R.id.cv_chartView, "field 'cv_chartView'", LineChartView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircularProgressView.class);
    target.tvFenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tvFenshu'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvRightTiNum = Utils.findRequiredViewAsType(source, R.id.tv_right_ti_num, "field 'tvRightTiNum'", TextView.class);
    target.tvTiNum = Utils.findRequiredViewAsType(source, R.id.tv_ti_num, "field 'tvTiNum'", TextView.class);
    target.tvAllFenshu = Utils.findRequiredViewAsType(source, R.id.tv_all_fenshu, "field 'tvAllFenshu'", TextView.class);
    target.tvNandu = Utils.findRequiredViewAsType(source, R.id.tv_nandu, "field 'tvNandu'", TextView.class);
    target.tvShichang = Utils.findRequiredViewAsType(source, R.id.tv_shichang, "field 'tvShichang'", TextView.class);
    target.rlLayoutNandu = Utils.findRequiredViewAsType(source, R.id.rl_layout_nandu, "field 'rlLayoutNandu'", RelativeLayout.class);
    target.tvAlljiexi = Utils.findRequiredViewAsType(source, R.id.tv_alljiexi, "field 'tvAlljiexi'", TextView.class);
    target.tvCuwujiexi = Utils.findRequiredViewAsType(source, R.id.tv_cuwujiexi, "field 'tvCuwujiexi'", TextView.class);
    target.tvChongkao = Utils.findRequiredViewAsType(source, R.id.tv_chongkao, "field 'tvChongkao'", TextView.class);
  }

  @Override
  public void unbind() {
    MoNiExamReportActivity target = this.target;
    // A second unbind() call finds target null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the local copy is what the lines
    // below work on.
    this.target = null;

    target.mCommonTitleBar = null;
    target.cv_chartView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.progress = null;
    target.tvFenshu = null;
    target.tvPercent = null;
    target.tvRightTiNum = null;
    target.tvTiNum = null;
    target.tvAllFenshu = null;
    target.tvNandu = null;
    target.tvShichang = null;
    target.rlLayoutNandu = null;
    target.tvAlljiexi = null;
    target.tvCuwujiexi = null;
    target.tvChongkao = null;
  }
}
