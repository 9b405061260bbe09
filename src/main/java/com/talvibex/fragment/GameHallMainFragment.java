/*
 * Builds the game hall home screen: a pull-to-refresh list whose header holds a rotating search
 * hint, an auto-advancing image carousel with dots, a horizontal menu and two side-by-side images,
 * followed by paged module rows. The whole view tree is inflated once from onCreate through
 * initUI, and onCreateView only detaches and returns that same root. Each header part and the list
 * load through their own HTTP GET callbacks, which save the raw response with GHCacheUtils and
 * fill lists that the adapters hold by reference, then notify those adapters. Two handlers drive
 * timed behaviour: keywordHandler reposts this fragment's run every 5 seconds, and MyHandler
 * advances the carousel on message 2. Download progress reaches visible rows through a DataWatcher
 * that is registered in onResume and removed in onPause.
 */
package com.talvibex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.account.GHAccountUtils;
import com.talvibex.account.GHMghyUtils;
import com.talvibex.activity.GameHallGameListActivity2;
import com.talvibex.activity.GameHallSearchActivity;
import com.talvibex.activity.GameHallSignActivity;
import com.talvibex.adapter.GameHallHotGamesAdapter;
import com.talvibex.adapter.GameHallMainAdapter;
import com.talvibex.adapter.GameHallViewPagerAdapter;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHImageInfo;
import com.talvibex.bean.GHMenuInfo;
import com.talvibex.bean.GHPInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.bean.GHmoduleInfo;
import com.talvibex.download.DataWatcher;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadService;
import com.talvibex.param.GameHallContacts;
import com.talvibex.utils.GHCacheUtils;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHMd5Utils;
import com.talvibex.utils.GHNetWorkUtils;
import com.talvibex.utils.GHPackageUtils;
import com.talvibex.utils.GHSerializableUtils;
import com.talvibex.utils.GHShareUtils;
import com.talvibex.utils.GHStatistics;
import com.talvibex.view.GHHorizontalListView;
import com.talvibex.view.GHHorizontalListViewAdapter;
import com.talvibex.view.GHProgressButton;
import com.talvibex.view.GHProgressWheel;
import com.cyvenor.widget.CusPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home fragment that is also the Runnable for the search-hint rotation, so keywordHandler posts
 * and removes this same instance; the AnimationListener callbacks at the end have empty bodies.
 */
public class GameHallMainFragment extends Fragment implements Animation.AnimationListener, Runnable {
    private static final String TAg = "MainFragment";
    private ListView mListView;
    private HttpUtils httpUtils;
    private BitmapUtils bitmapUtils;
    private DbUtils dbUtils;
    private GHCusRes cusRes;
    private GHProgressWheel progressWheel;
    private CusPtrFrameLayout ptrListViewLayout;
    private LinearLayout mLoadingViewRoot;

    private View progressdialogView;
    private LinearLayout ll_fragment;
    /**
     * Set to true in checkUpdate once the server returns at least one game for the installed
     * packages.
     */
    private boolean isUpdate;
    /**
     * Icons of games the update check reports; entries are only appended here, once per successful
     * check.
     */
    private ArrayList<String> list_updateIcon = new ArrayList<String>();
    private Dialog dialog;
    private EditText et_search;
    private ImageView iv_search;
    private ImageView iv_point;
    private GridView gridView_hot;
    List<GHGameInfo> list_hotGames;
    private View header;
    private View mRoot;
    GHHorizontalListView hlv;
    GHHorizontalListViewAdapter horizontalListViewAdapter;
    private ImageView iv01, iv02;

    /**
     * Lets MyHandler reach the carousel through its weak reference; returns null until
     * initViewPager has run.
     */
    private ViewPager getViewPager() {
	return viewPger;
    }

    /**
     * Carousel result read back by getCache from the serialized object that the carousel request
     * saved.
     */
    GHResultInfo<GHImageInfo> resultInfo_viewpager;

    private LinearLayout mDotLayout;
    private TextView mIntroTv;
    /**
     * Created at field initialisation with this fragment; MyHandler keeps only a weak reference,
     * so queued carousel messages do not hold the fragment.
     */
    private MyHandler handler = new MyHandler(this);
    private LinearLayout ll_search;
    private RelativeLayout rl_viewpager;
    private GameHallHotGamesAdapter hotGamesAdapter;
    private GHProgressButton progressBtn_tuijian;
    private TextSwitcher tswitch;
    /**
     * Cache keys; each one is written by its request callback and read under the same name in
     * getCache.
     */
    private static final String SHARE_VIEWPAGER = "viewpager";
    private static final String SHARE_LISTVIEW = "listview";
    private static final String SHARE_TOPIMGS = "topImgs";
    private static final String SHARE_TABS = "toptabs";
    /**
     * Created on the thread that constructs the fragment and uses that thread's looper, so run
     * executes there.
     */
    private Handler keywordHandler = new Handler();

