/*
 * Shows the gifts of one program category in a grid, one cell per gift with a background image,
 * the gift photo and its price. Cells are reused through a ViewHolder saved in the view tag, and
 * both images are loaded through Glide on every bind. The adapter keeps the list it was given and
 * reports zero cells, or null items, when that list is null.
 */
package com.cyvenor.live.gift.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;

import java.util.List;

/**
 * description:节目包含具体某一个分类下的礼物adapter
 */
@Deprecated
public class GiftProgramGridAdapter extends BaseAdapter {

	private Context mContxt;
	private List<GiftDataModel> mGiftList;
	private boolean mIsLang;
	private int  mColor;
	
	public GiftProgramGridAdapter(Context context, List<GiftDataModel> giftList,boolean isLang){
		this.mContxt=context;
		this.mGiftList=giftList;
		this.mIsLang=isLang;
		mColor =  0xff161719;
	}

	@Override
	public int getCount() {
		if(mGiftList == null ){
			return 0;
		}else{
			return mGiftList.size();
		}
	}

	@Override
	public GiftDataModel getItem(int postion) {
		// Returns null for a null list; any other out-of-range position is left to List.get.
		if(mGiftList == null ){
			return null;
		}else{
			return mGiftList.get(postion);
		}
		
	}

	@Override
	public long getItemId(int postion) {
		
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		if(convertView==null){  
            // Inflated with no parent, and the holder is created only for new views, then read
            // back from the tag on reuse.
            convertView= LayoutInflater.from(mContxt).inflate(R.layout.fragment_gift_program_item,null);  
            ViewHolder holder=new ViewHolder();  
            holder.mIcon=(ImageView)convertView.findViewById(R.id.giftImage); 
            holder.mIconBg=(ImageView)convertView.findViewById(R.id.gift_bg);  
            holder.mNum=(TextView)convertView.findViewById(R.id.goldTextView); 
            holder.mImgParent = (FrameLayout) convertView.findViewById(R.id.giftImageParent);
            
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mImgParent.getLayoutParams();
            
            
            holder.mImgParent.setLayoutParams(params);
         
            convertView.setTag(holder);
        } 
		
		ViewHolder holder=(ViewHolder) convertView.getTag(); 
		
		// The position comes from the grid and is bounded by getCount, so it indexes the non-null
		// list.
		GiftDataModel  itemData = mGiftList.get(postion);
		
		
		// The same background drawable is loaded into every cell on each bind.
		Glide.with(mContxt).load(R.drawable.gift_program_bg).into(holder.mIconBg);
		
		Glide.with(mContxt)
		.load(itemData.getPhoto())
		.into(holder.mIcon);
		
		holder.mNum.setTextColor(0xff969696);  
		// 14dp converted to pixels sets the coin icon's size.
		int px = ScreenUtils.dip2px(mContxt, 14);

		if("1".equals(itemData.getPriceType())){

			Drawable up = mContxt.getResources().getDrawable(R.drawable.gold_new);
			// setCompoundDrawables needs explicit bounds; these make the coin a px-by-px square
			// left of the price.
			up.setBounds(0, 0, px, px);

			holder.mNum.setCompoundDrawables(up, null, null, null);
			// Concatenating with "" makes the price a String, so setText never treats it as a
			// resource id.
			holder.mNum.setText("" + itemData.getPrice());
		}else{
			Drawable up = mContxt.getResources().getDrawable(R.drawable.gold_new);
			up.setBounds(0, 0, px, px);

			holder.mNum.setCompoundDrawables(up, null, null, null);
			holder.mNum.setText("" + itemData.getPrice());
		}
       
		return convertView;
	}
	
    public  class ViewHolder{ 
    	
    	public ImageView mIcon; 
    	public ImageView mIconBg; 
    	public TextView mNum; 
    	public FrameLayout mImgParent;
    	
      }
    
}
