/*
 * Looks up five views by id in the fragment's inflated layout and stores them in the matching
 * QuestionListFragment fields. The binding keeps the fragment until unbind, which clears the
 * stored target and then nulls every field it filled.
 */
package com.gavin.fazhi.fragment.homePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;

public class QuestionListFragment_ViewBinding implements Unbinder {
  private QuestionListFragment target;

  @UiThread
  public QuestionListFragment_ViewBinding(QuestionListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists in source. The quoted field
    // name is used in that error message.
    target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.mLlIsCorrect = Utils.findRequiredViewAsType(source, R.id.ll_is_correct, "field 'mLlIsCorrect'", LinearLayout.class);
    target.mLlAnswerText = Utils.findRequiredViewAsType(source, R.id.ll_answer_text, "field 'mLlAnswerText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListFragment target = this.target;
    // The stored target is cleared before the fields, so a second unbind call fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestionType = null;
    target.mTvNum = null;
    target.mRcView = null;
    target.mLlIsCorrect = null;
    target.mLlAnswerText = null;
  }
}
