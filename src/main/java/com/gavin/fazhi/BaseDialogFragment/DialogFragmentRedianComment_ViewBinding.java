/*
 * Binds the dialog's three view fields by looking each one up by id in the given source view. The
 * lookup fails if a view is absent or has a different type. unbind clears the fields again.
 */
package com.gavin.fazhi.BaseDialogFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;

public class DialogFragmentRedianComment_ViewBinding implements Unbinder {
  private DialogFragmentRedianComment target;

  @UiThread
  public DialogFragmentRedianComment_ViewBinding(DialogFragmentRedianComment target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragmentRedianComment target = this.target;
    // Because target is nulled right after this check, a second call to unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvNum = null;
    target.mTvSubmit = null;
  }
}
