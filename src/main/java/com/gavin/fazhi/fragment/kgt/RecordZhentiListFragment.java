/*
 * Lists the user's past-exam records from one network request, each row showing title, counts,
 * accuracy and time with two buttons. The analysis button opens MoniDetailActivity with the record
 * id and analysis flags; the other resumes or redoes the paper by passing qid, title and record
 * id. Pull-to-refresh and a string event on the event bus both re-run initData, which replaces the
 * whole list. Unlike the practice-record list, no row is highlighted and no title argument is
 * read.
 */
package com.gavin.fazhi.fragment.kgt;

import android.os.Bundle;
import android.text.TextUtils;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class RecordZhentiListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private List<RecordItemBean> list;

    /**
     * Adapter for item_record_zhen_ti rows; each successful fetch refills it wholesale via
     * setNewData.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<RecordItemBean, BaseViewHolder>(R.layout.item_record_zhen_ti) {
        @Override
        protected void convert(final BaseViewHolder helper, final RecordItemBean item) {
            final LinearLayout mLlShow = helper.getView(R.id.ll_tm_show);
            final TextView mTvJiexi = helper.getView(R.id.tv_look_jiexi);
            final TextView mTvJXSC = helper.getView(R.id.tv_jx_sc);
            final TextView mTvTitle = helper.getView(R.id.tv_title);
            final TextView mTvContent = helper.getView(R.id.tv_content);
            final TextView mTvTime = helper.getView(R.id.tv_do_t_time);

            // The row title comes only from shqName, with no fallback label.
            mTvTitle.setText(""+item.shqName);
            MagicTextViewUtil.getInstance(mTvContent)
                    .append("共")
                    .append(item.totalQues, getResources().getColor(R.color.red))
                    .append("题")
                    .append(" 作对")
                    .append(item.isTrue,getResources().getColor(R.color.red))
                    .append("题")
                    .append(" 正确率")
                    .append(item.accuracy,getResources().getColor(R.color.red))
                    .show();
            mTvTime.setText("做题时间：" + YeWuBaseUtil.getInstance().modifyTime(item.suqEtime));

            mTvJiexi.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 12));
            mTvJXSC.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#EEF7FF", 12));

            // An empty makeCounts counts as "0"; the string compare means makeCounts "30" with
            // totalQues "30" shows the redo label, and "12" shows the continue label.
            String str_zcs = TextUtils.isEmpty(item.makeCounts)?"0":item.makeCounts;
            if (str_zcs.equals(item.totalQues)) {
                mTvJXSC.setText("重做一次");
            }else {
                mTvJXSC.setText("继续上次");
            }

            // The white colour resource is passed as its hex digits, e.g. 0xFFFFFFFF becomes
            // "ffffffff", with corner size 6.
            mLlShow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.white)), 6));
            mTvJiexi.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("recordId", item.recordId);
                bundle.putString("alljiexi","alljiexi");
                bundle.putString("zhijiekanjiexi", "zhijiekanjiexi");
                YeWuBaseUtil .getInstance()  .startActivity(mContext, MoniDetailActivity.class, bundle);
            });

            mTvJXSC.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // Only qid identifies the paper; no typeName extra is sent, and whereType tells
                // the detail screen the record came from this list.
                bundle.putString("id", item.qid);
                bundle.putString("title", item.shqName);
                bundle.putString("recordId", item.recordId);
                bundle.putString("whereType","zhentiRecord");
                String zcs = item.makeCounts;
                if (TextUtils.isEmpty(zcs)) {
                    zcs = "0";
                }
                // The finished flag is set both for a fully answered paper and for one with no
                // answers yet, e.g. makeCounts empty, "0", or equal to totalQues.
                if (zcs.equals(item.totalQues) || zcs.equals("0")) {
                    bundle.putString("shifouzuowan", "1");
                }
                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
            });

        }
    };
    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.frag_yicuotizhentilist_swipe;

    }

    @Override
    protected void initView() {

        // The refresh callback runs initData again, reloading the whole record list.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext,mSwipeRefreshLayout,()->onRefreshData());
        mRcView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        baseQuickAdapter.setOnLoadMoreListener(this,mRcView);
        baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));
        mRcView.setAdapter(baseQuickAdapter);
    }

    private void onRefreshData() {
        initData();
    }

    @Override
    protected void initData() {
        NetRequest.getInstance().getMakeQuesList(mContext, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                // On success the parsed array replaces the list; the error callback is empty, so a
                // failed request leaves the old rows.
                list=  YeWuBaseUtil.getInstance().getDataJSONArray(json,RecordItemBean.class);
                baseQuickAdapter.setNewData(list);
            }

            @Override
            public void error(String errorCode, String errorMsg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only this exact event string reloads; other strings posted on the bus are ignored.
        if ("更新收藏或记录的数量".equals(event)) {
            initData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends load-more right away because all records arrive in one request.
        baseQuickAdapter.loadMoreEnd();
    }
}
