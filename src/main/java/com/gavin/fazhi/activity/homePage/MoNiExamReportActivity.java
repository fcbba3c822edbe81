/*
 * Builds the score report shown after a practice test is handed in. Everything comes from the
 * launch bundle: two JSON strings, "resultBean" and "zhentiDetailData", plus plain strings such as
 * "timuSize" and "totalScore". initData fills the text views, sets the circular progress to the
 * score as a percentage of the total, and draws a five-point line chart. It also wires the three
 * bottom buttons. The same bundle object is later given extra flags and forwarded to
 * MoniDetailActivity, which then reads those flags to decide what to show.
 */
package com.gavin.fazhi.activity.homePage;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.CircularProgressView;
import com.gavin.fazhi.utils.customView.LineChartView;
import com.mob.MobSDK;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MoNiExamReportActivity extends BaseActivity {


    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.cv_chartView)
    LineChartView cv_chartView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.progress)
    CircularProgressView progress;
    @BindView(R.id.tv_fenshu)
    TextView tvFenshu;

    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_right_ti_num)
    TextView tvRightTiNum;
    @BindView(R.id.tv_ti_num)
    TextView tvTiNum;
    @BindView(R.id.tv_all_fenshu)
    TextView tvAllFenshu;

    @BindView(R.id.tv_nandu)
    TextView tvNandu;
    @BindView(R.id.tv_shichang)
    TextView tvShichang;
    @BindView(R.id.rl_layout_nandu)
    RelativeLayout rlLayoutNandu;
    @BindView(R.id.tv_alljiexi)
    TextView tvAlljiexi;
    @BindView(R.id.tv_cuwujiexi)
    TextView tvCuwujiexi;
    @BindView(R.id.tv_chongkao)
    TextView tvChongkao;
    /**
     * id and jiexiBean are only copied out of the bundle here; MoniDetailActivity receives them
     * through the forwarded bundle itself, not through these fields.
     */
    private String id, jiexiBean;
    private String zhentiDetailJson;// 试卷详情
    /**
     * Chart values; entries with no result in "topFive" stay 0. yAisx holds the axis labels from
     * 150 down to 0.
     */
    private String[] yValues = {"0", "0", "0", "0", "0"};
    private String[] xAisx = {"1", "2", "3", "4", "5"};
    private String[] yAisx = {"150", "120", "90", "60", "30", "0"};

    @Override
    protected void getLayoutId() {
        mLayoutId =R.layout.activity_moni_exam_report;
    }

    @Override
    protected void initView() {

        // The left button closes the report; the right button opens the share sheet.
        mCommonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }else if(action == CommonTitleBar.ACTION_RIGHT_BUTTON){
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle("分享");
                oks.setTitleUrl("http://sharesdk.cn");
                oks.setText("我是分享文本");
                oks.setImageUrl("https://images.example/app-api/9.png");
                oks.setUrl("http://sharesdk.cn");
                // 启动分享GUI
                oks.show(MobSDK.getContext());
            }
        });


        // Backgrounds are built in code from color strings and numeric sizes rather than from
        // drawable resources.
        rlLayoutNandu.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"#188CFB",6));
        tvAlljiexi.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#999999", "#FFFFFF", 1, 15));
        tvCuwujiexi.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#999999", "#FFFFFF", 1, 15));
        tvChongkao.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#E70012", "#FFFFFF", 1, 15));
    }

    @Override
    protected void initData() {

        // This bundle is read below and is also captured by the click listeners, which add keys to
        // it before forwarding it.
        Bundle bundle = YeWuBaseUtil.getInstance().getBundle(mContext);
        id = bundle.getString("id");
        jiexiBean = bundle.getString("jiexiBean");
        zhentiDetailJson = bundle.getString("zhentiDetailData");

        // A missing key or malformed JSON in either string throws JSONException and jumps to the
        // catch. Views not yet filled keep their layout text, and none of the three click
        // listeners get attached.
        JSONObject jsonObject = null;
        int num, realNum;
        try {
            jsonObject = new JSONObject(bundle.getString("resultBean"));
            JSONObject jsonObject1 = new JSONObject(zhentiDetailJson);

            tvTitle.setText( "练习内容：" + jsonObject1.getString("shqName"));
            tvTime.setText( "交卷时间：" + jsonObject.getString("suqEtime"));
            tvDuration.setText( "耗时" + jsonObject.getString("useTime"));
            tvPercent.setText( jsonObject.getString("accuracy"));
            tvRightTiNum.setText( jsonObject.getString("isTrue"));
            // Objects.requireNonNull throws NullPointerException when "timuSize" is absent; the
            // JSONException catch below does not handle it.
            tvTiNum.setText( Objects.requireNonNull(bundle.getString("timuSize")));
            tvNandu.setText(jsonObject1.getString("shqDifficulty") );
            tvShichang.setText( jsonObject1.getString("shqDuration") + "分钟");


            // score arrives as a string and must hold a plain integer; a value like "90.5" makes
            // Integer.parseInt throw NumberFormatException, which is not caught here.
            num = Integer.parseInt(jsonObject.getString("score"));
            realNum = Integer.parseInt(Objects.requireNonNull(bundle.getString("totalScore")));
            // The cast to double comes before the division so it is not integer division. For
            // example, score 90 and totalScore 150 give 0.6 × 100 = 60.0, whereas 90 / 150 in ints
            // would be 0.
            double value = ((double) num / realNum) * 100;


            tvFenshu.setText(num + "分");
            tvAllFenshu.setText(realNum + "");
            // The int cast truncates rather than rounds: 89 of 150 is 59.33…, so the progress
            // shows 59.
            progress.setProgress((int) value);



            // Expects at most five entries, one per chart point; a shorter array leaves the later
            // points at 0.
            for (int i = 0; i < jsonObject.getJSONArray("topFive").length(); i++) {
                yValues[i] = jsonObject.getJSONArray("topFive").getString(i);
            }


            // xAisx is passed as both the first and the third argument, so the same "1"–"5" labels
            // fill both of those slots.
            cv_chartView.setData(xAisx, yAisx, xAisx, yValues);

            // Adds the "alljiexi" flag to the shared bundle and opens the detail screen. finish()
            // then removes the report, so pressing back from the detail screen skips it.
            tvAlljiexi.setOnClickListener(singleClickListener ->{

                bundle.putString("alljiexi","alljiexi");
                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class,bundle);
                finish();
            });
            tvCuwujiexi.setOnClickListener(singleClickListener ->{
                // num and realNum are captured as they were after parsing. A score at or above the
                // total counts as no wrong answers, so only a toast appears and the report stays
                // open.
                if (num >= realNum){
                    ToastUtils.showToast(mContext, "暂无错题已全部答对");

                }else {
                    // "alljiexi" is put as null so the forwarded bundle carries only the
                    // "cuwujiexi" flag for the detail screen to act on.
                    bundle.putString("alljiexi",null);
                    bundle.putString("cuwujiexi","cuwujiexi");
                    YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class,bundle);
                    finish();
                }
            } );
            // The retake button only closes the report and returns to whichever screen launched
            // it.
            tvChongkao.setOnClickListener(singleClickListener ->{
                finish();
            } );
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
