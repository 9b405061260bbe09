/*
 * Supplies the pages of a ViewPager that loops through a list of image ads. getCount reports
 * Integer.MAX_VALUE, and instantiateItem maps each position onto the list by taking it modulo the
 * list size. Each page inflates a layout and loads the item's image through a BitmapUtils instance
 * configured in the constructor. A tap builds an Intent from the item's target type, uploads a
 * statistics event and starts the activity. getItemPosition returns POSITION_NONE, so after
 * setList a notifyDataSetChanged rebuilds every page.
 */
package com.talvibex.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.talvibex.activity.GameHallActivityDetailActivity;
import com.talvibex.activity.GameHallGameDetailsActivity;
import com.talvibex.activity.GameHallGiftDetailActivity;
import com.talvibex.activity.GameHallWebviewActivity;
import com.talvibex.bean.GHImageInfo;
import com.talvibex.utils.GHAndroidTools;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHStatistics;

import java.util.List;

public class GameHallViewPagerAdapter extends PagerAdapter {
	private List<GHImageInfo> mList;
	private Context mContext;
	private boolean isRefresh = false;
	private BitmapUtils bitmapUtils;

	public GameHallViewPagerAdapter(List<GHImageInfo> list,
			Context context) {
		GHCusRes res = GHCusRes.getInstance(context.getApplicationContext());
		mContext = context;
		mList = list;
		// 创建BitmapUtils对象
		bitmapUtils = new BitmapUtils(context);
		// One drawable serves as both the loading and the load-failed placeholder.
		Drawable errDrawable = res.getResDrawable("gh_sdk_viewpager_err");

		// 配置加载失败时显示的图片
		bitmapUtils.configDefaultLoadFailedImage(errDrawable);

		// 配置加载中显示的图片
		bitmapUtils
				.configDefaultLoadingImage(errDrawable);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the inflated View itself, as returned by instantiateItem.
		return (view == object);
	}

	/**
	 * 销毁position位置的界面
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page view that instantiateItem added to the container.
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager discard and recreate every page on notifyDataSetChanged.
		return POSITION_NONE;
	}


	/**
	 * The list object held before is emptied before the reference is replaced, so a caller still
	 * holding that list sees it cleared.
	 */
	public void setList(List<GHImageInfo> mList) {
		this.mList.clear();
		this.mList = mList;
	}

	/**
	 * 初始化position位置的界面
	 */
	@Override
	public Object instantiateItem(ViewGroup parent, final int position) {
		GHCusRes res = GHCusRes.getIns();

		// 给ViewPager添加内容
		View footView = View.inflate(mContext,
				res.getResLayoutId("gh_sdk_adapter_ad"), null);
		ImageView imgAd = (ImageView) footView.findViewById(res
				.getResViewID("gh_sdk_image"));
		// With an empty list no view is added and null is returned for the page.
		if (mList.size() > 0) {
			// Wraps the virtual position onto the list: position 7 with 3 items shows index 1.
			final GHImageInfo ad = mList.get(
					position % mList.size()); 
			// 下载图片资源
			bitmapUtils.display(imgAd, ad.getImg(),
					new BitmapLoadCallBack<ImageView>() {
						@Override
						public void onLoadCompleted(ImageView container,
								String uri, Bitmap bitmap,
								BitmapDisplayConfig config, BitmapLoadFrom from) {
							container.setImageBitmap(bitmap);
						}

						@Override
						public void onLoadFailed(ImageView imageView, String uri,
								Drawable errDrawable) {
						}
					});
			// 添加页卡
			parent.addView(footView);
			// The target id is passed as "id" for types 1 to 3 and reused as the "url" extra for
			// type 4.
			final String id = ad.getTargetId();
			footView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = null;
					// 1游戏，2活动，3礼包，4网页
					if ("1".equals(ad.getTargetType())) {
						intent = new Intent(mContext,
								GameHallGameDetailsActivity.class);
						intent.putExtra("id", id);
					} else if ("2".equals(ad.getTargetType())) {
						intent = new Intent(mContext,
								GameHallActivityDetailActivity.class);
						intent.putExtra("id", id);
					} else if ("3".equals(ad.getTargetType())) {
						intent = new Intent(mContext,
								GameHallGiftDetailActivity.class);
						intent.putExtra("id", id);
					} else if ("4".equals(ad.getTargetType())) {
						// When the external package is installed, an explicit component Intent is
						// tried first. If resolveActivity finds no match, it falls back to the
						// in-app web view.
						if (GHAndroidTools.isAppInstalled(mContext,
								"com.rallerel.imgo.activity")) {
							// 说明该应用安装了，则尝试打开
							String package1 = "com.rallerel.imgo.activity";
							String className = "com.cyvenor.ui.browser.WebActivity";
							ComponentName cmp = new ComponentName(package1,
									className);
							intent = new Intent();
							intent.setComponent(cmp);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("url", id);
							PackageManager packageManager = mContext
									.getPackageManager();
							if (packageManager.resolveActivity(intent, 0) == null) {
								intent = new Intent(mContext,
										GameHallWebviewActivity.class);
								intent.putExtra("url", id);
							}

						} else {
							intent = new Intent(mContext,
									GameHallWebviewActivity.class);
							intent.putExtra("url", id);
						}
					} else {
						// Unknown target types do nothing: no statistics upload and no navigation.
						return;
					}
					// Reports the 1-based slot: position 7 with 3 items uploads "_2".
					if (mList.size() > 0)
					GHStatistics.upload("SYLBT", "_"
							+ (position % mList.size() + 1), "_1");
					mContext.startActivity(intent);
				}
			});
		} else {
			footView = null;
		}

		return footView;
	}

	/**
	 * 初始化多少个界面
	 */
	@Override
	public int getCount() {
		// An effectively endless count lets the user keep swiping in either direction, while the
		// modulo mapping repeats the items.
		return Integer.MAX_VALUE;
	}

}
