/*
 * Binds exchange records to RecyclerView rows in one of two layouts, picked by the hosting
 * Context. In GameHallExchangeListActivity a row shows a catalogue item: name, required points,
 * end date and a hot/new badge. In any other Context it shows a past exchange: total points spent,
 * gift name, exchange time, quantity and a coloured review status. onCreateViewHolder inflates one
 * item layout, and MyViewHolder finds its views by resource name through GHCusRes.
 * onBindViewHolder clears every field, fills them, then sets a click listener that opens either a
 * detail dialog or GameHallExchangeDetailActivity.
 */
package com.talvibex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talvibex.activity.GameHallExchangeDetailActivity;
import com.talvibex.activity.GameHallExchangeListActivity;
import com.talvibex.activity.GameHallHistoyExchangeActivity;
import com.talvibex.bean.GHJiFenExchange;
import com.talvibex.bean.GHJiFenGift;
import com.talvibex.utils.GHCusRes;
import com.talvibex.view.GHCustomDialog;

import java.util.List;

public class GameHallHistoryExchangeAdapter extends RecyclerView.Adapter{
	private Context mContext = null;
	
	private LayoutInflater inflater = null;
	
	/**
	 * The caller's list is stored as given and read again on every bind and click, so later
	 * changes to it show only after the RecyclerView rebinds.
	 */
	private List<GHJiFenExchange> mList = null;
	
