/*
 * Shows a pager holding a single main fragment, with a back button that finishes the activity. On
 * start, and only when the network is available, it requests a channel game list. If the reply
 * parses with result "200" and has at least one entry, it shows a dialog built from the first
 * game's focus image. Clicking the dialog opens the game details screen with that game's id.
 * Request failures and empty or non-matching replies are silently ignored.
 */
package com.talvibex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.ads.CustomBaseDialog;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.fragment.GameHallMainFragment;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHNetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class GameHallIndexActivity extends FragmentActivity {

	private ViewPager mViewPager;
	private ArrayList<Fragment> list;
	private GHCusRes cusRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		cusRes = GHCusRes.getInstance(this);
		setContentView(cusRes.getResLayoutId("gh_sdk_activity_fragments"));
		initView();

		// When offline no request is made, so the promotional dialog never appears for that
		// launch.
		if (GHNetWorkUtils.isNetAvailable(GameHallIndexActivity.this)) {
			initAds();
		}
	}

	private void initAds() {

		HttpUtils utils = new HttpUtils();
		String adsUrl = "http://api.gamehall.example/f/game/getChannelGame?code=SYTC";
		GHLogHelper.out("<<\u9996\u9875\u5f39\u7a97<<", "====url:" + adsUrl);
		utils.send(HttpRequest.HttpMethod.GET, adsUrl, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				if (!TextUtils.isEmpty(arg0.result)) {

					GHResultInfo<GHGameInfo> result = GHResultInfo
							.fromJson(arg0.result, GHGameInfo.class);
					// Only a parsed reply whose result string equals "200" proceeds; of its data
					// list, only element 0 is used.
					if (result != null
							&& "200".equals(result.getResult())) {

						List<GHGameInfo> gameInfos = result.getData();
						if (gameInfos != null && gameInfos.size() > 0) {
							final GHGameInfo gameInfo = gameInfos.get(0);
							if (gameInfo != null) {
								CustomBaseDialog dialog = new CustomBaseDialog(
										GameHallIndexActivity.this,
										gameInfo.getFocusImg1());
								dialog.setonClickListener(new CustomBaseDialog.OnClickCallBack() {

									@Override
									public void click() {

										Intent intent = new Intent(
												GameHallIndexActivity.this,
												GameHallGameDetailsActivity.class);
										// The details activity receives the game through the "id"
										// extra.
										intent.putExtra("id", gameInfo.getId());
										startActivity(intent);
									}
								});
								// The reply can arrive after the user has left; skipping show() on
								// a finishing activity avoids attaching a dialog window to a
								// closing screen.
								if (GameHallIndexActivity.this != null&& !GameHallIndexActivity.this.isFinishing())
								    dialog.show();
							}
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}
		});
	}
	private void initView() {
	
		findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv_back")).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mViewPager = (ViewPager) findViewById(GHCusRes
				.getIns().getResViewID("viewPager_main"));
		GameHallMainFragment mainFragment = new GameHallMainFragment();
		list = new ArrayList<Fragment>();
		list.add(mainFragment);
		// The adapter is built with the two-argument constructor so getItem and getCount have a
		// list to read; here it holds exactly one fragment.
		mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), list));
	}

	/**
	 * Pages come from a fixed fragment list supplied at construction; position N maps directly to
	 * list element N.
	 */
	class MyAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragmentsList = null;

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		public MyAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
			super(fm);
			this.fragmentsList = fragmentsList;
		}

		@Override
		public Fragment getItem(int arg0) {

			return fragmentsList.get(arg0);
		}

		@Override
		public int getCount() {

			return fragmentsList.size();
		}

	}

}
