/*
 * Runs a points screen where a user signs in for the day, sees their current points, their level
 * and progress toward the next level, and browses three tabs: a points store, a task list and a
 * monthly or all-time ranking. onCreate turns away users without userInfo or a user name, then
 * initView binds the widgets, builds the list adapters and opens the store tab. onResume reloads
 * points, sign-in state and store data when uuid is set, and reloads tasks if the task tab is
 * open. Each request parses its JSON into GHResultInfo or GHResultInfo2 and branches on the result
 * code string. The tab index in flag and the cached store, task and ranking lists decide whether a
 * tab reuses data or requests it again.
 */
package com.talvibex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvibex.adapter.GameHallJifenAdapter;
import com.talvibex.adapter.GameHallRankAdapter;
import com.talvibex.adapter.GameHallStoreAdapter;
import com.talvibex.bean.GHJiFen;
import com.talvibex.bean.GHJiFenGift;
import com.talvibex.bean.GHJifenTAskInfo;
import com.talvibex.bean.GHRankInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.callback.GHUpdateCallBack;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHGradeUtils;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the inherited userInfo, uuid, httpUtils, header views and loading-dialog helpers. The
 * activity is its own click listener for the tab, sign, grade and ranking buttons.
 */
public class GameHallSignActivity extends GameHallBaseLayoutActivity implements
		OnClickListener {

	private TextView tv_myScore;
	/**
	 * tv_upExp shows the experience still needed for the next level; tv_lv shows "Lv" plus the
	 * computed grade.
	 */
	private TextView tv_upExp, tv_lv, tv_userName, tv_nickName;
	private TextView tv_score;
	private LinearLayout ll_grade;
	private TextView tv_task;
	private TextView tv_store;
	private TextView tv_rank;
	private LinearLayout btn_task;
	private LinearLayout btn_store;
	private LinearLayout btn_rank;

	/**
	 * Turns gray, unclickable and reads 已签到 once checkSign returns "201" or sign returns "200";
	 * nothing in this activity enables it again.
	 */
	Button btn_sign;// 签到按钮
	private View v_line01;
	private View v_line02;
	private View v_line03;
	private RecyclerView rv;
	private LinearLayoutManager manager;
	GameHallJifenAdapter adapter_task;// 积分任务列表
	private LinearLayout ll_err2;
	/**
	 * Filled in place by getTask. adapter_task holds this same list, so clear, addAll and notify
	 * are enough to refresh the view.
	 */
	List<GHJifenTAskInfo> list_task = new ArrayList<GHJifenTAskInfo>();// 积分任务列表
	private RelativeLayout rl_progress_bg;// 进度条背景
	/**
	 * Its width is set as a share of rl_progress_bg's width in initJifenInfo.
	 */
	private ImageView iv_progress;// 积分进度条
	/**
	 * Stays null until the first "200" from getUserIntegral, so a click on ll_grade does nothing
	 * before that.
	 */
	private GHJiFen ghJifen;// 积分信息
	private LinearLayout ll_progress;
	private RecyclerView rv_mid; // 积分中间列表
	private LinearLayoutManager manager_mid;
	private GameHallStoreAdapter adapter_store;// 积分商城
	/**
	 * Once it holds items, getStoreData returns without sending a request.
	 */
	private List<GHJiFenGift> list_store = new ArrayList<GHJiFenGift>();// 积分商城Gift
	private RecyclerView rv_right; // 积分排行右侧列表
	private LinearLayoutManager manager_right;
	private LinearLayout ll_right; // 积分排行列表
	/**
	 * Each ranking adapter is bound to its own list, and rv_right swaps adapters instead of
	 * swapping data.
	 */
	private GameHallRankAdapter adapter_rank;// 排行适配器本月
	private GameHallRankAdapter adapter_rank2;// 排行适配器历史
	/**
	 * Cache per ranking type; the last entry of each list is shown as the user's own row.
	 */
	private List<GHRankInfo> list_rank_month = new ArrayList<GHRankInfo>();// 积分排行数据月
	private List<GHRankInfo> list_rank_history = new ArrayList<GHRankInfo>();// 积分排行数据历史
	private LinearLayout ll_historyRank; // 历史
	private LinearLayout ll_monthRank; // 本月
	private TextView tv_historyRank;// 历史
	private TextView tv_monthRank;// 本月
	/**
	 * Selected tab: 0 store, 1 tasks, 2 ranking. Written only by switchButton and read by
	 * onResume.
	 */
	private int flag = 0;
	private TextView tv_animation;// +xx积分
	private static final Object TAG = "<<GameHallSignActivity<<";

	/**
	 * Sent as the "type" parameter and used as cache keys in getRankData; switchButton and
	 * switchRankBtn pass the matching literals "1" and "2".
	 */
	private static final String TYPE_MOTHRANK = "1";// 月排行
	private static final String TYPE_HISTORYRANK = "2";// 历史排行
	// 个人排行信息
	private TextView tv_my_rank;
	private TextView tv_my_account;
	private TextView tv_my_exp;
	private LinearLayout ll_my_rank;
	private TextView tv_click;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both checks run before setView, so a rejected user never gets the layout. The return is
		// needed because finish does not stop the rest of onCreate.
		if (userInfo == null) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
			this.finish();
			return;
		}
		// The user name is sent as "account" to the points, ranking and sign requests, so users
		// without one are turned away here.
		if (TextUtils.isEmpty(userInfo.getUserName())) {
			Toast.makeText(this, "仅对使用手机号登录的用户开放", Toast.LENGTH_LONG).show();
			this.finish();
			return;
		}

		// The layout is looked up by name through GHCusRes instead of a compiled R id.
		setView(this, GHCusRes.getInstance(this)
				.getResLayoutId("gh_sdk_activity_sign"));

		setTitle("签到领奖");

		// 设置无更多按钮
		iv_more.setVisibility(View.GONE);

		tv_edit.setText("规则");
		tv_edit2.setText("历史兑换");
		tv_edit.setVisibility(View.VISIBLE);
		tv_edit2.setVisibility(View.VISIBLE);
		// The rules button opens GameHallJifenDesActivity and passes its title as an extra.
		tv_edit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(GameHallSignActivity.this,
						GameHallJifenDesActivity.class);
				intent.putExtra("title", "积分说明");
				startActivity(intent);

			}
		});
		// 历史兑换
		tv_edit2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GameHallSignActivity.this,
						GameHallHistoyExchangeActivity.class);
				startActivity(intent);

			}
		});
		initView();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Without uuid nothing is loaded and the points text stays blank, as initView left it.
		if (!TextUtils.isEmpty(uuid)) {
			// 初始化积分信息
			initJifenInfo();
			// 初始化是否已经签到
			initIsSign();
			// 请求积分商城数据
			getStoreData();
		}
		// On each resume while the task tab is open, needReGet=true skips the cache so the task
		// list is fetched again.
		if (flag == 1) {
			getTask(true);
		}
	}

	/**
	 * 初始化是否已经签到
	 */

	private void initIsSign() {
		GHLogHelper.out(TAG, "是否签到====urlhttp://points.example/f/intgrl/checkSign?userId="
				+ uuid);

		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", uuid);
		httpUtils.send(HttpMethod.POST,
				"http://points.example/f/intgrl/checkSign", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> rinfo) {
						// An empty body is ignored and the button keeps its default state.
						if (TextUtils.isEmpty(rinfo.result)) {
							return;
						}

						GHResultInfo2 resultInfo = GHResultInfo2.fromJson(
								rinfo.result, Object.class);

						// Only "201" changes the button. Any other code leaves it clickable, so
						// the user can still sign in through sign().
						if ("201".equals(resultInfo.getResult())) {
							btn_sign.setClickable(false);
							btn_sign.setBackgroundResource(GHCusRes
									.getInstance(GameHallSignActivity.this)
									.getResDrawableId("gh_sdk_btn_gray"));
							btn_sign.setText("已签到");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}

	/**
	 * 初始化积分信息
	 */
	private void initJifenInfo() {
		GHLogHelper.out(TAG,
				"===url:http://points.example/f/intgrl/getUserIntegral?userId="
						+ uuid + "&account=" + userInfo.getUserName());

		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", uuid);
		params.addBodyParameter("account", userInfo.getUserName());
		httpUtils.send(HttpMethod.POST,
				"http://points.example/f/intgrl/getUserIntegral", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> rinfo) {
						if (TextUtils.isEmpty(rinfo.result)) {
							return;
						}

						// The response is parsed with GHJiFen as the data type; data is read only
						// on "200".
						GHResultInfo2 resultInfo = GHResultInfo2.fromJson(
								rinfo.result, GHJiFen.class);
						if ("200".equals(resultInfo.getResult())) {
							ghJifen = (GHJiFen) resultInfo.getData();

							// 等级
							int grade = GHGradeUtils.getGradeFromExp(Long
									.valueOf(ghJifen.getTotalIntegral()));
							tv_lv.setText("Lv" + grade);
							tv_userName.setText(userInfo.getUserName());
							tv_nickName.setText(userInfo.getNickName());
							tv_click.setVisibility(View.GONE);

							// 当前积分
							if (!TextUtils.isEmpty(ghJifen.getIntegral()))
								tv_myScore.setText(ghJifen.getIntegral());

							String totleExpString = ghJifen.getTotalIntegral();
							int totleExp;
							totleExp = Integer.valueOf(totleExpString);
							// 更新等级
							updateGrade(totleExp);

							// The total experience at which the next grade starts; the difference
							// is shown as the experience still needed.
							long nextGradeExp = GHGradeUtils
									.getNextGradeTotleExp(totleExp);
							tv_upExp.setText("升级还需："
									+ (nextGradeExp - totleExp) + " 经验");
							// Example: totleExp 150, nextGradeExp 300 and a 600 px background give
							// 150*100/300 = 50 percent, then 50*600/100 = 300 px. The percentage
							// is truncated first, so 299 of 300 gives 99 percent. If the
							// background has not been laid out yet, its width is 0 and the bar is
							// 0 px.
							iv_progress.getLayoutParams().width = (int) (totleExp
									* 100 / nextGradeExp)
									* rl_progress_bg.getWidth() / 100;

							// Shows total over threshold, e.g. "150/300".
							tv_score.setText(totleExpString + "/" + nextGradeExp);
						} else {
							// Any non-"200" code sets the score to "0" and toasts the server
							// message.
							tv_myScore.setText("0");
							Toast.makeText(GameHallSignActivity.this,
									resultInfo.getMsg(), Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/**
	 * 获取任务列表
	 */
	private void getTask(boolean needReGet) {

		// Requests when the list is empty or when forced. switchButton passes false so reopening
		// the tab reuses loaded tasks, while onResume and the task adapter's callback pass true.
		if (list_task == null || list_task.size() <= 0 || needReGet) {

			GHLogHelper
					.out(TAG,
							"获取任务列表===url:http://points.example/f/intgrl/getTaskList?userId="
									+ uuid);
			httpUtils.send(HttpMethod.GET,
					"http://points.example/f/intgrl/getTaskList?userId=" + uuid,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> rinfo) {
							// Only null is rejected here; an empty body still goes to the parser.
							if (rinfo.result != null) {

								GHResultInfo resultInfo = GHResultInfo
										.fromJson(rinfo.result,
												GHJifenTAskInfo.class);
								// The list is replaced only on "200"; on any other code the
								// previous tasks remain shown.
								if ("200".equals(resultInfo.getResult())) {
									list_task.clear();
									list_task.addAll(resultInfo.getData());
									adapter_task.notifyDataSetChanged();
									rv.setVisibility(View.VISIBLE);
								}

							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {

						}
					});

		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds and shows a DialogStyle dialog with the gh_sdk_dialog layout itself, then returns
		// whatever the base implementation returns for this id.
		Dialog dialog2 = new Dialog(this, GHCusRes.getIns().getResStyle(
				"DialogStyle"));
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(GHCusRes.getIns().getResLayoutId(
				"gh_sdk_dialog"), null);
		dialog2.setContentView(view);
		dialog2.show();

		return super.onCreateDialog(id);
	}

	private void initView() {

		// View ids are resolved by name at runtime through GHCusRes; getIns() and
		// getInstance(this) are both used for this.
		tv_lv = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_lv"));
		tv_userName = (TextView) findViewById(GHCusRes.getInstance(this)
				.getResViewID("tv_userName"));
		tv_nickName = (TextView) findViewById(GHCusRes.getInstance(this)
				.getResViewID("tv_nickName"));

		tv_upExp = (TextView) findViewById(GHCusRes.getInstance(this)
				.getResViewID("tv_upExp"));
		tv_click = (TextView) findViewById(GHCusRes.getInstance(this)
				.getResViewID("tv_click"));
		// Hidden again in initJifenInfo once points load.
		tv_click.setVisibility(View.GONE);

		tv_userName.setText(userInfo.getUserName());
		tv_nickName.setText(userInfo.getNickName());

		tv_myScore = (TextView) findViewById(GHCusRes.getInstance(this)
				.getResViewID("tv_myScore"));
		// Left blank until initJifenInfo fills it.
		tv_myScore.setText("");

		ll_grade = (LinearLayout) findViewById(GHCusRes.getInstance(this)
				.getResViewID("ll_grade"));
		ll_grade.setOnClickListener(this);

		// Draws the icons for zero experience so the grade row is not empty before points load. It
		// has to come after ll_grade is bound, because updateGrade clears and refills ll_grade.
		updateGrade(0);

		tv_score = (TextView) findViewById(GHCusRes.getInstance(this)
				.getResViewID("tv_score"));

		rl_progress_bg = (RelativeLayout) findViewById(GHCusRes.getInstance(
				this).getResViewID("rl_progress_bg"));
		iv_progress = (ImageView) findViewById(GHCusRes
				.getInstance(this)
				.getResViewID(
						"iv_progress"));
		rl_progress_bg
				.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

					@Override
					public void onLayoutChange(View v, int left, int top,
							int right, int bottom, int oldLeft, int oldTop,
							int oldRight, int oldBottom) {

					}
				});

		btn_task = (LinearLayout) findViewById(GHCusRes.getInstance(this)
				.getResViewID("btn_task"));
		btn_store = (LinearLayout) findViewById(GHCusRes.getInstance(this)
				.getResViewID("btn_store"));
		btn_rank = (LinearLayout) findViewById(GHCusRes.getInstance(this)
				.getResViewID("btn_rank"));

		tv_task = (TextView) findViewById(GHCusRes
				.getInstance(this)
				.getResViewID(
						"tv_task"));
		tv_store = (TextView) findViewById(GHCusRes
				.getInstance(this)
				.getResViewID(
						"tv_store"));
		tv_rank = (TextView) findViewById(GHCusRes
				.getInstance(this)
				.getResViewID(
						"tv_rank"));

		v_line01 = (View) findViewById(GHCusRes
				.getInstance(this)
				.getResViewID(
						"v_line01"));
		v_line02 = (View) findViewById(GHCusRes
				.getInstance(this)
				.getResViewID(
						"v_line02"));
		v_line03 = (View) findViewById(GHCusRes
				.getInstance(this)
				.getResViewID(
						"v_line03"));

		btn_task.setOnClickListener(this);
		btn_store.setOnClickListener(this);
		btn_rank.setOnClickListener(this);

		ll_err2 = (LinearLayout) findViewById(GHCusRes.getInstance(this)
				.getResViewID("ll_err2"));
		// INVISIBLE keeps the error view's space; switchButton makes it VISIBLE when uuid is empty
		// on the task or ranking tab.
		ll_err2.setVisibility(View.INVISIBLE);

		ll_err.setVisibility(View.GONE);
		ll_progress = (LinearLayout) findViewById(GHCusRes.getInstance(this)
				.getResViewID("ll_progress"));
		ll_progress.setVisibility(View.GONE);

		btn_sign = (Button) findViewById(GHCusRes.getIns().getResViewID(
				"btn_sign"));
		btn_sign.setOnClickListener(this);

		ll_historyRank = (LinearLayout) findViewById(GHCusRes.getIns()
				.getResViewID("ll_historyRank"));
		ll_monthRank = (LinearLayout) findViewById(GHCusRes.getIns()
				.getResViewID("ll_monthRank"));
		tv_historyRank = (TextView) findViewById(GHCusRes.getIns()
				.getResViewID("tv_historyRank"));
		tv_monthRank = (TextView) findViewById(GHCusRes.getIns().getResViewID(
				"tv_monthRank"));

		ll_historyRank.setOnClickListener(this);
		ll_monthRank.setOnClickListener(this);

		// 中间布局积分任务布局
		rv = (RecyclerView) findViewById(GHCusRes.getIns().getResViewID("rv"));
		manager = new LinearLayoutManager(this);
		rv.setLayoutManager(manager);
		// When a task item reports an update, the callback reloads points, forces a task refetch
		// and plays the "+N积分" animation with the string it received.
		adapter_task = new GameHallJifenAdapter(this, list_task,
				new GHUpdateCallBack() {

					@Override
					public void update(String str) {
						initJifenInfo();
						getTask(true);
						showAnim(str);
					}
				});
		rv.setAdapter(adapter_task);
		adapter_task.notifyDataSetChanged();

		rv_mid = (RecyclerView) findViewById(GHCusRes.getIns().getResViewID(
				"rv_mid"));
		manager_mid = new LinearLayoutManager(this);
		rv_mid.setLayoutManager(manager_mid);
		adapter_store = new GameHallStoreAdapter(this, list_store);
		rv_mid.setAdapter(adapter_store);
		adapter_store.notifyDataSetChanged();

		// 积分排行
		ll_right = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID(
				"ll_right"));
		rv_right = (RecyclerView) findViewById(GHCusRes.getIns().getResViewID(
				"rv_right"));
		manager_right = new LinearLayoutManager(this);
		rv_right.setLayoutManager(manager_right);
		// Both ranking adapters are created but not attached; getRankData attaches the one that
		// matches the requested type.
		adapter_rank = new GameHallRankAdapter(this, list_rank_month);
		adapter_rank2 = new GameHallRankAdapter(this, list_rank_history);

		// Must come after rv, rv_mid, ll_right, the tab views and adapter_store exist, since
		// switchButton(0) toggles them and getStoreData notifies adapter_store.
		switchButton(0);

		tv_animation = (TextView) findViewById(GHCusRes.getInstance(this)
				.getResViewID("animation"));

		// The user's own ranking row, filled by updateMyRank.
		tv_my_rank = (TextView) findViewById(GHCusRes.getIns().getResViewID(
				"tv_my_rank"));
		tv_my_account = (TextView) findViewById(GHCusRes.getIns()
				.getResViewID("tv_account"));
		tv_my_exp = (TextView) findViewById(GHCusRes.getIns()
				.getResViewID("tv_exp"));
		ll_my_rank = (LinearLayout) findViewById(GHCusRes.getIns()
				.getResViewID("ll_my_rank"));

	}

	/**
	 * 根据总经验更新等级
	 * 
	 * @param totleExp
	 *            总经验
	 */
	private void updateGrade(int totleExp) {
		int grade = GHGradeUtils.getGradeFromExp(totleExp);

		ImageView imageView = null;

		// Clearing first keeps repeated calls from piling up icons.
		ll_grade.removeAllViews();
		// getGrade returns at least three counts. Each count adds that many icons of
		// gh_sdk_grad_16, gh_sdk_grad_4 and gh_sdk_grad_1, in that order. For example {1,2,0}
		// gives one grad_16 icon followed by two grad_4 icons.
		int[] grades = GHGradeUtils.getGrade(grade);
		if (grades[0] > 0) {
			for (int i = 0; i < grades[0]; i++) {
				imageView = new ImageView(this);
				imageView
						.setImageDrawable(GHCusRes.getInstance(this)
								.getResDrawable(
										"gh_sdk_grad_16"));
				ll_grade.addView(imageView);
			}
		}

		if (grades[1] > 0) {
			for (int i = 0; i < grades[1]; i++) {
				imageView = new ImageView(this);
				imageView.setImageDrawable(GHCusRes.getInstance(this)
						.getResDrawable("gh_sdk_grad_4"));
				ll_grade.addView(imageView);
			}
		}

		if (grades[2] > 0) {
			for (int i = 0; i < grades[2]; i++) {
				imageView = new ImageView(this);
				imageView
						.setImageDrawable(GHCusRes.getInstance(this)
								.getResDrawable(
										"gh_sdk_grad_1"));
				ll_grade.addView(imageView);
			}
		}
	}

	/**
	 * item切换
	 * 
	 * @param flag
	 *            0:积分商城；1：积分任务；2：积分排行
	 */
	private void switchButton(int flag) {
		// Stores the tab for onResume, then dims all three labels and hides all three underlines
		// before the chosen tab is highlighted.
		this.flag = flag;
		v_line01.setVisibility(View.INVISIBLE);
		v_line02.setVisibility(View.INVISIBLE);
		v_line03.setVisibility(View.INVISIBLE);
		tv_task.setTextColor(GHCusRes.getIns().getResColor("txt_999999"));
		tv_store.setTextColor(GHCusRes.getIns().getResColor("txt_999999"));
		tv_rank.setTextColor(GHCusRes.getIns().getResColor("txt_999999"));

		// A value outside 0 to 2 leaves every tab dimmed and the lists as they were.
		switch (this.flag) {

		case 0:
			this.flag = 0;
			tv_store.setTextColor(GHCusRes.getIns().getResColor(
					"gh_sdk_orange2"));
			v_line01.setVisibility(View.VISIBLE);
			rv.setVisibility(View.GONE);
			rv_mid.setVisibility(View.VISIBLE);
			ll_right.setVisibility(View.GONE);
			// 请求积分商城数据
			getStoreData();
			break;

		case 1:
			this.flag = 1;
			tv_task.setTextColor(GHCusRes.getIns().getResColor(
					"gh_sdk_orange2"));
			v_line02.setVisibility(View.VISIBLE);
			rv.setVisibility(View.VISIBLE);
			rv_mid.setVisibility(View.GONE);
			ll_right.setVisibility(View.GONE);
			// 请求任务
			if (TextUtils.isEmpty(uuid)) {
				rv.setVisibility(View.GONE);
				rv_mid.setVisibility(View.GONE);
				ll_right.setVisibility(View.GONE);
				ll_err2.setVisibility(View.VISIBLE);

				return;
			}
			// false reuses already loaded tasks.
			getTask(false);
			break;

		case 2:
			this.flag = 2;
			tv_rank.setTextColor(GHCusRes.getIns().getResColor("gh_sdk_orange2"));
			v_line03.setVisibility(View.VISIBLE);
			rv.setVisibility(View.GONE);
			rv_mid.setVisibility(View.GONE);
			ll_right.setVisibility(View.VISIBLE);
			// 请求排行数据
			if (TextUtils.isEmpty(uuid)) {
				rv.setVisibility(View.GONE);
				rv_mid.setVisibility(View.GONE);
				ll_right.setVisibility(View.GONE);
				ll_err2.setVisibility(View.VISIBLE);

				return;
			}
			// Opening the ranking tab always selects the monthly ranking and styles the month and
			// history buttons just as switchRankBtn does for a month click.
			getRankData("1");
			tv_monthRank.setTextColor(Color.WHITE);
			ll_monthRank.setBackgroundResource(GHCusRes.getIns()
					.getResDrawableId("gh_sdk_tab_vertical_top_pressed"));

			tv_historyRank.setTextColor(GHCusRes.getIns().getResColor(
					"txt_333333"));
			ll_historyRank.setBackgroundResource(GHCusRes.getIns()
					.getResDrawableId("gh_sdk_tab_vertical_bottom_normal"));
			break;
		default:
			break;
		}
	}

	/**
	 * 获取积分商城数据
	 */
	private void getStoreData() {
		// Store data is requested until one "200" response fills the list; a failure or other code
		// leaves it empty, so the next call tries again.
		if (list_store != null && list_store.size() > 0) {
			return;
		}
		GHLogHelper
				.out(TAG,
						"====url:http://points.example/f/intgrl/getGiftTypeList");
		httpUtils.send(HttpMethod.GET,
				"http://points.example/f/intgrl/getGiftTypeList",
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> rinfo) {
						if (!TextUtils.isEmpty(rinfo.result)) {

							GHResultInfo resultInfo = GHResultInfo.fromJson(
									rinfo.result, GHJiFenGift.class);
							if ("200".equals(resultInfo.getResult())) {

								List<GHJiFenGift> data = (List<GHJiFenGift>) resultInfo
										.getData();
								list_store.clear();
								list_store.addAll(data);
								adapter_store.notifyDataSetChanged();
							}

						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});

	}

	/**
	 * 获取积分排行数据
	 */
	private void getRankData(final String type) {

		// A cached list for the requested type is reattached and its last entry shown as the
		// user's row, with no request.
		if (TYPE_MOTHRANK.equals(type) && list_rank_month != null
				&& list_rank_month.size() > 0) {
			rv_right.setAdapter(adapter_rank);
			adapter_rank.notifyDataSetChanged();
			if (list_rank_month.size() >= 1) {
				updateMyRank(list_rank_month.get(list_rank_month.size() - 1));
			}
			return;
		} else if (TYPE_HISTORYRANK.equals(type) && list_rank_history != null
				&& list_rank_history.size() > 0) {
			rv_right.setAdapter(adapter_rank2);
			adapter_rank2.notifyDataSetChanged();
			if (list_rank_history.size() >= 1) {
				updateMyRank(list_rank_history.get(list_rank_history.size() - 1));
			}
			return;
		} else {
			// 发送请求数据

			GHLogHelper
					.out(TAG,
							"===url:http://points.example/f/intgrl/getUserLevelTop?userId="
									+ uuid + "&type=" + type + "&account="
									+ userInfo.getUserName());
			// With no cache for this type, userId, type and account are posted to fetch the
			// ranking.
			RequestParams params = new RequestParams();
			params.addBodyParameter("userId", uuid);
			params.addBodyParameter("type", type);
			params.addBodyParameter("account", userInfo.getUserName());
			httpUtils.send(HttpMethod.POST,
					"http://points.example/f/intgrl/getUserLevelTop", params,
					new RequestCallBack<String>() {

						@Override
						public void onStart() {

							// The loading dialog opens when the request starts; each outcome path
							// below dismisses it.
							showDialog();
						};

						@Override
						public void onSuccess(ResponseInfo<String> rinfo) {
							if (!TextUtils.isEmpty(rinfo.result)) {

								GHResultInfo resultInfo = GHResultInfo
										.fromJson(rinfo.result,
												GHRankInfo.class);
								if ("200".equals(resultInfo.getResult())) {
									dissmissDialog();
									List<GHRankInfo> data = (List<GHRankInfo>) resultInfo
											.getData();
									// Empty data returns after dismissing, so the previously
									// attached list and the user's row stay as they were.
									if (data == null || data.size() < 1) {
										return;
									}

									// The type captured from the call decides which cache and
									// adapter receive the data.
									if (TYPE_MOTHRANK.equals(type)) {
										list_rank_month.clear();
										list_rank_month.addAll(data);
										rv_right.setAdapter(adapter_rank);
										adapter_rank.notifyDataSetChanged();
										ll_right.setVisibility(View.VISIBLE);
										ll_err2.setVisibility(View.INVISIBLE);
										if (list_rank_month.size() >= 1) {
											updateMyRank(list_rank_month
													.get(list_rank_month.size() - 1));
										}

									} else if (TYPE_HISTORYRANK.equals(type)) {
										list_rank_history.clear();
										list_rank_history.addAll(data);
										rv_right.setAdapter(adapter_rank2);
										adapter_rank.notifyDataSetChanged();
										ll_right.setVisibility(View.VISIBLE);
										ll_err2.setVisibility(View.INVISIBLE);
										if (list_rank_history.size() >= 1) {
											updateMyRank(list_rank_history
													.get(list_rank_history
															.size() - 1));
										}
									}

								} else {
									// Any non-"200" code toasts the server message and keeps the
									// current list.
									dissmissDialog();

									Toast.makeText(GameHallSignActivity.this,
											resultInfo.getMsg(),
											Toast.LENGTH_LONG).show();
								}

							} else {
								dissmissDialog();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							dissmissDialog();

						}
					});

		}

	}

	/**
	 * 更新我的排行
	 */
	private void updateMyRank(GHRankInfo ghRankInfo) {
		// A null entry hides the user's row.
		if (ghRankInfo != null) {
			ll_my_rank.setVisibility(View.VISIBLE);
			tv_my_rank.setText(ghRankInfo.getNo());
			tv_my_account.setText(ghRankInfo.getAccount());
			tv_my_exp.setText(ghRankInfo.getIntegral());

		} else {
			ll_my_rank.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// Ids are compared with names resolved through GHCusRes, in one if/else chain, so each
		// click matches at most one branch.
		if (v.getId() == GHCusRes.getInstance(this).getResViewID("btn_task")) {
			// 积分任务
			switchButton(1);
		} else if (v.getId() == GHCusRes.getInstance(this).getResViewID(
				"btn_store")) {
			// 积分商城
			switchButton(0);
		} else if (v.getId() == GHCusRes.getInstance(this).getResViewID(
				"btn_rank")) {
			// 积分排行
			switchButton(2);
		} else if (v.getId() == GHCusRes.getInstance(this).getResViewID(
				"btn_sign")) {
			// 签到
			if (!TextUtils.isEmpty(uuid))
				sign(uuid);

		} else if (v.getId() == GHCusRes.getInstance(this).getResViewID(
				"ll_grade")) {
			// 显示等级
			if (ghJifen != null) {
				// Shows "lv" plus the grade computed from the total, only after points have
				// loaded.
				Toast.makeText(
						this,
						"lv"
								+ GHGradeUtils.getGradeFromExp(Long
										.valueOf(ghJifen.getTotalIntegral())),
						Toast.LENGTH_LONG).show();
			}
		} else if (v.getId() == GHCusRes.getInstance(this).getResViewID(
				"ll_monthRank")) {

			// Both ranking buttons go to switchRankBtn, which checks the id again to pick month or
			// history.
			switchRankBtn(v);

		} else if (v.getId() == GHCusRes.getInstance(this).getResViewID(
				"ll_historyRank")) {

			switchRankBtn(v);
		}
	}

	/**
	 * 排行按钮切换
	 */
	private void switchRankBtn(View v) {
		// Month: white text and pressed background on the month button, normal style on history,
		// then getRankData("1") serves the cache or fetches.
		if (v.getId() == GHCusRes.getInstance(this).getResViewID(
				"ll_monthRank")) {

			tv_monthRank.setTextColor(Color.WHITE);
			ll_monthRank.setBackgroundResource(GHCusRes.getIns()
					.getResDrawableId("gh_sdk_tab_vertical_top_pressed"));

			tv_historyRank.setTextColor(GHCusRes.getIns().getResColor(
					"txt_333333"));
			ll_historyRank.setBackgroundResource(GHCusRes.getIns()
					.getResDrawableId("gh_sdk_tab_vertical_bottom_normal"));
			getRankData("1");
		} else if (v.getId() == GHCusRes.getInstance(this).getResViewID(
				"ll_historyRank")) {
			// History mirrors the month branch with the styles swapped and requests type "2".
			tv_monthRank.setTextColor(GHCusRes.getIns()
					.getResColor("txt_333333"));
			ll_monthRank.setBackgroundResource(GHCusRes.getIns()
					.getResDrawableId("gh_sdk_tab_vertical_top_normal"));

			tv_historyRank.setTextColor(Color.WHITE);
			ll_historyRank.setBackgroundResource(GHCusRes.getIns()
					.getResDrawableId("gh_sdk_tab_vertical_bottom_pressed"));
			getRankData("2");

		}

	}

	/**
	 * 显示动画
	 * 
	 * @param jifen 积分
	 */
	private void showAnim(String jifen) {
		// Shows a text such as "+5积分" and starts the named animation on it.
		tv_animation.setText("+" + jifen + "积分");
		tv_animation.setVisibility(View.VISIBLE);
		Animation anim = GHCusRes.getInstance(this).getResAnim(this,
				"gh_sdk_sign_animation");
		tv_animation.startAnimation(anim);

		// 动画显示完毕后隐藏
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				tv_animation.setVisibility(View.GONE);
			}
		}, 1000);
	}

	/**
	 * 签到
	 * 
	 * @param userid
	 *            用户id
	 */
	private void sign(String userid) {

		// Sign-in is a GET with userId and account in the query string, unlike the POST requests
		// above.
		GHLogHelper.out(TAG, "====url:http://points.example/f/intgrl/sign?userId="
				+ userid + "&account=" + userInfo.getUserName());
		httpUtils.send(HttpMethod.GET,
				"http://points.example/f/intgrl/sign?userId=" + userid
						+ "&account=" + userInfo.getUserName(),
				new RequestCallBack<String>() {
					private Object animation;

					@Override
					public void onSuccess(ResponseInfo<String> rinfo) {
						if (TextUtils.isEmpty(rinfo.result)) {
							return;
						}

						GHResultInfo2 resultInfo = GHResultInfo2.fromJson(
								rinfo.result, GHJiFen.class);

						// On "200" the returned integral is shown in the animation, points are
						// reloaded through initJifenInfo, and the button is grayed and disabled.
						if ("200".equals(resultInfo.getResult())) {

							GHJiFen resultData = (GHJiFen) resultInfo
									.getData();
							String integral = resultData.getIntegral();
							showAnim(integral);
							initJifenInfo();
							btn_sign.setBackgroundResource(GHCusRes
									.getInstance(GameHallSignActivity.this)
									.getResDrawableId("gh_sdk_btn_gray"));
							btn_sign.setClickable(false);
							btn_sign.setText("已签到");

						} else if ("201".equals(resultInfo.getResult())) {
							GHUtils.showToast(GameHallSignActivity.this,
									resultInfo.getMsg());

						} else {
							GHUtils.showToast(GameHallSignActivity.this,
									resultInfo.getMsg());
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure shows a fixed 签到失败 toast.
						Toast.makeText(GameHallSignActivity.this, "签到失败",
								Toast.LENGTH_LONG).show();
					}
				});

	}
}
