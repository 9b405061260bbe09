/*
 * Shows the games related to one game and keeps the download progress on their buttons current.
 * onCreate reads the game id and display name from the arguments, and onCreateView builds the list
 * over gameList and then calls initData, which fetches the related games with a GET request and
 * refills that list. While the fragment is resumed, watcher is registered with the download
 * manager and rewrites the percentage on each visible row whose package matches an update.
 */
package com.talvibex.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.adapter.GameHallAdapter;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.download.DataWatcher;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadService;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.view.GHProgressButton;

import java.util.ArrayList;
import java.util.List;

//相关游戏
public class GameHallGameRelateFragment extends GameHallBaseFragment{

	private static final String TAG = "<<游戏相关<<";
	private RecyclerView rv;
	private TextView tv;
	/**
	 * Overwritten from the arguments in onCreate and may become null there, which
	 * TextUtils.isEmpty in initData treats like an empty id, so no request is sent.
	 */
	private String id = "";
	private String name;
	private GameHallAdapter adapter;
	private GHDownloadManager downloadManager;
	private LinearLayoutManager mManager;
	/**
	 * The adapter is given this same list object and watcher reads it, so initData replaces its
	 * contents in place instead of assigning a new list.
	 */
	private List<GHGameInfo> gameList = new ArrayList<GHGameInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		id = arguments.getString("id");
		name = arguments.getString("name");
		downloadManager = GHDownloadService.getDownloadManager(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with removeObserver in onPause, so the rows receive progress updates only between
		// resume and pause.
		downloadManager.addObserver(watcher);
	}

	@Override
	public void onPause() {
		super.onPause();
		downloadManager.removeObserver(watcher);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_fragment_relate"), container, false);
		tv = (TextView) view.findViewById(GHCusRes.getInstance(getActivity()).getResViewID("tv"));
		rv = (RecyclerView) view.findViewById(GHCusRes.getIns().getResViewID("rv"));
		mManager = new LinearLayoutManager(getActivity());
		rv.setLayoutManager(mManager);
		
		adapter = new GameHallAdapter(getActivity(), gameList, bitmapUtils);
		rv.setAdapter(adapter);
		
		if(!TextUtils.isEmpty(name)){
			tv.setText(name);
		}else{
			tv.setText("该游戏");
		}
		
		initData();
		
		return view;
	}
	
	private void initData() {
		// The id is the only query parameter and is appended as is, e.g. an id of 42 gives
		// GAMERALATE_FRAGMENT_URL + "?id=42".
		String url = GameHallContacts.GAMERALATE_FRAGMENT_URL + "?id=" + id;
		
		GHLogHelper.out(TAG, "========url:"+url);
		if (!TextUtils.isEmpty(id)) {
			httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if (!TextUtils.isEmpty(responseInfo.result)) {
						// 反解析Json数据
						GHResultInfo result = GHResultInfo.fromJson(responseInfo.result, GHGameInfo.class);
						// Only a result code of "200" counts as success; any other code, an empty
						// body or a failed request hides the list.
						if (result != null && "200".equals(result.getResult())) {
							List<GHGameInfo> mGameData = result.getData();
							
							gameList.clear();
							gameList.addAll(mGameData);
							adapter.notifyDataSetChanged();
						} else {
							rv.setVisibility(View.GONE);
						}
					} else {
						rv.setVisibility(View.GONE);
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					rv.setVisibility(View.GONE);
				}
			});
		}
	}
	
	private DataWatcher watcher = new DataWatcher(){

		@SuppressLint("NewApi")
		@Override
		public void notifyUpdate(GHDownloadInfo info) {
			String pn = info.getPackageName();
			int first = mManager.findFirstVisibleItemPosition();
			int last = mManager.findLastVisibleItemPosition();
			
			// Only visible positions are scanned; with nothing laid out both bounds are
			// NO_POSITION (-1), and the guard skips that single pass.
			for (int i = first; i <= last; i++){
				if (gameList != null && gameList.size() > 0 && i != RecyclerView.NO_POSITION) {
					if (gameList.get(i).getPackageName().equals(pn)){
						// Children of the RecyclerView are counted from the first visible row, so
						// position i maps to child i - first, whose tag holds the row's holder.
						GameHallAdapter.MyViewHolder tag = (GameHallAdapter.MyViewHolder) rv.getChildAt(i - first).getTag();
						
						long currentBytes = info.getProgress();
						long totalBytes = info.getFileLength();
						if (totalBytes > 0 && currentBytes > 0) {
							// Integer division truncates, e.g. 512 of 2048 bytes gives 25 and 2047
							// of 2048 gives 99, so "100%" appears only once currentBytes reaches
							// totalBytes.
							int percent = (int) (currentBytes * 100 / totalBytes);
							tag.getBtn().setText(percent + "%");
							if (tag.getBtn().getText().equals("100%")) {
								tag.getBtn().setText(GHProgressButton.INSTALL);
							}
						}
					}
				}
			}
		}

	};

}
