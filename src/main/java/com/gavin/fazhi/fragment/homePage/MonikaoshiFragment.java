/*
 * Shows one mock-exam question as a fragment page, either as an answerable list of lettered
 * options or, when review mode is on, with the correct answer, the verdict and the analysis.
 * initData reads the question and its position from the arguments and rebuilds the option list,
 * restoring any earlier selection. The field-level adapter then draws each row from shared state:
 * the question bean, isShowJiexi, index and isDanXuan. Each click on an answer or on the bookmark
 * view is posted on the default EventBus as a MonitiAnswerEvent tagged with this page's timuIndex.
 * A LookAnswerEvent carrying the same timuIndex switches the page into review mode.
 */
package com.gavin.fazhi.fragment.homePage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.QuestionBean;
import com.gavin.fazhi.bean.TimudetailBean;
import com.gavin.fazhi.bean.event.LookAnswerEvent;
import com.gavin.fazhi.bean.event.MonitiAnswerEvent;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.utils.MagicTextViewUtil;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MonikaoshiFragment extends BaseFragment {


    @BindView(R.id.tv_question_type)
    TextView mTvQuestionType;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.ll_is_correct)
    LinearLayout mLlIsCorrect;
    @BindView(R.id.ll_answer_text)
    LinearLayout mLlAnswerText;
    @BindView(R.id.tv_answer_is_right)
    TextView mTvAnswerIsRight;
    @BindView(R.id.tv_right_answer)
    TextView mTvRightAnswer;
    @BindView(R.id.tv_error_answer)
    TextView mTvErrorAnswer;
    @BindView(R.id.tv_jiexi_content)
    TextView mTvJiexiContent;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_huadong)
    TextView tv_huadong;
    @BindView(R.id.tv_biaoji)
    TextView tv_biaoji;

    /**
     * The question being shown; initData sets it from the arguments and onMessageEvent replaces
     * it. The adapter reads its answer fields on every bind.
     */
    private TimudetailBean timudetailBean;
    private List<QuestionBean> questionBeanList;
    /**
     * Decided once in initData from the length of the correct answer: one letter means single
     * choice. The click handler in the adapter uses it to pick between single and multiple
     * selection.
     */
    private boolean isDanXuan = false;
    /**
     * Adapter position of the option picked in single-choice mode. It starts at -1, which matches
     * no row, so nothing is highlighted until the first click.
     */
    private int index = -1;
    private String shqdAnswer;
    private String selectAnswer;
    /**
     * A non-empty isShowJiexi turns the adapter into read-only review mode. eventType1 tags answer
     * events and eventType2 tags bookmark events. isBiaoJi holds "0" or "1", and its current value
     * is sent with both kinds of event.
     */
    private String isShowJiexi, eventType1 = "updateMonitiAnswer", isBiaoJi = "0", eventType2 = "biaojiMonitiAnswer";
    private int timuIndex;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.frag_question_list_moni;
    }

    /**
     * Packs the question, its zero-based position, the total count as a string and the review flag
     * into the arguments that initData reads. Any non-empty isShowJiexi starts the page in review
     * mode.
     */
    public static MonikaoshiFragment newInstance(TimudetailBean timudetailBean, int timuCurrentNum, String timuAllNum, String isShowJiexi) {
        Bundle args = new Bundle();
        args.putSerializable("message", timudetailBean);
        args.putInt("timuCurrentNum", timuCurrentNum);
        args.putString("timuAllNum", timuAllNum);
        args.putString("isShowJiexi", isShowJiexi);
        MonikaoshiFragment fragment = new MonikaoshiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the arguments unset. initData calls getArguments() without a null check, so this
     * instance only works if arguments are supplied some other way.
     */
    public static MonikaoshiFragment newInstance() {
        return new MonikaoshiFragment();
    }

    @Override
    protected void initView() {
        mRcView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is a field initializer, so it already exists when this runs, even though it
        // is declared lower down.
        mRcView.setAdapter(baseQuickAdapter);
    }

    @Override
    protected void initData() {
        mTvQuestionType.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E60012", 12));

        Bundle arguments = getArguments();
        timudetailBean = (TimudetailBean) arguments.getSerializable("message");
        // With no question in the arguments, setup stops here and the option list stays empty.
        if (timudetailBean == null) return;
        isShowJiexi = arguments.getString("isShowJiexi");
        shqdAnswer = timudetailBean.shqdAnswer;
        selectAnswer = timudetailBean.selectAnswer;

        String timuAllNum = arguments.getString("timuAllNum");
        // Throws NumberFormatException if the count string is not numeric. A total of exactly 1
        // hides tv_huadong.
        if (timuAllNum != null && Integer.parseInt(timuAllNum) == 1) {
            tv_huadong.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(isShowJiexi)) {
            mLlAnswerText.setVisibility(View.VISIBLE);
            mLlIsCorrect.setVisibility(View.VISIBLE);
            mTvJiexiContent.setText(timudetailBean.shqdAnalysis);

            // An empty correct answer is replaced by a placeholder. From here on shqdAnswer is
            // non-null, and isDanXuan below treats that placeholder by its length.
            if (TextUtils.isEmpty(shqdAnswer)) {
                shqdAnswer = "无";
            }
            MagicTextViewUtil.getInstance(mTvRightAnswer).append("正确答案：")
                    .append("" + shqdAnswer, Color.parseColor("#009944")).show();

            // The verdict depends on an exact string match. For example, correct "AC" against
            // selected "AC" counts as right, while "CA" or "A" counts as wrong.
            if (("" + shqdAnswer).equals(timudetailBean.selectAnswer)) {
                mTvAnswerIsRight.setText("回答正确");
                mTvAnswerIsRight.setTextColor(Color.parseColor("#009944"));
                mTvAnswerIsRight.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.huidazhenque), null, null);

                MagicTextViewUtil.getInstance(mTvErrorAnswer).append("您的答案：").append(timudetailBean.selectAnswer, Color.parseColor("#009944")).show();
            } else {
                mTvAnswerIsRight.setText("回答错误");
                mTvAnswerIsRight.setTextColor(Color.parseColor("#E70012"));
                mTvAnswerIsRight.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.huidacuowu), null, null);

                String s = timudetailBean.selectAnswer;
                if (TextUtils.isEmpty(s)) {
                    s = "未做";
                }
                mTvErrorAnswer.setText("您的答案：" + s);
            }
        } else {
            mLlAnswerText.setVisibility(View.GONE);
            mLlIsCorrect.setVisibility(View.GONE);
        }
        timuIndex = arguments.getInt("timuCurrentNum");
        // Examples: "B" gives single choice, "AC" gives multiple choice, and an empty answer
        // defaults to single choice.
        if (TextUtils.isEmpty(shqdAnswer)) {
            isDanXuan = true;
        } else {
            isDanXuan = shqdAnswer.length() == 1;
        }
        String isIndefinite = timudetailBean.isIndefinite;
        // Only isIndefinite equal to "1" gives the indefinite-choice label. Any other value labels
        // the question by isDanXuan.
        if (TextUtils.isEmpty(isIndefinite) || !"1".equals(isIndefinite)) {
            mTvQuestionType.setText(isDanXuan ? "单选题" : "多选题");
        } else {
            mTvQuestionType.setText("不定项选择题");
        }
        tv_title.setText(timudetailBean.shqdName.replaceAll("\n", ""));
        // The position is zero-based, so it is shown plus one. For example, timuCurrentNum 0 with
        // timuAllNum "20" shows a red "1" followed by "/20".
        MagicTextViewUtil.getInstance(mTvNum).append("" + (arguments.getInt("timuCurrentNum") + 1), getResources().getColor(R.color.red)).append("/" + arguments.getString("timuAllNum")).show();
        questionBeanList = new ArrayList<>();
        // The answer at index i gets letter A to D by position. Past index 3 the letter stays at
        // its default "A".
        for (int i = 0; i < timudetailBean.shqdAnswerDetail.answers.size(); i++) {
            String content = timudetailBean.shqdAnswerDetail.answers.get(i);
            String option = "A";
            switch (i) {
                case 0:
                    option = "A";
                    break;
                case 1:
                    option = "B";
                    break;
                case 2:
                    option = "C";
                    break;
                case 3:
                    option = "D";
                    break;
            }
            // Restores a saved answer by containment. For example, selectAnswer "BD" marks rows B
            // and D with "1" and leaves A and C empty.
            if (!TextUtils.isEmpty(selectAnswer) && selectAnswer.contains(option)) {
                questionBeanList.add(new QuestionBean(option, content, "1"));
            } else {
                questionBeanList.add(new QuestionBean(option, content, ""));
            }
        }
        baseQuickAdapter.setNewData(questionBeanList);
        // Toggles the bookmark between "0" and "1", swaps the icon, and posts a bookmark event
        // with empty id, answer and correctness fields.
        tv_biaoji.setOnClickListener(v -> {
            if ("0".equals(isBiaoJi)) {
                isBiaoJi = "1";
                tv_biaoji.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.biaojigray), null, null, null);

            } else {
                tv_biaoji.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.biaojiwhite), null, null, null);
                isBiaoJi = "0";
            }
            EventBus.getDefault().post(new MonitiAnswerEvent(eventType2, timuIndex, "", "", "", isBiaoJi));
        });
        // Empties the arguments after use. If initData runs again on this instance, the bean
        // lookup returns null and it exits at the early return.
        arguments.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LookAnswerEvent lookAnswerEvent) {
        if ("显示答案".equals(lookAnswerEvent.msg)) {
            if (timuIndex == lookAnswerEvent.timuIndex) {
                timudetailBean = lookAnswerEvent.timudetailBean;
                if (timudetailBean == null) return;
                isShowJiexi = "1";
                if (!TextUtils.isEmpty(isShowJiexi)) {
                    mLlAnswerText.setVisibility(View.VISIBLE);
                    mLlIsCorrect.setVisibility(View.VISIBLE);
                    mTvJiexiContent.setText(timudetailBean.shqdAnalysis);

                    // shqdAnswer is not reread from the event's bean, so the correct answer shown
                    // is still the one taken in initData.
                    if (TextUtils.isEmpty(shqdAnswer)) {
                        shqdAnswer = "无";
                    }
                    MagicTextViewUtil.getInstance(mTvRightAnswer).append("正确答案：")
                            .append("" + shqdAnswer, Color.parseColor("#009944")).show();

                    if (("" + shqdAnswer).equals(timudetailBean.selectAnswer)) {
                        mTvAnswerIsRight.setText("回答正确");
                        mTvAnswerIsRight.setTextColor(Color.parseColor("#009944"));
                        mTvAnswerIsRight.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.huidazhenque), null, null);

                        MagicTextViewUtil.getInstance(mTvErrorAnswer).append("您的答案：").append(timudetailBean.selectAnswer, Color.parseColor("#009944")).show();
                    } else {
                        mTvAnswerIsRight.setText("回答错误");
                        mTvAnswerIsRight.setTextColor(Color.parseColor("#E70012"));
                        mTvAnswerIsRight.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.huidacuowu), null, null);

                        String s = timudetailBean.selectAnswer;
                        if (TextUtils.isEmpty(s)) {
                            s = "未做";
                        }
                        mTvErrorAnswer.setText("您的答案：" + s);
                    }
                } else {
                    mLlAnswerText.setVisibility(View.GONE);
                    mLlIsCorrect.setVisibility(View.GONE);
                }

                // Rebuilds the rows with no selection flags. In review mode the adapter colours
                // rows from the bean's answers, not from isSelect.
                questionBeanList = new ArrayList<>();
                for (int i = 0; i < timudetailBean.shqdAnswerDetail.answers.size(); i++) {
                    String content = timudetailBean.shqdAnswerDetail.answers.get(i);
                    String option = "A";
                    switch (i) {
                        case 0:
                            option = "A";
                            break;
                        case 1:
                            option = "B";
                            break;
                        case 2:
                            option = "C";
                            break;
                        case 3:
                            option = "D";
                            break;
                    }
                    questionBeanList.add(new QuestionBean(option, content, ""));
                }
                baseQuickAdapter.setNewData(questionBeanList);
            }
        }
    }

    /**
     * Draws one option row, and its behaviour depends on the current mode. In review mode rows are
     * read-only and coloured by correctness. Otherwise a click updates the selection and posts an
     * answer event.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.item_question_option) {
        @Override
        protected void convert(BaseViewHolder helper, QuestionBean item) {
            TextView tvOption = helper.getView(R.id.tv_option);
            TextView tvContent = helper.getView(R.id.tv_content);
            tvOption.setText(item.xuhao);
            // The letter is shown in tvOption, so a leading "A." to "D." prefix and any newlines
            // are removed from the content.
            tvContent.setText(item.questionContent.replace("A.", "")
                    .replace("B.", "")
                    .replace("C.", "")
                    .replace("D.", "")
                    .replaceAll("\n", ""));
            if (!TextUtils.isEmpty(isShowJiexi)) {
                //显示解析
                tvOption.setTextColor(getResources().getColor(R.color.black));
                tvOption.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#333333", "#ffffff", 1, 15));

                String suqdIsTrue = timudetailBean.suqdIsTrue;
                String selectAnswer = timudetailBean.selectAnswer;
                // The chosen option is marked red only when suqdIsTrue is non-empty and not "1",
                // and the stored selection contains this row's letter.
                if (!TextUtils.isEmpty(suqdIsTrue) && !TextUtils.isEmpty(selectAnswer) && !"1".equals(timudetailBean.suqdIsTrue) && timudetailBean.selectAnswer.contains(item.xuhao)) {
                    tvOption.setTextColor(getResources().getColor(R.color.white));
                    tvOption.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,
                            Integer.toHexString(getResources().getColor(R.color.red)), 15));
                }

                // This check runs after the red one, so a letter that is both chosen and correct
                // ends up green.
                if (("" + shqdAnswer).contains(item.xuhao)) {
                    tvOption.setTextColor(getResources().getColor(R.color.white));
                    tvOption.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#009944", 15));
                }
                // Clears any listener left on a recycled holder, which keeps review rows from
                // reacting to clicks.
                helper.itemView.setOnClickListener(null);
            } else {
                // In answer mode a row is highlighted blue if it is flagged as selected (multiple
                // choice or a restored answer) or if it is the single-choice index.
                if (TextUtils.isEmpty(item.isSelect) && index != helper.getBindingAdapterPosition()) {
                    tvOption.setTextColor(getResources().getColor(R.color.black));
                    tvOption.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#333333", "#ffffff", 1, 15));
                } else {
                    tvOption.setTextColor(getResources().getColor(R.color.white));
                    tvOption.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,
                            Integer.toHexString(getResources().getColor(R.color.blue)), 15));
                }
                helper.itemView.setOnClickListener(v -> {
                    // Single choice clears every flag, so only index drives the highlight. It then
                    // redraws all rows and posts the letter with "1" if it equals the correct
                    // answer, otherwise "0".
                    if (isDanXuan) {
                        for (int i = 0; i < questionBeanList.size(); i++) {
                            questionBeanList.get(i).isSelect = "";
                        }
                        index = helper.getBindingAdapterPosition();
                        baseQuickAdapter.notifyDataSetChanged();
                        //判断对错
                        String s = item.xuhao.equals("" + shqdAnswer) ? "1" : "0";
                        EventBus.getDefault().post(new MonitiAnswerEvent(eventType1, timuIndex, timudetailBean.id, item.xuhao, s, isBiaoJi));

                    } else {
                        // Multiple choice toggles this row's flag, then joins the flagged letters
                        // in list order. For example, tapping C and then A gives "AC", which is
                        // reported as "1" when the correct answer is "AC".
                        if (item.isSelect.equals("1")) {
                            item.isSelect = "";
                        } else {
                            item.isSelect = "1";
                        }
                        StringBuilder builder = new StringBuilder();
                        for (QuestionBean questionBean : questionBeanList) {
                            if (questionBean.isSelect.equals("1")) {
                                builder.append(questionBean.xuhao);
                            }
                        }
                        String s = (builder.toString()).equals("" + shqdAnswer) ? "1" : "0";
                        EventBus.getDefault().post(new MonitiAnswerEvent(eventType1, timuIndex, timudetailBean.id, builder.toString(), s, isBiaoJi));
                        questionBeanList.set(helper.getBindingAdapterPosition(), item);
                        baseQuickAdapter.notifyItemChanged(helper.getBindingAdapterPosition());
                    }
                });
            }

        }
    };

}
