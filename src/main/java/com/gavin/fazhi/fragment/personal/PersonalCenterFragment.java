/*
 * Shows the signed-in user's personal center: avatar, nickname, masked phone, sign-in streak,
 * favorite and practice-record counts, and a three-row menu list. initView fills the user fields
 * from the user info cached in the YeWuBaseUtil singleton and wires clicks to other screens.
 * initData, which pull-to-refresh also reruns, rebuilds the menu, fetches this month's sign-in
 * records and refreshes the cached user info. String events posted elsewhere redraw single fields
 * from that same cache, so they show whatever the cache holds when the event arrives.
 */
package com.gavin.fazhi.fragment.personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltanor.EasyPermission;
import com.peltanor.GrantResult;
import com.peltanor.PermissionRequestListener;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.QianDaoActivity;
import com.gavin.fazhi.activity.homePage.ShouCangActivity;
import com.gavin.fazhi.activity.kgt.RecordActivity;
import com.gavin.fazhi.activity.personCenter.FeedBackActivity;
import com.gavin.fazhi.activity.personCenter.PersonalProfileActivity;
import com.gavin.fazhi.activity.personCenter.SetActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.QianDaoDateBean;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.interfaceCallBack.CurrencyDialogCallBack;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.MyTools;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.CircleImageView;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心
 */
@BindEventBus
public class PersonalCenterFragment extends BaseFragment {

