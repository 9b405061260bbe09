/*
 * Shows one list of apps fetched by a single POST request. onCreate inflates the layout, initView
 * binds MyAdapter to the activity's list field, and initData fills that same list when the
 * response arrives. The adapter holds the activity's list object rather than a copy, so clearing,
 * refilling and notifying is what redraws the rows. Every bound row registers its download button
 * in the inherited list_btns. Tapping a row opens GameHallGameDetailsActivity for that item.
 */
package com.talvibex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHFileUtils;
import com.talvibex.view.GHCustomListView;
import com.talvibex.view.GHProgressButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 装机必备
 */

public class AppHallPhoneNecessaryListActivity extends GameHallBaseLayoutActivity{
	private GHCustomListView lv;
	private List<GHGameInfo> list = new ArrayList<>();
	private int mPageNo = 1;
	private int mPageSize = 20;
	private View footer;
	private TextView tv_text;
	private ProgressBar progressBar;
	private GHCusRes cusRes;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Creates the GHCusRes instance from the application context. This must happen before the
		// layout and views are looked up by name.
		cusRes = GHCusRes.getInstance(getApplicationContext());
		setView(this, cusRes.getResLayoutId("gh_sdk_activity_app_phonenecessary"));
		setTitle("装机必备");
		initView();
		// initView must run before initData, because the response callback notifies the adapter
		// that initView creates.
		initData();
	}

	private void initData() {
		System.out.println("==========url:http://api.example/f/game/getGameList?gameType=");
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/f/app/getChannelApp?code=ZJBB", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				// An empty body, or a result other than "200", leaves the list as it was.
				if(!TextUtils.isEmpty(info.result)){
					GHResultInfo<GHGameInfo> data = GHResultInfo.fromJson(info.result, GHGameInfo.class);
					if("200".equals(data.getResult())){
						List<GHGameInfo> gameList = data.getData();
						// Clearing then adding replaces the rows instead of appending to them.
						// Since MyAdapter shares this list object, the notify calls below are
						// enough to redraw.
						list.clear();
						list.addAll(gameList);
						adapter.notifyDataSetChanged();
						adapter.notifyDataSetInvalidated();
					}
				}
			}
			// Failures are ignored, so the list keeps whatever it held before.
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	private void initView() {
		lv = (GHCustomListView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_lv"));
		// Built on the list field itself, so later changes show after a notify call with no new
		// adapter needed.
		adapter = new MyAdapter(this,list);
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
		lv.setRefreshable(false);
		footer = View.inflate(this, GHCusRes.getIns().getResLayoutId("gh_sdk_list_footer"), null);
		tv_text = (TextView) footer.findViewById(GHCusRes.getIns().getResViewID("tv_text"));
		progressBar = (ProgressBar) footer.findViewById(GHCusRes.getIns().getResViewID("progressBar"));
		// Both footer callbacks are empty, so reaching the end of the list triggers nothing.
		lv.setOnAddFootListener(new GHCustomListView.OnAddFootListener() {
			@Override
			public void addFoot() {
			}
		});
		lv.setOnFootLoadingListener(new GHCustomListView.OnFootLoadingListener() {
			@Override
			public void onFootLoading() {
			}
		});
	}
	class MyAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		/**
		 * Same object as the activity's list field, not a copy.
		 */
		private List<GHGameInfo> list;
		private Context context;
		public MyAdapter(Context context, List<GHGameInfo> list){
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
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
			// The position serves as the row id, so ids follow list order and change when the list
			// is replaced.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no view is recycled. Its child views are cached in a
			// ViewHolder tag so recycled rows skip the lookups.
			if(convertView == null){
				holder = new ViewHolder();
				int resLayoutId = GHCusRes.getIns().getResLayoutId("gh_sdk_gamelist_item");
				convertView = inflater.inflate(resLayoutId, parent,false);
				holder.iv = (ImageView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv"));
				holder.tv_gameName = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_gameName"));
				holder.tv_gameSize = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_gameSize"));
				holder.tv_loadNum = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_loadNum"));
				holder.btn_load = (GHProgressButton) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_downLoadBtn"));
				holder.tv_gameDes = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_des"));
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Every field is blanked first, because a recycled row still shows the previous item's
			// text and icon. Fields with no data for this item then stay blank.
			holder.tv_gameName.setText("");
			holder.tv_gameSize.setText("");
			holder.tv_loadNum.setText("");
			holder.tv_gameDes.setText("");
			holder.iv.setImageDrawable(null);
			// Each button object is added to list_btns only once, even though recycled rows get
			// rebound to new items.
			if (!list_btns.contains(holder.btn_load)) list_btns.add(holder.btn_load);
			if(list.get(position) != null) {
				holder.btn_load.setGameInfo(list.get(position));
			}
			if (!TextUtils.isEmpty(list.get(position).getIcon())) {
				bitmapUtils.display(holder.iv, list.get(position).getIcon());
			}
			if (!TextUtils.isEmpty(list.get(position).getName())) {
				holder.tv_gameName.setText(list.get(position).getName());
			}
			// getGameSize() + "" is never an empty string, so this branch always runs and the size
			// line is always filled in.
			if (!TextUtils.isEmpty(list.get(position).getGameSize() + "")) {
				holder.tv_gameSize.setText("游戏大小：" + GHFileUtils.getFileSize(list.get(position).getGameSize()));
			}
			// The count is appended straight after the label with no separator; a count of 120
			// gives "下载次数120".
			if (!TextUtils.isEmpty(list.get(position).getFakeDownload() + "")) {
				holder.tv_loadNum.setText("下载次数" + list.get(position).getFakeDownload() + "");
			}
			if (!TextUtils.isEmpty(list.get(position).getIntro())) {
				holder.tv_gameDes.setText(list.get(position).getIntro());
			}
			// A new listener is set on each bind, and because position is final the click opens
			// the item currently bound to this row.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(AppHallPhoneNecessaryListActivity.this, GameHallGameDetailsActivity.class);
					// Passes 1002 as "from" and the item's id as "id" to the details screen.
					intent.putExtra("from",1002);
					intent.putExtra("id",list.get(position).getId());
					startActivity(intent);
				}
			});
			return convertView;
		}
		class ViewHolder{
			private ImageView iv;
			private TextView tv_gameName;
			private TextView tv_gameSize;
			private TextView tv_loadNum;
			private TextView tv_gameDes;
			private GHProgressButton btn_load;
		}
	}

	/**
	 * Assigned in initView and read by the network callback in initData.
	 */
	MyAdapter adapter;

}
