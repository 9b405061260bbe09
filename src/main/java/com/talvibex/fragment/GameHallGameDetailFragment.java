/*
 * Game detail screen driven by the id argument. One request loads the game's extended info, which
 * fills a strip of five screenshot slots, a version and update-date line, an HTML description in a
 * WebView, and a related-games RecyclerView backed by gameList. While the fragment is resumed, a
 * watcher registered with the shared download manager rewrites the progress button of any visible
 * related game whose package matches an update. The report area opens the feedback activity with
 * the same id.
 */
package com.talvibex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.activity.GameHallFanKuiActivity;
import com.talvibex.adapter.GameHallAdapter;
import com.talvibex.adapter.GameHallImgAdapter;
import com.talvibex.bean.GHGameDetailInfo;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.download.DataWatcher;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadService;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHJsonHelper;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.view.GHHorizontalListView;
import com.talvibex.view.GHProgressButton;
import com.talvibex.view.GHRecyclerviewLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 游戏详情
 */
public class GameHallGameDetailFragment extends GameHallBaseFragment {
	private static final String TAG = "<<游戏详情<<";
	private WebView wv = null;
	private String id;
	private TextView tv_version;
	private RecyclerView rv;
	private GHHorizontalListView hlv = null;
	private List<GHGameInfo> gameList = new ArrayList<GHGameInfo>();
	private GameHallAdapter adapter;
	private ListView lv;
	private LinearLayout ll_report;

	private GHDownloadManager downloadManager;
	private GHRecyclerviewLayoutManager mManager;

	/**
	 * Scans only the visible adapter positions. It maps a position to a child view by subtracting
	 * the first visible position, since the RecyclerView's children are just the laid-out rows.
	 * The -1 check ends the loop when the layout manager reports no visible item.
	 */
	private DataWatcher watcher = new DataWatcher() {

		@Override
		@SuppressLint("NewApi")
		public void notifyUpdate(GHDownloadInfo downloadInfo) {
			String pkn = downloadInfo.getPackageName();
			int firstItem = mManager.findFirstVisibleItemPosition();
			int lastItem = mManager.findLastVisibleItemPosition();

			for (int i = firstItem; i <= lastItem; i++) {
				if (gameList == null || gameList.size() <= 0 || i == -1) {
					break;
				}

				if (gameList.get(i).getPackageName().equals(pkn)) {
					GameHallAdapter.MyViewHolder holder = (GameHallAdapter.MyViewHolder) rv.getChildAt(
							i - firstItem).getTag();
					long progress = downloadInfo.getProgress();
					long fileLength = downloadInfo.getFileLength();
					if (fileLength > 0 && progress > 0) {
						// Multiplies by 100 in long arithmetic before the integer division, so 512
						// of 2048 bytes gives 25%. When progress equals the length the text
						// becomes 100%, and the check below swaps it for the install label.
						int n = (int) (progress * 100 / fileLength);
						String text = n + "%";
						holder.getBtn().setText(text);
						if (holder.getBtn().getText()
								.equals("100%")) {
							holder.getBtn().setText(GHProgressButton.INSTALL);
						}
					}
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();

		downloadManager = GHDownloadService
				.getDownloadManager(getActivity());

		// Missing arguments leave id null, and initData then sends no request.
		if (arguments != null) {
			id = arguments.getString("id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				GHCusRes.getIns().getResLayoutId("gh_sdk_fragment_detail"),
				container, false);
		hlv = (GHHorizontalListView) view
				.findViewById(GHCusRes.getIns().getResViewID("hlv"));
		
		// 举报
		ll_report = (LinearLayout) view
				.findViewById(GHCusRes.getIns().getResViewID("ll_report"));
		ll_report.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),GameHallFanKuiActivity.class);
				intent.putExtra("id", id);
				startActivity(intent);
			}
		});
		
		
		wv = (WebView) view.findViewById(GHCusRes.getIns().getResViewID("wv"));
		lv = (ListView) view.findViewById(GHCusRes.getIns().getResViewID("lv"));
		rv = (RecyclerView) view.findViewById(GHCusRes.getIns().getResViewID("rv"));

		
		
		// The watcher reads visible positions from this manager, so it must be set here, before
		// onResume can register the watcher.
		mManager= new GHRecyclerviewLayoutManager(getActivity());
		rv.setLayoutManager(mManager);
		
		adapter = new GameHallAdapter(getActivity(),
				gameList, bitmapUtils);
		rv.setAdapter(adapter);
		tv_version = (TextView) view.findViewById(GHCusRes.getIns()
				.getResViewID("tv_version"));
		initData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the removal in onPause, so progress updates reach these views only while the
		// fragment is resumed.
		downloadManager.addObserver(watcher);
	}

	@Override
	public void onPause() {
		super.onPause();
		downloadManager.removeObserver(watcher);
	}

	private void initData() {
		String url = "http://cms.example/f/v2/game/getGameInfoExt?id=" + id;
		GHLogHelper.out(TAG, "========url:" + url);
		if (!TextUtils.isEmpty(id))
			httpUtils.send(HttpRequest.HttpMethod.GET, url,
					(new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// info stays null after a JSON error, and the guard below then skips
							// every view update.
							GHResultInfo2<GHGameDetailInfo> info = null;
							try {
								info = (GHResultInfo2<GHGameDetailInfo>) GHJsonHelper
										.fromJsonToDetail(responseInfo.result);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							List<String> imgList = new ArrayList<String>();
							if (!TextUtils.isEmpty(responseInfo.result) && info != null) {

								GHGameDetailInfo data = info.getData();

								// All five image slots are added in order, whatever their values.
								imgList.add(data.getImg1());
								imgList.add(data.getImg2());
								imgList.add(data.getImg3());
								imgList.add(data.getImg4());
								imgList.add(data.getImg5());
								tv_version.setText("版本：" + data.getVersion()
										+ "      更新时间：" + data.getUpdateDate());

								GameHallImgAdapter adapter = new GameHallImgAdapter(
										getActivity(), imgList, bitmapUtils);
								hlv.setAdapter(adapter);

								// 显示相关游戏
								List<GHGameInfo> list = info.getData()
										.getList();

								WebView webView = wv;
								WebSettings settings = webView.getSettings();
								 settings.setJavaScriptEnabled(true);  
								settings.setDefaultTextEncodingName("UTF-8");
								// Prepending a base href makes relative links and images in the
								// description resolve against the site root. The meta charset and
								// the MIME type both name UTF-8 so the text decodes correctly.
								String parsedHtml = "<head><meta charset=\"UTF-8\"><base href=\"http://cms.example\"/><title>Document</title></head>"+data.getDescription();
								
								GHLogHelper.out(TAG,"游戏描述："+ parsedHtml);
								webView.loadData(parsedHtml,
										"text/html; charset=UTF-8", null);
								
								webView.setVisibility(View.VISIBLE);
								
								// Refilled in place so the same list object the adapter was given
								// holds the new related games.
								gameList.clear();
								gameList.addAll(list);
								// Qualified with the outer class because the local image adapter
								// named adapter hides the field here.
								GameHallGameDetailFragment.this.adapter.notifyDataSetChanged();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							
						}
					}));
	}

}
