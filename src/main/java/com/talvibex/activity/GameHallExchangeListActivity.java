/*
 * Lists the gifts of one type from the intent extra, fetched page by page from the gift-list
 * endpoint into a RecyclerView. initView creates the list and adapter and a scroll listener that
 * calls initData whenever scrolling stops at the last item, and onCreate makes the first call.
 * initData posts giftType, pageNo and pageSize, shares the list with the adapter, and advances
 * pageNo only after a page's list arrives.
 */
package com.talvibex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.HttpUtils;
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
 * 兑换列表
 */
public class GameHallExchangeListActivity extends GameHallBaseLayoutActivity{
    private static final String TAG="<<商品列表<<";
    private RecyclerView rv;
    private GameHallHistoryExchangeAdapter adapter;
    /**
     * Next page to request, starting at 1; it is only incremented after a reply carries a list, so
     * a failed load asks for the same page again.
     */
    private int pageNo=1;
    private int pageSize=20;
    /**
     * Guards against overlapping requests: initData returns at once while a request is pending,
     * and both callbacks clear it.
     */
    private boolean loading=false;
    private List<GHJiFenExchange> list=null;
    private Intent intent;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resLayoutId= GHCusRes.getInstance(this).getResLayoutId("gh_sdk_activity_exchangelist");
        setView(this,resLayoutId);
        iv_more.setVisibility(View.GONE);
        intent = getIntent();
        type=intent.getStringExtra("type");
        if ("SW".equals(type)){
            setTitle("实物兑换");
        }else if ("HF".equals(type)){
            setTitle("话费兑换");
        }else if ("LB".equals(type)){
            setTitle("礼包兑换");
        }
        initView();
        initData();
    }


    private void initData() {
        if (loading){
            return;
        }
        loading=true;
        if (httpUtils==null){
            httpUtils=new HttpUtils();
        }
        RequestParams params=new RequestParams();
        params.addBodyParameter("giftType",type);
        params.addBodyParameter("pageNo",pageNo+"");
        params.addBodyParameter("pageSize",pageSize+"");
        GHLogHelper.out(TAG,"====url:"+ "http://exchange.example/f/intgrl/getGiftList");
        GHLogHelper.out(TAG,"====giftType："+type+"\npageNo:"+pageNo+"\npageSize:"+pageSize);
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://exchange.example/f/intgrl/getGiftList", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> rsInfo) {
                loading=false;
                if (!TextUtils.isEmpty(rsInfo.result)){
                    GHResultInfo2<GHPageInfo<GHJiFenExchange>> resultInfo=JSON.parseObject(rsInfo.result,new TypeReference<GHResultInfo2<GHPageInfo<GHJiFenExchange>>>(){});
                    List<GHJiFenExchange> list1=resultInfo.getData().getList();
                    if(list1!=null){
                        // The first page replaces the list contents and later pages are appended;
                        // in both cases the adapter is notified and the page counter advances.
                        if (pageNo==1){
                            list.clear();
                            list.addAll(list1);
                            adapter.notifyDataSetChanged();
                            pageNo++;
                        }else {
                            list.addAll(list1);
                            adapter.notifyDataSetChanged();
                            pageNo++;
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                loading=false;
                GHLogHelper.out(TAG,"====onFailure:"+s);
                // The toast asks for a scroll to the bottom because reaching the end of the list
                // is what triggers the next initData call.
                Toast.makeText(GameHallExchangeListActivity.this,"加载失败，请滑动到底部重试",Toast.LENGTH_SHORT).show();

            }
        });
    }


    private void initView() {
        rv= (RecyclerView) findViewById(GHCusRes.getIns().getResViewID("rv"));
        final LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        list=new ArrayList<>();
        adapter=new GameHallHistoryExchangeAdapter(this,list);
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Loading is triggered when scrolling stops with the last item visible: with 20 items the
        // last index is 19, and 19 >= 20 - 1 starts the next page.
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastItemPosition >= totalItemCount - 1) {
                        //加载更多功能的代码
                        initData();
                    }
                }
            }
        });
    }
}
