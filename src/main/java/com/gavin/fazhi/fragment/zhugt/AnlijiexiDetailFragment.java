/*
 * Shows one case-analysis question from a serialized AnnijiexiDetailBean. newInstance packs the
 * bean, the zero-based question index and the total count into the arguments. initData reads them
 * back to fill the counter, the two-part material text, the question, the optional requirements
 * and the analysis. The answer area is revealed by a one-way click handler set in initView.
 */
package com.gavin.fazhi.fragment.zhugt;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.AnnijiexiDetailBean;
import com.gavin.fazhi.utils.MagicTextViewUtil;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import java.util.Objects;

public class AnlijiexiDetailFragment extends BaseFragment {

    @BindView(R.id.tv_question_type)
    TextView mTvQuestionType;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_look_jiexi)
    TextView tv_look_jiexi;
    @BindView(R.id.ll_answer_text)
    LinearLayout mLlAnswerText;
    @BindView(R.id.tv_jieshao)
    TextView tvJieshao;
    @BindView(R.id.tv_wenti)
    TextView tvWenti;
    @BindView(R.id.tv_yaoqiu)
    TextView tvYaoqiu;
    @BindView(R.id.tv_jiexi_content)
    TextView tvJiexiContent;
    @BindView(R.id.tv_yaoqiutishi)
    TextView tv_yaoqiutishi;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.frag_anlijiexi_detail;
    }

    /**
     * The bean must be Serializable for putSerializable; allNum is kept as text and shown exactly
     * as passed.
     */
    public static AnlijiexiDetailFragment newInstance(AnnijiexiDetailBean bean, int timuCurrentNum, String allNum) {
        Bundle args = new Bundle();
        args.putSerializable("message", bean);
        args.putInt("timuCurrentNum", timuCurrentNum);
        args.putString("timuAllNum", allNum);
        AnlijiexiDetailFragment fragment = new AnlijiexiDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mTvQuestionType.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E70012", 12));
        tv_look_jiexi.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E70012", 25));
        // Nothing sets these views back, so once revealed the answer stays shown for this view.
        tv_look_jiexi.setOnClickListener(v -> {
            mLlAnswerText.setVisibility(View.VISIBLE);
            tv_look_jiexi.setVisibility(View.GONE);
        });
    }

    @Override
    protected void initData() {
        // requireNonNull throws if the fragment was created without arguments, for example not
        // through newInstance; the later getArguments calls rely on this check.
        int timuCurrentNum = Objects.requireNonNull(getArguments()).getInt("timuCurrentNum");
        String timuAllNum = getArguments().getString("timuAllNum");
        AnnijiexiDetailBean bean = (AnnijiexiDetailBean) getArguments().getSerializable("message");
        // Without a bean every text view keeps its layout content, including the counter.
        if (bean == null) {
            return;
        }

        MagicTextViewUtil magicTextViewUtil = MagicTextViewUtil.getInstance(mTvNum);
        // Index 0 with a total of "10" shows as a red "1" followed by "/10".
        magicTextViewUtil
                .append("" + (timuCurrentNum + 1), getResources().getColor(R.color.red))
                .append("/" + timuAllNum)
                .show();

        String cailiao = bean.caseAnalysisDetailList.S1 + bean.caseAnalysisDetailList.S2;
        // Each "材料二" gets a "<br>" before it, so "材料一：A材料二：B" renders on two lines once passed
        // through Html.fromHtml.
        cailiao = cailiao.replace("材料二", "<br>材料二");

        tvJieshao.setText(Html.fromHtml(
                YeWuBaseUtil.getInstance().changeTextColor(cailiao,
                        new String[]{"材料一：", "材料二："})));

        String wenti = bean.caseAnalysisDetailList.S3;
        wenti = wenti.replace("问题：", "<br>问题：");
        tvWenti.setText(Html.fromHtml(YeWuBaseUtil.getInstance().changeTextColor(wenti, new String[]{"问题："})));

        String yaoqiu = bean.caseAnalysisDetailList.S4;
        // An empty or null value hides the requirement text and its tip; otherwise the "答题要求："
        // label is stripped, so "答题要求：X" shows as "X".
        if (TextUtils.isEmpty(yaoqiu)) {
            tvYaoqiu.setVisibility(View.GONE);
            tv_yaoqiutishi.setVisibility(View.GONE);
        } else {
            MagicTextViewUtil.getInstance(tvYaoqiu)
                    .append(yaoqiu.replace("答题要求：", "")).show();
        }

        tvJiexiContent.setText(bean.scadAnalysis + "");
    }
}
