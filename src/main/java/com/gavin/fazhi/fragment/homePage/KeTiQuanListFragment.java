/*
 * Shows one paper's question sets, using the key passed to newInstance ("卷一" or "卷二" from the home
 * screen). initData requests that paper's list and replaces the adapter data. It runs again when
 * the event-bus message "更新收藏或记录的数量" arrives. Each row shows answered/total counts and a status.
 * Tapping a row opens a detail activity with the set's id and title. A load-more request is ended
 * at once, since one response carries the whole list.
 */
package com.gavin.fazhi.fragment.homePage;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.MoniDetailActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.HomeZhangJieListBean;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.MagicTextViewUtil;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * des:客观题卷
 */
@BindEventBus
public class KeTiQuanListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
	/**
	 * Argument key for the paper key that newInstance stores and initData reads.
	 */
	private static final String KEY_MESSAGE = "title";

	@BindView(R.id.rc_view)
	RecyclerView mRcView;
	private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<HomeZhangJieListBean, BaseViewHolder>(R.layout.item_ke_ti_quan) {
		@Override
		protected void convert(BaseViewHolder helper, HomeZhangJieListBean item) {
			TextView tvTitle = helper.getView(R.id.tv_title);
			TextView tvNum = helper.getView(R.id.tv_num);
			TextView tvType = helper.getView(R.id.tv_type);
			tvTitle.setText(item.sqtName);
			// Answered count in red, then "/total题".
			MagicTextViewUtil.getInstance(tvNum)
					.append(item.uCount + "", getResources().getColor(R.color.red))
					.append("/" + item.allCount + "题").show();
			// The counts are compared as strings. With "0" answered, the status is 未开始 in grey,
			// even when the total is also "0". When answered equals total, as in "20"/"20", it is
			// 重新做. Anything else, such as "5"/"20", is 继续做.
			if (item.uCount.equals("0")) {
				tvType.setText("未开始");
				tvType.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#ECECEC", 9));
				tvType.setTextColor(Color.parseColor("#666666"));
			} else if (item.uCount.equals(item.allCount)) {
				tvType.setText("重新做");
				tvType.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 9));
				tvType.setTextColor(Color.parseColor("#E60012"));
			} else {
				tvType.setText("继续做");
				tvType.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 9));
				tvType.setTextColor(Color.parseColor("#E60012"));
			}
			helper.itemView.setOnClickListener(v -> {
				Bundle bundle = new Bundle();
				bundle.putString("id", item.id);
				bundle.putString("typeName", "QuesType");//章节
				bundle.putString("title", item.sqtName);
				bundle.putString("whereType", "lianxi");
				// The isShowjxsc flag is set only for partly done sets: 5/20 sets it, while 0/20
				// and 20/20 do not.
				if (!item.uCount.equals("0")
						&& !item.allCount.equals("0")
						&& !item.uCount.equals(item.allCount)) {
					bundle.putString("isShowjxsc", "1");
				}
				YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
			});
		}
	};
	/**
	 * Last list received from getChapterList.
	 */
	private List<HomeZhangJieListBean> list;

	@Override
	protected void getLayoutId() {
		mLayoutId = R.layout.rc_view_ke_ti;
	}

	/**
	 * The key is stored in the fragment arguments, so initData can read it again when the fragment
	 * is recreated.
	 */
	public static KeTiQuanListFragment newInstance(String title) {
		Bundle args = new Bundle();//用于传递信息
		args.putString(KEY_MESSAGE, title);
		KeTiQuanListFragment fragment = new KeTiQuanListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initView() {
		mRcView.setNestedScrollingEnabled(true);
		mRcView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		baseQuickAdapter.setOnLoadMoreListener(this, mRcView);
		// Shown by the adapter when the data list is empty.
		baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));
		mRcView.setAdapter(baseQuickAdapter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(String object) {
		if ("更新收藏或记录的数量".equals(object)) {
			initData();
		}
	}

	@Override
	protected void initData() {
		Bundle arguments = getArguments();
		// requireNonNull throws if the fragment was built without arguments rather than through
		// newInstance.
		NetRequest.getInstance().getChapterList(mContext, Objects.requireNonNull(arguments).getString(KEY_MESSAGE),
				new OkGoCallback() {
					@Override
					public void success(String result) throws Exception {
						list = GsonUtils.getListFromJSON(HomeZhangJieListBean.class,
								new JSONObject(result).getJSONArray("data").toString());
						// Replaces all rows with the new response.
						baseQuickAdapter.setNewData(list);
					}

					@Override
					public void error(String code, String msg) {

					}
				});
	}

	@Override
	public void onLoadMoreRequested() {
		// Tells the adapter there is no more data, so the load-more footer ends.
		baseQuickAdapter.loadMoreEnd();
	}
}
