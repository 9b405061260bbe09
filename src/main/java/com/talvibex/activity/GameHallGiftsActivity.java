/*
 * Builds a gift-center screen with two parts: a banner carousel loaded once from a carousel
 * endpoint and advanced every five seconds by a handler, and a grid of hot gifts loaded one page
 * at a time. onCreate inflates the layout and calls initView, which wires the "my gifts" link,
 * sets up the carousel and grid, and then requests the first page of hot gifts. The grid adapter
 * reads list_hotGifts directly, so each successful page is appended to that list and the adapter
 * is notified. When the grid stops scrolling at its bottom, pageNo goes up and the next page is
 * requested. Login state is carried in the inherited uuid field, which is refreshed from stored
 * user info before any user-specific request.
 */
package com.talvibex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.account.GHAccountUtils;
import com.talvibex.account.GHMghyUtils;
import com.talvibex.account.GHUserInfo;
import com.talvibex.adapter.GameHallViewPagerAdapter;
import com.talvibex.bean.GHGiftInfo;
import com.talvibex.bean.GHImageInfo;
import com.talvibex.bean.GHPageInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.receiver.GHLoginReceiver;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHJsonHelper;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHPackageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Screen activity layered on the shared base layout; its network client, image loader, progress
 * dialog and uuid come from the base class.
 */
public class GameHallGiftsActivity extends GameHallBaseLayoutActivity {

    private ViewPager viewPger;                                     //轮播图
    private LinearLayout mDotLayout;                                //点容器
    private GameHallViewPagerAdapter mViewPagerAdapter;             //ViewPager的适配器
    private TextView mIntroTv;                                      //轮播文本描述
    private ArrayList<GHImageInfo> list_ads;                        //轮播图数据
    private LinearLayout ll_dots;
    private LayoutInflater inflater;
    private ArrayList<GHGiftInfo> list_myGifts;                        //我的礼包
    /**
     * Shared by reference with adapter2, so it must only be changed in place (clear, addAll);
     * assigning a new list would leave the grid showing the old one.
     */
    private ArrayList<GHGiftInfo> list_hotGifts = new ArrayList<GHGiftInfo>();                        //热门礼包
    private ArrayList<GHGiftInfo> list_newGifts;
    private GridView gridView2;
    /**
     * Page counter for hot gifts, starting at 1; the scroll listener increments it before each
     * further request, and pageSize sets ten items per request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private LinearLayout ll_cangifts;
    private TextView tv_canmore;
    private TextView tv_more, gh_sdk_item_more, gh_sdk_item_title;
    private TextView tv_types;
    private MyAdapter adapter2;
    private GHCusRes cusRes;
    private static final String TAG = "<<礼包页<<";
    boolean isUserLogin;
    private GHLoginReceiver mLoginReceiver;
    private LinearLayout ll_gifts;
    /**
     * Created with the activity and holding it only weakly; it drives the carousel's auto-advance.
     */
    private MyHandler handler = new MyHandler(this);

    View footer;
    /**
     * Chooses which title the footer and "more" links pass to the list screen: 0 latest, 1 hot, 2
     * mine.
     */
    private int flag_gifts = 0;//0:最新 1:热门 2:我的

    /**
     * Exposed so MyHandler can reach the pager through its weak reference without touching private
     * fields.
     */
    public ViewPager getViewPager() {
        return viewPger;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resource helper has to exist before setView, because the layout id is looked up by
        // name through it.
        cusRes = GHCusRes.getInstance(getApplicationContext());
        setView(GameHallGiftsActivity.this, cusRes.getResLayoutId("gh_sdk_gifts"));
        setTitle("礼包中心");
        inflater = LayoutInflater.from(this);
        // Runs after setView because every findViewById call in initView needs the inflated
        // content.
        initView();

    }

