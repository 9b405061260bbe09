/*
 * Builds the tab strip for program gifts: one tab per gift category, plus a final tab for the gift
 * box when the box holds gifts. The tab at mSelect gets a yellow underline, and setSelect moves it
 * and redraws. The category list and the box are set through plain setters and read on the next
 * getCount and getView.
 */
package com.cyvenor.live.gift.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.gift.ClassifyGiftModel;
import com.cyvenor.live.tools.data.gift.GiftBoxModel;

import java.util.List;

/**
 * description:节目礼物类型+礼物盒adapter
 */
@Deprecated
public class GiftProgramAdapter extends BaseAdapter {
	private Context mContext;  
    private boolean mIsLang;
    /**
     * Starts at 0, so the first tab is underlined until setSelect is called.
     */
    private int mSelect=0;
    private List<ClassifyGiftModel> mClassifyGifts;
	private GiftBoxModel mGiftBox;
  
    public GiftProgramAdapter( Context context){  
          
        this.mContext=context;
        
    } 
    
    
    @Override  
    public int getCount() {
		int length1 = 0;
    	if(mClassifyGifts!=null){
    		length1=mClassifyGifts.size();
    	}
   		// The box tab is counted only after at least one category: with 3 categories and a
   		// non-empty box the count is 4 and position 3 is the box tab, while with no categories it
   		// stays 0.
   		if(length1>0){
    		//最后一项是礼物盒
    		if(mGiftBox!=null && mGiftBox.getBoxGiftSize() > 0) {
    			length1++;
    		}
    	}
        return length1;
    }  

    @Override  
    public Object getItem(int position) {  
        return null;  
    }  

    @Override  
    public long getItemId(int position) {  
        return 0;  
    }  

    @Override  
    public View getView(int position, View convertView, ViewGroup parent) { 
       
        if(convertView==null){  
            convertView= LayoutInflater.from(mContext).inflate(R.layout.gift_program_item,null);  
            ViewHolder holder=new ViewHolder();  
            holder.mProgram=(TextView)convertView.findViewById(R.id.tv_program);  
            holder.mLine=convertView.findViewById(R.id.v_line);
            holder.mLine2=convertView.findViewById(R.id.v_line2);
            convertView.setTag(holder);
        } 
        
        ViewHolder holder=(ViewHolder) convertView.getTag();  
        // Positions past the category list belong to the box tab, which takes its label from
        // resources.
        if( position >= mClassifyGifts.size()){
        	holder.mProgram.setText(R.string.box_gift_program);
        }

        // The color is set on every bind so a recycled tab drops an underline it showed for
        // another position.
        holder.mLine.setBackgroundColor(position==mSelect?mContext.getResources().getColor(R.color.common_yellow):mContext.getResources().getColor(R.color.transparent));
        holder.mLine2.setBackgroundColor(Color.parseColor("#0f000000"));
		
        return convertView;  
       }  

    private class ViewHolder{
    	TextView mProgram;  
    	View mLine;
    	View mLine2;
      }
    
    public void setSelect(int select){
    	this.mSelect=select;
    	// Redraws at once so the underline follows the new selection.
    	this.notifyDataSetChanged();
    }
    
	public void setIsLang(boolean isLang) {
		this.mIsLang = isLang;
	}

    public List<ClassifyGiftModel> getClassifyGifts() {
		return mClassifyGifts;
	}

	public void setClassifyGifts(List<ClassifyGiftModel> giftList) {
		this.mClassifyGifts = giftList;
	}

	public void setGiftBox(GiftBoxModel boxModel) {
		this.mGiftBox = boxModel;
	}
}
