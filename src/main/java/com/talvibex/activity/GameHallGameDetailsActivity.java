/*
 * Shows the details of one game whose id comes from the launching Intent, or forwards to another
 * screen when a pageId extra is present. onCreate reads the extras, builds the three-tab ViewPager
 * and the hidden H5 panel, and then initData fetches the game info over HTTP. The response takes
 * one of two paths: native games fill the header and the download button, while H5 games
 * (h5Enabled equal to "2") show the H5 panel, bind the H5 button and load the returned page into
 * the WebView. The id, cn, taskId and taskType fields set in onCreate are shared by the request,
 * the fragments' arguments and the stay-time upload. onResume and onPause pair up to register the
 * download watcher and to time how long the page stayed visible.
 */
package com.talvibex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvibex.account.GHAccountUtils;
import com.talvibex.account.GHMghyUtils;
import com.talvibex.adapter.GameHallGameDetailAdapter;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHH5Flag;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.database.MGDbManager;
import com.talvibex.download.DataWatcher;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.fragment.GameHallGameAreaFragment;
import com.talvibex.fragment.GameHallGameDetailFragment;
import com.talvibex.fragment.GameHallGameRelateFragment;
import com.talvibex.param.GHParmamTypes;
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCacheUtils;
import com.talvibex.utils.GHCommonParams;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHDownloadBtnUtils;
import com.talvibex.utils.GHFileUtils;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHStatistics;
import com.talvibex.utils.GHStringUtils;
import com.talvibex.view.GHProgressButton;
import com.talvibex.view.GHProgressH5Button;
import com.talvibex.view.MGLoaderProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏详情页面
 */
public class GameHallGameDetailsActivity extends GameHallBaseLayoutActivity implements OnClickListener
{
    /**
     * Log prefix handed to GHLogHelper.out for the request trace in initData.
     */
    private final String TAG = "游戏详情页>>";
    
    private GHCusRes cusRes;
    /**
     * Holds the info request address while initData runs, and is overwritten with the H5 page
     * address in setH5Loader, so after an H5 response it no longer points at the request.
     */
    private String url;
    /**
     * After onCreate this holds only the part before the first '|' of the incoming id; when it is
     * null or empty, initData hides the detail area and sends no request, and sendWaitedTime
     * uploads nothing.
     */
    private String id;
    private String pageId;
    private String arg;
    private String name;
    /**
     * Segment after the first '|' of the incoming id; it is sent as the cn query parameter and
     * passed to the three fragments, and stays null when no id arrived.
     */
    private String cn;
    /**
     * taskId and taskType are copied onto the parsed game info before it is cached, so the
     * download buttons and the points statistic can read them.
     */
    private String taskId;
    private String taskType;
    
    private Button btn_gamedetail,btn_gamearea,btn_gamerelate;
    private LinearLayout ll_recomend,ll_gameDetail;
    private LinearLayout ll_recommend;
    private WebView mWebView;
    
    private ViewPager viewpager;
    GameHallGameDetailAdapter adapter;
    private String type;
    /**
     * Picks what back() does; it is -1 when the Intent carries no "from" extra.
     */
    private int from;//来源
    /**
     * When true, a native game starts downloading as soon as its info is shown, even if the server
     * does not ask for it.
     */
    private boolean autoDownload;//是否自动下载
    /**
     * onStart shows the loading dialog only while this string is empty.
     */
    String cache = "";//缓存
    private MGLoaderProgressBar mLoaderProgressBar;
    private GHProgressButton btn01,btn02,btn03,btn04;
    /**
     * Download button for native games; it gets the flag and game info from the response, and is
     * added to list_btns in initView.
     */
    private GHProgressButton btn_down;
    private ImageView mImageViewDownManager;
    private boolean auto;
    /**
     * Built from the response on each successful parse and shared by both download buttons; it
     * stays null until then, which is why sendWaitedTime checks it before reading the app id.
     */
    private GHH5Flag gHH5Flag;
    
