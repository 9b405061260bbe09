/*
 * Shows a user's exchange history as a paged list in a RecyclerView. onCreate loads the layout and
 * title, and initView builds the list, adapter and scroll listener before initData asks for the
 * first page. Each request posts userId, pageNo and pageSize; a reply coded "200" adds that page's
 * items to the shared list and advances pageNo. The loading flag is set while a request is pending
 * and cleared in both callbacks, so the scroll listener starts no second request. Stopping the
 * scroll at the last item, or any click sent to handleClick, requests the next page.
 */
package com.talvibex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.adapter.GameHallHistoryExchangeAdapter;
import com.talvibex.bean.GHJiFenExchange;
import com.talvibex.bean.GHPageInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史兑换
 */
public class GameHallHistoyExchangeActivity extends GameHallBaseLayoutActivity {


    /**
     * Log tag passed to GHLogHelper for the request URL and failure messages.
     */
    private static final Object TAG = "<<GameHallHistoyExchangeActivity<<";
    private RecyclerView rv;
    /**
     * Next page to request. It starts at 1 and only advances after a page with a non-null list
     * arrives, so a failed request retries the same page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * True from just before send until either callback runs. The scroll listener reads it to avoid
     * overlapping requests.
     */
    private boolean loading = false;
    /**
     * The adapter holds this same list, so it is changed in place and the adapter notified
     * afterwards.
     */
    List<GHJiFenExchange> list = new ArrayList<>();
    GameHallHistoryExchangeAdapter adapter;

    public GameHallHistoyExchangeActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GHCusRes cusRes = GHCusRes.getInstance(this);
        int resLayoutId = cusRes.getResLayoutId("gh_sdk_activity_historyexchange");
        setView(this, resLayoutId);
        setTitle("历史兑换");
        // initView must run first because the success callback uses the adapter it creates.
        initView();
        initData();
    }


    private void initData() {
        // With an empty uuid no request is sent and neither the list nor the error view changes.
        if (!TextUtils.isEmpty(uuid)) {


            if (httpUtils != null) {
                GHLogHelper.out(TAG, "======url:http://api.gamehall.example/f/intgrl/exchRecord?userId=" + uuid + "&pageNo=" + pageNo + "&pageSize=" + pageSize);
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("userId", "" + uuid);
                requestParams.addBodyParameter("pageNo", "" + pageNo);
                requestParams.addBodyParameter("pageSize", "" + pageSize);
                // Set before send so a scroll event during the request sees it.
                loading = true;
                httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.gamehall.example/f/intgrl/exchRecord", requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {//请求连接数据成功
                        loading = false;
                        System.out.println(responseInfo.result);
                        if (!TextUtils.isEmpty(responseInfo.result)) {//返回数据请求成功
                            // The TypeReference keeps the nested generic types, so getData returns
                            // a GHPageInfo of GHJiFenExchange items.
                            final GHResultInfo2<GHPageInfo<GHJiFenExchange>> resultInfo2 = JSON.parseObject(responseInfo.result, new TypeReference<GHResultInfo2<GHPageInfo<GHJiFenExchange>>>() {
                            });

                            String result = resultInfo2.getResult();
                            // The code is compared as the string "200". Any other code leaves the
                            // list and the error view as they are.
                            if ("200".equals(result)) {//请求流程OK，执行关联数据处理
                                ll_err.setVisibility(View.GONE);
                                    final GHPageInfo<GHJiFenExchange> mExchangePageinfo = resultInfo2.getData();//转化数据
                                if (mExchangePageinfo != null) {
                                    // A count of 0 only shows a toast and leaves the list
                                    // unchanged.
                                    if (mExchangePageinfo.getCount() == 0) {
                                        Toast.makeText(GameHallHistoyExchangeActivity.this, "暂无历史记录", Toast.LENGTH_LONG).show();
                                    } else {
                                        List<GHJiFenExchange> list1 = mExchangePageinfo.getList();
                                        if (list1 != null) {
                                            // For example, page 1 with 20 items replaces the list
                                            // and pageNo becomes 2. The next request for page 2
                                            // appends its items after those 20.
                                            if (pageNo == 1) {
                                                list.clear();
                                                list.addAll(list1);
                                                adapter.notifyDataSetChanged();
                                                pageNo++;
                                            } else {
                                                list.addAll(list1);
                                                adapter.notifyDataSetChanged();
                                                pageNo++;
                                            }
                                        }
                                    }
                                }
                            }
                        }


                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Clearing the flag lets a later scroll or click try the same pageNo
                        // again.
                        loading = false;
                        GHLogHelper.out(TAG, "=====err:" + s);
                        ll_err.setVisibility(View.VISIBLE);
                    }
                });


            } else {//设置显示提示错误内容
                // Without an HTTP client the error view is shown and loading stays false.
                ll_err.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void handleClick(int id) {
        super.handleClick(id);
        // After the base class handles the click, the current pageNo is requested again.
        initData();
    }

    private void initView() {
        rv = (RecyclerView) findViewById(GHCusRes.getIns().getResViewID("rv"));
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        iv_more.setVisibility(View.GONE);


        adapter = new GameHallHistoryExchangeAdapter(this, list);
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    int itemCount = linearLayoutManager.getItemCount();
                    int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // For example, with 20 items and position 19 visible, 19 >= 19 holds, so the
                    // next page is requested unless one is already loading.
                    if (findLastVisibleItemPosition >= itemCount-1 && !loading){
                        initData();
                    }

                }
            }
        });

    }
}
