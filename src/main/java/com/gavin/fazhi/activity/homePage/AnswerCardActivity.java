/*
 * Shows an answer card for a set of questions grouped into single choice, multiple choice and
 * indefinite choice, and lets the user jump to a question or hand in the answers. initData parses
 * the question list from the "jiexiBean" extra, sorts each question into one of three groups and
 * gives them to an outer adapter, which builds a six-column inner grid for each group. Whether the
 * "data" extra is empty decides the mode: empty means a review card coloured by correctness with
 * no submit button, otherwise an answering card coloured by done or not done. subAnswer posts the
 * answers and opens a report screen chosen by whereType.
 */
package com.gavin.fazhi.activity.homePage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.MoniAnswerCardBean;
import com.gavin.fazhi.bean.TimudetailBean;
import com.gavin.fazhi.interfaceCallBack.CurrencyDialogCallBack;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AnswerCardActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.tv_jiao_juan)
    TextView mTvJiaoJuan;
    @BindView(R.id.tv_do)
    TextView mTvDo;
    @BindView(R.id.tv_no_do)
    TextView mTvNoDo;
    @BindView(R.id.ll_layout_tip)
    LinearLayout ll_layout_tip;

    //真题详情内容
    private String zhentiDetailJson;
    /**
     * Questions parsed from the "jiexiBean" extra; set only when that extra is non-empty.
     */
    private List<TimudetailBean> timudetailBeans;
    private long startTime;
    /**
     * Picks the report screen opened after a successful submit; see the switch in subAnswer.
     */
    private String whereType;
    private String title;
    private String recordId;
    private String typeName;
    private String id;
    /**
     * Answers to submit, taken from the "data" extra; it is also the mode switch: empty means
     * review mode, non-empty means answering mode with a submit button.
     */
    private String dataJson;
    @BindView(R.id.tv_tip_right)
    TextView tv_tip_right;
    @BindView(R.id.tv_tip_error)
    TextView tv_tip_error;
    @BindView(R.id.tv_tip_no_do)
    TextView tv_tip_no_do;
    @BindView(R.id.ll_layout_tip_bottom)
    LinearLayout ll_layout_tip_bottom;
    private String totalScore;


    /**
     * Sets the layout resource in mLayoutId instead of returning it.
     */
    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.activity_answer_card;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener((view, action, data) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) finish();//点击了返回按钮
        });
        //交卷背景色
        mTvJiaoJuan.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.red)), 24));
        // The legend swatches use the same colours as the grid cells: red for wrong, green for
        // right, blue for answered, and outlined white for not done.
        tv_tip_error.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.red)), 24));
        tv_tip_right.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.green)), 24)); //绿
        mTvDo.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.blue)), 15));
        mTvNoDo.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#333333", "#ffffff", 1, 15)); //无色
        tv_tip_no_do.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#333333", "#ffffff", 1, 15));
        //Rc列表
        mRcView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The outer adapter is a field initializer, so it already exists when this runs even
        // though it is declared below.
        mRcView.setAdapter(baseQuickAdapter);
        mRcView.setNestedScrollingEnabled(false);
    }

    /**
     * Outer adapter with one row per question group; each row holds its own grid adapter for that
     * group's question numbers.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<MoniAnswerCardBean, BaseViewHolder>(R.layout.item_option_card) {
        @Override
        protected void convert(BaseViewHolder helper, MoniAnswerCardBean item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            RecyclerView rc_list = helper.getView(R.id.rc_list);
            tv_title.setText(item.typeText);
            // A group with no questions, for example when there are no multiple choice questions
            // at all, keeps its row but hides its heading.
            if (item.optionBeanList == null || item.optionBeanList.size() == 0) {
                tv_title.setVisibility(View.GONE);
            }
            // A new inner adapter is created on every bind, so the grid always shows the list of
            // the item being bound.
            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<MoniAnswerCardBean.OptionBean, BaseViewHolder>(R.layout.item_option_do) {
                @Override
                protected void convert(BaseViewHolder helper, MoniAnswerCardBean.OptionBean item) {
                    TextView tv_num = helper.getView(R.id.tv_num);
                    ImageView iv_biaoji = helper.getView(R.id.iv_biaoji);
                    tv_num.setText(item.xuhao + "");
                    //跳转到对应的题
                    helper.itemView.setOnClickListener(view -> {
                        // Posts the jump request as a string event that carries the question
                        // number, then closes the card.
                        EventBus.getDefault().post("跳转对应的题#" + item.xuhao);
                        finish();
                    });
                    // Flagged questions show the marker; INVISIBLE rather than GONE keeps every
                    // cell the same size.
                    if ("1".equals(item.isBiaoji)) iv_biaoji.setVisibility(View.VISIBLE);
                    else iv_biaoji.setVisibility(View.INVISIBLE);
                    // Review mode (no answers to submit): unanswered cells are outlined, and
                    // answered cells are green when isRight is "1" and red otherwise.
                    if (TextUtils.isEmpty(dataJson)) {
                        if (TextUtils.isEmpty(item.isDoing)) {
                            tv_num.setTextColor(getResources().getColor(R.color.black));
                            tv_num.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#333333", "#ffffff", 1, 15)); //无色
                        } else {//已经做了
                            if ("1".equals(item.isRight)) {
                                tv_num.setTextColor(getResources().getColor(R.color.white));
                                tv_num.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#009944", 15)); //绿
                            } else {
                                tv_num.setTextColor(getResources().getColor(R.color.white));
                                tv_num.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.red)), 15));
                            }
                        }
                    } else {
                        // Answering mode: only done versus not done is shown, with blue for
                        // answered; correctness is not shown here.
                        if (TextUtils.isEmpty(item.isDoing)) {
                            tv_num.setTextColor(getResources().getColor(R.color.black));
                            tv_num.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#333333", "#ffffff", 1, 15)); //无色
                        } else {//已经做了
                            tv_num.setTextColor(getResources().getColor(R.color.white));
                            tv_num.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.blue)), 15)); //B蓝
                        }
                    }
                }
            };
            // Six numbers per row, so the 7th question in a group starts the second row.
            rc_list.setLayoutManager(new GridLayoutManager(mContext, 6));
            rc_list.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setNewData(item.optionBeanList);
        }
    };

    @Override
    protected void initData() {
        Bundle bundle = YeWuBaseUtil.getInstance().getBundle(mContext);
        String jiexiBean = bundle.getString("jiexiBean");
        dataJson = bundle.getString("data");
        this.id = bundle.getString("id");
        whereType = bundle.getString("whereType");
        title = bundle.getString("title"); //标题
        recordId = bundle.getString("recordId");//记录id
        typeName = bundle.getString("typeName");//测评类型
        startTime = bundle.getLong("startTime");//开始时间
        totalScore = bundle.getString("totalScore");//总分
        zhentiDetailJson = bundle.getString("zhentiDetailData");//真题详情
        YeWuBaseUtil.getInstance().Loge(jiexiBean);
        // Without a question list nothing is built: the card stays empty, and the submit button
        // keeps its layout visibility and gets no click listener.
        if (TextUtils.isEmpty(jiexiBean)) return;
        timudetailBeans = GsonUtils.getListFromJSON(TimudetailBean.class, jiexiBean);
        List<MoniAnswerCardBean> list = new ArrayList<>();
        // The three groups are created in a fixed order, and the loop below picks them by index 0,
        // 1 and 2, so this order must not change.
        MoniAnswerCardBean moniAnswerCardBean = new MoniAnswerCardBean();
        moniAnswerCardBean.typeText = "单选题";
        moniAnswerCardBean.optionBeanList = new ArrayList<>();
        list.add(moniAnswerCardBean);
        MoniAnswerCardBean moniAnswerCardBean1 = new MoniAnswerCardBean();
        moniAnswerCardBean1.typeText = "多选题";
        moniAnswerCardBean1.optionBeanList = new ArrayList<>();
        list.add(moniAnswerCardBean1);
        MoniAnswerCardBean moniAnswerCardBean2 = new MoniAnswerCardBean();
        moniAnswerCardBean2.typeText = "不定项选择题";
        moniAnswerCardBean2.optionBeanList = new ArrayList<>();
        list.add(moniAnswerCardBean2);
        for (int i = 0; i < timudetailBeans.size(); i++) {
            TimudetailBean timudetailBean = timudetailBeans.get(i);
            MoniAnswerCardBean.OptionBean isDone = new MoniAnswerCardBean.OptionBean();
            String shqdAnswer = timudetailBean.shqdAnswer;//答案
            String isIndefinite = timudetailBean.isIndefinite;
            MoniAnswerCardBean answerCardBean;
            // isIndefinite "1" takes priority over the answer length. Otherwise a correct answer
            // longer than one character, such as "AC", goes to multiple choice, while a
            // one-character answer such as "B", or an empty answer, goes to single choice.
            if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {
                answerCardBean = list.get(2);
            } else {
                if (!TextUtils.isEmpty(shqdAnswer) && shqdAnswer.length() != 1) {
                    answerCardBean = list.get(1);
                } else {
                    answerCardBean = list.get(0);
                }
            }
            // Any question without a selected answer clears the isDoing field, and nothing sets it
            // back, so one unanswered question is enough to bring up the confirmation dialog on
            // submit.
            if (TextUtils.isEmpty(timudetailBean.selectAnswer)) {//未做
                isDone.isDoing = "";
                isDoing = false;
            } else {
                isDone.isDoing = "1";
            }
            //是否标记
            String isBiaoJi = timudetailBean.isBiaoJi;//是否标记
            // Only an empty value or "0" counts as unflagged; any other value is shown as flagged.
            if (TextUtils.isEmpty(isBiaoJi) || "0".equals(isBiaoJi)) {
                isDone.isBiaoji = "0";
            } else {
                isDone.isBiaoji = "1";
            }
            // isRight is only ever "1" or empty, which matches the check in the grid cell.
            if ("1".equals(timudetailBean.suqdIsTrue)) isDone.isRight = "1";
            else isDone.isRight = "";
            // Questions are appended in parsed order, so each group lists its numbers in the order
            // of the source list.
            isDone.xuhao = timudetailBean.xuhao;
            answerCardBean.optionBeanList.add(isDone);
        }
        baseQuickAdapter.setNewData(list);

        // Review mode hides the submit button and shows the colour legend at the bottom; answering
        // mode shows the submit button and the top legend.
        if (TextUtils.isEmpty(dataJson)) {
            mTvJiaoJuan.setVisibility(View.GONE);
            ll_layout_tip.setVisibility(View.GONE);
            ll_layout_tip_bottom.setVisibility(View.VISIBLE);
        } else {
            mTvJiaoJuan.setVisibility(View.VISIBLE);
            ll_layout_tip.setVisibility(View.VISIBLE);
            ll_layout_tip_bottom.setVisibility(View.GONE);
        }

        mTvJiaoJuan.setOnClickListener(view -> {
            // If every question is answered, the answers are submitted at once; otherwise the user
            // must confirm in the dialog, and cancelling does nothing.
            if (isDoing) {
                subAnswer();
            } else {
                YeWuBaseUtil.getInstance().showNormalDialog(mContext, "确认交卷", "题目未做完，确认交卷？", "取消", "确定", new CurrencyDialogCallBack() {
                    @Override
                    public void close() {

                    }

                    @Override
                    public void confirm() {
                        subAnswer();
                    }
                });
            }
        });
    }

    /*
     * 提交数据
     * */
    final void subAnswer() {
        // Sends dataJson unchanged; the answers are not rebuilt from the questions shown on the
        // card.
        NetRequest.getInstance().setUserQues(mContext, dataJson, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                Bundle bundle = YeWuBaseUtil.getInstance().getBundle(mContext);
                // Only the "data" object of the response is passed on, as "resultBean"; a response
                // without that object throws inside success.
                bundle.putString("resultBean", new JSONObject(data).getJSONObject("data").toString());
                // "exam" opens the exam report and the listed practice types open the practice
                // report. Any other value opens no screen, but the events are still posted and the
                // card still closes.
                switch (whereType) {
                    case "exam":
                        YeWuBaseUtil.getInstance().startActivity(mContext, MoNiExamReportActivity.class, bundle);
                        break;
                    case "fallibility":
                    case "collection":
                    case "isFalse":
                    case "meiriyiti":
                    case "zhentiRecord":
                    case "lianxi":
                    case "shoucanglianxi":
                    case "cuotilianxi":
                    case "yicuotilianxi":
                    case "lianxiRecord":
                        YeWuBaseUtil.getInstance().startActivity(mContext, LXReportActivity.class, bundle);
                        break;
                }
                // These string events are posted before this card finishes, asking listeners to
                // close the exam page and refresh counts.
                EventBus.getDefault().post("关闭模拟考试页面");//发送关闭模拟考试页面通知
                EventBus.getDefault().post("更新收藏或记录的数量");//更新收藏或记录的数量
                finish();
                ToastUtils.showToast(mContext, "提交成功");
            }

            @Override
            public void error(String code, String msg) {
                // On failure only the message is shown, and the card stays open so the user can
                // submit again.
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Starts true, meaning every question is answered; initData sets it to false at the first
     * unanswered question, and the submit click reads it.
     */
    private boolean isDoing = true;

}
