/*
 * RecyclerView adapter for a ranking list of GHRankInfo rows, each showing a 1-based rank, an
 * account and an integral value. onCreateViewHolder inflates the row layout, and MyViewHolder
 * resolves its four child views by name through GHCusRes once per holder. onBindViewHolder resets
 * every field and then fills it, because holders are recycled. The first three positions show a
 * rank image instead of the number. The count is one less than the list size, so the list's last
 * entry never gets a row.
 */
package com.talvibex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvibex.bean.GHRankInfo;
import com.talvibex.utils.GHCusRes;

import java.util.List;

public class GameHallRankAdapter extends RecyclerView.Adapter {

	private Context mContext = null;
	/**
	 * Held by reference; the adapter reads it at bind time and does not copy it.
	 */
	private List<GHRankInfo> mList = null;

	/**
	 * 构造
	 *
	 * @param context 上下文
	 * @param list 数据集合
	 */
	public GameHallRankAdapter(Context context, List<GHRankInfo> list){
		mContext = context;
		mList = list; 
	}


	@Override
	public int getItemCount() {
		// A list of 11 entries gives 10 rows, positions 0 to 9.
		return mList.size()-1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
		if(viewholder instanceof MyViewHolder){
			MyViewHolder holder = (MyViewHolder) viewholder;

			// The rank text is made visible again on each bind, since a holder last used at
			// positions 0 to 2 had it set to GONE.
			holder.getTv_rank().setVisibility(View.VISIBLE);
			holder.getTv_rank().setText(""+(position+1));
			holder.getTv_account().setText("");
			holder.getTv_exp().setText("");

			// Account and integral are written only when non-empty; otherwise they stay cleared
			// from above.
			if(!TextUtils.isEmpty(mList.get(position).getAccount())){
				holder.getTv_account().setText(mList.get(position).getAccount());
			}

			if(!TextUtils.isEmpty(mList.get(position).getIntegral())){
				holder.getTv_exp().setText(mList.get(position).getIntegral());
			}

			// INVISIBLE keeps the image's layout space on rows from position 3 on, while the three
			// branches below show it.
			holder.getIv_rank().setVisibility(View.INVISIBLE);

			// Positions 0, 1 and 2 hide the number and show drawables gh_sdk_jifen01, 02 and 03 in
			// place of ranks 1 to 3.
			if(position == 0){
				holder.getTv_rank().setVisibility(View.GONE);
				holder.getIv_rank().setVisibility(View.VISIBLE);
				holder.getIv_rank().setImageResource(GHCusRes.getInstance(mContext).getResDrawableId("gh_sdk_jifen01"));
			}else if(position == 1){
				holder.getTv_rank().setVisibility(View.GONE);
				holder.getIv_rank().setVisibility(View.VISIBLE);
				holder.getIv_rank().setImageResource(GHCusRes.getInstance(mContext).getResDrawableId("gh_sdk_jifen02"));
			}else if(position == 2){
				holder.getTv_rank().setVisibility(View.GONE);
				holder.getIv_rank().setVisibility(View.VISIBLE);
				holder.getIv_rank().setImageResource(GHCusRes.getInstance(mContext).getResDrawableId("gh_sdk_jifen03"));
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
		View view = LayoutInflater.from(mContext).inflate(GHCusRes.getInstance(mContext).getResLayoutId("gh_sdk_item_gradrank"),
				viewgroup, false);
		MyViewHolder viewholder = new MyViewHolder(view);
		// Stores the holder as the row view's tag as well as returning it.
		view.setTag(viewholder);
		return viewholder;
	}

	class MyViewHolder extends RecyclerView.ViewHolder {

		private View view = null;
		private TextView tv_rank = null;
		private TextView tv_account = null;
		private TextView tv_exp = null;
		private ImageView iv_rank = null;

		/**
		 * View ids are looked up by name once per created holder, not on each bind.
		 */
		public MyViewHolder(View itemView) {
			super(itemView);
			view = itemView;
			iv_rank = (ImageView) itemView.findViewById(GHCusRes.getInstance(mContext).getResViewID("iv_rankIcon"));
			tv_rank = (TextView) itemView.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv_rank"));
			tv_account = (TextView) itemView.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv_account"));
			tv_exp = (TextView) itemView.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv_exp"));
		}

		public TextView getTv_rank() {
			return tv_rank;
		}

		/**
		 * The setters only replace what the getters return; they do not change which views the row
		 * layout contains.
		 */
		public void setTv_rank(TextView tv_rank) {
			this.tv_rank = tv_rank;
		}

		public TextView getTv_account() {
			return tv_account;
		}

		public void setTv_account(TextView tv_account) {
			this.tv_account = tv_account;
		}

		public TextView getTv_exp() {
			return tv_exp;
		}

		public void setTv_exp(TextView tv_exp) {
			this.tv_exp = tv_exp;
		}

		public View getView() {
			return view;
		}

		public void setView(View view) {
			this.view = view;
		}

		public ImageView getIv_rank() {
			return iv_rank;
		}

		public void setIv_rank(ImageView iv_rank) {
			this.iv_rank = iv_rank;
		}
	}
}
