/*
 * RecyclerView adapter for a store grid of GHJiFenGift items, each row a single image loaded by
 * BitmapUtils from the item's image address. Tapping an image opens GameHallExchangeListActivity
 * with the item's value passed as the "type" extra. onCreateViewHolder inflates the row layout,
 * and MyViewHolder resolves the image view by name once per holder.
 */
package com.talvibex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.talvibex.activity.GameHallExchangeListActivity;
import com.talvibex.bean.GHJiFenGift;
import com.talvibex.utils.GHCusRes;

import java.util.List;

/**
 * @Package com.talvibex.adapter
 * @describe  商城适配器
 */

public class GameHallStoreAdapter extends RecyclerView.Adapter {

	private Context mContext = null;
	/**
	 * Held by reference, so entries read at click time reflect the caller's current list.
	 */
	private List<GHJiFenGift> mList = null;
	private LayoutInflater inflater = null;
	private BitmapUtils bitmapUtils = null;

	/**
	 * 构造
	 *
	 * @param context 上下文
	 * @param list 数据集合
	 */
	public GameHallStoreAdapter(Context context, List<GHJiFenGift> list){
		mContext = context;
		mList = list;
		inflater = LayoutInflater.from(mContext);

		// One drawable is configured as both the loading placeholder and the failure image for
		// every row.
		bitmapUtils = new BitmapUtils(context);
		Drawable drawable = GHCusRes.getInstance(context).getResDrawable("gh_sdk_icon_err");
		bitmapUtils.configDefaultLoadFailedImage(drawable);
		bitmapUtils.configDefaultLoadingImage(drawable);
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
		if(viewholder instanceof MyViewHolder){
			MyViewHolder holder = (MyViewHolder) viewholder;
			// When the list is null, binding leaves the image and listener as they were.
			if(mList != null){
				ImageView imageView = holder.getImageView();
				bitmapUtils.display(imageView, mList.get(position).getImg());
				// Each bind replaces the image's listener; the captured position is used to read
				// the list when the image is tapped.
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, GameHallExchangeListActivity.class);
						// The target screen receives the gift's getValue() result under the key
						// "type".
						intent.putExtra("type", mList.get(position).getValue());
						mContext.startActivity(intent);
					}
				});
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
		View view = inflater.inflate(
				GHCusRes.getInstance(mContext).getResLayoutId("gh_sdk_store_item"),
				viewgroup, false);
		RecyclerView.ViewHolder viewholder = new MyViewHolder(view);
		return viewholder;
	}

	class MyViewHolder extends RecyclerView.ViewHolder{
		private View view = null;
		private ImageView imageView = null;
		public MyViewHolder(View itemView) {
			super(itemView);
			view = itemView;
			// Looks up the view named "iv" by name once, when the holder is created.
			imageView = (ImageView) itemView.findViewById(
					GHCusRes.getInstance(mContext).getResViewID("iv"));
		}

		public View getView() {
			return view;
		}

		public void setView(View view) {
			this.view = view;
		}

		public ImageView getImageView() {
			return imageView;
		}

		public void setImageView(ImageView imageView) {
			this.imageView = imageView;
		}
	}
}
