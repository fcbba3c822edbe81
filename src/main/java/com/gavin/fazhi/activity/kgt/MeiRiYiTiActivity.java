/*
 * Runs the daily-question screen: it loads one objective question from the server, shows its type
 * and subject as a title, and lays out the current week from Sunday to Saturday in a seven-column
 * grid with today highlighted. The start button passes the loaded question as JSON to
 * MoniDetailActivity. The change button opens a subject picker built from two chapter lists (卷一
 * and 卷二), which are fetched in the background. State lives in meiRiYitiBean, tiId and isjiexi: a
 * question picked in the dialog replaces the first two and resets isjiexi, while an EventBus
 * message sets isjiexi to 1 and relabels the button to view the explanation.
 */
package com.gavin.fazhi.activity.kgt;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.MoniDetailActivity;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.HomeZhangJieListBean;
import com.gavin.fazhi.bean.TimudetailBean;
import com.gavin.fazhi.dialog.AlertDialogSelectKeMu;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Describe:每日一题
 */
@BindEventBus
public class MeiRiYiTiActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_start)
    TextView tvStart;
    /**
     * Empty until a question is picked in the subject dialog. It is sent as the id to the
     * daily-question request and to MoniDetailActivity.
     */
    private String tiId = "";
    /**
     * Either empty (start answering) or 1 (view explanation), passed on to MoniDetailActivity
     * under isjiexi.
     */
    private String isjiexi = "";
    private TimudetailBean meiRiYitiBean;
    /**
     * Chapter lists for 卷一 and 卷二 stay null until their requests succeed. A failed request leaves
     * them null, and the change button then only shows 暂无题目.
     */
    private List<HomeZhangJieListBean> list1, list2;
    private AlertDialogSelectKeMu alertDialogSelectKeMu;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_mei_ri_yi_ti;
    }

    /**
     * Only the exact text 每日一题变为查看解析 has any effect. The handler runs on the main thread, so it
     * can restyle the button directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String msg) {
        if ("每日一题变为查看解析".equals(msg)) {
            isjiexi = "1";
            tvStart.setText("查看解析");//开始答题 || 查看解析
            YeWuBaseUtil.getInstance().changeBtnStle(mContext, tvStart, "#EEF7FF", "#178CFB", 24);
        }
    }

    @Override
    protected void initView() {
        commonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        // The button starts in the start-answering colour pair; onMessage and the dialog callback
        // switch it between this pair and the explanation pair.
        YeWuBaseUtil.getInstance().changeBtnStle(mContext, tvStart, "#FFE7E9", "#EE2F3E", 24);
        // Seven columns let the seven DayBean items from getWeekData fill a single row.
        rcList.setLayoutManager(new GridLayoutManager(mContext, 7));
        // baseQuickAdapter is set by a field initializer, so it already exists here even though it
        // is declared further down.
        rcList.setAdapter(baseQuickAdapter);
        tvStart.setOnClickListener(v -> {
            // Stops a tap that comes before getTimuDetail has produced a question, or after it
            // found none.
            if (meiRiYitiBean == null) {
                ToastUtils.showToast(mContext, "暂无题目");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", tiId);
            bundle.putString("typeName", "QuesType");
            bundle.putString("title", tvTitle.getText().toString());
            bundle.putString("whereType", "meiriyiti");
            // The whole question object travels as Gson JSON, so the next screen receives it
            // without another request.
            bundle.putString("searchTimuJson", new Gson().toJson(meiRiYitiBean));
            bundle.putString("isjiexi", isjiexi);//是否查看解析
            YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
        });
        tvChange.setOnClickListener(v -> {
            // A question must exist and both chapter lists must be loaded and non-empty, because
            // the dialog is built from all three.
            if (meiRiYitiBean == null || list1 == null || list2 == null || list1.size() == 0 || list2.size() == 0) {
                ToastUtils.showToast(mContext, "暂无题目");
                return;
            }
            //选择科目
            if (alertDialogSelectKeMu != null) {
                // Any earlier dialog is cancelled and dropped first, so only one picker is alive
                // at a time.
                alertDialogSelectKeMu.cancle();
                alertDialogSelectKeMu = null;
            }
            alertDialogSelectKeMu = new AlertDialogSelectKeMu(mContext, list1, list2, meiRiYitiBean.id, tvTitle.getText().toString(), meiRiYitiBean).builder();
            // The lambda's meiRiYitiBean parameter shadows the field, which is why the field is
            // written through this.
            alertDialogSelectKeMu.setCallBack((meiRiYitiBean, tiId) -> {
                this.meiRiYitiBean = meiRiYitiBean;
                String sqtThisType = this.meiRiYitiBean.sqtThisType;//题型
                String sqtName = this.meiRiYitiBean.sqtName;//科目
                // A missing type or subject shows as 未知; for example, type 单选 with no subject
                // gives the title 客观题单选 未知.
                if (TextUtils.isEmpty(sqtThisType)) sqtThisType = "未知";
                if (TextUtils.isEmpty(sqtName)) sqtName = "未知";
                tvTitle.setText("客观题" + sqtThisType + " " + sqtName);
                this.tiId = tiId;
                //改变为开始答题
                isjiexi = "";
                // Picking a new question always sets the button back to start-answering, whatever
                // isjiexi was before.
                tvStart.setText("开始答题");//开始答题 || 查看解析
                YeWuBaseUtil.getInstance().changeBtnStle(mContext, tvStart, "#FFE7E9", "#EE2F3E", 24);
            });
            alertDialogSelectKeMu.show();
        });
    }

    @Override
    protected void initData() {
        // Unless the dialog has already picked a question, tiId is still empty here, so an empty
        // id is sent.
        getTimuDetail(tiId);
        // The two chapter requests run independently of the question request and of each other.
        // Nothing waits for them, and their error callbacks do nothing.
        NetRequest.getInstance().getChapterList(mContext, "卷一", new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                // The response must be an object whose data field is an array of chapter entries;
                // anything else throws inside success.
                list1 = GsonUtils.getListFromJSON(HomeZhangJieListBean.class, jsonObject.getJSONArray("data").toString());
            }

            @Override
            public void error(String code, String errorMessage) {
            }
        });
        NetRequest.getInstance().getChapterList(mContext, "卷二", new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                list2 = GsonUtils.getListFromJSON(HomeZhangJieListBean.class, jsonObject.getJSONArray("data").toString());
            }

            @Override
            public void error(String code, String errorMessage) {
            }
        });
        // The week strip is computed on the device and needs no request.
        baseQuickAdapter.setNewData(getWeekData());
    }

    //获取题目详情
    private void getTimuDetail(String recodeId) {
        NetRequest.getInstance().getOneDay(mContext, recodeId, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                // A data field that is present but JSON null counts as no question, and so does a
                // parse below that yields null.
                if (jsonObject.isNull("data")) {
                    ToastUtils.showToast(mContext, "暂无题目");
                    return;
                }
                meiRiYitiBean = YeWuBaseUtil.getInstance().getDataJSONObject(data, TimudetailBean.class);
                if (meiRiYitiBean != null) {
                    String sqtThisType = meiRiYitiBean.sqtThisType;//题型
                    String sqtName = meiRiYitiBean.sqtName;//科目
                    if (TextUtils.isEmpty(sqtThisType)) sqtThisType = "未知";
                    if (TextUtils.isEmpty(sqtName)) sqtName = "未知";
                    tvTitle.setText("客观题" + sqtThisType + " " + sqtName);
                } else {
                    ToastUtils.showToast(mContext, "暂无题目");
                }
            }

            @Override
            public void error(String code, String errorMessage) {
                ToastUtils.showToast(mContext, errorMessage);
            }
        });
    }

    /**
     * Today's cell gets a three-stop vertical gradient and its own text colours; every other day
     * gets a plain background and one shared text colour.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<DayBean, BaseViewHolder>(R.layout.item_day_list) {
        @Override
        protected void convert(BaseViewHolder helper, DayBean item) {
            LinearLayout ll_layout = helper.getView(R.id.ll_layout);
            TextView tv_day = helper.getView(R.id.tv_day);
            TextView tv_date = helper.getView(R.id.tv_date);
            // tv_day shows the weekday label held in num, and tv_date shows the MM/dd text held in
            // time.
            tv_day.setText(item.getNum());
            tv_date.setText(item.getTime());
            if (item.isToday()) {//当天的日期
                ll_layout.setBackground(YeWuBaseUtil.getInstance().setCustomGradualChange(mContext, new int[]{Color.parseColor("#ffffff"), Color.parseColor("#FFEEF0"), Color.parseColor("#ffffff")}, 0,
                        GradientDrawable.Orientation.TOP_BOTTOM));
                tv_day.setTextColor(Color.parseColor("#E60012"));
                tv_date.setTextColor(Color.parseColor("#FF7F89"));
            } else {
                ll_layout.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_day.setTextColor(Color.parseColor("#333333"));
                tv_date.setTextColor(Color.parseColor("#333333"));
            }
        }
    };

    //显示当前周的周日至周六
    private List<DayBean> getWeekData() {
        List<DayBean> beenList = new ArrayList<>();
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd");
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);//当前是当前周第几天
        //往前退到上周六
        for (int i = 0; i < currentDay; i++) {
            // Stepping back currentDay days lands on the Saturday before this week; on a Wednesday
            // (4) it goes Tue, Mon, Sun, Sat.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        for (int i = 0; i < 7; i++) {//加7天
            // Advancing before each entry makes the first item this week's Sunday and the seventh
            // its Saturday.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            boolean isToday = false;
            // Each weekday appears once among the seven days, so exactly one entry, today, is
            // marked.
            if (calendar.get(Calendar.DAY_OF_WEEK) == currentDay) {
                isToday = true;
            }
            // The date is formatted with the default locale and time zone.
            beenList.add(new DayBean(sdf2.format(calendar.getTime()), getWeekDay(calendar.get(Calendar.DAY_OF_WEEK), currentDay), isToday));
        }
        return beenList;
    }

    /**
     * Maps day 1 to 7 onto 日 through 六 and adds the prefix 周, so day 4 gives 周三.
     */
    private String getWeekDay(int day, int today) {
        String weekDay = null;
        switch (day) {
            case 1:
                weekDay = "日";
                break;
            case 2:
                weekDay = "一";
                break;
            case 3:
                weekDay = "二";
                break;
            case 4:
                weekDay = "三";
                break;
            case 5:
                weekDay = "四";
                break;
            case 6:
                weekDay = "五";
                break;
            case 7:
                weekDay = "六";
                break;
        }
        return "周" + weekDay;
    }

    /**
     * Holds one grid cell: its MM/dd date, its 周 label and whether it is today.
     */
    private class DayBean {
        private String time;//时间 格式：MM/dd
        private String num;//格式：周几
        private boolean isToday;//是否为当天

        public DayBean(String time, String num, boolean isToday) {
            this.time = time;
            this.num = num;
            this.isToday = isToday;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public boolean isToday() {
            return isToday;
        }

        public void setToday(boolean today) {
            isToday = today;
        }
    }
}