    @Override
    public void run() {
	if (tswitch != null && search_keywords != null && search_keywords.size() > 0) {
	    // The index is checked before use rather than after the increment, so it can equal the
	    // size after the last keyword and wraps back to 0 here.
	    if (keywordIndex >= search_keywords.size()) {
		keywordIndex = 0;
	    }
	    tswitch.setText(search_keywords.get(keywordIndex));
	    keywordIndex++;
	    keywordHandler.postDelayed(this, 5000);
	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Stores the activity in a static field of GameHallContacts where other classes can read it.
	GameHallContacts.mContext = this.getActivity();
	GHStatistics.upload("YXDT", "", "");
	// cusRes must be set before initBaseData, which reads the placeholder drawable through it.
	cusRes = GHCusRes.getInstance(getActivity());
	// initBaseData creates httpUtils and bitmapUtils, which the requests and adapters built by
	// initUI depend on, so this order is required.
	initBaseData();
	initUI();
    }

    @Override
    public void onResume() {
	super.onResume();
	// The watcher only gets progress while the fragment is resumed; updateView lets the adapter
	// bring visible rows up to date after a pause.
	downloadManager.addObserver(watcher);
	adapter.updateView(mListView);
	if (keywordHandler != null) {
	    keywordHandler.removeCallbacks(this);
	    // removeCallbacks first ensures only one rotation chain exists; otherwise each resume
	    // would add another and the hint would change more often.
	    keywordHandler.postDelayed(this, 0);
	}
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	if (outState != null) {
	    // Drops the entry under this key from the saved bundle so it is not restored later.
	    outState.remove("android:support:fragments");
	}
    }

    @Override
    public void onPause() {
	super.onPause();
	// Paired with onResume; removing the watcher stops row updates while the screen is not in
	// front.
	downloadManager.removeObserver(watcher);
	if (keywordHandler != null) {
	    keywordHandler.removeCallbacks(this);
	}
    }

    /**
     * 取消加载资源的进度进度条
     */
    protected void dissmissDialog() {
	// Also ends any pull-to-refresh animation; ll_fragment is the loading overlay and stays null
	// until initUI inflates the layout.
	ptrListViewLayout.refreshComplete();
	if (ll_fragment != null)
	    ll_fragment.setVisibility(View.GONE);
    }

    /**
     * 显示加载资源的进度进度条
     */
    protected void showDialog() {
	if (ll_fragment != null)
	    ll_fragment.setVisibility(View.VISIBLE);
    }

    /**
     * 基础信息的初始化
     */
    private void initBaseData() {
	// The manager comes from the download service; its observer list is changed in onResume and
	// onPause.
	downloadManager = GHDownloadService.getDownloadManager(getActivity());
	httpUtils = new HttpUtils();
	// With a cache expiry of 0, every GET goes to the network, so refresh always gets current
	// data; the pool of 10 threads lets the header and list requests run at the same time.
	httpUtils.configCurrentHttpCacheExpiry(0);
	httpUtils.configDefaultHttpCacheExpiry(0);
	httpUtils.configRequestThreadPoolSize(10);
	httpUtils.configResponseTextCharset("utf-8");
	bitmapUtils = new BitmapUtils(getActivity());

	// The same drawable serves as both the loading and the failure placeholder for every image
	// shown by bitmapUtils.
	Drawable res_icon = cusRes.getResDrawable("gh_sdk_icon_err");
	bitmapUtils.configDefaultLoadFailedImage(res_icon);
	bitmapUtils.configDefaultLoadingImage(res_icon);

	initDialog();
	initDb();
	// If the package lookup throws, isLogin stays false and uuid stays null.
	try {
	    isLogin = GHAccountUtils.isLogin(getActivity());
	} catch (PackageManager.NameNotFoundException e) {
	    e.printStackTrace();
	}
	if (isLogin) {
	    uuid = GHMghyUtils.getUserInfo(getActivity()).getUuid();
	}

    }

    private boolean isLogin;
    private String uuid;

    private void getCache() {
	// The value read under this key is discarded.
	GHShareUtils.get(getActivity(), "sdkVersion");
	// isCache blocks scroll-triggered paging until a network list response clears it, so cached
	// rows are not followed by a page 2 fetched on top of them.
	isCache = true;
	String json_viewpager = GHCacheUtils.getCache(getActivity(), SHARE_VIEWPAGER);
	String json_listview = GHCacheUtils.getCache(getActivity(), SHARE_LISTVIEW);
	String json_topimg = GHCacheUtils.getCache(getActivity(), SHARE_TOPIMGS);
	String json_top = GHCacheUtils.getCache(getActivity(), SHARE_TABS);
	System.out.println("=============top:" + json_top);
	// Cached state is restored only when both the carousel and the list caches are non-empty; the
	// menu and top-image parsers handle an empty string themselves, the menu by clearing its list
	// and the images by returning.
	if (!(TextUtils.isEmpty(json_viewpager) || TextUtils.isEmpty(json_listview))) {
	    try {
		parsTopButtons(json_top);
		parseListDataForCache(json_listview);
		parseTopImgs(json_topimg);

		// The carousel was cached as a serialized object rather than as JSON text, so it is
		// deserialized instead of being parsed.
		resultInfo_viewpager = (GHResultInfo<GHImageInfo>) GHSerializableUtils.deSerialization(json_viewpager,
			new GHResultInfo<GHImageInfo>().getClass());
		if (resultInfo_viewpager != null) {
		    this.ll_fragment.setVisibility(View.GONE);
		    List<GHImageInfo> data = resultInfo_viewpager.getData();
		    list_ads.clear();
		    for (int i = 0; i < data.size(); i++) {
			list_ads.add(data.get(i));
		    }
		    mViewPagerAdapter.notifyDataSetChanged();
		    initDots();
		    updateIntroAndDot();
		    // 切换到下一页面
		    handler.removeMessages(2);
		    handler.sendEmptyMessageDelayed(2, 5000);
		    data.size();
		}
	    } catch (ClassNotFoundException e) {
		e.printStackTrace();
	    } catch (IOException e) {
		e.printStackTrace();
	    }

	}
    }

    /**
     * Builds a dialog holding the progress wheel layout, which is looked up by name; nothing is
     * built when the fragment has no activity.
     */
    private void initDialog() {
	if (getActivity() != null) {
	    progressdialogView = LayoutInflater.from(getActivity()).inflate(
		    GHCusRes.getIns().getResLayoutId("gh_sdk_progressdialog"), null);
	    progressWheel = (GHProgressWheel) progressdialogView.findViewById(GHCusRes.getIns().getResViewID(
		    "progress_wheel"));
	    dialog = new Dialog(getActivity(), 5);
	    dialog.setContentView(progressdialogView);
	    dialog.setCanceledOnTouchOutside(false);
	}
    }

    /**
     * 初始化数据库
     */
    private void initDb() {
	// 创建数据库
	DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(getActivity());
	// DbUtils.create opens the database with this name and version 1, creating it if it does not
	// exist.
	daoConfig.setDbName("xUtils-packageInfo");
	daoConfig.setDbVersion(1);
	dbUtils = DbUtils.create(daoConfig);
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
	// Cancels pending image loads owned by this fragment.
	if (bitmapUtils != null) {
	    bitmapUtils.cancel();
	}
	if (httpUtils != null) {
	    httpUtils = null;
	}
	// MyHandler reposts message 2 every time it handles it, so removing it here is what ends the
	// carousel chain.
	if (handler != null) {
	    handler.removeMessages(2);
	}
    }

    /**
     * 初始化数据集合
     */
    private List<HashMap<String, List<GHGameInfo>>> mList = new ArrayList<HashMap<String, List<GHGameInfo>>>();
    private List<GHMenuInfo> list_menu = new ArrayList<GHMenuInfo>();
    /**
     * Filled by initKeyWordsData and read by run; new keywords are appended without clearing.
     */
    private List<String> search_keywords = new ArrayList<String>();
    // 上拉加载更多
    private int pageNo = 1;
    /**
     * Each list request asks for pageNo with this page size; refresh resets pageNo to 1 and
     * parseListData increments it after every non-empty page.
     */
    private int pageSize = 10;
    /**
     * Flattened row list shared by reference with GameHallMainAdapter, so any change here needs
     * notifyDataSetChanged.
     */
    private List<GHmoduleInfo<GHGameInfo>> list_main = new ArrayList<GHmoduleInfo<GHGameInfo>>();
    private GameHallMainAdapter adapter = null;
    /**
     * Pushes download progress into visible rows of display type "3". List position 0 is the
     * header, so list_main index i sits at list position i + 1 and at child index i - firstVisible
     * + 1; with firstVisible 3 and i 4 that is child 2. The scan starts one entry before the first
     * visible position, floored at 0.
     */
    private DataWatcher watcher = new DataWatcher() {
	@Override
	public void notifyUpdate(GHDownloadInfo info) {
	    int firstVisiblePosition = mListView.getFirstVisiblePosition();
	    int lastVisiblePosition = mListView.getLastVisiblePosition();
	    for (int i = Math.max(firstVisiblePosition - 1, 0); i < lastVisiblePosition; i++) {
		// Return rather than continue: once i leaves list_main the rest of the pass cannot match,
		// so the update stops.
		if (list_main == null || (list_main != null && list_main.size() <= 0) || i == -1
			|| (i >= list_main.size())) {
		    return;
		}
		GHmoduleInfo<GHGameInfo> ghGameInfo = list_main.get(i);
		if (ghGameInfo == null || !"3".equals(ghGameInfo.getDisplayType())) {
		    continue;
		}
		System.out.println("==i==" + (i - firstVisiblePosition + 1));
		View view = mListView.getChildAt(i - firstVisiblePosition + 1);
		if (view != null) {
		    Object obj = view.getTag();
		    if (obj instanceof GameHallMainAdapter.MyViewHolder03) {
			System.out.println("==MyViewHolder03==");
			GameHallMainAdapter.MyViewHolder03 holder = (GameHallMainAdapter.MyViewHolder03) obj;
			long transfered = info.getProgress();
			long fileSize = info.getFileLength();
			// Skips unknown size or progress, which also keeps fileSize from being used as a zero
			// divisor below.
			if (fileSize <= 0 || transfered <= 0)
			    continue;
			if (holder.gh_sdk_btn_download == null)
			    continue;
			// The multiplication happens in long before the cast; 3,000,000 of 12,000,000 bytes
			// gives 300,000,000 / 12,000,000 = 25.
			int progress = (int) (transfered * 100 / fileSize);
			Object tagData = holder.gh_sdk_btn_download.getTag();
			if (tagData instanceof GHGameInfo) {
			    GHGameInfo data = (GHGameInfo) tagData;
			    // A row changes only when the button's tagged game has the same trimmed package
			    // name as the download.
			    if (data.getPackageName().trim().equals(info.getPackageName().trim())) {
				System.out.println("==getPackageName==");
				holder.gh_sdk_btn_download.setText(progress + "%");
				String cur_progress_str = holder.gh_sdk_btn_download.getText();
				// The label is read back after setting it, and exactly "100%" is replaced with the
				// install label.
				if (cur_progress_str.equals("100%")) {
				    holder.gh_sdk_btn_download.setText(GHProgressButton.INSTALL);
				}
			    }
			}
		    }
		}

	    }
	}
    };
    private GHDownloadManager downloadManager;
    /**
     * isCache and isLoading together gate the scroll listener; isLoading is true from the send in
     * initData until either of its callbacks runs.
     */
    private boolean isCache = false;
    private boolean isLoading = false;

    private void initUI() {
	if (getActivity() != null) {
	    // The root is inflated here rather than in onCreateView, so every view reference exists as
	    // soon as onCreate returns.
	    mRoot = LayoutInflater.from(getActivity()).inflate(
		    GHCusRes.getIns().getResLayoutId("gh_sdk_fragment_main"), null);
	    ll_fragment = (LinearLayout) mRoot.findViewById(GHCusRes.getIns().getResViewID("ll_fragment"));
	    // The overlay stays visible until the first list or carousel callback calls
	    // dissmissDialog.
	    showDialog();
	    mListView = (ListView) mRoot.findViewById(GHCusRes.getIns().getResViewID("list"));
	    ptrListViewLayout = (CusPtrFrameLayout) mRoot.findViewById(GHCusRes.getIns().getResViewID(
		    "ptrListViewLayout"));
	    mLoadingViewRoot = (LinearLayout) mRoot.findViewById(GHCusRes.getIns().getResViewID("loading_root"));
	    // Offline start: the list is hidden and the retry view shown; its click handler set in
	    // onActivityCreated calls refresh.
	    if (!GHNetWorkUtils.isNetAvailable(getActivity())) {
		dissmissDialog();
		Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_LONG).show();
		mRoot.setVisibility(View.VISIBLE);
		ptrListViewLayout.setVisibility(View.GONE);
		mLoadingViewRoot.setVisibility(View.VISIBLE);
	    }
	    // Horizontal swipes, such as on the carousel, do not start a pull-to-refresh.
	    ptrListViewLayout.disableWhenHorizontalMove(true);
	    ptrListViewLayout.setPtrHandler(new PtrHandler() {

		@Override
		public void onRefreshBegin(PtrFrameLayout frame) {
		    refresh();
		}

		@Override
		public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
		}
	    });
	    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
		private int lastPosition = 0;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		    // lastPosition counts the header row, since it is first visible plus visible count.
		    // With 5 first and 6 visible it is 11, and an adapter count of 12 meets 11 >= 11, so
		    // the next page loads once scrolling stops.
		    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
			    && lastPosition >= adapter.getCount() - 1 && !isCache && !isLoading) {
			initData();
		    }
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		    lastPosition = firstVisibleItem + visibleItemCount;
		}
	    });
	    initHeader();
	}
    }

    /**
     * Resetting pageNo to 1 makes parseListData clear list_main before adding, so refreshed rows
     * replace the old ones; keywords, menu and top images are not reloaded here.
     */
    private void refresh() {
	if (!GHNetWorkUtils.isNetAvailable(getActivity())) {
	    dissmissDialog();
	    Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_LONG).show();
	    mRoot.setVisibility(View.VISIBLE);
	    ptrListViewLayout.setVisibility(View.GONE);
	    mLoadingViewRoot.setVisibility(View.VISIBLE);
	} else {
	    dissmissDialog();
	    ptrListViewLayout.refreshComplete();
	    pageNo = 1;
	    initViewPagerData();
	    initData();
	}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	// Set here because mLoadingViewRoot already exists from onCreate; without a network the tap
	// does nothing.
	mLoadingViewRoot.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (GHNetWorkUtils.isNetAvailable(getActivity())) {
		    showDialog();
		    mLoadingViewRoot.setVisibility(View.GONE);
		    refresh();
		}
	    }
	});
    }

    /**
     * 初始化头布局顶部搜索框
     */
    private void initHeader() {
	if (getActivity() != null) {
	    header = LayoutInflater.from(getActivity()).inflate(
		    GHCusRes.getIns().getResLayoutId("gh_sdk_game_header"), null);
	    ll_search = (LinearLayout) header.findViewById(GHCusRes.getIns().getResViewID("ll_search"));
	    ll_search.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    // Plays the scale animation, then opens search with the hint currently shown;
		    // getCurrentView is one of the TextViews the factory makes.
		    ll_search.startAnimation(scale);
		    // 跳转到搜索界面
		    Intent intent = new Intent(getActivity(), GameHallSearchActivity.class);
		    if (tswitch != null) {
			intent.putExtra("search", ((TextView)tswitch.getCurrentView()).getText());
		    }
		    startActivity(intent);
		}
	    });
	    // The switcher is set up before the keyword request is sent, because run does nothing
	    // without tswitch.
	    initTextSwitcher(header);
	    initKeyWordsData();

	    // Scales from half size to full around the centre in 200 ms with an overshoot; it is
	    // created before any tap on ll_search can use it.
	    scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
		    Animation.RELATIVE_TO_SELF, 0.5f);
	    scale.setDuration(200);
	    scale.setRepeatCount(0);
	    scale.setFillAfter(false);
	    scale.setInterpolator(new OvershootInterpolator());

	    rl_viewpager = (RelativeLayout) header.findViewById(GHCusRes.getIns().getResViewID("rl_viewpager"));
	    initViewPager();

	    hlv = (GHHorizontalListView) header.findViewById(GHCusRes.getInstance(getActivity()).getResViewID("gh_sdk_hlv"));

	    iv01 = (ImageView)header.findViewById(GHCusRes.getInstance(getActivity()).getResViewID("iv01"));
	    iv02 = (ImageView)header.findViewById(GHCusRes.getInstance(getActivity()).getResViewID("iv02"));
	    // Both images stay hidden until parseTopImgs receives at least two entries.
	    iv01.setVisibility(View.GONE);
	    iv02.setVisibility(View.GONE);

	    horizontalListViewAdapter = new GHHorizontalListViewAdapter(getActivity(), list_menu, bitmapUtils);
	    // The menu stays hidden until parsTopButtons accepts at least one item.
	    hlv.setVisibility(View.GONE);

	    hlv.setAdapter(horizontalListViewAdapter);
	    initTopButtons();
	    // The header is added before setAdapter; older ListView versions reject addHeaderView
	    // after an adapter is set.
	    mListView.addHeaderView(header);
	    adapter = new GameHallMainAdapter(getActivity(), list_main, bitmapUtils);
	    mListView.setAdapter(adapter);
	    initViewPagerData();// 获取轮播图片
	    initData();
	    initTopImg(header);

	}
    }

    /**
     * 搜索关键字
     */
    private void initKeyWordsData() {
    	// Keywords are appended to search_keywords and the rotation restarts at once; a failed
    	// request leaves the hint empty.
    	httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.portal.example/f/v2/game/getKeywords",
    		new RequestCallBack<String>() {
    	    @Override
    	    public void onSuccess(ResponseInfo<String> responseInfo) {
    		if (responseInfo != null && !TextUtils.isEmpty(responseInfo.result)) {
    		    try {
    			JSONObject obj = new JSONObject(responseInfo.result);
    			String result = obj.optString("result");
    			// Only a result of "200" with a non-empty data array adds keywords.
    			if ("200".equals(result)) {
    			    JSONArray jsonArray = obj.optJSONArray("data");
    			    if (jsonArray == null || (jsonArray != null && jsonArray.length() <= 0)) {
    				return;
    			    } else {
    				for (int i = 0; i < jsonArray.length(); i++) {
    				    Object keyword = jsonArray.opt(i);
    				    // Each element is turned into text with toString, whatever its JSON type.
    				    search_keywords.add(keyword.toString());
    				}
    				if (keywordHandler != null) {
    				    keywordHandler.removeCallbacks(GameHallMainFragment.this);
    				    keywordHandler.postDelayed(GameHallMainFragment.this, 0);
    				}
    			    }
    			}
    		    } catch (JSONException e) {
    			e.printStackTrace();
    		    }
    		}
    	    }

    	    @Override
    	    public void onFailure(HttpException error, String msg) {
    	    }
    	});
    }

    /**
     * Supplies the TextViews the switcher alternates between and sets slide animations by resource
     * name.
     */
    private void initTextSwitcher(View header2) {
	if (header2 != null) {
	    tswitch = (TextSwitcher) header2.findViewById(GHCusRes.getIns().getResViewID("tswitch"));
	    tswitch.setFactory(new ViewSwitcher.ViewFactory() {
		@Override
		public View makeView() {
		    TextView tv = new TextView(getActivity());
		    FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
			    FrameLayout.LayoutParams.WRAP_CONTENT);
		    fl.gravity = Gravity.LEFT;
		    // Each hint is inset 20 pixels from the left edge.
		    fl.leftMargin = 20;
		    tv.setLayoutParams(fl);
		    tv.setTextColor(Color.DKGRAY);
		    return tv;
		}
	    });
	    tswitch.setInAnimation(getActivity(), GHCusRes.getIns().getResAnimId("gh_sdk_slide_top_in"));
	    tswitch.setOutAnimation(getActivity(), GHCusRes.getIns().getResAnimId("gh_sdk_slide_bootom_out"));
	}

    }

    private void initTopImg(View view) {
	GHLogHelper.out("<<首页双图<<", "=====url:" + "http://api.portal.example/f/v2/game/imgNavBarList");
	httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.portal.example/f/v2/game/imgNavBarList",
		new RequestCallBack<String>() {
	    @Override
	    public void onSuccess(ResponseInfo<String> responseInfo) {
		if (responseInfo == null || TextUtils.isEmpty(responseInfo.result)) {
		    return;
		}
		// The raw response is cached before parsing, so getCache sees exactly what this request
		// received.
		GHCacheUtils.saveCache(getActivity(), responseInfo.result, SHARE_TOPIMGS);
		parseTopImgs(responseInfo.result);
	    }

	    @Override
	    public void onFailure(HttpException error, String msg) {
	    }
	});
    }

    /**
     * Shows the first two entries side by side, each half the screen width with height scaled by
     * 148/332. For a width of 1080 each image is 540 wide and 540 * 148 / 332 = 240 high after
     * integer division. Any exception is swallowed and leaves the images as they were.
     */
    private void parseTopImgs(String json) {
	if (!TextUtils.isEmpty(json)) {
	    try {
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		GHResultInfo<GHImageInfo> resultData = GHResultInfo.fromJson(json, GHImageInfo.class);
		if ("200".equals(resultData.getResult())) {
		    List<GHImageInfo> data = resultData.getData();
		    // Fewer than two entries shows neither image; entries after the second are ignored.
		    if (data == null || data.size() < 2)
			return;
		    final GHImageInfo ghImageInfo = data.get(0);
		    if (ghImageInfo != null && !TextUtils.isEmpty(ghImageInfo.getImg())) {
			bitmapUtils.display(iv01, ghImageInfo.getImg());
			iv01.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams layoutParams = iv01.getLayoutParams();
			layoutParams.width = width / 2;
			layoutParams.height = layoutParams.width * 148 / 332;
			iv01.setLayoutParams(layoutParams);
			iv01.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
				String type = ghImageInfo.getTargetType();
				// A target type of "2" opens the game list with this image's id as imgChannelId,
				// "1" opens the sign screen, and any other type does nothing.
				if ("2".equals(type)) {
				    Intent intent = new Intent(getActivity(), GameHallGameListActivity2.class);
				    intent.putExtra("imgChannelId", ghImageInfo.getId());
				    getActivity().startActivity(intent);
				} else if ("1".equals(type)) {
				    Intent intent = new Intent(getActivity(), GameHallSignActivity.class);
				    getActivity().startActivity(intent);
				}

			    }
			});
		    }
		    final GHImageInfo ghImageInfo2 = data.get(1);
		    if (ghImageInfo2 != null && !TextUtils.isEmpty(ghImageInfo2.getImg())) {
			bitmapUtils.display(iv02, ghImageInfo2.getImg());
			iv02.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams layoutParams = iv02.getLayoutParams();
			layoutParams.width = width / 2;
			layoutParams.height = layoutParams.width * 148 / 332;
			iv02.setLayoutParams(layoutParams);
			iv02.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
				String type = ghImageInfo2.getTargetType();
				if ("2".equals(type)) {
				    Intent  intent = new Intent(getActivity(), GameHallGameListActivity2.class);
				    intent.putExtra("imgChannelId", ghImageInfo2.getId());
				    getActivity().startActivity(intent);
				} else if ("1".equals(type)) {
				    Intent intent = new Intent(getActivity(),GameHallSignActivity.class);
				    getActivity().startActivity(intent);
				}

			    }
			});
		    }

		}
	    } catch (Exception e) {
	    }

	}
    }

    /**
     * 首页列表数据
     */
    private void initData() {
	// isLoading is set before the request and cleared in both callbacks; it keeps scroll events
	// from sending a second request for the same page.
	GHLogHelper.out("首页列表数据", "======url:" + GameHallContacts.MAIN_DATA + "?pageNo=" + pageNo + "&pageSize=" + pageSize);
	String url = GameHallContacts.MAIN_DATA + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
	isLoading = true;
	httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
	    @Override
	    public void onSuccess(ResponseInfo<String> responseInfo) {
		isLoading = false;
		isCache = false;
		ptrListViewLayout.refreshComplete();
		// An empty body only resets the flags, and the list stays as it was.
		if (TextUtils.isEmpty(responseInfo.result)) {
		} else {
		    String json = responseInfo.result;
		    ptrListViewLayout.refreshComplete();
		    ptrListViewLayout.setVisibility(View.VISIBLE);
		    dissmissDialog();
		    // Only page 1 is cached, so getCache can restore at most one page.
		    if (pageNo == 1) {
			GHCacheUtils.saveCache(getActivity(), responseInfo.result, SHARE_LISTVIEW);
		    }
		    parseListData(json);
		}

	    }

	    @Override
	    public void onFailure(HttpException error, String msg) {
		isLoading = false;
		ptrListViewLayout.refreshComplete();
		dissmissDialog();
	    }
	});
    }

    /**
     * Inserts a type 1 title row with the module's title and id ahead of that module's content.
     */
    private void addTitle(List<GHmoduleInfo<GHGameInfo>> datas_again, String title, String id) {
	GHmoduleInfo<GHGameInfo> title2 = new GHmoduleInfo<GHGameInfo>();
	title2.setType(1);
	title2.setTitle(title);
	title2.setId(id);
	datas_again.add(title2);
    }

    /**
     * Builds one GHGameInfo per entry of gameList and rewrites each icon by putting "-" plus
     * iconSize before every dot: "icon.png" with "120" becomes "icon-120.png". Because replace
     * changes every dot, "a.b.png" becomes "a-120.b-120.png". Any exception, such as a missing
     * icon, returns null instead of a partial list.
     */
    private List<GHGameInfo> parseGameList(JSONObject item, String iconSize) throws JSONException {
	List<GHGameInfo> gameLists = null;
	try {
	    JSONArray gameList = item.optJSONArray("gameList");
	    gameLists = new ArrayList<GHGameInfo>();
	    if (gameList != null && gameList.length() > 0) {
		for (int i = 0; i < gameList.length(); i++) {
		    GHGameInfo gameInfo = new GHGameInfo();
		    JSONObject objItem = (JSONObject) gameList.get(i);
		    long size = objItem.optLong("size");
		    String game_intro = (String) objItem.opt("intro");
		    String game_name = (String) objItem.opt("name");
		    String game_icon = (String) objItem.opt("icon");
		    String game_id = (String) objItem.opt("id");
		    String game_packageName = (String) objItem.opt("packageName");
		    String game_tag = (String) objItem.opt("tag");
		    String game_appUrl = (String) objItem.opt("appUrl");
		    long game_fakeDownload = objItem.optLong("fakeDownload");

		    gameInfo.setFakeDownload(game_fakeDownload);
		    gameInfo.setAppUrl(game_appUrl);
		    gameInfo.setSize(size);
		    gameInfo.setIntro(game_intro);
		    gameInfo.setIcon(game_icon.replace(".", "-" + iconSize + "."));
		    gameInfo.setId(game_id);
		    gameInfo.setName(game_name);
		    gameInfo.setTag(game_tag);
		    gameInfo.setPackageName(game_packageName);
		    gameLists.add(gameInfo);
		}
	    }
	} catch (Exception e) {
	    gameLists = null;
	}
	return gameLists;
    }

    /**
     * Flattens the modules into adapter rows. Type "2" adds a title row then the module with its
     * games, "1" adds the module alone, "3" adds a title row then one child row per game, and
     * other types are dropped. A "3" module with four games adds five rows. pageNo advances only
     * after a non-empty page.
     */
    private void parseListData(String json) {
	if (!TextUtils.isEmpty(json)) {
	    try {
		JSONObject obj = new JSONObject(json);
		String result = obj.optString("result");
		if ("200".equals(result)) {
		    // The clear happens before the list is read, so a first page with no modules still
		    // empties list_main.
		    if (pageNo == 1) {
			list_main.clear();
		    }

		    JSONObject object = (JSONObject) obj.opt("data");
		    JSONArray jsonArray = object.optJSONArray("list");
		    if (jsonArray == null || (jsonArray != null && jsonArray.length() <= 0)) {
			return;
		    } else {
			// Rows collect in a temporary list and are added in one step, so a JSONException
			// partway through adds nothing from this page.
			List<GHmoduleInfo<GHGameInfo>> datas_again = new ArrayList<GHmoduleInfo<GHGameInfo>>();
			for (int i = 0; i < jsonArray.length(); i++) {
			    GHmoduleInfo<GHGameInfo> moduleInfo = new GHmoduleInfo<GHGameInfo>();
			    JSONObject item = (JSONObject) jsonArray.get(i);
			    String id = item.optString("id");
			    String title = item.optString("title");
			    String img = (String) item.opt("img");
			    String displayType = (String) item.opt("displayType");
			    String instro = (String) item.opt("instro");
			    String targetType = (String) item.opt("targetType");
			    String targetId = (String) item.opt("targetId");
			    String iconSize = (String) item.opt("iconSize");
			    moduleInfo.setIconSize(iconSize);
			    moduleInfo.setId(id);
			    moduleInfo.setTitle(title);
			    moduleInfo.setImg(img);
			    moduleInfo.setDisplayType(displayType);
			    moduleInfo.setTargetType(targetType);
			    moduleInfo.setTargetId(targetId);
			    if ("2".equals(displayType)) {
				moduleInfo.setGameList(parseGameList(item, iconSize));
				addTitle(datas_again, title, id);
				datas_again.add(moduleInfo);
			    } else if ("1".equals(displayType)) {
				datas_again.add(moduleInfo);
			    } else if ("3".equals(displayType)) {
				List<GHGameInfo> gameLists = parseGameList(item, iconSize);
				addTitle(datas_again, title, id);
				if (gameLists != null && gameLists.size() > 0) {
				    for (int childIndex = 0; childIndex < gameLists.size(); childIndex++) {
					GHmoduleInfo<GHGameInfo> child = new GHmoduleInfo<GHGameInfo>();
					child.setGhGameInfo(gameLists.get(childIndex));
					child.setDisplayType(displayType);
					datas_again.add(child);
				    }
				}
			    }
			}
			list_main.addAll(datas_again);
			pageNo++;
			adapter.notifyDataSetChanged();
		    }
		}
	    } catch (JSONException e) {
		ptrListViewLayout.refreshComplete();
		e.printStackTrace();
	    }
	}

    }

    /**
     * Same flattening as parseListData for cached JSON, except that pageNo is left unchanged, so
     * the next network request still asks for the current page.
     */
    private void parseListDataForCache(String json) {
	if (!TextUtils.isEmpty(json)) {
	    try {
		JSONObject obj = new JSONObject(json);
		String result = obj.optString("result");
		if ("200".equals(result)) {
		    if (pageNo == 1) {
			list_main.clear();
		    }

		    JSONObject object = (JSONObject) obj.opt("data");
		    JSONArray jsonArray = object.optJSONArray("list");
		    if (jsonArray == null || (jsonArray != null && jsonArray.length() <= 0)) {
			return;
		    } else {
			List<GHmoduleInfo<GHGameInfo>> datas_again = new ArrayList<GHmoduleInfo<GHGameInfo>>();
			for (int i = 0; i < jsonArray.length(); i++) {
			    GHmoduleInfo<GHGameInfo> moduleInfo = new GHmoduleInfo<GHGameInfo>();
			    JSONObject item = (JSONObject) jsonArray.get(i);
			    String id = item.optString("id");
			    String title = item.optString("title");
			    String img = (String) item.opt("img");
			    String displayType = (String) item.opt("displayType");
			    String instro = (String) item.opt("instro");
			    String targetType = (String) item.opt("targetType");
			    String targetId = (String) item.opt("targetId");
			    String iconSize = (String) item.opt("iconSize");
			    moduleInfo.setIconSize(iconSize);
			    moduleInfo.setId(id);
			    moduleInfo.setTitle(title);
			    moduleInfo.setImg(img);
			    moduleInfo.setDisplayType(displayType);
			    moduleInfo.setTargetType(targetType);
			    moduleInfo.setTargetId(targetId);
			    if ("2".equals(displayType)) {
				moduleInfo.setGameList(parseGameList(item, iconSize));
				addTitle(datas_again, title, id);
				datas_again.add(moduleInfo);
			    } else if ("1".equals(displayType)) {
				datas_again.add(moduleInfo);
			    } else if ("3".equals(displayType)) {
				List<GHGameInfo> gameLists = parseGameList(item, iconSize);
				addTitle(datas_again, title, id);
				if (gameLists != null && gameLists.size() > 0) {
				    for (int childIndex = 0; childIndex < gameLists.size(); childIndex++) {
					GHmoduleInfo<GHGameInfo> child = new GHmoduleInfo<GHGameInfo>();
					child.setGhGameInfo(gameLists.get(childIndex));
					child.setDisplayType(displayType);
					datas_again.add(child);
				    }
				}
			    }
			}

			list_main.addAll(datas_again);
			adapter.notifyDataSetChanged();
		    }
		}
	    } catch (JSONException e) {
		ptrListViewLayout.refreshComplete();
		e.printStackTrace();
	    }
	}

    }

    private void initTopButtons() {
	GHLogHelper.out("", "======url菜单列表：http://api.portal.example/f/menu/getMenuList");
	httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.portal.example/f/menu/getMenuList",
		new RequestCallBack<String>() {
	    @Override
	    public void onSuccess(ResponseInfo<String> info) {
		// The body is cached without an emptiness check; parsTopButtons then handles an empty body
		// by only clearing the menu.
		String json = info.result;
		GHCacheUtils.saveCache(getActivity(), json, SHARE_TABS);
		parsTopButtons(json);
	    }

	    @Override
	    public void onFailure(HttpException error, String msg) {
		// A failed menu request hides the menu bar.
		hlv.setVisibility(View.GONE);
	    }

	});
    }

    /**
     * Rebuilds list_menu from scratch, keeping items with a non-empty keyCode and a status other
     * than "0". If the activity goes away partway, it returns with the items added so far. When
     * every item is filtered out the bar keeps its previous visibility; only an empty data list
     * hides it.
     */
    private void parsTopButtons(String json) {
	list_menu.clear();
	if (!TextUtils.isEmpty(json)) {
	    GHResultInfo<GHMenuInfo> resultInfo = GHResultInfo.fromJson(json, GHMenuInfo.class);
	    if ("200".equals(resultInfo.getResult())) {
		List<GHMenuInfo> data = resultInfo.getData();
		if (data != null && data.size() > 0) {
		    for (int i = 0; i < data.size(); i++) {
			String keyCode = data.get(i).getKeyCode();
			String status = data.get(i).getStatus();
			if (TextUtils.isEmpty(keyCode)) {
			    continue;
			}
			if (!TextUtils.isEmpty(status) && "0".equals(status)) {
			    continue;
			}
			if (getActivity() == null) {
			    return;
			}
			list_menu.add(data.get(i));
			horizontalListViewAdapter.notifyDataSetChanged();
			horizontalListViewAdapter.notifyDataSetInvalidated();
			hlv.setVisibility(View.VISIBLE);
		    }
		} else {
		    hlv.setVisibility(View.GONE);
		}
	    }
	}
    }

    /**
     * Posts the installed packages, serialized by Gson, as a JSON body. When the reply has result
     * "200" and games, it marks an update, shows iv_point and records icons. For each game it uses
     * the MD5 of appUrl as a key; if that key is not yet flagged, it deletes any APK stored under
     * that name and then sets the flag.
     */
    private void checkUpdate() {
	List<GHPInfo> packages = GHPackageUtils.getPackages(getActivity());
	if (packages.size() > 0) {
	    JSONArray jsonArray = new JSONArray();
	    try {
		for (GHPInfo pinfo : packages) {
		    JSONObject object = new JSONObject();
		    object.put("packageName", pinfo.getPackageName());
		    object.put("versionCode", pinfo.getVersionCode());
		    jsonArray.put(object);
		}
	    } catch (Exception e) {
	    }
	    Gson gson = new Gson();
	    String string = gson.toJson(packages);
	    try {
		RequestParams params = new RequestParams("UTF-8");
		params.setBodyEntity(new StringEntity(string, "UTF-8"));
		params.addHeader("Content-Type", "application/json");
		GHLogHelper.out(TAg, "===获取本地已存在游戏列表");
		if (httpUtils != null) {
		    httpUtils.send(HttpRequest.HttpMethod.POST, GameHallContacts.GETGAMELIST_URL, params,
			    new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> info) {
				    if (!TextUtils.isEmpty(info.result)) {
					GHLogHelper.out(TAg, "===result:" + info.result);
					GHResultInfo<GHGameInfo> rs = GHResultInfo.fromJson(info.result,
						GHGameInfo.class);
					if ("200".equals(rs.getResult())) {
					    List<GHGameInfo> data = rs.getData();
					    if (data.size() > 0) {
						isUpdate = true;
						iv_point.setVisibility(View.VISIBLE);
						for (int i = 0; i < data.size(); i++) {
						    GHGameInfo gameInfo = data.get(i);
						    String icon = gameInfo.getIcon();
						    list_updateIcon.add(icon);
						    String appUrl = gameInfo.getAppUrl();
						    String md5 = GHMd5Utils.md5(appUrl);// md5
						    String key = md5;// md5

						    // This local isUpdate shadows the field and holds the per-game flag
						    // stored under the MD5 key.
						    boolean isUpdate = GHShareUtils.isUpdate(getActivity(),
							    key);
						    if (!isUpdate) {// 是否update
							File file = new File(GameHallContacts.APKPATH + md5 + ".apk");
							if (file.isFile() && file.exists()) {
							    // The flag is set only when a file was actually deleted, so a
							    // later check retries any game whose APK was not present.
							    file.delete();
							    GHShareUtils.put(getActivity(), key, true);
							}
						    }
						}
						GHLogHelper.out("===更新信息", "icons:" + list_updateIcon.toString());
					    }

					}
				    }
				}

				@Override
				public void onFailure(HttpException error, String msg) {
				    GHLogHelper.out(TAg, "===error:" + msg);
				}
			    });
		}
	    } catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	    }
	}
    }

    /**
     * Looks up the header's search icon and text field and hides both.
     */
    private void initSearchView() {
	iv_search = (ImageView) header.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv_search"));
	et_search = (EditText) header.findViewById(GHCusRes.getIns().getResViewID("et_search"));
	iv_search.setVisibility(View.GONE);
	et_search.setVisibility(View.GONE);
    }

    private ViewPager viewPger;
    /**
     * Backing list of the carousel adapter, created in initViewPager; updateIntroAndDot and
     * initDots read it, so they must not run before that.
     */
    private ArrayList<GHImageInfo> list_ads;
    private GameHallViewPagerAdapter mViewPagerAdapter;
    protected int mPosition;
    protected int mY;
    ScaleAnimation scale;

    /**
     * The pager height follows the screen width in a 270/480 ratio: a width of 1080 gives 1080 *
     * 270 / 480 = 607 after integer division.
     */
    private void initViewPager() {
	viewPger = (ViewPager) header.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_viewPager_main"));
	mIntroTv = (TextView) header.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_intro"));
	mDotLayout = (LinearLayout) header.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_dot_layout"));
	final int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
	viewPger.getLayoutParams().height = width * 270 / 480;

	setLinstener();

	list_ads = new ArrayList<GHImageInfo>();
	mViewPagerAdapter = new GameHallViewPagerAdapter(list_ads, getActivity());
	viewPger.setAdapter(mViewPagerAdapter);
	mViewPagerAdapter.notifyDataSetChanged();
	updateIntroAndDot();
    }

    private void setLinstener() {
	viewPger.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	    @Override
	    public void onPageSelected(int position) {
		updateIntroAndDot();
	    }

	    @Override
	    public void onPageScrolled(int arg0, float arg1, int arg2) {
	    }

	    @Override
	    public void onPageScrollStateChanged(int arg0) {
	    }
	});
    }

    /**
     * Taking the remainder keeps the index inside list_ads even when the pager position goes past
     * it; position 7 with 3 ads gives 1. It sets the caption and enables only the matching dot.
     */
    private void updateIntroAndDot() {
	if (list_ads.size() > 0) {
	    int currentItem = viewPger.getCurrentItem() % (list_ads.size());
	    // 更改文字
	    mIntroTv.setText(list_ads.get(currentItem).getDescription());
	    // 改变点
	    for (int i = 0; i < mDotLayout.getChildCount(); i++) {
		View view = mDotLayout.getChildAt(i);
		view.setEnabled(i == currentItem);
	    }
	}
    }

    /**
     * Index of the next keyword run will show; it wraps to 0 there.
     */
    int keywordIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// The same mRoot is returned on each call, so it is first removed from any earlier parent,
	// since a view attached to one parent cannot be added to another.
	ViewGroup parent = (ViewGroup) mRoot.getParent();
	if (parent != null) {
	    parent.removeView(mRoot);
	}
	adjustListView();
	return mRoot;
    }

    public void adjustListView() {
	if (mListView == null)
	    return;
    }

    // 获取viewpager的数据
    private void initViewPagerData() {
	// On result "200" it hides the overlay, caches the parsed object for getCache, shows the list,
	// replaces the ads, rebuilds the dots and restarts the 5-second advance. A failure shows the
	// retry view instead.
	GHLogHelper.out("<<首页轮播图<<", "===url:http://api.portal.example/f/carousel/getCarouselList?position=1");
	if (httpUtils != null) {
	    httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.portal.example/f/carousel/getCarouselList?position=1",
		    new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
		    // The response is not null-checked, only its result text.
		    if (TextUtils.isEmpty(responseInfo.result)) {
			return;
		    }
		    GHResultInfo<GHImageInfo> resultInfo = GHResultInfo.fromJson(responseInfo.result,
			    GHImageInfo.class);
		    if (resultInfo == null) {
			return;
		    }
		    if ("200".equals(resultInfo.getResult())) {
			dissmissDialog();
			GHCacheUtils.saveCache(getActivity(), resultInfo, SHARE_VIEWPAGER);
			ptrListViewLayout.setVisibility(View.VISIBLE);
			List<GHImageInfo> data = resultInfo.getData();
			list_ads.clear();
			for (int i = 0; i < data.size(); i++) {
			    list_ads.add(data.get(i));
			}
			mViewPagerAdapter.notifyDataSetChanged();
			initDots();
			updateIntroAndDot();
			// 切换到下一页面
			handler.removeMessages(2);
			handler.sendEmptyMessageDelayed(2, 5000);
		    }

		}

		@Override
		public void onFailure(HttpException error, String msg) {
		    mLoadingViewRoot.setVisibility(View.VISIBLE);
		    dissmissDialog();
		}

		@Override
		public void onStart() {
		    super.onStart();
		}
	    });
	}
    }

    /**
     * Adds one 12 by 12 pixel dot per ad in list order, so dot i matches ad i in
     * updateIntroAndDot.
     */
    private void initDots() {
	if (this == null || getActivity() == null) {
	    return;
	}
	mDotLayout.removeAllViews();
	for (int i = 0; i < list_ads.size(); i++) {
	    View view = new View(getActivity());
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
	    if (i != 0) {
		params.leftMargin = 5;
	    }
	    // setMargins sets all four margins to 5, which replaces the leftMargin assigned just
	    // above.
	    params.setMargins(5, 5, 5, 5);
	    view.setLayoutParams(params);
	    view.setBackgroundDrawable(GHCusRes.getIns().getResDrawable("gh_selector_dot"));
	    mDotLayout.addView(view);
	}
    }

    // 无限轮播
    public static class MyHandler extends Handler {
	/**
	 * Weak reference so a pending message does not keep the fragment alive; once it is collected,
	 * messages are ignored and the chain ends.
	 */
	private WeakReference<GameHallMainFragment> fragment;
	private ViewPager viewPager;

	MyHandler(GameHallMainFragment fragment) {
	    this.fragment = new WeakReference<GameHallMainFragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
	    super.handleMessage(msg);
	    if (fragment == null || fragment.get() == null) {
		return;
	    }
	    switch (msg.what) {
	    case 2:
		// The pager moves forward one page per message; how far it can go depends on the count the
		// pager adapter reports.
		viewPager = fragment.get().getViewPager();
		if (viewPager != null) {
		    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
		}
		if (this != null) {
		    this.removeMessages(2);
		}
		// Reposting itself keeps the carousel moving every 5 seconds until onDestroy removes
		// message 2.
		sendEmptyMessageDelayed(2, 5000);
		break;
	    default:
		break;
	    }
	}
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
