/*
 * Connects MonikaoshiFragment's annotated view fields to the views of its inflated layout. The
 * constructor fills each field by resource id, and unbind clears them again. The same twelve
 * fields are handled in both places.
 */
package com.gavin.fazhi.fragment.homePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;

public class MonikaoshiFragment_ViewBinding implements Unbinder {
  private MonikaoshiFragment target;

  /**
   * Looks up each view under source by id and casts it to the field's type. ButterKnife's
   * findRequiredViewAsType throws with the quoted field name if a view is missing or has the wrong
   * type.
   */
  public MonikaoshiFragment_ViewBinding(MonikaoshiFragment target, View source) {
    this.target = target;

    target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_biaoji = Utils.findRequiredViewAsType(source, R.id.tv_biaoji, "field 'tv_biaoji'", TextView.class);
    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.mLlIsCorrect = Utils.findRequiredViewAsType(source, R.id.ll_is_correct, "field 'mLlIsCorrect'", LinearLayout.class);
    target.mLlAnswerText = Utils.findRequiredViewAsType(source, R.id.ll_answer_text, "field 'mLlAnswerText'", LinearLayout.class);
    target.mTvAnswerIsRight = Utils.findRequiredViewAsType(source, R.id.tv_answer_is_right, "field 'mTvAnswerIsRight'", TextView.class);
    target.mTvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'mTvRightAnswer'", TextView.class);
    target.mTvErrorAnswer = Utils.findRequiredViewAsType(source, R.id.tv_error_answer, "field 'mTvErrorAnswer'", TextView.class);
    target.mTvJiexiContent = Utils.findRequiredViewAsType(source, R.id.tv_jiexi_content, "field 'mTvJiexiContent'", TextView.class);
    target.tv_huadong = Utils.findRequiredViewAsType(source, R.id.tv_huadong, "field 'tv_huadong'", TextView.class);
  }

  @Override
  public void unbind() {
    MonikaoshiFragment target = this.target;
    // A second call finds target already null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped first, so the instance no longer refers to the fragment even
    // while its fields are being cleared.
    this.target = null;

    target.mTvQuestionType = null;
    target.mTvNum = null;
    target.tv_title = null;
    target.tv_biaoji = null;
    target.mRcView = null;
    target.mLlIsCorrect = null;
    target.mLlAnswerText = null;
    target.mTvAnswerIsRight = null;
    target.mTvRightAnswer = null;
    target.mTvErrorAnswer = null;
    target.mTvJiexiContent = null;
    target.tv_huadong = null;
  }
}