    //H5
    private LinearLayout mLinearLayout_H5;
    private ProgressBar mProgressBar_H5;
    /**
     * Download button for H5 games; its view tag carries the bound game info that h5watcher
     * matches events against.
     */
    private GHProgressH5Button mGHProgressBtn;
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The base class must be created before setView attaches the layout, which is looked up by
        // name through GHCusRes at run time.
        super.onCreate(savedInstanceState);
        cusRes = GHCusRes.getInstance(getApplicationContext());
        setView(this, cusRes.getResLayoutId("gh_sdk_gamedetails_v2"));
        setTitle("详情");
        Intent intent = getIntent();
        // The suffix is appended before the split below, so cn always gets a value when an id is
        // present: "42" becomes "42|1.6.8", giving id "42" and cn "1.6.8".
        id = intent.getStringExtra("id");
        if (id != null) id += "|1.6.8";//版本
        pageId = intent.getStringExtra("pageId");
        arg = intent.getStringExtra("arg");
        // When a screen or the login has been started, setup stops here. pageId "1" with a plain
        // arg returns false after copying arg into id, so that id skips the suffix and cn stays
        // null unless arg already contains '|'.
        if (toOtherView()) {
            return;
        }
        // With an id that already holds a '|', the appended suffix is ignored: "42|7|1.6.8" splits
        // into id "42" and cn "7".
        if(id != null && id.contains("|")){
            String[] ids = id.split("\\|");
            id = ids[0];
            cn = ids[1];
        }
        name = intent.getStringExtra("name");
        taskId = intent.getStringExtra("taskId");
        taskType = intent.getStringExtra("taskType");
        // Any value other than 1002, 1003 and 1004 makes back() simply finish.
        from = intent.getIntExtra("from", -1);
        autoDownload = intent.getBooleanExtra("autoDownload", false);
        // Order matters: initView passes the already split id and cn to the fragments, and
        // initData needs btn_down and mGHProgressBtn, which initView and initH5View look up,
        // because its success callback calls setGHH5Flag on both.
        initView();
        initH5View();
        initData();
        // iv_back is the title bar back arrow from the base layout; it routes through back() just
        // like the hardware back key.
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * Maps pageId to a target screen, passing arg on as that screen's extra, then starts it and
     * finishes this activity. It returns false only when pageId is null, or when pageId is "1" and
     * arg does not start with "mgContent:". For "9" without a logged-in user it opens the login
     * instead and returns true without finishing, and an unknown pageId shows a toast and
     * finishes.
     */
    private boolean toOtherView() {
        if (pageId != null) {
            Intent intent = null;
            if ("0".equals(pageId)) {
                intent = new Intent(this, GameHallIndexActivity.class);
            } else if ("1".equals(pageId)) {
                if (arg != null && arg.startsWith("mgContent:")) {
                    // Takes the text between the first and second colon: "mgContent:12" and
                    // "mgContent:12:3" both give "12".
                    String channelId = arg.split(":")[1];
                    intent = new Intent(this, GameHallBookWebviewActivity.class);
                    System.out.println(channelId);
                    intent.putExtra("channelId", channelId);
                } else {
                    // The plain arg becomes the game id, so this screen goes on to show that
                    // game's details.
                    id = arg;
                    return false;
                }
            } else if ("2".equals(pageId)) {
                GHStatistics.upload("JPTJ", "", "");
                intent = new Intent(this, GameHallRecommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "精品推荐");
                intent.putExtra("arg", arg);
                intent.putExtras(bundle);
            } else if ("3".equals(pageId)) {
                GHStatistics.upload("YXFL", "", "");
                intent = new Intent(this, GameHallGameTypesActivity.class);
                intent.putExtra("from", "game");
                intent.putExtra("arg", arg);
            } else if ("4".equals(pageId)) {
                intent = new Intent(this, GameHallGameListActivity2.class);
                intent.putExtra("imgChannelId", arg);
            } else if ("5".equals(pageId)) {
                GHStatistics.upload("HDZX", "", "");
                intent = new Intent(this, GameHallActivityCenterActivity.class);
                intent.putExtra("arg", arg);
            } else if ("6".equals(pageId)) {
                intent = new Intent(this, GameHallActivityDetailActivity.class);
                intent.putExtra("id", arg);
            } else if ("7".equals(pageId)) {
                GHStatistics.upload("LBZX", "", "");
                intent = new Intent(this, GameHallGiftsActivity.class);
                intent.putExtra("id", arg);
            } else if ("8".equals(pageId)) {
                intent = new Intent(this, GameHallGiftDetailActivity.class);
                intent.putExtra("id", arg);
            } else if ("9".equals(pageId)) {
                // The sign-in screen needs a logged-in user, so without one only the login is
                // opened and this activity stays on screen without building its views.
                if(GHMghyUtils.getUserInfo(this) == null){
                    GHAccountUtils.openLogin(this);
                    return true;
                }
                GHStatistics.upload("JPTJ", "", "");
                intent = new Intent(this, GameHallSignActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "签到领奖");
                intent.putExtras(bundle);
            } else if ("10".equals(pageId)) {
                intent = new Intent(this, GameHallBookWebviewActivity.class);
                intent.putExtra("channelId", arg);
            } else if ("11".equals(pageId)) {
                intent = new Intent(this, GameHallWebviewActivity.class);
                intent.putExtra("webViewId", arg);
            } else {
                Toast.makeText(this, "亲，请更新最新版本哟~", Toast.LENGTH_LONG).show();
                finish();
                return true;
            }
            // Finishing after the start removes this activity from the back stack, so back from
            // the target screen does not return to an empty detail page.
            startActivity(intent);
            finish();

            return true;
        } else {
            return false;
        }
    }
    
