/*
 * Assigns ModifyNameActivity's title bar, name field and submit button from views found by id
 * under a given root, and unbind() releases all three.
 */
package com.gavin.fazhi.activity.personCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    // Defaults the root to the activity's window decor view, which holds the content set earlier.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNameActivity_ViewBinding(ModifyNameActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw with the field's name in the
    // message.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyNameActivity target = this.target;
    // Guards against unbinding twice; the first call clears target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mEtName = null;
    target.mTvSubmit = null;
  }
}
