/*
 * Supplies a ViewPager with one page per image path: each page inflates a layout, stretches its
 * image view to fill it and has Glide load the path with fit-center scaling. Taps on an image go,
 * with the page position, to the optional OnPageClickListener, and update swaps the whole path
 * list and forces every page to be rebuilt.
 */
package com.cyvenor.live.publisher.pic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;

import java.util.List;

/**
 * 图片浏览适配器
 */
public class ImagesPagerAdapter extends PagerAdapter {
	private Context mContext;
	private List<String> mPicList;
	private OnPageClickListener mOnPageClickListener = null;

	public ImagesPagerAdapter(Context context, List<String> picLists) {
		this.mContext = context;
		this.mPicList = picLists;
	}

	/**
	 * 设置图片的点击监听
	 *
	 * @param onPageClickListener
	 */
	public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
		this.mOnPageClickListener = onPageClickListener;
	}

	@Override
	public int getCount() {
        // A null list counts as zero pages, so the adapter can be set before any paths are given.
        if (null != mPicList) {
            return mPicList.size();
        }
        return 0;
	}

	/**
	 * 更新adapter的数据
	 *
	 * @param picList
	 */
	public void update(List<String> picList) {
		mPicList = picList;

		notifyDataSetChanged();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Inflated without a parent; container.addView below attaches it, and the same view is
		// returned as the page key that isViewFromObject compares by identity.
		View rlv = LayoutInflater.from(mContext).inflate(R.layout.picture_preview_viewpager_pageitem, null);
		ImageView imageView = (ImageView) rlv.findViewById(R.id.imageView);

		String path = mPicList.get(position);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		imageView.setLayoutParams(params);

		Glide.with(mContext).load(path).fitCenter().into(imageView);


		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (null != mOnPageClickListener) {
					mOnPageClickListener.onPageClickListener(view, position);
				}
			}
		});

		container.addView(rlv);
		return rlv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as gone makes notifyDataSetChanged destroy and reinstantiate all
		// pages, so update shows the new paths even when the count is unchanged and each click
		// listener gets a fresh position.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v == o;
	}
}
