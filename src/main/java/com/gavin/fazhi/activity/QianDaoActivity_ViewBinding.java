/*
 * Links QianDaoActivity's eleven view fields to views in its layout by id, and releases them in
 * unbind. Building it with only the activity searches the window's decor view; the two-argument
 * form takes any root view. Each findRequiredViewAsType call throws if the id is missing or the
 * found view is not the declared type, and the message names the field. Layout ids and field types
 * must therefore stay in step with the activity.
 */
package com.gavin.fazhi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.hzw.zwcalendar.ZWSignCalendarView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class QianDaoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private QianDaoActivity target;

  @UiThread
  public QianDaoActivity_ViewBinding(QianDaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QianDaoActivity_ViewBinding(QianDaoActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", ZWSignCalendarView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvAtOnce = Utils.findRequiredViewAsType(source, R.id.tv_at_once, "field 'tvAtOnce'", TextView.class);
    target.llCalendarBg = Utils.findRequiredViewAsType(source, R.id.ll_calendar_bg, "field 'llCalendarBg'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.llBottomTip = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tip, "field 'llBottomTip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QianDaoActivity target = this.target;
    // Rejects a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree; the activity must not
    // use these fields after unbind.
    target.commonTitleBar = null;
    target.calendarView = null;
    target.tvDays = null;
    target.ivLeft = null;
    target.tvDate = null;
    target.ivRight = null;
    target.tvAtOnce = null;
    target.llCalendarBg = null;
    target.tvTip = null;
    target.tv_jifen = null;
    target.llBottomTip = null;
  }
}
