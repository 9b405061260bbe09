/*
 * Shows the detail of one activity. onCreate reads the "id" extra, initView finds the views and
 * hides the game block and the download button, and getData fetches the activity by that id and
 * fills the screen in its success callback. Each text view is hidden when its value is empty. The
 * game block is shown only when the linked game has an id, a name and a package name. The HTML
 * content is loaded into the WebView with a base element, so relative paths in it resolve against
 * the API host.
 */
package com.talvibex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.bean.GHActivityInfo;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHResultInfo3;
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHFileUtils;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.view.GHProgressButton;

import org.json.JSONException;

/**
 * 【活动详情】
 */

public class GameHallActivityDetailActivity extends GameHallBaseLayoutActivity {
	private static final String TAG = "<<活动详情<<";
	private WebView wv;
	private TextView tv_title;
	private ImageView iv_icon;
	private TextView tv_name;
	private TextView tv_size;
	private TextView tv_tag;
	private TextView tv_intro;
	private TextView tv_source;
	private GHProgressButton btn_download;
	private LinearLayout ll_gameInfo;
	private ImageView iv_line;
	private ImageView iv_line2;
	private String id;
	private String title;
	private Intent intent;
	String gameId;
	private GHCusRes cusRes;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cusRes = GHCusRes.getInstance(getApplicationContext());
		setView(this, cusRes.getResLayoutId("gh_sdk_activitydetail"));
		intent = getIntent();
		// Read before getData, which puts this value into the request query.
		id = intent.getStringExtra("id");
		setTitle("详情");
		// initView must run before getData, because the callback writes to the views that initView
		// finds.
		initView();
		getData();
	}

	private void getData() {
		GHLogHelper.out(TAG,"===url:http://api.example/f/activity/getActivityInfo?id="+id);
		httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.example/f/activity/getActivityInfo?id="+id, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				if(!TextUtils.isEmpty(info.result)){
					try {
						// A null parse result or null data returns early and leaves the screen as
						// initView set it.
						GHResultInfo3 data = JSONObject.parseObject(info.result,GHResultInfo3.class);
						GHActivityInfo activityInfo = data == null ? null : data.getData();
						if (activityInfo == null) {
							return;
						}
						// Replaces the field with the id taken from the response.
						id = activityInfo.getId();
						String icon = activityInfo.getIcon();
						String title = activityInfo.getTitle();
						String content = activityInfo.getContent();
						String source = activityInfo.getSource();

						GHGameInfo gameInfo = activityInfo.getGame();
						String tag = "";
						String size = "";
						String intro = "";
						String name = "";
						// The game row and both divider lines show only when all three values are
						// present. Otherwise they are hidden, even if a game object exists.
						if(gameInfo != null && !TextUtils.isEmpty(gameInfo.getId()) && !TextUtils.isEmpty(gameInfo.getName()) && !TextUtils.isEmpty(gameInfo.getPackageName())){
							ll_gameInfo.setVisibility(View.VISIBLE);
							iv_line.setVisibility(View.VISIBLE);
							iv_line2.setVisibility(View.VISIBLE);
						}else{
							ll_gameInfo.setVisibility(View.GONE);
							iv_line.setVisibility(View.GONE);
							iv_line2.setVisibility(View.GONE);
						}
						// With no game these values stay "", which hides the matching text views
						// further down.
						if(gameInfo != null) {
							tag = gameInfo.getTag();
							// The formatted size, not the raw number, decides below whether
							// tv_size is shown.
							size = GHFileUtils.getFileSize(gameInfo.getSize());
							intro = gameInfo.getIntro();
							name = gameInfo.getName();

							// The flag is set to 0 before the game is handed to the download
							// button.
							gameInfo.setFlag(0);
						}

						// The icon value is joined directly after the host string with no
						// separator added.
						bitmapUtils.display(iv_icon,"http://api.example"+icon);
						if(gameInfo != null) {
							btn_download.setVisibility(View.VISIBLE);
							btn_download.setGameInfo(gameInfo);
						}
						if(!TextUtils.isEmpty(name)){
							tv_name.setText(name);
						}else{
							tv_name.setVisibility(View.GONE);
						}
						if(!TextUtils.isEmpty(tag)){
							// Only the first comma-separated tag is shown; "RPG,Action" displays
							// "RPG".
							if(tag.contains(",")){
								String[] strs = tag.split(",");
								tv_tag.setText(strs[0]);
							}else{
								tv_tag.setText(tag);
							}
						}else{
							tv_tag.setVisibility(View.GONE);
						}
						if(!TextUtils.isEmpty(size)){
							tv_size.setText("游戏大小："+size);
						}else{
							tv_size.setVisibility(View.GONE);
						}
						if(!TextUtils.isEmpty(intro)){
							tv_intro.setText(intro);
						}else{
							tv_intro.setVisibility(View.GONE);
						}
						if(!TextUtils.isEmpty(title)){
							tv_title.setText(title);
						}else{
							tv_title.setVisibility(View.GONE);
						}
						if(!TextUtils.isEmpty(content)) {
							WebSettings settings = wv.getSettings();
							settings.setJavaScriptEnabled(true);
							settings.setDefaultTextEncodingName("UTF-8");
							// Prepends a head with a UTF-8 meta and a base element. This lets
							// relative links and images in the content resolve against the API
							// host, and the charset is also given in the MIME type passed to
							// loadData.
							StringBuilder sb = new StringBuilder();
							sb.append("<head>");
							sb.append("<meta charset=\"UTF-8\">");
							sb.append("<base href=\"http://api.example\"/>");
							sb.append("<title>Document</title>");
							sb.append("</head>");
							sb.append(content);
							wv.loadData(sb.toString(), "text/html; charset=UTF-8", null);
						}
						if(!TextUtils.isEmpty(source)){
							tv_source.setText("来源:"+source);
						}else{
							tv_source.setVisibility(View.GONE);
						}

						// This org.json parse is the call in the block that can throw the checked
						// JSONException caught below.
						org.json.JSONObject jsonObject = new org.json.JSONObject(info.result);
						String result = jsonObject.optString("result");
						String msg = jsonObject.optString("msg");

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void initView() {
		iv_icon = (ImageView) findViewById(GHCusRes.getIns().getResViewID("iv_icon"));
		// Tapping the icon plays a scale animation through GHAnimUtils.
		iv_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GHAnimUtils.setScaleAnim(iv_icon);
			}
		});
		iv_line = (ImageView) findViewById(GHCusRes.getIns().getResViewID("iv_line"));
		iv_line2 = (ImageView) findViewById(GHCusRes.getIns().getResViewID("iv_line2"));
		tv_title = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_title"));
		ll_gameInfo = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("ll_gameInfo"));
		tv_name = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_name"));
		tv_size = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_size"));
		tv_tag = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_tag"));
		tv_intro = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_intro"));
		tv_source = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_source"));
		btn_download = (GHProgressButton) findViewById(GHCusRes.getIns().getResViewID("btn_download"));
		// Hidden until a response supplies a game.
		btn_download.setVisibility(View.GONE);
		wv = (WebView) findViewById(GHCusRes.getIns().getResViewID("wv"));
		// Bold comes from the paint's fake-bold flag rather than a bold typeface, with
		// anti-aliasing on.
		tv_title.getPaint().setFakeBoldText(true);
		tv_title.getPaint().setAntiAlias(true);

		// Starts hidden, so nothing of the game block shows if the response is missing or fails.
		ll_gameInfo.setVisibility(View.GONE);
		iv_line.setVisibility(View.GONE);
		iv_line2.setVisibility(View.GONE);
	}
}
