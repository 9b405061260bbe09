/*
 * Fetches descriptive HTML content with a POST request and renders it in a scrollable TextView
 * under a title taken from the Intent's "title" extra. A reply with result "200" and non-empty
 * content fills the text and hides the inherited error panel. A non-"200" result or a network
 * failure shows that panel instead. Any click handled by the base class triggers the same fetch
 * again, so the request can be repeated after an error.
 */
package com.talvibex.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.bean.GHJiFen;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;

public class GameHallJifenDesActivity extends GameHallBaseLayoutActivity {

	private static final String TAG = "<<积分规则<<";

	private WebView wv;
	private TextView tv_des;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(this,
				GHCusRes.getInstance(this).getResLayoutId(
						"gh_sdk_activity_jifendes"));
		String title = getIntent().getStringExtra("title");
		setTitle(title);

		initView();
		initData();
	}

	/**
	 * After the base class handles a click, the content is re-requested regardless of which view
	 * id was clicked.
	 */
	@Override
	protected void handleClick(int view_id) {
		super.handleClick(view_id);
		initData();
	}

	private void initData() {

		String url = "http://api.gamehall.example/f/intgrl/intro";
		GHLogHelper.out(TAG, "=====url:" + url);
		httpUtils.send(HttpRequest.HttpMethod.POST, url,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// An empty response body leaves both the text and the error panel as they
						// were.
						if (!TextUtils.isEmpty(arg0.result)) {

							GHResultInfo2<GHJiFen> resultInfo = GHResultInfo2
									.fromJson(arg0.result, GHJiFen.class);
							if ("200".equals(resultInfo.getResult())) {

								String content = resultInfo.getData()
										.getContent();
								// A "200" reply with empty content also changes nothing, so a
								// previously shown error panel stays visible.
								if (!TextUtils.isEmpty(content)) {

									// The movement method lets long rule text scroll inside the
									// TextView itself.
									tv_des.setMovementMethod(ScrollingMovementMethod
										.getInstance());
									tv_des.setText(Html.fromHtml(content));
									ll_err.setVisibility(View.GONE);
								}
							} else {
								ll_err.setVisibility(View.VISIBLE);
							}
						}

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {

						ll_err.setVisibility(View.VISIBLE);
					}
				});
	}

	private void initView() {
		// The inherited "more" icon has no use on this screen, so it is hidden before the content
		// is loaded.
		iv_more.setVisibility(View.GONE);
		wv = (WebView) findViewById(GHCusRes.getIns().getResViewID("wv"));
		tv_des = (TextView) findViewById(GHCusRes.getIns().getResViewID(
				"tv_des"));
	}
}
