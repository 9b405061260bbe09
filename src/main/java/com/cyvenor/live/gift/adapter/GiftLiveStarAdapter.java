/*
 * Lists the stars performing in a live room as ListView rows, each with a rounded avatar, a name
 * and a "performing" tag. Two uid strings drive the look: the checked star's row gets orange text
 * and a yellow background, and the row matching the performing star shows the tag. Setters only
 * store state, and rows reflect it the next time getView runs, such as after notifyDataSetChanged.
 * Row clicks go to an OnStarItemClickListener together with the bound StarModel.
 */
package com.cyvenor.live.gift.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.StarModel;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;

import java.util.List;

/**
 * 直播间演出明星
 */
public class GiftLiveStarAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<StarModel> mStars;
	private String mCheckStar; //存当前选中的明星id
	private String mPerformStar; //当前演出嘉宾id
	private OnStarItemClickListener mListener;
	
	public GiftLiveStarAdapter(Context context) {
		this.mContext = context;
	}
	
	@Override
	public int getCount() {
		return mStars != null ? mStars.size() : 0;
	}

	@Override
	public StarModel getItem(int position) {
		// Returns null instead of throwing for negative or out-of-range positions and for a null
		// list, so getView can skip binding.
		if (position < 0) {
            return null;
        }

		if (mStars == null || position >= mStars.size()){
			return null;
		}

		return mStars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		StarModel item = getItem(position);
		// Recycled rows reuse the holder saved in the view tag, so the view lookups run once per
		// row view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.gift_live_stars_item, null);
			holder.mIvIcon = (ImageView) convertView.findViewById(R.id.iv_live_stars_item_icon);
			holder.mTvName = (TextView) convertView.findViewById(R.id.tv_live_stars_item_name);
			holder.mMLlBg = (LinearLayout) convertView.findViewById(R.id.ll_live_stars_icon_bg);
			holder.mPerforming = (TextView) convertView.findViewById(R.id.tv_performing);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (item != null) {
			holder.mTvName.setText(item.getNickName());
			// Glide shows a placeholder while loading and a fallback image on error, and rounds
			// the photo with GlideRoundTransform using the 35dp dimension.
			Glide.with(mContext)
					.load(item.getPhoto())
					.placeholder(R.drawable.default_icon_preload)
					.error(R.drawable.actor_defualt_icon)
					.transform(new GlideRoundTransform(mContext, R.dimen.height_35dp))
					.into(holder.mIvIcon);
			
			// Both branches set the text color and background, because a recycled row may still
			// carry the highlight from another star.
			if (mCheckStar != null && mCheckStar.equals(item.getUid())) {
				holder.mTvName.setTextColor(Color.parseColor("#ff7919"));
				holder.mMLlBg.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.star_icon_bg_yellow));
			} else {
				holder.mTvName.setTextColor(Color.parseColor("#666666"));
				holder.mMLlBg.setBackgroundDrawable(null);
			}
			// The tag is visible only when a performing uid is set and equals this row's uid; a
			// null or empty performing uid hides it.
			holder.mPerforming.setVisibility(TextUtils.isEmpty(mPerformStar) || !mPerformStar.equals(item.getUid()) ? View.GONE : View.VISIBLE);
			// The click listener is attached only if one is set at bind time; the inner check
			// reads the field again, so a listener cleared later is not called.
			if (mListener != null) {
				// A final copy lets the anonymous listener capture this row's model.
				final StarModel data = item;
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onClick(data, v);
						}
					}
				});
			}
		}
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView mIvIcon;
		TextView mTvName;
		LinearLayout mMLlBg;
		TextView mPerforming;
	}

	public List<StarModel> getStars() {
		return mStars;
	}

	public void setStars(List<StarModel> stars) {
		this.mStars = stars;
	}

	public void setCheckStar(String checkStar) {
		this.mCheckStar = checkStar;
	}

	public String getCheckedStar(){
		return mCheckStar;
	}

	public String getPerformStar() {
		return mPerformStar;
	}

	public void setPerformStar(String performStar) {
		this.mPerformStar = performStar;
	}

	public void setDatas(List<StarModel> stars, String checkedStar, String performStar) {
		setStars(stars);
		setCheckStar(checkedStar);
		setPerformStar(performStar);
	}

	/**
	 * True only when both ids are set and equal, meaning the selected star is the one performing
	 * now.
	 */
	public boolean isCheckPerformStar() {
		if (mPerformStar == null || mCheckStar == null) {
			return false;
		}

		return mPerformStar.equals(mCheckStar);
	}

	public void setOnClickListener(OnStarItemClickListener listener) {
		this.mListener = listener;
	}

	public interface OnStarItemClickListener {
		void onClick(StarModel data, View v);
	}
}
