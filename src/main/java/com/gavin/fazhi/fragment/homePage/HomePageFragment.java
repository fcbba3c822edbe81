/*
 * Builds the home screen: a two-tab pager of question-set lists, a four-button shortcut grid, an
 * image carousel, a flipping countdown to two exam dates, and a sign-in button. initView sets up
 * the views and fixed content. initData, which pull-to-refresh also calls, sends three network
 * requests. Their success callbacks fill the countdown flipper, replace the carousel images and
 * mark the sign-in button. Every error callback is empty, so a failed request leaves earlier
 * content on screen. Carousel autoplay follows onResume and onPause, and an event-bus string can
 * also mark the user as signed in.
 */
package com.gavin.fazhi.fragment.homePage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.QianDaoActivity;
import com.gavin.fazhi.activity.homePage.LiNianZhenTiActivity;
import com.gavin.fazhi.activity.homePage.ShouCangActivity;
import com.gavin.fazhi.activity.homePage.TimuSearchActivity;
import com.gavin.fazhi.activity.homePage.ZJMuLuActivity;
import com.gavin.fazhi.activity.kgt.CuoTiJiActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.HomeBannerBean;
import com.gavin.fazhi.bean.QianDaoDateBean;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.MyTools;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * des:首页
 */
@BindEventBus
public class HomePageFragment extends BaseFragment {
	@BindView(R.id.tv_search)
	TextView mTvSearch;
	@BindView(R.id.tv_qd)
	TextView mTvQd;
	@BindView(R.id.rv_btn)
	RecyclerView mRvBtn;
	@BindView(R.id.ll_banner)
	LinearLayout mLlBanner;
	@BindView(R.id.tab_layout)
	SlidingTabLayout mTabLayout;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;
	@BindView(R.id.swipe_refresh_layout)
	SuperSwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.app_bar_layout)
	AppBarLayout mAppBarLayout;
	@BindView(R.id.rl_tab)
	RelativeLayout mRlTab;
	@BindView(R.id.banner_layout)
	Banner mBanner;
	@BindView(R.id.ViewFlipperBase_vFlipperScrollV)
	ViewFlipper vFlipperScrollV;
	private ArrayList<BaseFragment> mFragments = new ArrayList<>();
	/**
	 * Tab titles. substring(3, 5) of each title gives "卷一" or "卷二", which becomes the child
	 * fragment's request key, so editing these texts changes what each tab loads.
	 */
	private String[] mTitles = {"客观题卷一", "客观题卷二"};

	/**
	 * 类型
	 */
	private class HomeTypeBean {
		/**
		 * Label and icon for one grid button; the label also picks the click destination.
		 */
		String name;
		Integer resId;

		HomeTypeBean(String name, Integer resId) {
			this.name = name;
			this.resId = resId;
		}
	}

	/**
	 * Adapter for the shortcut grid. The click target is chosen by matching item.name against
	 * fixed strings, so an entry whose label matches no case gets a listener that does nothing.
	 */
	private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<HomeTypeBean, BaseViewHolder>(R.layout.item_select_home_type) {
		@Override
		protected void convert(BaseViewHolder helper, HomeTypeBean item) {
			TextView tvName = helper.getView(R.id.tv_name);
			ImageView ivImg = helper.getView(R.id.iv_img);
			tvName.setText(item.name);
			ivImg.setImageResource(item.resId);
			// Set on every bind, so a recycled holder's old listener is replaced with one for the
			// current item.
			helper.itemView.setOnClickListener(v -> {
				switch (item.name) {
					case "章节练习":
						YeWuBaseUtil.getInstance().startActivity(mContext, ZJMuLuActivity.class);
						break;
					case "历年真题":
						YeWuBaseUtil.getInstance().startActivity(mContext, LiNianZhenTiActivity.class);
						break;
					case "错题练习":
						YeWuBaseUtil.getInstance().startActivity(mContext, CuoTiJiActivity.class);
						break;
					case "收藏":
						YeWuBaseUtil.getInstance().startActivity(mContext, ShouCangActivity.class);
						break;
				}
			});
		}
	};

	/**
	 * Hands each carousel entry to loadPic; each path is one of the saPicture strings passed to
	 * mBanner.update.
	 */
	private class BannerImageLoader extends ImageLoader {
		@Override
		public void displayImage(Context context, Object path, ImageView imageView) {
			YeWuBaseUtil.getInstance().loadPic(mContext, path, imageView, 6);
		}
	}

	@Override
	protected void getLayoutId() {
		mLayoutId = R.layout.frag_home_page;
	}

	@Override
	protected void initView() {
		// setCustomStyleBg takes a text colour, so each colour resource int is turned into hex
		// text first.
		mLlBanner.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,
				Integer.toHexString(getResources().getColor(R.color.white)), 6, 6, 6, 6, 0, 0, 0, 0));
		mTvSearch.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,
				Integer.toHexString(getResources().getColor(R.color.white)), 20));
		mTvQd.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,
				Integer.toHexString(getResources().getColor(R.color.red)), 13));

		mRlTab.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,
				Integer.toHexString(getResources().getColor(R.color.white)), 6, 6, 6, 6, 0, 0, 0, 0));

		// Both children get their paper key from the titles, giving "卷一" and "卷二".
		mFragments.add(KeTiQuanListFragment.newInstance(mTitles[0].substring(3, 5)));
		mFragments.add(KeTiQuanListFragment.newInstance(mTitles[1].substring(3, 5)));
		// The child fragment manager keeps the tab fragments inside this fragment's lifecycle.
		MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(myPagerAdapter);
		mTabLayout.setViewPager(mViewPager, mTitles);

		// A pull-to-refresh gesture calls onRefreshData, which reruns every request.
		YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, this::onRefreshData);

		// The offset is 0 when the app bar is fully expanded and negative once it scrolls up.
		// Refresh is enabled only at 0, so a pull-down on a collapsed bar scrolls the bar back
		// instead of refreshing.
		mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, i) -> {
			if (i >= 0) {
				mSwipeRefreshLayout.setEnabled(true);
			} else {
				mSwipeRefreshLayout.setEnabled(false);
			}
		});
		// 轮播图
		initBanner();

		// Four columns, so the four entries below fill one row.
		mRvBtn.setLayoutManager(new GridLayoutManager(mContext, 4));
		mRvBtn.setAdapter(baseQuickAdapter);
		List<HomeTypeBean> list = new ArrayList<>();
		list.add(new HomeTypeBean("章节练习", R.mipmap.img_zjlx));
		list.add(new HomeTypeBean("历年真题", R.mipmap.img_lnzt));
		list.add(new HomeTypeBean("错题练习", R.mipmap.img_ctlx));
		list.add(new HomeTypeBean("收藏", R.mipmap.img_sc));
		baseQuickAdapter.setNewData(list);

		mTvQd.setOnClickListener(v ->
				YeWuBaseUtil.getInstance().startActivity(mContext, QianDaoActivity.class));

		mTvSearch.setOnClickListener(v ->
				YeWuBaseUtil.getInstance().startActivity(mContext, TimuSearchActivity.class));
	}

	/**
	 * The carousel starts with no images; getHomeCarouselMap supplies them later through update.
	 */
	private void initBanner() {
		// 设置banner样式
		mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
		// 设置图片加载器和初始图片
		mBanner.setImageLoader(new BannerImageLoader());
		// An empty list lets start() run before any network data exists.
		mBanner.setImages(new ArrayList<>());
		// 设置banner动画效果
		mBanner.setBannerAnimation(Transformer.Default);
		// 设置自动轮播
		mBanner.isAutoPlay(true);
		// 设置轮播时间
		mBanner.setDelayTime(3000);
		// 设置指示器位置（当banner模式中有指示器时）
		mBanner.setIndicatorGravity(BannerConfig.CENTER)
				// banner设置方法全部调用完毕时最后调用
				.setOnBannerListener(position -> {
				}).start();
	}

	/**
	 * Serves the fragments already built in mFragments, so it creates no new ones. Only the
	 * visible tab is resumed. getCount and getPageTitle assume mFragments and mTitles have the
	 * same length; both have two entries here.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {
		MyPagerAdapter(FragmentManager fm) {
			super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}
	}

	private void onRefreshData() {
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the slide timer while the screen is not in the foreground; onResume restarts it.
		mBanner.stopAutoPlay();
	}

	@Override
	public void onResume() {
		super.onResume();
		mBanner.startAutoPlay();
	}

	@Override
	protected void initData() {
		getExaminationTime();
		getHomeCarouselMap();
		getUserSignList();
	}

	/**
	 * Counts whole days from now until midnight of the given date. Only the text before "T" is
	 * used, with " 00:00:00" appended. The division truncates toward zero: at 12:00, a date three
	 * days ahead is 2.5 days away and gives "2". A date that has already passed gives "0" or a
	 * negative number. A parse failure throws out to the calling callback.
	 */
	private String getDays(String time) throws ParseException {
		//使用DateFormat,将字符串时间转换成Date
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//拼接时间
		Date fdate = format.parse(time.split("T")[0] + " 00:00:00");
		//获取当前的时间
		Date date = new Date();
		// 1000 * 60 * 60 * 24 is 86,400,000, which fits in an int before it is used in the long
		// subtraction.
		long days = (fdate.getTime() - date.getTime()) / (1000 * 60 * 60 * 24);
		return String.valueOf(days);
	}

	private void getExaminationTime() {
		NetRequest.getInstance().getExaminationTime(mContext, new OkGoCallback() {
			@Override
			public void success(String result) throws Exception {
				// Both exam dates come from the first element of "data".
				String ExaminationTime = new JSONObject(result).getJSONArray("data").getJSONObject(0).getString("ExaminationTime");
				String CaseAnalysisTime = new JSONObject(result).getJSONArray("data").getJSONObject(0).getString("CaseAnalysisTime");

				vFlipperScrollV.setFlipInterval(5000);
				vFlipperScrollV.setInAnimation(mContext, R.anim.anim_come_in_v);
				vFlipperScrollV.setOutAnimation(mContext, R.anim.anim_get_out_v);
				// 刷新时先清除上次添加的倒计时视图
				vFlipperScrollV.removeAllViews();
				// Builds two pages: index 0 counts down to the objective exam, index 1 to the
				// subjective one.
				for (int i = 0; i < 2; ++i) {
					View view = LayoutInflater.from(mContext).inflate(R.layout.view_scroll_home_time, null, false);
					TextView tvTitle = view.findViewById(R.id.tv_title);
					TextView tvNum1 = view.findViewById(R.id.tv_num_1);
					TextView tvNum2 = view.findViewById(R.id.tv_num_2);
					TextView tvNum3 = view.findViewById(R.id.tv_num_3);
					// One background drawable is shared by the three digit boxes of a page.
					Drawable bgDra = YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,
							Integer.toHexString(getResources().getColor(R.color.red)), 2);
					tvNum1.setBackground(bgDra);
					tvNum2.setBackground(bgDra);
					tvNum3.setBackground(bgDra);
					String days;
					long daysLong;
					if (i == 0) {
						tvTitle.setText("离客观题");
						days = getDays(ExaminationTime);
						daysLong = Long.parseLong(days);
					} else {
						tvTitle.setText("离主观题");
						days = getDays(CaseAnalysisTime);
						daysLong = Long.parseLong(days);
					}
					// Digits fill from the right. "123" shows 1, 2, 3. "45" shows 4 and 5 in the
					// last two boxes. "7" fills only the last box. Boxes not written keep their
					// layout text. Zero or negative counts write nothing, and 1000 or more shows
					// only the first three digits, e.g. "1234" shows 1, 2, 3.
					if (daysLong > 99) {
						tvNum1.setText(days.substring(0, 1));
						tvNum2.setText(days.substring(1, 2));
						tvNum3.setText(days.substring(2, 3));
					} else if (daysLong > 9) {
						tvNum2.setText(days.substring(0, 1));
						tvNum3.setText(days.substring(1, 2));
					} else if (daysLong > 0) {
						tvNum3.setText(days);
					}
					vFlipperScrollV.addView(view);
				}
				vFlipperScrollV.startFlipping();
			}

			@Override
			public void error(String code, String msg) {

			}
		});
	}

	private void getHomeCarouselMap() {
		NetRequest.getInstance().getHomeCarouselMap(mContext, "0", new OkGoCallback() {
			@Override
			public void success(String result) throws Exception {
				// An empty response only replaces the stored list; the carousel keeps its previous
				// images.
				homeBannerBeans = GsonUtils.getListFromJSON(HomeBannerBean.class,
						new JSONObject(result).getJSONArray("data").toString());
				// banner 数据
				if (homeBannerBeans.size() > 0) {
					List<String> imgList = new ArrayList<>();
					for (HomeBannerBean homeBannerBean : homeBannerBeans) {
						imgList.add(homeBannerBean.saPicture);
					}
					mBanner.update(imgList);
				}
			}

			@Override
			public void error(String code, String msg) {

			}
		});
	}

	private void getUserSignList() {
		// Asks for the current year-month's sign-in list.
		NetRequest.getInstance().getUserSignList(mContext, MyTools.getCurrentDateYM(), new OkGoCallback() {
			@Override
			public void success(String result) throws Exception {
				List<QianDaoDateBean> qdList = GsonUtils.getListFromJSON(QianDaoDateBean.class,
						new JSONObject(result).getJSONArray("data").getJSONObject(0).getJSONArray("SignList").toString());
				if (qdList.size() > 0) {
					// Only the last entry is checked. If its date part equals today's date, the
					// button reads "已签到". Nothing here resets the text to unsigned.
					String adddate = qdList.get(qdList.size() - 1).adddate;
					if (adddate.split("T")[0].equals(MyTools.getCurrentDateLine())) {
						mTvQd.setText("已签到");
					}
				}
			}

			@Override
			public void error(String code, String msg) {

			}
		});
	}

	/**
	 * Delivered on the main thread, so the button text can be set directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(String object) {
		if ("签到天数增加".equals(object)) {
			mTvQd.setText("已签到");
		}
	}

	/**
	 * Last carousel response; only getHomeCarouselMap writes it.
	 */
	private List<HomeBannerBean> homeBannerBeans = new ArrayList<>();
}
