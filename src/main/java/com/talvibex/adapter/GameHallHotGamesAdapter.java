/*
 * Fills an AdapterView with up to twelve hot games, each row holding a GHProgressButton, name,
 * size, tag text and icon. getView reuses rows through a ViewHolder kept in the view's tag. It
 * records each row's progress button in the caller's list_btns, where the owner can reach them
 * through getGHProgressButton. Each game is stamped with module "RMYX" and a 1-based location
 * before it goes to the button. A row click uploads a GHStatistics event with the same module and
 * location and opens GameHallGameDetailsActivity. One BitmapUtils, made in the constructor, loads
 * every icon.
 */
package com.talvibex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talvibex.activity.GameHallGameDetailsActivity;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHFileUtils;
import com.talvibex.utils.GHStatistics;
import com.talvibex.view.GHProgressButton;

import java.util.ArrayList;
import java.util.List;

public class GameHallHotGamesAdapter extends BaseAdapter {

	private Context context = null;

	private List<GHGameInfo> list = null;

	private List<GHProgressButton> listBtn = new ArrayList<GHProgressButton>();

	private LayoutInflater inflater = null;

	/**
	 * Owned by the caller and appended to by getView, so the caller sees every progress button
	 * this adapter has shown.
	 */
	private List<GHProgressButton> list_btns = null;

	private GHCusRes cusRes = null;

	private BitmapUtils bitmapUtils = null;

	public GameHallHotGamesAdapter(Context context, List<GHGameInfo> list, List<GHProgressButton> list_btns) {

		this.context = context;
		this.list = list;

		inflater = LayoutInflater.from(context);

		this.list_btns = list_btns;

		cusRes = GHCusRes.getInstance(context);

		bitmapUtils = new BitmapUtils(context);
		Drawable drawable = cusRes.getResDrawable("gh_sdk_icon_err");
		bitmapUtils.configDefaultLoadFailedImage(drawable);
		// gh_sdk_icon_err serves as both the loading and the failure placeholder for every icon
		// this adapter loads.
		bitmapUtils.configDefaultLoadingImage(drawable);
	}

	@Override
	public int getCount() {

		// Caps the rows at twelve: 20 games show 12, and 5 games show 5.
		return list.size() <= 12 ? list.size() : 12;
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public List<GHProgressButton> getGHProgressButton() {
		return list_btns;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_game_single_item2"), parent, false);
			viewHolder.progressBtn = (GHProgressButton) convertView.findViewById(GHCusRes.getIns()
					.getResViewID("gh_sdk_progressBtn"));
			viewHolder.tv_gameName = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID(
					"gh_sdk_tv_gameName"));
			viewHolder.tv_gameSize = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID(
					"gh_sdk_tv_gameSize"));
			viewHolder.tag = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID(
					"gh_sdk_tv_gameType"));
			viewHolder.icon = (ImageView) convertView.findViewById(GHCusRes.getIns().getResViewID(
					"gh_sdk_iv"));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The contains check keeps each button in the list once, so the list grows with the number
		// of distinct row views, not with the number of items bound.
		if (!list_btns.contains(viewHolder.progressBtn)) list_btns.add(viewHolder.progressBtn);

		// Progress is zeroed before the new game is attached, so a recycled button does not show
		// the previous game's progress until initButtonStatus sets its state.
		viewHolder.progressBtn.setProgress(0);

		viewHolder.tv_gameName.setText("");
		viewHolder.tv_gameSize.setText("");
		// This writes into the shared GHGameInfo itself: position 0 gets location "_1", position 4
		// gets "_5".
		list.get(position).setModular("RMYX");
		list.get(position).setLocation(
				"_" + (position + 1));
		viewHolder.progressBtn.setGameInfo(list.get(position));

		viewHolder.progressBtn.initButtonStatus();

		if (!list_btns.contains(viewHolder.progressBtn)) list_btns.add(viewHolder.progressBtn);

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The constructor's Context must be an Activity, or this cast throws
				// ClassCastException when a row is clicked.
				Intent itent = new Intent((Activity) context, GameHallGameDetailsActivity.class);
				itent.putExtra("id", list.get(position).getId());
				itent.putExtra("from", 1001);
				itent.putExtra("type", "game");

				// Uploads the same module and location that were stamped onto the game during
				// binding.
				GHStatistics.upload("RMYX", "_" + (position + 1),
						"_1");

				context.startActivity(itent);
			}
		});
		// A null tag is cleared explicitly because, unlike name and size, it is not reset above.
		if(list.get(position).getTag() != null){
			viewHolder.tag.setText(list.get(position).getTag());
		} else {
			viewHolder.tag.setText("");
		}
		if(list.get(position).getName() != null){
			viewHolder.tv_gameName.setText(list.get(position).getName());
		}
		// A size of 0 or less leaves the size text empty from the reset above.
		if (list.get(position).getGameSize() > 0) {
			viewHolder.tv_gameSize.setText("" + GHFileUtils.getFileSize(list.get(position).getGameSize()));
		}
		// A null icon URL skips loading and sets the error drawable directly, which also replaces
		// any image left on a recycled row.
		if(list.get(position).getIcon() != null){
			bitmapUtils.display(viewHolder.icon, list.get(position).getIcon());
		} else {
			viewHolder.icon.setImageDrawable(cusRes.getResDrawable("gh_sdk_icon_err"));
		}
		return convertView;
	}

	class ViewHolder {

		private GHProgressButton progressBtn = null;

		private TextView tv_gameName = null;

		private TextView tv_gameSize = null;

		private TextView tag = null;
		
		private ImageView icon = null;
	}

}
