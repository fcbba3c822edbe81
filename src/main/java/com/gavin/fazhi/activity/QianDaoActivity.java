/*
 * Runs the sign-in screen: a month calendar marked with the days the user has signed, the running
 * score and sign count, and a button to sign today. initView first shows the cached user's score
 * and count, then wires the month arrows, the calendar's month callback and the sign button.
 * initData creates the shared sign set and loads the current month, whose response replaces the
 * cached figures with the server's. Each non-empty loaded month and each successful sign-in add
 * day strings to that one set. The calendar is redrawn from the whole set each time.
 */
package com.gavin.fazhi.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.QianDaoDateBean;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.MyTools;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.hzw.zwcalendar.ZWSignCalendarView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 签到
 */
public class QianDaoActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.calendarView)
    ZWSignCalendarView calendarView;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_at_once)
    TextView tvAtOnce;
    @BindView(R.id.ll_calendar_bg)
    LinearLayout llCalendarBg;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    /**
     * Day strings cut from each record's adddate before the 'T'. It is a set, so a day loaded
     * twice counts once. It is created in initData and shared by every callback wired in initView.
     */
    HashSet<String> sign;
    @BindView(R.id.ll_bottom_tip)
    RelativeLayout llBottomTip;

    /**
     * Score and sign count of the cached user, then as returned by initData. A sign-in shows these
     * plus 5 and plus 1, e.g. 120 and 9 become 125 and 10. The server is not asked again.
     */
    int jifen = 0;
    int days = 0;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_qian_dao;
    }

    @Override
    protected void initView() {
        llBottomTip.setBackground(YeWuBaseUtil.getInstance().setCustomGradualChange(mContext, new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#F6F6F6")}, 0, GradientDrawable.Orientation.LEFT_RIGHT));
        llCalendarBg.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#ffffff", 6));
        // The colour resource is passed as Integer.toHexString of its ARGB int: eight hex digits,
        // alpha first, no '#'. For example, 0xFFFF0000 becomes "ffff0000".
        tvAtOnce.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.red)), 24));
        tvDays.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFD6D6", 14, 14, 0, 0, 0, 0, 14, 14));
        tvDays.setText("累计签到" + YeWuBaseUtil.getInstance().getUserInfo().suSignCount + "天");
        tv_jifen.setText(YeWuBaseUtil.getInstance().getUserInfo().suScore+"积分");
        // Integer.parseInt throws NumberFormatException if the cached score or count is null or
        // not a plain integer, such as "12.5".
        jifen = Integer.parseInt(YeWuBaseUtil.getInstance().getUserInfo().suScore);
        days = Integer.parseInt(YeWuBaseUtil.getInstance().getUserInfo().suSignCount);
        commonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        ivLeft.setOnClickListener(v -> calendarView.showPreviousMonth());
        ivRight.setOnClickListener(v -> calendarView.showNextMonth());
        // The calendar reports the year and month it shows. This relabels the header and fetches
        // that month's sign records.
        calendarView.setDateListener(new ZWSignCalendarView.DateListener() {
            @Override
            public void change(int year, int month) {
                tvDate.setText(String.format("%s 年 %s 月", year, month));
                //解析指定月份数据
                NetRequest.getInstance().getUserSignList(mContext, year + "-" + YeWuBaseUtil.getInstance().numAddZero(month + ""), new OkGoCallback() {
                    @Override
                    public void success(String result) throws Exception {
                        // Reads data[0].SignList from the response; a missing key or an empty data
                        // array throws JSONException inside success.
                        List<QianDaoDateBean> signList = GsonUtils.getListFromJSON(QianDaoDateBean.class, new JSONObject(result).getJSONArray("data").getJSONObject(0).getJSONArray("SignList").toString());
                        // An empty month leaves the calendar untouched, so days already marked
                        // stay shown.
                        if (signList.size() > 0) {
                            for (QianDaoDateBean bean : signList) {
                                sign.add(bean.adddate.split("T")[0]);
                            }
                            //已经签到过，直接显示改变状态
                            calendarView.setSignRecords(sign);
                        }
                    }

                    @Override
                    public void error(String code, String msg) {
                    }
                });
            }
        });
        tvAtOnce.setOnClickListener(v -> {
            NetRequest.getInstance().setUserSign(mContext, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    // Adds today's day string so the calendar marks it without reloading the
                    // month.
                    sign.add(MyTools.getCurrentDateLine());
                    calendarView.setSignRecords(sign);
                    tvAtOnce.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFE7E9", 24));
                    tvAtOnce.setText("已签到");
                    ToastUtils.showToast(mContext, "签到成功");
                    // Only suSignCount is written back to the cached user below; the displayed
                    // score is not stored anywhere.
                    tv_jifen.setText(jifen + 5 + "积分");
                    tvDays.setText("累计签到" + (days + 1) + "天");
                    UserInfoBean userInfoBean = YeWuBaseUtil.getInstance().getUserInfo();
                    userInfoBean.suSignCount = days + 1 + "";
                    YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
                    // EventBus delivers this String to any registered subscriber method whose
                    // parameter is a String.
                    EventBus.getDefault().post("签到天数增加");
                }

                @Override
                public void error(String code, String msg) {
                    // Shows the server's message; the button and counters keep their unsigned
                    // look.
                    ToastUtils.showToast(mContext, msg);
                }
            });
        });
    }

    @Override
    protected void initData() {
        // The set is created here rather than at the field, so initView's callbacks rely on
        // initData having run before any response or click reaches them.
        sign = new HashSet<>();
        //获取当前月份
        NetRequest.getInstance().getUserSignList(mContext, MyTools.getCurrentDateYM(), new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                List<QianDaoDateBean> signList = GsonUtils.getListFromJSON(QianDaoDateBean.class, new JSONObject(result).getJSONArray("data").getJSONObject(0).getJSONArray("SignList").toString());
                if (signList.size() > 0) {
                    for (QianDaoDateBean bean : signList) {
                        sign.add(bean.adddate.split("T")[0]);
                    }
                    // Only the final record is compared with today, so the button shows as signed
                    // only when SignList ends with today's date.
                    QianDaoDateBean bean = signList.get(signList.size() - 1);
                    if (bean.adddate.split("T")[0].equals(MyTools.getCurrentDateLine())) {
                        //已经签到过，直接显示改变状态
                        tvAtOnce.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFE7E9", 24));
                        tvAtOnce.setText("已签到");
                    }
                    calendarView.setSignRecords(sign);
                }
                // These lines run even when SignList is empty, replacing the cached score and
                // count from initView with data[0]'s suScore and suSignCount.
                jifen = new JSONObject(result).getJSONArray("data").getJSONObject(0).getInt("suScore");
                days = new JSONObject(result).getJSONArray("data").getJSONObject(0).getInt("suSignCount");
                tv_jifen.setText(jifen + "积分");
                tvDays.setText("累计签到" + (days) + "天");
                tvTip.setText(new JSONObject(result).getJSONArray("data").getJSONObject(0).getString("FamousSayings"));
            }

            // On failure, the cached figures from initView stay on screen and no day is marked.
            @Override
            public void error(String code, String msg) {
            }
        });
    }
}