    private void initView() {
        gh_sdk_item_title = (TextView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_item_title"));
        gh_sdk_item_more = (TextView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_item_more"));
        gh_sdk_item_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Reloads the stored user before deciding; uuid is only overwritten when the
                // stored uuid is non-empty, so an earlier value stays if nothing is stored.
                GHUserInfo userInfo1 = GHMghyUtils.getUserInfo(GameHallGiftsActivity.this);
                if (userInfo1 != null && !"".equals(userInfo1.getUuid())) {
                    uuid = userInfo1.getUuid();
                }
                // With no user id the login flow opens instead of the personal gifts list.
                if (TextUtils.isEmpty(uuid)) {
                    GHAccountUtils.openLogin(GameHallGiftsActivity.this);
                } else {
                    intent = new Intent(GameHallGiftsActivity.this, GameHallGiftsListActivity.class);
                    intent.putExtra("title", "我的礼包");
                    startActivity(intent);
                }

            }
        });

        // The carousel is set up before the grid, and initData runs last, so the first hot-gifts
        // request goes out after both views are wired.
        initViewPager();
        ll_dots = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("ll_dots"));
        ll_dots.setVisibility(View.GONE);

        this.getWindowManager().getDefaultDisplay().getWidth();

        initGridView();
        initData();
    }

    /**
     * At present startup loading consists only of the first hot-gifts page.
     */
    private void initData() {
        initHotGifts();
    }

    /**
     * 初始化ViewPager信息
     */
    private void initViewPager() {
        viewPger = (ViewPager) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_viewPager_main"));
        // Kept hidden until the carousel request returns at least one image.
        viewPger.setVisibility(View.GONE);
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        // Sets a 480:270 aspect ratio from the screen width; for example a width of 1080 gives
        // 1080 * 270 / 480 = 607 in integer math.
        viewPger.getLayoutParams().height = width * 270 / 480;

        mIntroTv = (TextView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_intro"));
        mDotLayout = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_dot_layout"));
        setLinstener();
        // Must run before the adapter is built: initAdsData assigns the fresh list_ads that the
        // adapter then holds, and the request callback later fills that same instance.
        initAdsData();
        mViewPagerAdapter = new GameHallViewPagerAdapter(list_ads, this);
        viewPger.setAdapter(mViewPagerAdapter);
        viewPger.setCurrentItem(0);
        // Starts the auto-advance loop; MyHandler re-posts message 2 every time it handles it.
        handler.sendEmptyMessageDelayed(2, 5000);
        // At this point list_ads is still empty, so the call does nothing; the request callback
        // calls it again once data has arrived.
        updateIntroAndDot();
    }

    /**
     * 根据当前轮播item更新点和文本信息
     */
    private void updateIntroAndDot() {
        if (list_ads != null && list_ads.size() > 0) {
            // Maps the pager position to an ad index with a modulo, so positions past the data
            // wrap around; for example position 7 with 3 ads selects index 1.
            int i = viewPger.getCurrentItem() % list_ads.size();
            mIntroTv.setText(list_ads.get(i).getDescription());
            for (int j = 0; j < mDotLayout.getChildCount(); j++) {
                View childAt = mDotLayout.getChildAt(j);
                // Exactly one dot, the one at the current index, is enabled; the rest are
                // disabled.
                childAt.setEnabled(j == i);
            }
        }
    }

    /**
     * 获取轮播图数据
     */
    private void initAdsData() {
        // A new list is assigned before the request is sent, so the adapter created after this
        // method shares the instance the callback fills.
        list_ads = new ArrayList<>();
        // Without an HTTP client no request is made, and the carousel stays empty and hidden.
        if (httpUtils != null) {
            String url = "http://api.example/f/carousel/getCarouselList?position=3";
            GHLogHelper.out("<<活动轮播图<<", url);
            httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (!TextUtils.isEmpty(responseInfo.result)) {
                        GHResultInfo resultInfo = GHResultInfo.fromJson(responseInfo.result, GHImageInfo.class);
                        // Only a result code of "200" changes the carousel; any other code leaves
                        // it as it was.
                        if ("200".equals(resultInfo.getResult())) {
                            ll_err.setVisibility(View.GONE);
                            List<GHImageInfo> data = (List<GHImageInfo>) resultInfo.getData();
                            // The list is cleared and refilled in place so the adapter, which
                            // holds the same reference, sees the new items.
                            list_ads.clear();
                            for (int i = 0; i < data.size(); i++) {
                                list_ads.add(data.get(i));
                            }

                            // An empty result hides both the pager and its dots and stops here,
                            // before any dots are built.
                            if (list_ads.size() <= 0) {
                                viewPger.setVisibility(View.GONE);
                                ll_dots.setVisibility(View.GONE);
                                return;
                            }
                            mViewPagerAdapter.notifyDataSetChanged();
                            viewPger.setVisibility(View.VISIBLE);
                            ll_dots.setVisibility(View.VISIBLE);
                            // Dots are built only after the data is in, because one dot is created
                            // per ad.
                            initDots();
                            updateIntroAndDot();
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // A failed request only hides the pager.
                    viewPger.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 轮播点（小圆圈）
     */
    private void initDots() {
        // Adds one 8x8 pixel dot per ad, with a 5 pixel left gap on every dot except the first;
        // the selector background draws each dot according to its enabled state.
        for (int i = 0; i < list_ads.size(); i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(8, 8);
            if (0 != i) {
                layoutParams.leftMargin = 5;
            }
            dot.setLayoutParams(layoutParams);
            dot.setBackgroundDrawable(GHCusRes.getIns().getResDrawable("gh_selector_dot"));
            mDotLayout.addView(dot);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears pending auto-advance messages. The handler re-posts itself on every tick, so
            // without this the loop would keep running after the screen is gone, for as long as
            // the weak reference still resolves.
            handler.removeMessages(2);
        }
    }

    private void setLinstener() {
        viewPger.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIntroAndDot();
            }
        });
    }

    /**
     * 初始化归类礼包信息
     */
    private void initGridView() {
        // The footer is inflated without a parent; its click opens the gift list with a title
        // chosen by flag_gifts.
        footer = LayoutInflater.from(this).inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_footer"), null);
        footer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameHallGiftsActivity.this, GameHallGiftsListActivity.class);
                // Values of flag_gifts outside 0 to 2 start the list screen with no title extra.
                switch (flag_gifts) {
                    case 0:
                        intent.putExtra("title", "最新礼包");
                        break;
                    case 1:
                        intent.putExtra("title", "热门礼包");
                        break;
                    case 2:
                        intent.putExtra("title", "我的礼包");
                        break;
                }
                startActivity(intent);
            }
        });
        gridView2 = (GridView) findViewById(GHCusRes.getIns().getResViewID("gridView2"));

        tv_more = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_more"));

        tv_types = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_types"));

        gridView2.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Only reacts once scrolling has stopped, so a fling that lands at the bottom
                    // triggers a single check instead of one per scroll frame.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://当不滚动时
                        if (isListViewReachBottomEdge(view)) {
                            Log.i("Inner", "bottom-------------------");
                            // The page number goes up before the request, and initHotGifts appends
                            // results, so earlier pages stay in the grid.
                            pageNo++;
                            initHotGifts();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Cleared in place instead of replaced, so the adapter below is created over this same
        // instance.
        list_hotGifts.clear();

        adapter2 = new MyAdapter(this, list_hotGifts);
        gridView2.setAdapter(adapter2);
        tv_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameHallGiftsActivity.this, GameHallGiftsListActivity.class);
                switch (flag_gifts) {
                    case 0:
                        intent.putExtra("title", "最新礼包");
                        break;
                    case 1:
                        intent.putExtra("title", "热门礼包");
                        break;
                    case 2:
                        intent.putExtra("title", "我的礼包");
                        break;
                }
                startActivity(intent);
            }
        });
        // A transparent selector removes the default highlight drawn behind pressed grid cells.
        gridView2.setSelector(new ColorDrawable(Color.TRANSPARENT));


    }

    /**
     * 判断是否滑动到底部
     */
    public boolean isListViewReachBottomEdge(final AbsListView listView) {
        boolean result = false;
        // The bottom is reached only when the last visible position is the last adapter index, for
        // example position 9 with 10 items.
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            // Children are indexed relative to the first visible position, so with positions 4 to
            // 9 on screen the last item is child 5.
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            // The result is true only if that last child's bottom edge lies within the list's
            // height, meaning the item is fully shown.
            result = (listView.getHeight() >= bottomChildView.getBottom());
        }
        return result;
    }

    /**
     * 初始化可领礼包信息
     */
    private void initCanGifts() {
        ll_cangifts = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("ll_cangifts"));
        tv_canmore = (TextView) ll_cangifts.findViewById(GHCusRes.getIns().getResViewID("tv_canmore"));
        ll_gifts = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("ll_gifts"));
        // Both panels start hidden and are shown only after a "200" response.
        ll_gifts.setVisibility(View.GONE);
        ll_cangifts.setVisibility(View.GONE);
        tv_canmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameHallGiftsActivity.this, GameHallGiftsListActivity.class);
                intent.putExtra("title", "可领礼包");
                startActivity(intent);
            }
        });

        List<String> packagesName = GHPackageUtils.getPackagesName(this);
        StringBuffer sb = new StringBuffer();
        // Joins the package names with commas and no trailing comma; for example a, b, c becomes
        // "a,b,c", and an empty list gives an empty string.
        for (int i = 0; i < packagesName.size(); i++) {
            if (i != packagesName.size() - 1) {
                sb.append(packagesName.get(i) + ",");
            } else {
                sb.append(packagesName.get(i));
            }
        }
        boolean uuidIsNull = TextUtils.isEmpty(uuid);
        // Without a user id no request is sent and both panels remain hidden.
        if (uuidIsNull) {
            ll_cangifts.setVisibility(View.GONE);
            ll_gifts.setVisibility(View.GONE);
            return;
        } else {
            RequestParams params = new RequestParams();
            params.addBodyParameter("packageName", sb.toString());
            params.addBodyParameter("userId", uuid);
            String url = "http://api.example/f/giftbag/getUnclmdGiftbagList";
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    System.out.println("====reselt:" + responseInfo.result);
                    List<GHGiftInfo> data = null;
                    if (!TextUtils.isEmpty(responseInfo.result)) {
                        GHResultInfo resultInfo = GHResultInfo.fromJson(responseInfo.result, GHGiftInfo.class);
                        // Any result code other than "200" leaves the panels hidden.
                        if (!"200".equals(resultInfo.getResult())) {
                            return;
                        }
                        ll_gifts.setVisibility(View.VISIBLE);
                        ll_cangifts.setVisibility(View.VISIBLE);
                        data = (List<GHGiftInfo>) resultInfo.getData();
                    }
                    if (data.size() <= 0) {
                        ll_gifts.setVisibility(View.GONE);
                        ll_cangifts.setVisibility(View.GONE);
                    } else {
                        // Copies the first two entries, but only when more than two gifts come
                        // back; the loop below builds one row per copied entry.
                        ArrayList list = new ArrayList();
                        if (data.size() > 2) {
                            list.add(data.get(0));
                            list.add(data.get(1));
                        }
                        if (list.size() == 2 || list.size() == 1) {
                            for (int i = 0; i < list.size(); i++) {
                                View cangiftItem = inflater.inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_gift_item1"), null);
                                final View giftsItem = cangiftItem;
                                cangiftItem.setBackgroundResource(GHCusRes.getIns().getResDrawableId("gh_sdk_lv_item_bg"));
                                ImageView iv_icon = (ImageView) cangiftItem.findViewById(GHCusRes.getIns().getResViewID("iv_icon"));
                                TextView tv_name = (TextView) cangiftItem.findViewById(GHCusRes.getIns().getResViewID("tv_giftName"));
                                ProgressBar pb_gift = (ProgressBar) cangiftItem.findViewById(GHCusRes.getIns().getResViewID("progressBar"));
                                TextView tv_content = (TextView) cangiftItem.findViewById(GHCusRes.getIns().getResViewID("tv_giftContent"));
                                final Button btn_get = (Button) cangiftItem.findViewById(GHCusRes.getIns().getResViewID("btn_get"));
                                TextView tv_giftNum = (TextView) cangiftItem.findViewById(GHCusRes.getIns().getResViewID("tv_giftNum"));
                                // The gift id is stored on the row so the click listener can pass
                                // it to the detail screen.
                                giftsItem.setTag(((GHGiftInfo) list.get(i)).getId());
                                giftsItem.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(GameHallGiftsActivity.this, GameHallGiftDetailActivity.class);
                                        intent.putExtra("id", (String) giftsItem.getTag());
                                        startActivity(intent);
                                    }
                                });
                                iv_icon.setScaleType(ImageView.ScaleType.FIT_XY);
                                pb_gift.setVisibility(View.VISIBLE);
                                tv_giftNum.setVisibility(View.VISIBLE);
                                btn_get.setVisibility(View.VISIBLE);
                                // A code status of 0 shows the claim label; any other value shows
                                // the already-claimed label.
                                if (((GHGiftInfo) list.get(i)).getCodeStatus() == 0) {
                                    btn_get.setText("领取");
                                } else {
                                    btn_get.setText("已领取");
                                }

                                // Text and progress are cleared first so a row whose gift has
                                // missing fields still shows blanks.
                                tv_name.setText("");
                                tv_content.setText("");
                                tv_giftNum.setText("");
                                pb_gift.setProgress(0);

                                btn_get.setOnClickListener(new View.OnClickListener() {

                                    @SuppressLint("ShowToast")
                                    @Override
                                    public void onClick(View v) {
                                        // The button's label decides whether a claim is attempted,
                                        // which is why a successful claim below changes the label.
                                        if ("已领取".equals(btn_get.getText().toString().trim())) {
                                            Toast.makeText(GameHallGiftsActivity.this, "你已领取该礼包", 1);
                                            return;
                                        }
                                        if (TextUtils.isEmpty(uuid)) {
                                            Toast.makeText(GameHallGiftsActivity.this, "请先登录", 1).show();
                                        } else {
                                            String curUserid = uuid;
                                            // The gift id comes from the button tag, which is set
                                            // further down in this same pass before the row can be
                                            // clicked.
                                            String giftID = (String) btn_get.getTag();
                                            String url = "http://api.example/f/giftbag/getGiftbagCode" + "?userId=" + curUserid + "&giftbagId=" + giftID;
                                            System.out.println("===========url:" + url);
                                            httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

                                                @Override
                                                public void onStart() {
                                                    // A progress dialog covers the claim request; it is
                                                    // dismissed on a non-empty response and on failure.
                                                    showDialog();
                                                }

                                                @Override
                                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                                    if (!TextUtils.isEmpty(responseInfo.result)) {
                                                        dissmissDialog();
                                                        GHResultInfo2 resultInfo2 = GHResultInfo2.fromJson(responseInfo.result, GHGiftInfo.class);
                                                        // On a "200" result the label switches to claimed,
                                                        // which blocks repeat claims through the check
                                                        // above.
                                                        if ("200".equals(resultInfo2.getResult())) {
                                                            btn_get.setText("已领取");
                                                        } else {
                                                            Toast.makeText(GameHallGiftsActivity.this, resultInfo2.getMsg(), 1);
                                                        }
                                                        GHGiftInfo data = (GHGiftInfo) resultInfo2.getData();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(HttpException error, String msg) {
                                                    dissmissDialog();
                                                }
                                            });
                                        }
                                    }
                                });
                                if (list == null || list.size() < 2) {
                                    return;
                                }
                                bitmapUtils.display(iv_icon, ((GHGiftInfo) list.get(i)).getIcon());
                                if (!TextUtils.isEmpty(((GHGiftInfo) list.get(i)).getName())) {
                                    tv_name.setText(((GHGiftInfo) list.get(i)).getName());
                                }
                                if (!TextUtils.isEmpty(((GHGiftInfo) list.get(i)).getId())) {
                                    btn_get.setTag(((GHGiftInfo) list.get(i)).getId());
                                }
                                if (!TextUtils.isEmpty(((GHGiftInfo) list.get(i)).getContent())) {
                                    tv_content.setText(((GHGiftInfo) list.get(i)).getContent());
                                }
                                // Shows the remaining count and fills the bar with the number
                                // already handed out; for example a total of 100 with 30 left
                                // gives max 100 and progress 70.
                                if (!TextUtils.isEmpty(((GHGiftInfo) list.get(i)).getResidualNum() + "")) {
                                    tv_giftNum.setText("剩余礼包数量：" + ((GHGiftInfo) list.get(i)).getResidualNum());
                                    if (!TextUtils.isEmpty(((GHGiftInfo) list.get(i)).getTotalNum() + "")) {
                                        pb_gift.setMax(((GHGiftInfo) list.get(i)).getTotalNum());
                                        pb_gift.setProgress(((GHGiftInfo) list.get(i)).getTotalNum() - ((GHGiftInfo) list.get(i)).getResidualNum());
                                    }
                                }
                                // Rows are appended to ll_gifts, under the panel header.
                                ll_gifts.addView(cangiftItem);
                            }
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
    protected void onResume() {
        super.onResume();

    }

    private void initmyGifts() {
        GHUserInfo userInfo1 = GHMghyUtils.getUserInfo(this);
        // Reloads the stored user and keeps both uuid and userInfo in step when the stored uuid is
        // non-empty.
        if (userInfo1 != null && !"".equals(userInfo1.getUuid())) {
            uuid = userInfo1.getUuid();
            userInfo = userInfo1;
        }
        if (TextUtils.isEmpty(uuid)) {
            // Without a user id the login flow opens and nothing is requested.
            GHAccountUtils.openLogin(this);
        } else {
            String curUserid = uuid;
            String baseUrl = "http://api.example/f/giftbag/getMyGiftbagList";
            GHLogHelper.out(TAG, "===url:" + baseUrl + "?pageNo=" + pageNo + "&pageSize" + pageSize + "&userId=" + curUserid);
            // Paging and the user id are passed as query parameters on a GET request.
            String url = baseUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize + "&userId=" + uuid;
            httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

                @Override
                public void onStart() {
                    super.onStart();
                    showDialog();
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (!TextUtils.isEmpty(responseInfo.result)) {
                        // The dialog is dismissed only when the response body is non-empty.
                        dissmissDialog();
                        try {
                            GHResultInfo result = GHJsonHelper.fromJsonToGifts(responseInfo.result);
                            List<GHGiftInfo> list = ((GHPageInfo) result.getData()).getList();
                            gridView2.setVisibility(View.GONE);
                            // Contents are replaced in place, and the hot-gifts grid is hidden
                            // while this list is loaded.
                            list_myGifts.clear();
                            list_myGifts.addAll(list);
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
    }

    private void initHotGifts() {
        String hotGiftsUrl = "http://api.example/f/giftbag/getHotGiftbagList";
        // This string is used only for the log line; the request itself sends the parameters
        // through params below.
        String url = hotGiftsUrl + "?pageNo=" + pageNo + "&pageSize=" + pageSize + "&userId=" + uuid;
        GHLogHelper.out(TAG, "===热门礼包==url" + url);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        params.addQueryStringParameter("pageSize", String.valueOf(pageSize));
        params.addQueryStringParameter("userId", String.valueOf(uuid));

        // The base URL and the query parameters together make the request, with the current pageNo
        // and pageSize.
        httpUtils.send(HttpRequest.HttpMethod.GET, hotGiftsUrl, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The dialog is dismissed before parsing, so an empty body or a JSON error does
                // not leave it open.
                dissmissDialog();
                if (!TextUtils.isEmpty(responseInfo.result)) {
                    try {
                        GHResultInfo result = GHJsonHelper.fromJsonToGifts(responseInfo.result);
                        List<GHGiftInfo> list = ((GHPageInfo) result.getData()).getList();
                        Log.i("----------", (list == null ? 0 : list.size()) + "  size");
                        gridView2.setVisibility(View.VISIBLE);
                        // A missing page list leaves the grid unchanged, while a non-empty one is
                        // appended after the pages already loaded.
                        if (list != null) {
                            list_hotGifts.addAll(list);
                        }
                        adapter2.notifyDataSetChanged();
                    } catch (JSONException e) {
                        // A parse error is only printed, so the grid keeps the pages it already
                        // had.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dissmissDialog();
            }
        });
    }


    /**
     * Grid adapter for hot gifts; it reads the list it is given, which here is list_hotGifts
     * itself, so changes made by the activity appear after notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        List<GHGiftInfo> list;

        LayoutInflater inflater;

        public MyAdapter(Context context, List<GHGiftInfo> list) {
            super();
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
            // Positions double as item ids, so ids are not stable across data changes.
            return position;
        }

        /**
         * 绘制“热门礼包”条目
         */
        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            ViewHolder vh = null;
            // A new cell is inflated and sized only when there is no recycled view; recycled cells
            // reuse the holder stored in their tag.
            if (contentView == null) {
                vh = new ViewHolder();
                contentView = inflater.inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_gift_item2"), parent, false);
                vh.iv_icon = (ImageView) contentView.findViewById(GHCusRes.getIns().getResViewID("iv_icon"));
                vh.tv_name = (TextView) contentView.findViewById(GHCusRes.getIns().getResViewID("tv_name"));
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // Each icon is half the screen width minus 30 pixels, at a 480:270 ratio; for
                // example a width of 1080 gives 510 by 510 * 270 / 480 = 286.
                int width = windowManager.getDefaultDisplay().getWidth() / 2 - 30;
                ViewGroup.LayoutParams layoutParams = vh.iv_icon.getLayoutParams();
                int height = width * 270 / 480;
                layoutParams.width = width;
                layoutParams.height = height;
                vh.iv_icon.setLayoutParams(layoutParams);
                contentView.setTag(vh);
            } else {
                vh = (ViewHolder) contentView.getTag();

            }

            // Recycled cells still show the previous item's name, so it is cleared before the
            // current one is filled in.
            vh.tv_name.setText("");

            System.out.println("===============img:" + list.get(position).getImg());
            bitmapUtils.display(vh.iv_icon, list.get(position).getImg());
            if (!TextUtils.isEmpty(list.get(position).getName())) {
                vh.tv_name.setText(list.get(position).getName());
            }

            // The listener is attached again on every bind so the captured position always matches
            // the item now in the cell.
            contentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GameHallGiftsActivity.this, GameHallGiftDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                }
            });
            return contentView;
        }

        class ViewHolder {
            ImageView iv_icon;
            TextView tv_name;
        }

    }


    /**
     * Declared static so it carries no implicit reference to the activity; the activity is reached
     * only through the weak reference.
     */
    private static class MyHandler extends Handler {

        private WeakReference<GameHallGiftsActivity> mActivity;

        private ViewPager viewPager;

        MyHandler(GameHallGiftsActivity activity) {
            mActivity = new WeakReference<GameHallGiftsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, messages are dropped and the loop stops
            // re-posting.
            if (mActivity != null && mActivity.get() != null) {
                switch (msg.what) {
                    case 2:
                        viewPager = mActivity.get().getViewPager();
                        // Message 2 moves the carousel forward by one page and then schedules the
                        // next move five seconds later.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        sendEmptyMessageDelayed(2, 5000);
                        break;
                }
            }
        }
    }
}
