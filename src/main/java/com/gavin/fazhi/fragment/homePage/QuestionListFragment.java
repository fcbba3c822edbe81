/*
 * Shows a fixed list of four option rows in a vertical RecyclerView, each a placeholder with empty
 * content. initData loads the rows into the field-level adapter, and the adapter colours each
 * row's letter by its selection flag. Tapping a letter marks that row and redraws only that item.
 */
package com.gavin.fazhi.fragment.homePage;

import android.text.TextUtils;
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
import com.gavin.fazhi.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionListFragment extends BaseFragment {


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
    /**
     * The backing rows for the adapter; initData fills it and the click handler writes back into
     * it.
     */
    private List<QuestionBean> questionBeanList;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.frag_question_list;
    }

    @Override
    protected void initView() {
        mRcView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRcView.setAdapter(baseQuickAdapter);
    }

    @Override
    protected void initData() {
        questionBeanList = new ArrayList<>();
        // Four rows, each created from an empty string.
        questionBeanList.add(new QuestionBean(""));
        questionBeanList.add(new QuestionBean(""));
        questionBeanList.add(new QuestionBean(""));
        questionBeanList.add(new QuestionBean(""));
        baseQuickAdapter.setNewData(questionBeanList);
    }

    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.item_question_option) {
        @Override
        protected void convert(BaseViewHolder helper, QuestionBean item) {
            TextView tvOption = helper.getView(R.id.tv_option);
            TextView tvContent = helper.getView(R.id.tv_content);

            // An empty flag draws an outlined black-on-white letter. Any other value draws white
            // on the red fill.
            if (TextUtils.isEmpty(item.isSelect)) {
                tvOption.setTextColor(getResources().getColor(R.color.black));
                tvOption.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#333333", "#ffffff", 1, 15));
            } else {
                tvOption.setTextColor(getResources().getColor(R.color.white));
                tvOption.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,
                        Integer.toHexString(getResources().getColor(R.color.red)), 15));
            }

            // The listener is attached to the letter view only, not the whole row. A tap sets the
            // flag to "1" and nothing here clears it, so repeated taps keep the row marked.
            tvOption.setOnClickListener(v -> {
                item.isSelect = "1";
                // The same item is stored back at its adapter position, and only that position is
                // redrawn.
                questionBeanList.set(helper.getAdapterPosition(), item);
                baseQuickAdapter.notifyItemChanged(helper.getAdapterPosition());
            });

        }
    };
}