	public GameHallHistoryExchangeAdapter(Context context,List<GHJiFenExchange> list){
		this.mContext = context;
		
		this.inflater = LayoutInflater.from(mContext);
		
		this.mList = list;
	}
	
	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		if(viewHolder instanceof MyViewHolder){
			MyViewHolder holder = (MyViewHolder) viewHolder;
			final int pos = position;
			// Holders are recycled, so text, colour, badge, status and image are cleared first;
			// without this a row could keep the previous record's values where the branches below
			// set nothing, such as a missing icon or an unknown status.
			holder.getTv_name().setText("");
			holder.gettv_time().setText("");
			holder.getTv_use().setText("");
			holder.getTv_state().setText("");
			holder.getTv_state().setTextColor(Color.BLACK);
			holder.getTv_state().setVisibility(View.GONE);
			holder.getIv_type().setVisibility(View.GONE);
			holder.getIv().setImageDrawable(null);
			if(mList != null){
				// The catalogue layout is used only when the record is non-null and the adapter
				// was built with a GameHallExchangeListActivity; everything else falls into the
				// history layout.
				if(mList.get(position) != null && mContext instanceof GameHallExchangeListActivity){
					holder.getTv_name().setText(mList.get(position).getName());
					holder.getTv_use().setText("所需积分：" + mList.get(position).getIntegral());
					holder.gettv_time().setText("截止时间：" + mList.get(position).getEndDate());
					holder.getTv_num().setVisibility(View.GONE);
					String tag = mList.get(position).getTag();
					// Tag "1" shows the gh_sdk_hot badge and "2" shows gh_sdk_new; any other tag
					// leaves the badge hidden from the reset above.
					if("1".equals(tag)){
						holder.getIv_type().setImageResource(GHCusRes.getInstance(mContext).getResDrawableId("gh_sdk_hot"));
						holder.getIv_type().setVisibility(View.VISIBLE);
					}else if("2".equals(tag)){
						holder.getIv_type().setImageResource(GHCusRes.getInstance(mContext).getResDrawableId("gh_sdk_new"));
						holder.getIv_type().setVisibility(View.VISIBLE);
					}
					if(!TextUtils.isEmpty(mList.get(position).getIcon())){
						// A new BitmapUtils is made on each bind, with gh_sdk_icon_err as both the
						// loading and the failure placeholder; an empty icon URL leaves the image
						// cleared.
						BitmapUtils bitmapUtils = new BitmapUtils(mContext);
						Drawable drawable = GHCusRes.getInstance(mContext).getResDrawable("gh_sdk_icon_err");
						bitmapUtils.configDefaultLoadFailedImage(drawable);
						bitmapUtils.configDefaultLoadingImage(drawable);
						bitmapUtils.display(holder.getIv(), mList.get(position).getIcon());
					}
				}else{
					//商品消耗积分
					if(!TextUtils.isEmpty(mList.get(position).getIntegral()) && !TextUtils.isEmpty(mList.get(position).getNum())){
						// Total points are price times quantity: integral "50" and num "3" display
						// 150. Non-numeric text makes parseInt throw NumberFormatException out of
						// the bind, and the check above only skips empty strings.
						int integral = Integer.parseInt(mList.get(position).getIntegral());
						int num_exchange = Integer.parseInt(mList.get(position).getNum());
						int total = integral * num_exchange;
						holder.getTv_use().setText("消耗积分：" + total);
					}
					//商品名称
					GHJiFenGift gift = mList.get(position).getGift();
					// Without a gift the name stays the empty string from the reset.
					if(gift != null){
						holder.getTv_name().setText(gift.getName());
					}
					//兑换时间
					holder.gettv_time().setText("兑换时间：" + mList.get(position).getCreateDate());
					//兑换数量
					holder.getTv_num().setText("兑换数量：" + mList.get(position).getNum());
					//审核状态
					holder.getTv_num().setVisibility(View.VISIBLE);
					// Status "1" shows red, "2" blue, "3" green and "4" gray; any other value,
					// including null, hides the status view.
					if("1".equals(mList.get(position).getStatus())){
						holder.getTv_state().setVisibility(View.VISIBLE);
						holder.getTv_state().setText("待审核");
						holder.getTv_state().setTextColor(Color.RED);
					}else if("2".equals(mList.get(position).getStatus())){
						holder.getTv_state().setVisibility(View.VISIBLE);
						holder.getTv_state().setText("审核通过");
						holder.getTv_state().setTextColor(Color.BLUE);
					}else if("3".equals(mList.get(position).getStatus())){
						holder.getTv_state().setVisibility(View.VISIBLE);
						holder.getTv_state().setText("已发货");
						holder.getTv_state().setTextColor(Color.GREEN);
					}else if("4".equals(mList.get(position).getStatus())){
						holder.getTv_state().setVisibility(View.VISIBLE);
						holder.getTv_state().setText("已完成");
						holder.getTv_state().setTextColor(Color.GRAY);
					}else{
						holder.getTv_state().setVisibility(View.GONE);
					}
					if(gift != null && !TextUtils.isEmpty(gift.getIcon())){
						BitmapUtils bitmapUtils = new BitmapUtils(mContext);
						Drawable drawable = GHCusRes.getInstance(mContext).getResDrawable("gh_sdk_icon_err");
						bitmapUtils.configDefaultLoadFailedImage(drawable);
						bitmapUtils.configDefaultLoadingImage(drawable);
						bitmapUtils.display(holder.getIv(), gift.getIcon());
					}
				}
			}
			String name = mList.get(position).getName();
			String use = mList.get(position).getIntegral();
			final GHJiFenExchange exchange = mList.get(position);
			// The click action also depends on the Context: the history activity gets a dialog,
			// and any other Context opens the detail screen.
			if(mContext instanceof GameHallHistoyExchangeActivity){
				final String message;
				// The dialog text depends on the exchange type. "SW" reads ext1 to ext3 as name,
				// phone and address; "HF" reads ext1 as a phone number; "LB" reads ext1 as a gift
				// code. Any other type gives an empty message.
				if("SW".equals(exchange.getType())){
					message = "商品名称：" + (exchange.getGift() != null ? exchange.getGift().getName() : "") + "\n姓名：" + exchange.getExt1() + "\n电话：" + exchange.getExt2() + "\n地址：" + exchange.getExt3() + "\n数量：" + exchange.getNum();
				}else if("HF".equals(exchange.getType())){
					message = "商品名称：" + (exchange.getGift() != null ? exchange.getGift().getName() : "") + "\n电话：" + exchange.getExt1() + "\n数量：" + exchange.getNum();
				}else if("LB".equals(exchange.getType())){
					message = "商品名称：" + (exchange.getGift() != null ? exchange.getGift().getName() : "") + "\n礼包码：" + exchange.getExt1() + "\n数量：" + exchange.getNum();
				}else{
					message = "";
				}
				// The message is built at bind time and captured by the listener, so the dialog
				// shows the record as it was when the row was bound.
				holder.getView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GHCustomDialog.showDialog(mContext, "兑换信息                                 ", message, false, null);
					}
				});
			}else{
				// Unlike the dialog branch, this listener reads mList at click time using the
				// bound position, so it picks whatever record is at that index when tapped.
				holder.getView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, GameHallExchangeDetailActivity.class);
						intent.putExtra("giftId",mList.get(pos).getId());
						intent.putExtra("type",mList.get(pos).getType());
						mContext.startActivity(intent);
					}
				});
			}
		}
	}
	
	/**
	 * Inner, not static, so the constructor can use the adapter's mContext to look up view ids by
	 * name.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder{

		private View view = null;
		
		private TextView tv_name = null;
		
		private TextView tv_use = null;
		
		private TextView tv_time = null;
		
		private TextView tv_state = null;
		
		private TextView tv_num = null;
		
		private ImageView iv = null;
		
		private ImageView iv_type = null;
		
		/**
		 * getTv_time and gettv_time, and their setters, all read or write the same tv_time field.
		 */
		public TextView getTv_time() {
			return tv_time;
		}
		
		public void setTv_time(TextView tv_time) {
			this.tv_time = tv_time;
		}
		
		public ImageView getIv_type() {
			return iv_type;
		}

		public void setIv_type(ImageView iv_type) {
			this.iv_type = iv_type;
		}
		
		public TextView getTv_num() {
			return tv_num;
		}

		public void setTv_num(TextView tv_num) {
			this.tv_num = tv_num;
		}
		
		public ImageView getIv() {
			return iv;
		}
		
		public void setIv(ImageView iv) {
			this.iv = iv;
		}

		/**
		 * Each holder resolves all seven view ids through GHCusRes once; binds then reuse the
		 * stored references.
		 */
		public MyViewHolder(View view) {
			super(view);
			this.view = view;
			tv_name = (TextView) view.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv_name"));
			tv_use = (TextView) view.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv_use"));
			tv_time = (TextView) view.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv_time"));
			tv_state = (TextView) view.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv_state"));
			tv_num = (TextView) view.findViewById(GHCusRes.getInstance(mContext).getResViewID("tv_num"));
			iv = (ImageView) view.findViewById(GHCusRes.getInstance(mContext).getResViewID("iv"));
			iv_type = (ImageView) view.findViewById(GHCusRes.getInstance(mContext).getResViewID("iv_type"));
		}
		
		public View getView() {
			return view;
		}

		public void setView(View view) {
			this.view = view;
		}

		public TextView getTv_name() {
			return tv_name;
		}

		public void setTv_name(TextView tv_name) {
			this.tv_name = tv_name;
		}

		public TextView getTv_use() {
			return tv_use;
		}

		public void setTv_use(TextView tv_use) {
			this.tv_use = tv_use;
		}

		public TextView gettv_time() {
			return tv_time;
		}
		
		public void settv_time(TextView tv_time) {
			this.tv_time = tv_time;
		}

		public TextView getTv_state() {
			return tv_state;
		}

		public void setTv_state(TextView tv_state) {
			this.tv_state = tv_state;
		}
		
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
		// The layout id is looked up by name, and the view type argument is ignored because every
		// row uses the same layout. attachToRoot is false because the RecyclerView adds the row
		// itself.
		View view = inflater.inflate(GHCusRes.getInstance(mContext).getResLayoutId("gh_sdk_item_historyexchange"), viewGroup, false);
		MyViewHolder holder = new MyViewHolder(view);
		return holder;
	}
}