    private void back()
    {
        // -1, 1001 and unknown codes just close the page; 1002 to 1004 open the matching list or
        // recommendation screen and do not call finish here.
        switch (from)
        {
            case -1:
                finish();
                break;
            case 1001:
                finish();
                break;
            case 1002:
                startActivity(new Intent(this, GameHallGameListActivity.class));
                break;
            case 1003:
                startActivity(new Intent(this, GameHallActivityDetailActivity.class));
                break;
            case 1004:
                startActivity(new Intent(this, GameHallRecommentActivity.class));
                break;
                
            default:
                finish();
                break;
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // The base class handles the press first, and back() then applies the routing by "from" on
        // top of it.
        super.onBackPressed();
        back();
    }
    
    private ArrayList<GHGameInfo> gameList;
    
    /**
     * 请求数据
     */
    private void initData()
    {
        // Without an id there is nothing to request, so the empty detail area stays hidden.
        if(TextUtils.isEmpty(id)){
            ll_gameDetail.setVisibility(View.GONE);
            return;
        }
        
        url = "http://api.gamecenter.example/f/v2/game/getGameInfo";
        RequestParams params = new RequestParams();
        // cn may be null when the id was taken from arg without a '|'.
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("cn", cn);

        //统一参数
        GHCommonParams.setCommonJSONParams(this, params);
        GHLogHelper.out(TAG, "========url:" + url + "?" + "id=" + id + "&cn=" + cn);
        
        // httpUtils comes from the base class; the success path may call this again through
        // handleClick for a retry.
        httpUtils.send(HttpMethod.GET, url, params, new RequestCallBack<String>()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                // While cache is empty the loading dialog covers the page until onSuccess or
                // onFailure closes it.
                if(TextUtils.isEmpty(cache)){
                    showDialog();
                }
            }
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                System.out.println("==============" + responseInfo.result);
                // The dialog is closed before anything else, so every exit of the success path
                // leaves it dismissed; an empty body leaves the detail area as it was.
                dissmissDialog();
                if(!TextUtils.isEmpty(responseInfo.result)){
                    ll_gameDetail.setVisibility(View.VISIBLE);
                    GHLogHelper.out(TAG, "responseInfo.statusCode==200");
                    
                    String json = responseInfo.result;
                    if(json == null){
                        // 没有数据---隐藏详情
                        ll_gameDetail.setVisibility(View.GONE);
                        
                        dissmissDialog();
                        return;
                    }
                    
                    try
                    {
                        // optString returns "" rather than null for a missing key, so h5Url is ""
                        // when the server sends none and only an h5Enabled of exactly "2" selects
                        // the H5 path.
                        JSONObject json_ = new JSONObject(json);
                        JSONObject json2_data = json_.optJSONObject("data");
                        String h5Url = null;
                        boolean flag = false;
                        if(json2_data != null){
                            String h5Enabled = json2_data.optString("h5Enabled");
                            h5Url = json2_data.optString("h5Url");
                            if (h5Enabled != null && h5Enabled.equals("2")) {
                                flag = true;
                            }
                        }
                        
                        // The same flag object and position value go to both buttons, so whichever
                        // button is visible reports the same app id and H5 state.
                        gHH5Flag = new GHH5Flag(id, flag);
                        btn_down.setGHH5Flag(gHH5Flag);
                        btn_down.setGHPos(2);
                        mGHProgressBtn.setGHH5Flag(gHH5Flag);
                        mGHProgressBtn.setGHPos(2);
                        
                        // The H5 path returns here, so the points statistic, the hiding of the
                        // error view and the auto download below apply to native games only.
                        if(flag){
                            // The whole response is parsed a second time into the typed result;
                            // the JSONObject above only served to read the H5 fields.
                            GHResultInfo2 resultInfo2 = GHResultInfo2.fromJson(json, GHGameInfo.class);
                            GHGameInfo gameInfo = (GHGameInfo) resultInfo2.getData();
                            setH5Loader(gameInfo, h5Url);
                            return;
                        }
                        
                        GHResultInfo2 resultInfo2 = GHResultInfo2.fromJson(json, GHGameInfo.class);
                        GHGameInfo gameInfo = (GHGameInfo) resultInfo2.getData();
                        ll_gameDetail.setVisibility(View.VISIBLE);
                        // Task ids are set before saving so the cached copy carries them; a null
                        // game id throws at trim, and the catch below then hides the detail area.
                        gameInfo.setTaskId(taskId);
                        gameInfo.setTaskType(taskType);
                        GHCacheUtils.saveCache(GameHallGameDetailsActivity.this, gameInfo,  gameInfo.getId().trim());
                        setGameInfo(gameInfo);
                        
                        // The flag is reset after caching and display and before the button
                        // receives the info.
                        gameInfo.setFlag(0);
                        btn_down.setGameInfo(gameInfo);
                        
                        //详情页做任务--积分下载任务增加积分统计
                        String text = btn_down.getBtn().getText().toString();
                        // A points download task counts only when the game can already be
                        // installed or opened, the task type is the download task, and a user is
                        // logged in.
                        if((GHProgressButton.INSTALL.equals(text) || GHProgressButton.OPEN.equals(text)) && GHParmamTypes.TASK_DOWNLOAD.equals(taskType) && GHMghyUtils.getUserInfo(GameHallGameDetailsActivity.this) != null){
                            GHStatistics.recordForJifenTask("积分下载任务", GHMghyUtils.getUserInfo(GameHallGameDetailsActivity.this).getUuid(), taskId, GHMghyUtils.getUserInfo(GameHallGameDetailsActivity.this).getUserName());
                        }
                        
                        // ll_err is the base layout's error view; a successful parse hides any
                        // error left by an earlier failed attempt.
                        GameHallGameDetailsActivity.this.ll_err.setVisibility(View.GONE);
                        
                        //自动下载
                        if((!TextUtils.isEmpty(gameInfo.getIsAutoDownload()) && gameInfo.getIsAutoDownload().equals("true")) || autoDownload){
                            btn_down.download();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // 无数据或者网络异常
                        ll_gameDetail.setVisibility(View.GONE);
                        dissmissDialog();
                    }
                }
            }
            
            @Override
            public void onFailure(HttpException error, String msg)
            {
                // A network failure hides the detail area as well; the base class's retry reaches
                // handleClick, which calls initData again.
                ll_gameDetail.setVisibility(View.GONE);
                dissmissDialog();
            }
        });
    }
    
    /**
     * 设置游戏信息
     * 
     * @param gameInfo
     */
    private void setGameInfo(GHGameInfo gameInfo)
    {
        // Every field is cleared first so values from an earlier response do not remain when the
        // new one leaves them empty.
        tv_name.setText("");
        tv_loadNum.setText("");
        tv_size.setText("");
        tv_intro.setText("");

        tv_tag01.setVisibility(View.GONE);
        tv_tag02.setVisibility(View.GONE);

        // A new BitmapUtils is made per call, and the error drawable doubles as the loading
        // placeholder, so the icon shows it until the image arrives.
        if (!TextUtils.isEmpty(gameInfo.getIcon()))
        {
            Drawable errorImage = cusRes.getResDrawable("gh_sdk_icon_err");
            BitmapUtils bitmapUtils = new BitmapUtils(GameHallGameDetailsActivity.this);
            bitmapUtils.configDefaultLoadFailedImage(errorImage);
            bitmapUtils.configDefaultLoadingImage(errorImage);
            bitmapUtils.display(iv_icon, gameInfo.getIcon());
        }

        if (!TextUtils.isEmpty(gameInfo.getName()))
        {
            tv_name.setText(gameInfo.getName());
        }

        if (!TextUtils.isEmpty(gameInfo.getFakeDownload() + ""))
        {
            // The raw count is formatted by GHStringUtils.getdownloadNum before the label is
            // prefixed.
            tv_loadNum.setText("下载人数："
                    + GHStringUtils.getdownloadNum(gameInfo.getFakeDownload()));
        }

        if (!TextUtils.isEmpty(gameInfo.getTag()))
        {
            // Only the first two tags are shown: "rpg,card,pvp" gives "rpg" and "card". split with
            // -1 keeps trailing empties, so "rpg," gives an empty second tag that is still made
            // visible.
            if(gameInfo.getTag().contains(",")){
                String[] tags = gameInfo.getTag().split(",", -1);
                tv_tag01.setText(tags[0]);
                tv_tag02.setText(tags[1]);
                tv_tag01.setVisibility(View.VISIBLE);
                tv_tag02.setVisibility(View.VISIBLE);
            }else{
                tv_tag01.setText(gameInfo.getTag());
                tv_tag01.setVisibility(View.VISIBLE);
                tv_tag02.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(gameInfo.getSize() + ""))
        {
            // GHFileUtils.getFileSize turns the raw size value into the displayed text.
            tv_size.setText("" + GHFileUtils.getFileSize(gameInfo.getSize()));
        }

        if (!TextUtils.isEmpty(gameInfo.getIntro()))
        {
            tv_intro.setText(gameInfo.getIntro());
        }
    }
    
    private LinearLayout ll_imgs;
    private TextView tv_gameName;
    private ImageView iv_icon;
    private TextView tv_name, tv_size, tv_tag01, tv_tag02, tv_intro,tv_loadNum;

    private TextView tv_gameSize;
    private ArrayList<String> list_imgs;
    
    private void initView()
    {
        // The three tab buttons send their clicks to onClick, which maps each button to a
        // ViewPager page.
        btn_gamedetail=(Button) findViewById(GHCusRes.getIns().getResViewID("btn_gamedetail"));
        btn_gamearea=(Button) findViewById(GHCusRes.getIns().getResViewID("btn_gamearea"));
        btn_gamerelate=(Button) findViewById(GHCusRes.getIns().getResViewID("btn_gamerelate"));
        btn_gamedetail.setOnClickListener(this);
        btn_gamearea.setOnClickListener(this);
        btn_gamerelate.setOnClickListener(this);
        
        ll_gameDetail = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_ll_gameDetail"));
        // The detail area stays hidden until a response fills it, so a failed request never shows
        // empty fields.
        ll_gameDetail.setVisibility(View.GONE);
        iv_icon = (ImageView) findViewById(GHCusRes.getIns().getResViewID("iv_icon"));
        // Clicking the icon only plays the scale animation in onClick.
        iv_icon.setOnClickListener(this);
        tv_name = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_name"));
        tv_size = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_size"));
        tv_tag01 = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_tag01"));
        tv_tag02 = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_tag02"));
        tv_loadNum = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_loadNum"));
        tv_intro = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_intro"));
        
        btn_down = (GHProgressButton) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_ghprogressbtn"));
        mImageViewDownManager = (ImageView) findViewById(GHCusRes.getIns()
                .getResViewID("gh_sdk_iv_goto_down_loader"));
        
        // The download-manager shortcut is always shown and opens the download list screen.
        mImageViewDownManager.setVisibility(View.VISIBLE);
        mImageViewDownManager.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                GHStatistics.upload("XZZX", "", "");
                Intent intent = new Intent(getApplicationContext(),
                        GameHallGameDownloadActivity.class);
                startActivity(intent);
            }
        });

        // list_btns belongs to the base class; the native button is registered there with the
        // others the base layout keeps.
        list_btns.add(btn_down);
        
        viewpager=(ViewPager)findViewById(GHCusRes.getIns().getResViewID("viewpager"));
        // A limit of 2 keeps the current page and both others alive, so with three tabs no
        // fragment is destroyed and rebuilt while switching.
        viewpager.setOffscreenPageLimit(2);
        // 创建Fragement集合
        
        // tab-1
        GameHallGameDetailFragment fragment1 = new GameHallGameDetailFragment();
        // tab-2
        GameHallGameAreaFragment fragment2 = new GameHallGameAreaFragment();
        // tab-3
        GameHallGameRelateFragment fragment3 = new GameHallGameRelateFragment();
        
        // One Bundle is shared by all three fragments, holding the id and cn already split in
        // onCreate.
        Bundle args=new Bundle();
        args.putString("id", id);
        args.putString("name", name);
        args.putString("cn", cn);
        fragment1.setArguments(args);
        fragment2.setArguments(args);
        fragment3.setArguments(args);
        
        list_fragments.add(fragment1);
        list_fragments.add(fragment2);
        list_fragments.add(fragment3);
        
        
        // The adapter reads list_fragments, so its order fixes tab positions 0, 1 and 2.
        adapter=new GameHallGameDetailAdapter(getSupportFragmentManager(), list_fragments);
        viewpager.setAdapter(adapter);
        
        viewpager.setCurrentItem(0);// 显示第一个页面
        viewpager.setOnPageChangeListener(pageChangeListener);
        // Highlights the first tab to match the page shown by default.
        switchTab(btn_gamedetail, 0);
    }

    @Override
    protected void handleClick(int id)
    {
        super.handleClick(id);
        // An id of 100 reruns initData and so reissues the info request; every other id is handled
        // only by the base class.
        if (100 == id)
        {
            initData();
        }
    }
    
    private void setImgs(GHGameInfo gameInfo)
    {
        list_imgs.clear();
        ll_imgs.removeAllViews();
        
        if(!TextUtils.isEmpty(gameInfo.getImg1())){
            list_imgs.add(gameInfo.getImg1());
        }
        if(!TextUtils.isEmpty(gameInfo.getImg2())){
            list_imgs.add(gameInfo.getImg2());
        }
        if(!TextUtils.isEmpty(gameInfo.getImg3())){
            list_imgs.add(gameInfo.getImg3());
        }
        if(!TextUtils.isEmpty(gameInfo.getImg4())){
            list_imgs.add(gameInfo.getImg4());
        }
        if(!TextUtils.isEmpty(gameInfo.getImg5())){
            list_imgs.add(gameInfo.getImg5());
        }
        
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        Drawable errorImage = GHCusRes.getIns().getResDrawable("gh_sdk_icon_err2");
        bitmapUtils.configDefaultLoadFailedImage(errorImage);
        bitmapUtils.configDefaultLoadingImage(errorImage);

        for (int i = 0; i < list_imgs.size(); i++)
        {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(480, 800);
            params.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(params);
            
            imageView.setScaleType(ScaleType.FIT_XY);
            bitmapUtils.display(imageView, list_imgs.get(i));
            imageView.setTag(i);
            imageView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(GameHallGameDetailsActivity.this,
                            GameHallImgsDetalActivity.class);
                    intent.putExtra("position", ((Integer) v.getTag()).intValue());
                    intent.putExtra("urls", list_imgs);
                    startActivity(intent);
                }
            });
            ll_imgs.addView(imageView);
        }
    }
    
    /**
     * Filled by initView; the initializer runs before onCreate, so the list exists when the
     * fragments are added.
     */
    private List<Fragment> list_fragments=new ArrayList<Fragment>();
    
    private void switchTab(Button btn, final int position)
    {
        // All three buttons are reset to black text and their unselected left, middle and right
        // backgrounds, and then only the button for position is highlighted.
        GHAnimUtils.setScaleAnim(btn);
        
        btn_gamedetail.setTextColor(Color.BLACK);
        btn_gamearea.setTextColor(Color.BLACK);
        btn_gamerelate.setTextColor(Color.BLACK);
        btn_gamedetail.setBackgroundResource(
                GHCusRes.getInstance(
                        getApplicationContext()).getResDrawableId(
                                "gh_sdk_round_orange_board_left"));
        btn_gamearea.setBackgroundResource(
                GHCusRes.getInstance(
                        getApplicationContext()).getResDrawableId(
                                "gh_sdk_round_orange_board_straight"));
        btn_gamerelate.setBackgroundResource(
                GHCusRes.getInstance(
                        getApplicationContext()).getResDrawableId(
                                "gh_sdk_round_orange_board_right"));
        // A position outside 0 to 2 leaves every tab unselected.
        switch (position)
        {
            case 0:
                btn_gamedetail.setTextColor(
                        GHCusRes.getInstance(
                                getApplicationContext()).getResColor(
                                        "_5a1919"));
                btn_gamedetail.setBackgroundResource(
                        GHCusRes.getInstance(
                                getApplicationContext()).getResDrawableId(
                                        "gh_sdk_round_orange_board_left_pressed"));
                break;
            case 1:
                btn_gamearea.setTextColor(
                        GHCusRes.getInstance(
                                getApplicationContext()).getResColor(
                                        "_5a1919"));
                btn_gamearea.setBackgroundResource(
                        GHCusRes.getInstance(
                                getApplicationContext()).getResDrawableId(
                                        "gh_sdk_round_orange_board_straight_pressed"));
                break;
            case 2:
                btn_gamerelate.setTextColor(
                        GHCusRes.getInstance(
                                getApplicationContext()).getResColor(
                                        "_5a1919"));
                btn_gamerelate.setBackgroundResource(
                        GHCusRes.getInstance(
                                getApplicationContext()).getResDrawableId(
                                        "gh_sdk_round_orange_board_right_pressed"));
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // View ids are compared with ids resolved by name through GHCusRes. setCurrentItem fires
        // onPageSelected when the page changes, so switchTab runs again with the same position and
        // the highlight ends the same.
        int count = adapter.getCount();
        if(v.getId() == GHCusRes.getIns().getResViewID("btn_gamedetail")&&count >= 0){
            switchTab(btn_gamedetail, 0);
            viewpager.setCurrentItem(0);
        }
        else if(v.getId() == GHCusRes.getIns().getResViewID("btn_gamearea")&&count >= 1){
            switchTab(btn_gamearea, 1);
            viewpager.setCurrentItem(1);
        }
        else if(v.getId() == GHCusRes.getIns().getResViewID("btn_gamerelate")&&count >=2){
        	switchTab(btn_gamerelate, 2);
        	viewpager.setCurrentItem(2);
        }
        else if(v.getId() == GHCusRes.getIns().getResViewID("iv_icon")){
        	GHAnimUtils.setScaleAnim(iv_icon);
        }
    }
    
    /**
     * Starts the stay timer and attaches the download watcher each time the page comes to the
     * front.
     */
    protected void onResume()
    {
        super.onResume();
        currentTime = System.currentTimeMillis();
        registerWatcher();
    }
    
    protected void onPause() {
        super.onPause();
        // Elapsed time since the last onResume, so each resume and pause pair uploads its own
        // interval.
        long stayTime = System.currentTimeMillis() - currentTime;//记录在本页面停留总时长
        unregisterWatcher();
        sendWaitedTime(getApplicationContext(), stayTime);
    }

    /**
     * The currentTime parameter carries the elapsed milliseconds from onPause, not a clock time,
     * and hides the field of the same name inside this method.
     */
    private void sendWaitedTime(Context context, long currentTime) {
        
        // Without a game id there is nothing to report, so pages forwarded by toOtherView send no
        // stay time.
        if (TextUtils.isEmpty(id) == false) {
            // A separate HttpUtils is used here; the request runs after the page is paused, and
            // its result is only logged.
            HttpUtils httpUtils_user = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("id", id);
            params.addQueryStringParameter("time", "" + currentTime);
            // cn is sent only after a response has built gHH5Flag; it then holds the kind that
            // MGDbManager finds for that app id.
            if (gHH5Flag != null) {
                int kind = MGDbManager.getKindFromAppIdAndIsH5(context, gHH5Flag.getAppId());
                params.addQueryStringParameter("cn", "" + kind);
            }

            GHCommonParams.setCommonJSONParams(GameHallGameDetailsActivity.this, params);

            httpUtils_user.send(HttpMethod.GET, "http://api.gamecenter.example/f/game/timeOnPage", params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Log.d("STATISTICS_TIMEONPAGE", "页面停留时间上传成功");
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            Log.d("STATISTICS_TIMEONPAGE", "页面停留时间上传失败");
                        }
                    });
        }
    }
    
    /**
     * ViewPager切换监听方法
     */
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener()
    {
        // 页面滚动状态变化
        @Override
        public void onPageScrollStateChanged(int state)
        {
        }
        /**
         * 页面滑动的时候，滑动距离
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            
        }
        /**
         * 页面滑动完成监听方法
         */
        @Override
        public void onPageSelected(int position)
        {

            // Keeps the tab highlight in step when the user swipes between pages instead of
            // tapping a tab.
            switch (position)
            {
            case 0:
                    switchTab(btn_gamedetail, 0);
            break;
            case 1:
                switchTab(btn_gamearea, 1);
                break;
            case 2:
                switchTab(btn_gamerelate, 2);
                break;
            default:
                break;
            }

        }
    };
    
    /**
     * H5游戏新增代码--------------------------------
     */
    
    private long currentTime = 0;
    
    /**
     * 初始化H5 View
     */
    private void initH5View() {
        // The H5 controls stay hidden until a response with h5Enabled "2" reaches setH5Loader.
        mLinearLayout_H5 = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_h5_detials_controler_ll"));
        mLinearLayout_H5.setVisibility(View.GONE);
        mLoaderProgressBar = (MGLoaderProgressBar) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_h5_mgLoaderProgressBar_ll"));
        mGHProgressBtn = (GHProgressH5Button) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_h5_mgGHProgressButton_ll"));
        // The WebView is set up here at creation, before any URL can be loaded into it.
        initH5WebView();
        mGHProgressBtn.setTextColor(Color.WHITE);
        // The listener does nothing, but setting it makes the bar clickable, so taps on it are
        // consumed here.
        mLoaderProgressBar.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            }
        });
    }
    
    /**
     * 设置进度条
     * @param gameInfo
     */
    private void setH5Loader(GHGameInfo gameInfo, String h5Url){
        
        // Shows the H5 controls; the native detail area stays hidden because initData returns
        // before making it visible.
        if(mLinearLayout_H5 != null){
            mLinearLayout_H5.setVisibility(View.VISIBLE);
        }
        
        //设置进度条状态
        GHDownloadBtnUtils.setGHProgressH5ButtonState(GameHallGameDetailsActivity.this, mGHProgressBtn.getBtn(), mLoaderProgressBar, gameInfo);
        
        //给btn对应的进度条对象设置GHGameInfo对象信息
        mGHProgressBtn.setTag(gameInfo);
        
        // As on the native path, task ids are attached before caching under the trimmed id, and
        // the flag is reset after display.
        gameInfo.setTaskId(taskId);
        gameInfo.setTaskType(taskType);
        GHCacheUtils.saveCache(GameHallGameDetailsActivity.this, gameInfo,  gameInfo.getId().trim());
        setGameInfo(gameInfo);
        gameInfo.setFlag(0);
        mGHProgressBtn.setGameInfo(gameInfo);
        // An empty h5Url, the "" from optString when the key is missing, loads nothing into the
        // WebView.
        url = h5Url;
        if(!TextUtils.isEmpty(url)){
            GHLogHelper.out("====WebView", "url====" +url);
            mWebView.loadUrl(url);
        }
   
    }
    
    private void initH5WebView()
    {
        mWebView = (WebView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_webView_details"));
        mProgressBar_H5 = (ProgressBar) findViewById(GHCusRes.getIns().getResViewID("progressbar_detials"));

        // UTF-8 text, single-column layout, and wide viewport with overview mode make the page fit
        // the screen width.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        // InnerWebViewClient keeps every followed link inside this WebView.
        mWebView.setWebViewClient(new InnerWebViewClient());
        
        mWebView.getSettings().setUseWideViewPort(true);  
        mWebView.getSettings().setLoadWithOverviewMode(true); 
        
        // The H5 page may run scripts, open windows from script and use DOM storage, the database
        // API and the app cache.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        mWebView.getSettings().setSupportZoom(true);
        
        // 设置可以使用localStorage  
        mWebView.getSettings().setAppCacheEnabled(true);  
        mWebView.getSettings().setDatabaseEnabled(true);  
        mWebView.getSettings().setDomStorageEnabled(true);
        
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it with that progress, so a new
                // page load makes it reappear.
                if(newProgress==100){
                    mProgressBar_H5.setVisibility(View.GONE);
                }else{
                    mProgressBar_H5.setVisibility(View.VISIBLE);
                    mProgressBar_H5.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and the null check covers an onCreate that
        // returned early before initH5WebView ran.
        if(mWebView != null){
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
    
    // 下载任务的监听者
    private DataWatcher h5watcher = new DataWatcher() {
        @Override
        public void notifyUpdate(GHDownloadInfo d) {
            String packageName = d.getPackageName();
            
            // The tag is set only in setH5Loader, so before an H5 response arrives it is null and
            // every event is ignored.
            GHGameInfo info = (GHGameInfo) mGHProgressBtn.getTag();
            if (info != null) {
                String p = info.getPackageName();
                // Events for other packages leave the H5 button untouched.
                if (p.equals(packageName)) {
                    switch (d.getState().value()) {
                    case 2:
                        // 下载中
                        long progress = d.getProgress();
                        long fileSize = d.getFileLength();
                        int percent = 0;
                        // The product is formed in long before dividing, e.g. 2,500,000 of
                        // 10,000,000 bytes gives 25; a file length of 0 shows 0% instead of
                        // dividing by zero.
                        if (fileSize != 0) {
                            percent = (int) (progress * 100l / fileSize);
                        }
                        mGHProgressBtn.getBtn().setText(percent + "%");
                        mLoaderProgressBar.setProgress(percent);
                        break;
                    case 5:
                        // 下载完成
                        mGHProgressBtn.getBtn().setText("安  装");
                        break;
                    default:
                        // Any other state hands the button and bar back to initButtonStatus to
                        // work out their state.
                        mGHProgressBtn.initButtonStatus(mLoaderProgressBar);
                        break;
                    }
                    Log.i("text_down", "====text_down====  "+ mLoaderProgressBar.getProgress());
                }
            }
        }
    };
    
    
    // 注册分发监听
    private void registerWatcher() {
        // downloadManager comes from the base class; the watcher is added only when it exists.
        if (downloadManager != null) {
            downloadManager.addObserver(h5watcher);
        }
        // Re-reads the download state on each resume so progress made while the page was hidden
        // shows at once.
        if (mGHProgressBtn != null) {
            mGHProgressBtn.initButtonStatus(mLoaderProgressBar);
        }
    }

    // 取消分发监听
    private void unregisterWatcher() {
        // Removing the watcher on pause stops events from updating the views while the page is
        // hidden.
        if (downloadManager != null) {
            downloadManager.removeObserver(h5watcher);
        }
    }
    
    /**
     * shouldOverrideUrlLoading loads every link into the same WebView and returns true, so no
     * other app is opened for it; the two page callbacks only call super.
     */
    private class InnerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);  
            return true;
        }
        //页面开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        //页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
