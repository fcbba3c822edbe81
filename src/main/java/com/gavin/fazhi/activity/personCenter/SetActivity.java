/*
 * Settings screen built as a five-row list: phone, login password, cache, about and logout.
 * initData builds SetBean rows from the cached user info and hands them to the adapter. convert
 * draws each row and routes its click by the row's title, so the titles in initData and in the
 * switch must match exactly. The cache row measures and empties the app's cache directory with the
 * recursive size and delete helpers. An EventBus String event rebuilds the list after the phone
 * number or password changes elsewhere.
 */
package com.gavin.fazhi.activity.personCenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.interfaceCallBack.CurrencyDialogCallBack;
import com.gavin.fazhi.utils.MyTools;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SetActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar    mCommonTitleBar;
    @BindView(R.id.rc_view)
    RecyclerView      mRcView;

    /**
     * Rows in display order. convert reads its size to find the logout row, so initData must fill
     * it before rows are drawn.
     */
    List<SetBean> list;
    BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<SetBean, BaseViewHolder>(R.layout.item_set) {
        @Override
        protected void convert(BaseViewHolder helper, SetBean item) {
            View         view        = helper.getView(R.id.view);
            TextView     tv_title    = helper.getView(R.id.tv_title);
            TextView     tv_dec      = helper.getView(R.id.tv_dec);
            TextView     tv_exit     = helper.getView(R.id.tv_exit);
            RelativeLayout rl_layout = helper.getView(R.id.rl_layout);

            tv_title.setText(item.title);
            tv_dec.setText(item.content);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // dividerLineH goes straight into the divider view's height in pixels: 10 for the
            // phone and logout rows and 1 for the others.
            params.height = item.dividerLineH;
            view.setLayoutParams(params);
            // the last row is the logout button
            if (helper.getAdapterPosition() == list.size() - 1) {
                // With five rows this is position 4, which hides the title and value and shows
                // only tv_exit.
                rl_layout.setVisibility(View.GONE);
                tv_exit.setVisibility(View.VISIBLE);
            } else {
                rl_layout.setVisibility(View.VISIBLE);
                tv_exit.setVisibility(View.GONE);
            }

            helper.itemView.setOnClickListener(v -> {
                switch (item.title) {
                    case "修改手机号":
                        YeWuBaseUtil.getInstance().startActivity(mContext, ModifyPhoneActivity.class);
                        break;
                    case "登录密码":
                        Bundle bundle = new Bundle();
                        // The password row's value decides the mode sent to
                        // ModifyPassWordActivity: "去设置" sends "set" and anything else sends
                        // "seted".
                        if (item.content.equals("去设置")) {
                            bundle.putString("isSetPassword", "set");
                        } else {
                            bundle.putString("isSetPassword", "seted");
                        }
                        YeWuBaseUtil.getInstance().startActivity(mContext, ModifyPassWordActivity.class, bundle);
                        break;
                    case "清理缓存":
                        YeWuBaseUtil.getInstance().showNormalDialog(mContext, "温馨提示", "确认清除缓存？", "取消", "确定", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                                YeWuBaseUtil.getInstance().showDialog();
                                // After a 2000 ms delay, this deletes the cache, hides the dialog
                                // and shows the size left in the same row.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        delete(getCacheDir());
                                        YeWuBaseUtil.getInstance().cancel();
                                        ToastUtils.showToast(mContext, "清除成功");
                                        // Recomputes the size from disk rather than assuming zero,
                                        // so files that could not be deleted still count. The row
                                        // is redrawn at the holder's current position.
                                        item.content = cacheSize();
                                        list.set(helper.getAdapterPosition(), item);
                                        baseQuickAdapter.notifyItemChanged(helper.getAdapterPosition());
                                    }
                                }, 2000);
                            }

                            @Override
                            public void close() {

                            }
                        });
                        break;
                    case "退出登录":
                        YeWuBaseUtil.getInstance().showNormalDialog(mContext, "温馨提示", "确认退出登录", "取消", "确定", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                                exitLogin();
                            }

                            @Override
                            public void close() {

                            }
                        });
                        break;
                    case "关于法考":
                        YeWuBaseUtil.getInstance().startActivity(mContext, AboutUsActivity.class);
                        break;
                }
            });
        }
    };

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_set;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        mRcView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRcView.setAdapter(baseQuickAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String msg) {
        // Both events rebuild the whole list so that the masked phone and the password label
        // reread the cache. Other strings are ignored.
        if (msg.equals("修改手机号") || msg.equals("设置密码")) {
            initData();
        }
    }

    /**
     * Replaces the cached user with an empty UserInfoBean before calling loginAgain, so the cache
     * no longer holds the old account's fields.
     */
    final void exitLogin(){
        YeWuBaseUtil.getInstance().setUserInfo(new UserInfoBean());
        YeWuBaseUtil.getInstance().loginAgain();
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();

        // The phone must have at least 7 characters or substring throws. For example, 12345678901
        // becomes 123****8901.
        String phone    = YeWuBaseUtil.getInstance().getUserInfo().suPhone;
        // mask the middle four digits of the phone number
        list.add(new SetBean("修改手机号", phone.substring(0, 3) + "****" + phone.substring(7), 10));

        // isPassword "1" means a password exists, and null or any other value counts as none.
        // Objects.equals keeps a null value from throwing.
        String setPassword = Objects.equals(YeWuBaseUtil.getInstance().getUserInfo().isPassword, "1") ? "去修改" : "去设置";
        list.add(new SetBean("登录密码", setPassword, 1));

        list.add(new SetBean("清理缓存", cacheSize(), 1));

        list.add(new SetBean("关于法考", "" + MyTools.getVersionName(mContext), 1));

        // The value is the raw phone number, but convert shows only tv_exit on the last row, so it
        // is not displayed.
        list.add(new SetBean("退出登录", "" + YeWuBaseUtil.getInstance().getUserInfo().suPhone, 10));


        baseQuickAdapter.setNewData(list);
    }

    /** The size of the app's cache directory (Glide's and the picture picker's files) in MB, such as "2.6M". */
    private String cacheSize() {
        // Divides the byte count by 1024 twice and keeps at most one decimal: 1572864 bytes gives
        // "1.5M" and an empty directory gives "0M".
        return new DecimalFormat("0.#").format(size(getCacheDir()) / 1024.0 / 1024.0) + "M";
    }

    private long size(File file) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion with that entry's own length.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /** Deletes what the directory holds, keeping the directory itself. */
    private void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete removes a directory only when it
                // is empty. Failed deletes are not reported.
                delete(child);
                child.delete();
            }
        }
    }

    /**
     * One settings row: the label, the right-hand value (mutable, updated after clearing the
     * cache) and the divider height.
     */
    class SetBean {
        String title;
        String content;
        int    dividerLineH;

        public SetBean(String title, String content, int dividerLineH) {
            this.title = title;
            this.content = content;
            this.dividerLineH = dividerLineH;
        }
    }

}