    @BindView(R.id.rl_qd_bg)
    RelativeLayout mRlQdBg;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.ll_w_qd_bg)
    LinearLayout mLlWQdBg;
    @BindView(R.id.ll_user_info_bg)
    LinearLayout mLlUserInfoBg;

    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.nice_img)
    CircleImageView mNiceImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_zuoti_record)
    TextView tvZuotiRecord;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    /**
     * Sign-in state label; this class only ever sets it to "已签到", either from the sign-in event or
     * when this month's last sign-in record is dated today.
     */
    @BindView(R.id.tv_qd)
    TextView tv_qd;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Assigns the layout resource to the inherited mLayoutId field instead of returning it.
     */
    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.frag_personal_center;
    }


    /**
     * Runs on the main thread, so views can be touched directly. Each known string updates one
     * part of the screen, and unknown strings are ignored. Only the counts event goes to the
     * network: it refetches user info, stores it in the cache, then redraws both counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String events) {
        if ("签到天数增加".equals(events)) {
            // Uses the cached sign count, so the cache must already hold the new value when the
            // event is posted.
            mTvDay.setText("坚持" + YeWuBaseUtil.getInstance().getUserInfo().suSignCount + "天");
            tv_qd.setText("已签到");
        } else if ("修改昵称".equals(events)) {
            tvName.setText(YeWuBaseUtil.getInstance().getUserInfo().suName);
        } else if ("修改手机号".equals(events)) {
            String phone = YeWuBaseUtil.getInstance().getUserInfo().suPhone;
            // Keeps characters 0–2 and everything from index 7 on, and puts four stars in place of
            // indices 3–6. An 11-digit number therefore shows its first 3 and last 4 digits. The
            // string needs at least 7 characters.
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else if ("修改头像".equals(events)) {
            YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().suFaceUrl, mNiceImg);
        } else if ("更新收藏或记录的数量".equals(events)) {
            NetRequest.getInstance().getUserInfo(mContext, new OkGoCallback() {
                @Override
                public void success(String date) throws Exception {
                    // The parsed bean replaces the cached user info, so later reads anywhere see
                    // the new counts.
                    UserInfoBean userInfoBean = YeWuBaseUtil.getInstance().getDataForIndexJSONObject(date, UserInfoBean.class);
                    YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
                    tvShoucang.setText("我的收藏：" + YeWuBaseUtil.getInstance().getUserInfo().collectionCounts + "题");
                    tvZuotiRecord.setText("做题记录：" + YeWuBaseUtil.getInstance().getUserInfo().suQuestion + "题");
                }

                // Failures are ignored; the counters keep their previous text.
                @Override
                public void error(String code, String msg) {

                }
            });
        }
    }


    /**
     * Reads only cached user info, so nothing here waits on the network. The sign-in label is left
     * to initData and the event handler.
     */
    @Override
    protected void initView() {
        // A pull-to-refresh calls onRefreshData, which reruns initData.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, () -> onRefreshData());
        YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().suFaceUrl, mNiceImg);
        mTvDay.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFE7E9", 6));
        mLlUserInfoBg.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFFFFF", 6));
        mRlQdBg.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFFFFF", 10));
        mLlWQdBg.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFA8AF", 15, 15, 0, 0, 0, 0, 15, 15));
        mRcList.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFFFFF", 6, 6, 6, 6, 0, 0, 0, 0));
        mRcList.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        // baseQuickAdapter is set by a field initializer, so it already exists here; its rows
        // arrive in initData.
        mRcList.setAdapter(baseQuickAdapter);
        mLlWQdBg.setOnClickListener(view -> {
            //跳转签到
            YeWuBaseUtil.getInstance().startActivity(mContext, QianDaoActivity.class);
        });
        mTvDay.setText("坚持" + YeWuBaseUtil.getInstance().getUserInfo().suSignCount + "天");
        tvName.setText(YeWuBaseUtil.getInstance().getUserInfo().suName);
        String phone = YeWuBaseUtil.getInstance().getUserInfo().suPhone;
        // 隐藏手机号中间四位
        tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        tvShoucang.setText("我的收藏：" + YeWuBaseUtil.getInstance().getUserInfo().collectionCounts + "题");
        tvZuotiRecord.setText("做题记录：" + YeWuBaseUtil.getInstance().getUserInfo().suQuestion + "题");
        tvShoucang.setOnClickListener(view -> {
            //跳转我的收藏
            YeWuBaseUtil.getInstance().startActivity(mContext, ShouCangActivity.class);
        });
        tvZuotiRecord.setOnClickListener(view -> {
            //跳转做题纪录
            YeWuBaseUtil.getInstance().startActivity(mContext, RecordActivity.class);
        });
        // The avatar and the name both open the profile screen.
        mNiceImg.setOnClickListener(view -> {
            YeWuBaseUtil.getInstance().startActivity(mContext, PersonalProfileActivity.class);
        });
        tvName.setOnClickListener(view -> {
            YeWuBaseUtil.getInstance().startActivity(mContext, PersonalProfileActivity.class);
        });
    }

    private void onRefreshData() {
        initData();
    }

    /**
     * On each refresh the menu list is rebuilt and replaced through setNewData, so repeated calls
     * never duplicate rows. The two requests that follow update different views, so neither
     * depends on the other finishing first.
     */
    @Override
    protected void initData() {
        List<BtnBean> stringList = new ArrayList<>();
        // These labels are also the click keys in the adapter's switch, so they must match its
        // case strings exactly.
        stringList.add(new BtnBean("设置",R.mipmap.img_my_set));
        stringList.add(new BtnBean("意见反馈",R.mipmap.img_my_feedback));
        stringList.add(new BtnBean("客服中心",R.mipmap.img_my_kefu));
        baseQuickAdapter.setNewData(stringList);
        // Requests the sign-in records for the current year and month.
        NetRequest.getInstance().getUserSignList(mContext, MyTools.getCurrentDateYM(), new OkGoCallback() {
            @Override
            public void success(String date) throws Exception {
                JSONObject jsonObject=new JSONObject(date);
                JSONArray jsonArray=jsonObject.getJSONArray("data");
                // Takes the first entry of "data" and reads its SignList array from it.
                JSONObject object=jsonArray.getJSONObject(0);
                JSONArray jsonArray2=object.getJSONArray("SignList");
                List<QianDaoDateBean> list= GsonUtils.getListFromJSON(QianDaoDateBean.class,jsonArray2.toString());
                if(list.size()>0){
                    // Takes the last record's adddate and keeps the part before "T", so
                    // "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd". It then compares that with
                    // today's date, which relies on the list ending with the latest record.
                    String data=list.get(list.size()-1).adddate.split("T")[0];
                    // If the last record is from another day, the label is left unchanged.
                    if(data.equals(MyTools.getCurrentDateLine())){
                        tv_qd.setText("已签到");
                    }
                }
            }

            // A failed sign-in query is ignored and the label keeps its current text.
            @Override
            public void error(String code, String msg) {

            }
        });
        // Same refresh as the counts event: it replaces the cached user info and redraws both
        // counters.
        NetRequest.getInstance().getUserInfo(mContext, new OkGoCallback() {
            @Override
            public void success(String date) throws Exception {
                UserInfoBean userInfoBean = YeWuBaseUtil.getInstance().getDataForIndexJSONObject(date, UserInfoBean.class);
                YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
                tvShoucang.setText("我的收藏：" + YeWuBaseUtil.getInstance().getUserInfo().collectionCounts + "题");
                tvZuotiRecord.setText("做题记录：" + YeWuBaseUtil.getInstance().getUserInfo().suQuestion + "题");
            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }


    /**
     * Binds one row per BtnBean, with the icon left of the label, and dispatches clicks by label
     * text. Because the listener is set inside convert, a recycled row gets the listener for its
     * current item on every bind.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<BtnBean, BaseViewHolder>(R.layout.item_my_btn_list) {
        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        protected void convert(BaseViewHolder helper, BtnBean item) {
            TextView textView = helper.getView(R.id.tv_name);
            // Loads the drawable without a theme.
            Drawable drawable = getResources().getDrawable(item.resId, null);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView.setText(item.name);
            helper.itemView.setOnClickListener(view -> {
                // The switch works on the display text, so a label with no matching case does
                // nothing when clicked.
                switch (item.name) {
                    case "设置":
                        YeWuBaseUtil.getInstance().startActivity(mContext, SetActivity.class);
                        break;
                    case "意见反馈":
                        YeWuBaseUtil.getInstance().startActivity(mContext, FeedBackActivity.class);
                        break;
                    case "客服中心":
                        // If CALL_PHONE is already granted, a confirm dialog is shown. Otherwise
                        // permission is requested and no dialog appears on this tap, so the user
                        // must tap again after granting.
                        if (EasyPermission.isPermissionGrant(mContext, Manifest.permission.CALL_PHONE)) {
                            YeWuBaseUtil.getInstance().showNormalDialog(mContext, "客服电话", "确认拨打客服联系电话：010-00000000", "取消", "确认", new CurrencyDialogCallBack() {
                                @Override
                                public void confirm() {
                                    // ACTION_DIAL opens the dialer with the number filled in; the
                                    // user still places the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:010-00000000");
                                    intent.setData(data);
                                    startActivity(intent);
                                }

                                @Override
                                public void close() {

                                }
                            });
                        } else {
                            // The cast requires the fragment's context to be an Activity.
                            EasyPermission.with((Activity) mContext)
                                    .addPermission(Manifest.permission.CALL_PHONE)
                                    .request(new PermissionRequestListener() {
                                        @Override
                                        public void onGrant(Map<String, GrantResult> requestResult) {
                                            // requireNonNull throws if the result map has no
                                            // CALL_PHONE entry. The result is only logged.
                                            int type = Objects.requireNonNull(requestResult.get(Manifest.permission.CALL_PHONE)).getValue();
                                            YeWuBaseUtil.getInstance().Loge(type + "==Permission.CALL_PHONE)");
                                        }

                                        // Denial is ignored; the next tap asks again.
                                        @Override
                                        public void onCancel(String deniedPermission) {
                                        }
                                    });
                        }
                        break;
                }
            });
        }
    };

    /**
     * Menu row data: a label and a drawable resource id. As a non-static inner class, each
     * instance also holds a reference to the fragment.
     */
    class BtnBean {
        String name;
        Integer resId;

        public BtnBean(String name, Integer resId) {
            this.name = name;
            this.resId = resId;
        }
    }
}
