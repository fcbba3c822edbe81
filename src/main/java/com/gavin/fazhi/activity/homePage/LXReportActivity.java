/*
 * Shows the result report for a submitted paper. initData reads everything from the bundle
 * returned by YeWuBaseUtil: the "resultBean" JSON fills the score, submit time, accuracy and
 * comment views, and the "jiexiBean" JSON list is sorted into single-choice, multiple-choice and
 * indefinite-choice groups for the answer card. The outer adapter draws one row per group, and
 * each row builds its own six-column grid adapter of question numbers coloured by answered,
 * correct and marked state. Both analysis buttons change the same bundle and pass it on to
 * MoniDetailActivity. A whereType without "lianxi" switches the screen to the exam variant.
 */
package com.gavin.fazhi.activity.homePage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.MoniAnswerCardBean;
import com.gavin.fazhi.bean.TimudetailBean;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.utils.MagicTextViewUtil;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.CircleImageView;
import com.gavin.fazhi.utils.customView.HalfCircleView;
import com.mob.MobSDK;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习报告
 */
public class LXReportActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.half_view)
    HalfCircleView mHalfView;
    @BindView(R.id.nice_img)
    CircleImageView mNiceImg;
    @BindView(R.id.tv_do_right)
    View mTvDoRight;
    @BindView(R.id.tv_do_correct)
    View mTvDoCorrect;
    @BindView(R.id.tv_no_do)
    View mTvNoDo;
    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_right_and_percent)
    TextView tvRightAndPercent;
    @BindView(R.id.tv_right_error_num)
    TextView tvRightErrorNum;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_fanhuilx)
    TextView tvFanhuilx;
    @BindView(R.id.rl_wenan_tip)
    RelativeLayout rlWenanTip;
    @BindView(R.id.tv_alljiexi)
    TextView tvAlljiexi;
    @BindView(R.id.tv_cuwujiexi)
    TextView tvCuwujiexi;
    @BindView(R.id.tv_righttishu)
    TextView tvRighttishu;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rl_haoshi)
    RelativeLayout rlHaoshi;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.activity_lx_report;
    }

    @Override
    protected void initView() {
        // Left button closes the report. Right button opens the share panel with a fixed title,
        // text, image and link, so the share content never reflects the actual score.
        mCommonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {//分享
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle("练习报告");
                oks.setText("这里有好多练习题快来一起参加吧");
                oks.setImageUrl("https://hmls.hfbank.com.cn/hfapp-api/9.png");
                oks.setUrl("http://sharesdk.cn");
                oks.show(MobSDK.getContext());
            }
        });

        // Integer.toHexString turns an ARGB color int into lowercase hex with no '#', e.g.
        // 0xFF00FF00 becomes "ff00ff00". The trailing number is passed as the corner value, 12
        // here and 15 for the legend chips.
        tvFanhuilx.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.blue)),12));
        mTvDoRight.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.green)),15));
        mTvDoCorrect.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.red)),15));
        mTvNoDo.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#333333","#ffffff",1,15));

        // The answer card is a vertical list of groups. Turning off nested scrolling keeps the
        // list from running its own nested-scroll handling with a parent.
        mRcView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        mRcView.setAdapter(baseQuickAdapter);
        mRcView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // With no bundle, nothing is filled in and every view keeps its layout defaults.
        Bundle bundle = YeWuBaseUtil.getInstance().getBundle(mContext);
        if(null == bundle){
            return;
        }
        //jiexiBean所有题干解析 whereType 界面来源 resultBean试卷以及结果内容
        String whereType = bundle.getString("whereType");
        long startTime = bundle.getLong("startTime");
        // Subtracting the start timestamp from now gives the elapsed milliseconds as a Date at the
        // epoch.
        Date date = new Date(System.currentTimeMillis()-startTime);

        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        // Formatting in UTC makes the Date read as a plain duration, e.g. 3,725,000 ms shows
        // "01:01:05" in any device time zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        tvDuration.setText(format.format(date));
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("resultBean"));
            tvTitle.setText("练习内容："+bundle.getString("title"));
            tvTime.setText("交卷时间："+jsonObject.getString("suqEtime"));
            // Once the result JSON parses, the server's useTime replaces the locally measured
            // duration. The local value remains only if parsing fails before this line.
            tvDuration.setText(jsonObject.getString("useTime"));

            // isTrue is the number of correct answers and timuSize is the question count. With 7
            // and 10 the ratio text is "7/10" and the half circle gets the same pair.
            int right = Integer.parseInt(jsonObject.getString("isTrue"));
            int isok =  Integer.parseInt(Objects.requireNonNull(bundle.getString("timuSize")));
            tvPercent.setText(""+ jsonObject.getString("accuracy"));
            tv_tip.setText(""+ jsonObject.getString("comment"));
            tvRightErrorNum.setText(""+ right+"/"+isok);
            mHalfView.setProgress(right,isok);

            mCommonTitleBar.getCenterTextView().setText("练习报告");

            // whereType must be present, or requireNonNull throws. A value not containing "lianxi"
            // sets the exam title, shows accuracy in red, and hides the tip, time row and content
            // title.
            if(!Objects.requireNonNull(whereType).contains("lianxi")){
                mCommonTitleBar.getCenterTextView().setText("真题报告");
                MagicTextViewUtil.getInstance(tvRightAndPercent).append("正确率").
                        append("  "+jsonObject.getString( "accuracy" ),getResources().getColor(R.color.red)).
                        show();
                rlWenanTip.setVisibility(View.GONE);
                tvRighttishu.setVisibility(View.VISIBLE);
                rlHaoshi.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
            }
            // The lambda keeps the same bundle object, so keys added here are still present on
            // later clicks and in the started screen.
            tvAlljiexi.setOnClickListener(view -> {
                bundle.putString( "alljiexi","alljiexi");
                YeWuBaseUtil.getInstance().startActivity(mContext,MoniDetailActivity.class,bundle);
            });
            YeWuBaseUtil.getInstance().loadPic( YeWuBaseUtil.getInstance().getUserInfo().suFaceUrl,mNiceImg );
            rlWenanTip.setOnClickListener(view -> {
                    finish();
            });
            // e.g. right 10 of isok 10 only shows a toast. Otherwise "alljiexi" is nulled first so
            // the detail screen sees only the wrong-answer key.
            tvCuwujiexi.setOnClickListener(view -> {
                if(right>=isok){
                    ToastUtils.showToast(mContext,"暂无错题已全部答对");
                    return;
                }
                bundle.putString( "alljiexi",null);
                bundle.putString( "cuwujiexi","cuwujiexi");
                YeWuBaseUtil.getInstance().startActivity(mContext,MoniDetailActivity.class,bundle);
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //答题卡集合
        String jiexiBean = bundle.getString("jiexiBean");
        // An absent or empty list leaves the answer card empty.
        if(!TextUtils.isEmpty(jiexiBean)){
            List<TimudetailBean> timuBeanList = GsonUtils.getListFromJSON(TimudetailBean.class, jiexiBean);
            //多层集合
            List<MoniAnswerCardBean> cardBeanList = new ArrayList<>();

            // Groups are added in a fixed order, and the classification below picks them by index
            // 0, 1 and 2, so that order must be kept.
            MoniAnswerCardBean cardBean0 = new MoniAnswerCardBean();
            cardBean0.typeText = "单选题";
            cardBean0.optionBeanList = new ArrayList<>();
            cardBeanList.add(cardBean0);

            MoniAnswerCardBean cardBean1 = new MoniAnswerCardBean();
            cardBean1.typeText = "多选题";
            cardBean1.optionBeanList = new ArrayList<>();
            cardBeanList.add(cardBean1);

            MoniAnswerCardBean cardBean2 = new MoniAnswerCardBean();
            cardBean2.typeText = "不定项选择题";
            cardBean2.optionBeanList = new ArrayList<>();
            cardBeanList.add(cardBean2);

            for (int i = 0; i < timuBeanList.size(); i++) {
                TimudetailBean timuDetailBean = timuBeanList.get(i);
                MoniAnswerCardBean.OptionBean optionBean = new MoniAnswerCardBean.OptionBean();
                String isDuoxuan = timuDetailBean.shqdAnswer;//答案
                String isIndefinite = timuDetailBean.isIndefinite;
                //找出多选题
                MoniAnswerCardBean moniAnswerCardBean = null;
                // isIndefinite "1" wins first. Otherwise the answer length decides: "B" or an
                // empty answer gives single choice, "AC" gives multiple choice.
                if(!TextUtils.isEmpty(isIndefinite) &&  "1".equals(isIndefinite)){
                    //isIndefinite 为 1 的话，则是不定项选择题
                    moniAnswerCardBean = cardBeanList.get(2);
                }else if(TextUtils.isEmpty(isDuoxuan) || isDuoxuan.length()==1){
                    //是否是多选
                    moniAnswerCardBean = cardBeanList.get(0);
                }else{
                    moniAnswerCardBean = cardBeanList.get(1);
                }
                //设置状态
                if(TextUtils.isEmpty(timuDetailBean.selectAnswer)){
                    optionBean.isDoing = "";
                }else{
                    optionBean.isDoing = "1";
                }
                //判断标记
                String isBiaoJi  = timuDetailBean.isBiaoJi;
                // Empty or "0" is stored as "0", any other value as "1", so the adapter only has
                // to check for "1".
                if(TextUtils.isEmpty(isBiaoJi) || "0".equals(isBiaoJi )){
                    optionBean.isBiaoji = "0";
                }else{
                    optionBean.isBiaoji = "1";
                }
                //正确与否
                if("1".equals(timuDetailBean.suqdIsTrue)){
                    optionBean.isRight = "1";
                }else{
                    optionBean.isRight = "";
                }

                optionBean.xuhao = timuDetailBean.xuhao;
                // Questions keep their input order inside each group, and a group that receives
                // none keeps an empty list.
                moniAnswerCardBean.optionBeanList.add(optionBean);
            }
            //设置试卷
            baseQuickAdapter.setNewData(cardBeanList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's layout. Until then they are null.
        ButterKnife.bind(this);
    }

    /**
     * 卷子的列表
     * 单选题，多选题，不定项选择题
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<MoniAnswerCardBean, BaseViewHolder>(R.layout.item_option_card) {
        // Draws one question-type group. A group with no questions hides its header, and a new
        // grid adapter and layout manager are made on each bind.
        @Override
        protected void convert(BaseViewHolder helper, MoniAnswerCardBean infoBean) {
            TextView tv_title = helper.getView(R.id.tv_title);
            RecyclerView rcList = helper.getView(R.id.rc_list);
            tv_title.setText(infoBean.typeText);
            if(null==infoBean.optionBeanList || infoBean.optionBeanList.size()==0){
                tv_title.setVisibility(View.GONE);
            }
            //题目按钮
            BaseQuickAdapter baseQu = new BaseQuickAdapter<MoniAnswerCardBean.OptionBean, BaseViewHolder>(R.layout.item_option_do) {
                @Override
                protected void convert(BaseViewHolder helper, MoniAnswerCardBean.OptionBean infoBean) {
                    TextView tvNum = helper.getView(R.id.tv_num);
                    ImageView ivBiaoji = helper.getView(R.id.iv_biaoji);
                    // xuhao is concatenated to "" so the number is set as text and not taken as a
                    // resource id.
                    tvNum.setText(""+infoBean.xuhao);
                    //0 是未被标记 1是被标记
                    if("1".equals(infoBean.isBiaoji)){
                        ivBiaoji.setVisibility(View.VISIBLE);
                    }else{
                        ivBiaoji.setVisibility(View.INVISIBLE);
                    }
                    //是否被选择
                    if(TextUtils.isEmpty(infoBean.isDoing)){//未做
                        tvNum.setTextColor(getResources().getColor(R.color.black));
                        tvNum.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"#333333","#ffffff",1,15));
                    }else{
                        if("1".equals(infoBean.isRight)){
                            tvNum.setTextColor(getResources().getColor(R.color.white));
                            tvNum.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.green)),15));
                        }else{
                            tvNum.setTextColor(getResources().getColor(R.color.white));
                            tvNum.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.red)),15));
                        }

                    }
                }
            };
            // Six question numbers per row.
            rcList.setLayoutManager(new GridLayoutManager(mContext,6));
            rcList.setAdapter(baseQu);
            baseQu.setNewData(infoBean.optionBeanList);
        }
    };
}
