/*
 * Lists RuleModel entries as rows that show a count, a price and a buy button, and passes the
 * tapped row's RuleModel to a BuyCallBack. getView stores each row's RuleModel as the buy button's
 * tag, so one click listener, the adapter itself, can tell which row was tapped.
 */
package com.cyvenor.live.liveplay.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.user.RuleModel;

import java.util.List;

/**
 * 金币面板适配器
 */
public class GoldAdapter extends BaseAdapter implements View.OnClickListener{

	private Context mContext;

	private List<RuleModel> mRules;

	private BuyCallBack mBuyCallBack;

	public GoldAdapter(Context context,BuyCallBack buyCallBack,List<RuleModel> rules){
		this.mContext = context;
		this.mBuyCallBack = buyCallBack;
		this.mRules = rules;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked to read from it.
		return mRules != null ? mRules.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mRules != null ? mRules.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// Inflates and looks up the child views only for a new row; recycled rows reuse the
		// ViewHolder kept in the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.layout_user_gold_rule_item,
					null);

			holder = new ViewHolder();
			holder.mImg = (ImageView)convertView.findViewById(R.id.iv_img);
			holder.mNum = (TextView)convertView.findViewById(R.id.tv_num);
			holder.mBuyBtn = (RelativeLayout)convertView.findViewById(R.id.rl_buy_btn);
			holder.mPrice = (TextView)convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		RuleModel ruleModel = mRules.get(position);

		holder.mNum.setText(ruleModel.getCount());
		holder.mPrice.setText(ruleModel.getPrice());
		// Rebound on every call because a recycled row would otherwise still carry the rule of the
		// position it last showed.
		holder.mBuyBtn.setTag(ruleModel);
		holder.mBuyBtn.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View view) {
		RuleModel ruleModel = (RuleModel)view.getTag();
		// With no callback, taps are ignored.
		if(mBuyCallBack != null){
			mBuyCallBack.buyGold(ruleModel);
		}
	}

	private class ViewHolder{
		ImageView mImg;
		TextView mNum;
		RelativeLayout mBuyBtn;
		TextView mPrice;
	}

	public interface BuyCallBack{
		void buyGold(RuleModel ruleModel);
	}
}
