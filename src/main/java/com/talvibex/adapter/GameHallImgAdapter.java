/*
 * Shows a list of screenshot URLs as image cells whose size is derived from the screen width. When
 * a touch lifts within 5 pixels of where it went down, the adapter opens GameHallImgsDetalActivity
 * with the whole URL list and the tapped index. Image loading uses the BitmapUtils the caller
 * passes in, so its placeholders and caching come from the caller.
 */
package com.talvibex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.talvibex.activity.GameHallImgsDetalActivity;
import com.talvibex.utils.GHCusRes;

import java.util.ArrayList;
import java.util.List;

public class GameHallImgAdapter extends BaseAdapter {
	
	private Context context = null;
	
	private List<String> list = null;
	
	private BitmapUtils bitmapUtils = null;

	public GameHallImgAdapter(Context context, List<String> list, BitmapUtils bitmapUtils){
		this.context = context;
		this.list = list;
		this.bitmapUtils = bitmapUtils;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder holder = null;
		if(convertView == null){
			holder = new MyViewHolder();
			convertView = LayoutInflater.from(context).inflate(GHCusRes.getInstance(context).getResLayoutId("gh_sdk_item_img"), parent, false);
			holder.iv = (ImageView) convertView.findViewById(GHCusRes.getInstance(context).getResViewID("iv"));
			convertView.setTag(holder);
			// Sizing is done only when a cell is first inflated; recycled cells keep the size they
			// already have.
			holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
            int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            if (width > 0) {
                // A cell is a third of the screen width less 40 px, with a 480:800 aspect ratio.
                // On a 1080 px screen the width is 320 and the height is 320*800/480 = 533 after
                // integer division.
                int itemWidth = width / 3 - 40;
                int itemHeight = itemWidth * 800 / 480;
                ViewGroup.LayoutParams layoutParams = holder.iv.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                holder.iv.setLayoutParams(layoutParams);
            }
		}else{
			holder = (MyViewHolder) convertView.getTag();
		}
		// Null or empty URLs are not loaded.
		if(!TextUtils.isEmpty(list.get(position))){
			bitmapUtils.display(holder.iv, list.get(position));
		}
		// A new listener is set on every bind. It keeps the down coordinates in its own fields and
		// compares them with the up coordinates.
		convertView.setOnTouchListener(new View.OnTouchListener() {
			int x = 0;
			int y = 0;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					x = (int) event.getX();
					y = (int) event.getY();
					break;
				case MotionEvent.ACTION_UP:
					int _x = (int) event.getX();
					int _y = (int) event.getY();
					// A touch counts as a tap only if it moved 5 px or less on both axes. A touch
					// down at (100,200) and up at (104,197) opens the viewer, while an up at
					// (110,200) does not.
					if (Math.abs(_x - x) <= 5
							&& Math.abs(_y - y) <= 5) {//点击事件
						Intent intent = new Intent(context, GameHallImgsDetalActivity.class);
						intent.putExtra("position", position);
						// The list must actually be an ArrayList, or this cast throws
						// ClassCastException.
						intent.putStringArrayListExtra("urls", (ArrayList<String>) list);
						
						context.startActivity(intent);
					}
					break;
				}
				// Returning true consumes every touch event, so the view's own click handling
				// never runs and this listener is the only tap handling on the cell.
				return true;
			}
		});
		return convertView;
	}

	class MyViewHolder{
		//游戏截图
		private ImageView iv = null;
	}

}
