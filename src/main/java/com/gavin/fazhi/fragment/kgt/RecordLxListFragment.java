/*
 * Lists the user's practice records, fetched in one network request and shown with counts,
 * accuracy and time, plus two buttons per row. The view-analysis button opens MoniDetailActivity
 * in analysis mode, while the other resumes or redoes the practice, choosing the id, type and
 * title it passes from several record fields. The row matching the title argument given to
 * newInstance is highlighted. Pull-to-refresh and a string event on the event bus both re-run
 * initData, which replaces the whole list.
 */
package com.gavin.fazhi.fragment.kgt;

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
import com.gavin.fazhi.activity.homePage.MoniDetailActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.RecordItemBean;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.MagicTextViewUtil;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class RecordLxListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Argument key holding the title text that rows are matched against for highlighting; set only
     * by newInstance.
     */
    private static final String KEY_MESSAGE = "title";


    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private List<RecordItemBean> list;

    /**
     * Adapter for item_record_lx rows; it is refilled wholesale by setNewData on each successful
     * fetch.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<RecordItemBean, BaseViewHolder>(R.layout.item_record_lx) {
        @Override
        protected void convert(final BaseViewHolder helper, final RecordItemBean item) {
            final TextView mTvJiexi = helper.getView(R.id.tv_look_jiexi);
            final TextView mTvJXSC = helper.getView(R.id.tv_jx_sc);
            final TextView mTvTitle = helper.getView(R.id.tv_title);
            final TextView mTvContent = helper.getView(R.id.tv_content);
            final TextView mTvTiku = helper.getView(R.id.tv_is_do);
            final TextView mTvTime = helper.getView(R.id.tv_do_t_time);
            final LinearLayout mLlShow = helper.getView(R.id.ll_tm_show);
            String titleName = item.typeName;
            String cName = item.cName;
            // A row is highlighted when its typeName or cName occurs inside the title argument,
            // e.g. title "Civil Law 1" with typeName "Civil Law". Empty names short-circuit, so
            // arguments are read only for non-empty names, and then a missing bundle or title
            // throws.
            if ((!TextUtils.isEmpty(titleName) && Objects.requireNonNull(Objects.requireNonNull(getArguments()).getString(KEY_MESSAGE)).contains(titleName)) ||
                    (!TextUtils.isEmpty(cName) && Objects.requireNonNull(Objects.requireNonNull(getArguments()).getString(KEY_MESSAGE)).contains(cName))
                ){
                mLlShow.setBackgroundColor(Color.parseColor("#EEF7FF"));
            }else {
                mLlShow.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            if (!TextUtils.isEmpty(titleName)) {
                mTvTitle.setText(titleName);
            } else {
                // A record without a typeName falls back to the fixed practice-chapter label.
                mTvTitle.setText("章节练习");
            }
            MagicTextViewUtil.getInstance(mTvContent)
                    .append("共")
                    .append(item.totalQues, getResources().getColor(R.color.red))
                    .append("题")
                    .append(" 作对")
                    .append(item.isTrue, getResources().getColor(R.color.red))
                    .append("题")
                    .append(" 正确率")
                    .append(item.accuracy, getResources().getColor(R.color.red))
                    .show();
            mTvTiku.setVisibility(View.GONE);
            mTvTime.setText("做题时间：" + YeWuBaseUtil.getInstance().modifyTime(item.suqEtime));
            mTvJiexi.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 12));
            mTvJXSC.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#EEF7FF", 12));

            // An empty makeCounts counts as "0"; the comparison is on strings, so "20" matches
            // totalQues "20" and shows the redo label, while "5" shows the continue label.
            String str_zcs = TextUtils.isEmpty(item.makeCounts)?"0":item.makeCounts;
            if (str_zcs.equals(item.totalQues)) {
                mTvJXSC.setText("重做一次");
            } else {
                mTvJXSC.setText("继续上次");
            }

            mTvJiexi.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The two flag extras carry their own key names as values.
                bundle.putString("recordId", item.recordId);
                bundle.putString("alljiexi", "alljiexi");
                bundle.putString("zhijiekanjiexi", "zhijiekanjiexi");
                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
            });

            mTvJXSC.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                String qId = item.suqQID;
                String zjID = item.suqZJid;
                // The id passed on follows a priority: suqSid if it is not "0" (type QuesType),
                // else suqZJid if that is not "0" (type Capter), else suqQID with type QuesType.
                boolean sidBoolean = "0".equals(item.suqSid);
                String typeName = "QuesType";
                if (!sidBoolean) {
                    bundle.putString("id", item.suqSid);
                }else if (!"0".equals(zjID)){
                    bundle.putString("id", item.suqZJid);
                    typeName = "Capter";
                }else {
                    bundle.putString("id", qId);
                }

                String qName = item.qName;
                String cName1 = item.cName;
                String typeName2 = item.typeName;
                String title = "";
                // Title priority is qName, then typeName, then cName, else the fixed label, unlike
                // the row title, which uses typeName only.
                if (!TextUtils.isEmpty(qName)) {
                    title += qName;
                } else if (!TextUtils.isEmpty(typeName2)) {
                    title += typeName2;
                } else if (!TextUtils.isEmpty(cName1)) {
                    title += cName1;
                } else {
                    title = "章节练习";
                }
                String zcs = item.makeCounts;
                if (TextUtils.isEmpty(zcs)) {
                    zcs = "0";
                }
                // The finished flag is set both when every question was answered and when none
                // were, e.g. makeCounts empty or "0", or equal to totalQues.
                if (zcs.equals(item.totalQues)||zcs.equals("0")) {
                    bundle.putString("shifouzuowan", "1");
                }
                bundle.putString("recordId", item.recordId);
                bundle.putString("title", title);
                bundle.putString("typeName", typeName);
                bundle.putString("whereType", "lianxiRecord");
                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
            });

        }
    };

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.single_rc_view_swipe;
    }

    @Override
    protected void initView() {

        // The refresh callback runs initData again, reloading the full record list.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, () -> onRefreshData());
        mRcView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Load-more is wired to the RecyclerView but onLoadMoreRequested ends it at once, since
        // one request returns everything.
        baseQuickAdapter.setOnLoadMoreListener(this, mRcView);
        // Shown by the adapter whenever the list it holds is empty.
        baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));
        mRcView.setAdapter(baseQuickAdapter);
    }

    /**
     * Fragments must be made here so that the title argument exists before convert reads it.
     */
    public static RecordLxListFragment newInstance(String s) {
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, s);
        RecordLxListFragment fragment = new RecordLxListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onRefreshData() {
        initData();
    }

    @Override
    protected void initData() {
        NetRequest.getInstance().getMakeQuesLog(mContext, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                // On success the parsed array replaces the previous list; on error nothing changes
                // and the old rows stay.
                list = YeWuBaseUtil.getInstance().getDataJSONArray(json, RecordItemBean.class);
                baseQuickAdapter.setNewData(list);
            }

            @Override
            public void error(String errorCode, String errorMsg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only this exact event string triggers a reload; other strings on the bus are ignored.
        if ("更新收藏或记录的数量".equals(event)) {
            initData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks loading as finished right away, so no further page is ever requested.
        baseQuickAdapter.loadMoreEnd();
    }
}
