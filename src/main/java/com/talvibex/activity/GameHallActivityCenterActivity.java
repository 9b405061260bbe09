/*
 * Shows a screen with an auto-advancing image carousel above three switchable lists: activities,
 * guides and the user's own activities. onCreate builds the views and loads the first activity
 * page. Tapping a tab calls switchBtn, which sets tag and either reveals the already-filled list
 * or fetches it, hiding the other two lists. The two paged lists keep their next page number in
 * pageNo or pageNo2 and append results when a footer-triggered load returns. MyHandler re-posts
 * message 2 every 5000 ms to advance the ViewPager, and the page-change listener keeps the intro
 * text and dots in step.
 */
package com.talvibex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.adapter.GameHallViewPagerAdapter;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHImageInfo;
import com.talvibex.bean.GHPageInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHJsonHelper;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHPackageUtils;
import com.talvibex.view.GHCustomListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GameHallActivityCenterActivity extends GameHallBaseLayoutActivity 
{
	
	//ads
    private ViewPager viewPger;
    private LinearLayout mDotLayout;
    private LinearLayout ll_dots;
    private TextView mIntroTv;
    private GameHallViewPagerAdapter mViewPagerAdapter;
	private ArrayList<GHImageInfo> list_ads;
	/**
	 * Created at construction so it exists before initViewPager posts to it; it holds this
	 * activity only through a WeakReference.
	 */
	private GameHallActivityCenterActivity.MyHandler handler = new GameHallActivityCenterActivity.MyHandler(this);
	
	/**
	 * Next page to request for lv, starting at 1; each non-empty response increments it, so after
	 * the first load it names the page the footer loader will fetch next.
	 */
	private int pageNo = 1;//当前页
    private int pageSize = 8;//每页显示条目个数
    /**
     * Sent as the tag query parameter and read by item clicks to pick the detail title; switchBtn
     * sets it to 1 or 2, and the third tab leaves it unchanged.
     */
    private int tag = 1;//1:活动中心 2:游戏攻略 
    
    private MyAdapter adapter;
    private MyAdapter adapter2;
    private MyAdapter adapter3;
    
    /**
     * These lists are passed to adapter, adapter2 and adapter3; request callbacks mutate them in
     * place and then notify the matching adapter.
     */
    private List<GHGameInfo> list = new ArrayList<GHGameInfo>();
    private List<GHGameInfo> list2 = new ArrayList<GHGameInfo>();
    private List<GHGameInfo> list3 = new ArrayList<GHGameInfo>();
    
    private GHCustomListView lv;
    private GHCustomListView lv2;
    private GHCustomListView lv3;
    
    /**
     * Inflated once in initView, added to lv or lv2 by their add-foot callbacks and removed again
     * when a load finishes.
     */
    private View footer;
    private View footer2;
    private TextView tv_text;
    private ProgressBar progressBar;
    private TextView tv_text2;
    private ProgressBar progressBar2;
    
    private int pageNo2 = 1;//当前页
    private int pageSize2 = 8;//每页显示条目个数
    
    private TextView tv_news;//活动中心
    private TextView tv_gonglue;//游戏攻略
    private TextView tv_me;//我的活动
    private LinearLayout ll_news;
    private LinearLayout ll_gonglue;
    private LinearLayout ll_me;
    
    private static final String TAG = null;
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only message 2 is cleared; the handler re-posts it every 5000 ms, so without this the
        // loop would keep running after destruction.
        if(handler!=null){
        	handler.removeMessages(2);
        }
    }
    
    /**
     * Static so it carries no implicit reference to the activity; the WeakReference lets the
     * activity be collected while a delayed message is pending, and handleMessage stops once it
     * has been.
     */
    private static class MyHandler extends Handler 
    {
    	private WeakReference<GameHallActivityCenterActivity> mActivity;

        MyHandler(GameHallActivityCenterActivity activity) {
            mActivity = new WeakReference<GameHallActivityCenterActivity>(activity);      
        }
        
        /**
         * Reassigned from getViewPager() on every message 2 rather than kept from construction.
         */
        private ViewPager viewPager;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity == null || mActivity.get() == null) {
                return;
            }
            switch (msg.what) {
                // Advances one page and re-posts itself, forming a loop that runs until
                // removeMessages(2); updateIntroAndDot maps the ever-growing item index back into
                // the ad list with a modulo.
                case 2:
                	viewPager = mActivity.get().getViewPager();
                	viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                	sendEmptyMessageDelayed(2, 5000);
                    break;
                default:
                    break;
            }
        }
    }
    
    public ViewPager getViewPager(){
    	return viewPger;
    }
    
    private GHCusRes cusRes;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
		cusRes = GHCusRes.getInstance(getApplicationContext());
		
		// Layouts and ids are looked up by name through GHCusRes, so initView must run after
		// setView has installed this layout.
		setView(this, cusRes.getResLayoutId("gh_sdk_activitycenter"));
    	setTitle("活动中心");
    	
    	initView();
    	initNewsData();
	}
	
	@Override
    protected void handleClick(int backTag) {
    	super.handleClick(backTag);
        // Back tag 100 rebuilds the carousel and requests news again; once a first page has loaded
        // pageNo is past 1, so this fetches the next page instead of returning early.
        if (100 == backTag) {
            initViewPager();
            initNewsData();
        }
    }
	
	private void initGongLueData() 
	{
		// Returns without a request only when list2 already has items while pageNo2 is 1; any
		// other state falls through and fetches page pageNo2.
		if(list2.size()>0&&pageNo2==1){
			lv2.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
			lv3.setVisibility(View.GONE);
			return;
		}
		
		// Uses the current tag; for example pageNo2 2, pageSize2 8 and tag 2 ask for the second
		// page of eight guide items.
		String url="http://portal.example/f/activity/getActivityList?pageNo="+pageNo2+"&pageSize="+pageSize2+"&tag="+tag;
		GHLogHelper.out(TAG, "===url:"+url);
		RequestParams params=new RequestParams();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			
			@Override
			public void onStart() {
				super.onStart();
				showDialog();
			}
			
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                dissmissDialog();
                if(!TextUtils.isEmpty(arg0.result)){
                	try {
						GHResultInfo2<GHPageInfo<GHGameInfo>> result_obj=GHJsonHelper.fromJsonToPage(arg0.result);
						
						// Any result code other than "200" leaves the list, page number and footer
						// untouched.
						if (!"200".equals(result_obj.getResult())) {
							return;
						}
						
						lv2.setVisibility(View.VISIBLE);
						lv.setVisibility(View.GONE);
						lv3.setVisibility(View.GONE);
						
						List<GHGameInfo> gameList = result_obj.getData().getList();
	                	
	                	if(gameList!=null&&gameList.size()>0){	                		
	                		// The pageNo2>1 test must come before the pageNo2==1 test: with
	                		// pageNo2 1 the append branch is skipped, the list is replaced and
	                		// pageNo2 becomes 2; if the order were swapped, that new 2 would
	                		// trigger the append branch and add the same items twice.
	                		if(pageNo2>1){
	                			pageNo2++;
	                			
	                			list2.addAll(gameList);
			                	adapter2.notifyDataSetChanged();
			                	adapter2.notifyDataSetInvalidated();
			                	
			                	if(footer2!=null) {
			                		lv2.onFootLoadingComplete();
			                		//加载完了之后，删除掉和ListView绑定的FootView
			                		lv2.removeFooterView(footer2);
			                	}
	                		}
	                		
	                		if(pageNo2==1){
	                			pageNo2++;
	                			
	                			list2.clear();
	                			list2.addAll(gameList);
			                	adapter2.notifyDataSetChanged();
			                	adapter2.notifyDataSetInvalidated();
			                	
			                	if(footer2!=null) {
			                		lv2.onFootLoadingComplete();
			                		//加载完了之后，删除掉和ListView绑定的FootView
			                		lv2.removeFooterView(footer2);
			                	}
	                		}
	                	}else{
	                		// An empty page marks the end: the footer text switches to the
	                		// loaded-all message and its progress bar is hidden.
	                		if(footer2 != null) {
		            			lv2.onFootLoadingComplete();
		                		lv2.removeFooterView(footer2);
		                		tv_text2.setText("加载完毕");
		                		progressBar2.setVisibility(View.GONE);
	                		}
	                	}
					} catch (JSONException e) {
						// A parse failure still completes the footer load and detaches footer2.
						e.printStackTrace();
						if(footer2!=null){
							lv2.onFootLoadingComplete();
							lv2.removeFooterView(footer2);
						}
					}
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            	dissmissDialog();
            	
            	// A network failure hides all three lists, not only lv2.
            	lv.setVisibility(View.GONE);
				lv2.setVisibility(View.GONE);
				lv3.setVisibility(View.GONE);
            }
        });
	}
	
	private void initMe()
	{
		// This list has no paging, so any non-empty list3 is shown again and no request is sent.
		if(list3.size() > 0) {
			lv3.setVisibility(View.VISIBLE);
			lv2.setVisibility(View.GONE);
			lv.setVisibility(View.GONE);
			return;
		}
		
		List<String> names = GHPackageUtils.getPackagesName(this);
		// Joins the names from GHPackageUtils with commas, e.g. a, b and c become "a,b,c"; an
		// empty list gives an empty packageName parameter.
		StringBuffer packages = new StringBuffer();
		for (int i = 0; i < names.size(); i++) {
			if (i != names.size() - 1)
				packages.append(names.get(i) + ",");
			else
				packages.append(names.get(i));
		}
		
		String url = "http://portal.example/f/activity/getMyActivityList?packageName=" + packages.toString();
		GHLogHelper.out(TAG, "===url:"+url);
		httpUtils.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        if(!TextUtils.isEmpty(arg0.result)){
                        	try {
            					// Unlike the paged lists there is no result-code check; the catch
            					// of Exception also covers a null data list, whose size() call
            					// would throw.
            					GHResultInfo result_obj=GHResultInfo.fromJson(arg0.result,GHGameInfo.class);
            					List<GHGameInfo> list = (List<GHGameInfo>) result_obj.getData();
            					
            					lv3.setVisibility(View.VISIBLE);
            					lv.setVisibility(View.GONE);
            					lv2.setVisibility(View.GONE);
            					
            					// Cleared first so a repeated load replaces rather than
            					// duplicates; an empty response hides all three lists, leaving
            					// this tab blank.
            					list3.clear();
            					if(list.size() > 0) {
                					list3.addAll(list);
            	                	adapter3.notifyDataSetChanged();
            	                	adapter3.notifyDataSetInvalidated();
            					} else {
            						lv.setVisibility(View.GONE);
            						lv2.setVisibility(View.GONE);
            						lv3.setVisibility(View.GONE);
            						
            					}
            					
            				} catch (Exception e) {
            					e.printStackTrace();
            				}
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                    	lv.setVisibility(View.GONE);
						lv2.setVisibility(View.GONE);
						lv3.setVisibility(View.GONE);
                    }
                });
	}
	
	private void initNewsData() 
	{
		// Same cache rule as initGongLueData, applied to list and pageNo.
		if(list.size()>0&&pageNo==1){
			lv.setVisibility(View.VISIBLE);
			lv2.setVisibility(View.GONE);
			lv3.setVisibility(View.GONE);
			return;
		}
		
		String url="http://portal.example/f/activity/getActivityList?pageNo="+pageNo+"&pageSize="+pageSize+"&tag="+tag;
		GHLogHelper.out(TAG, "===url:"+url);

		httpUtils.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {
			
					@Override
					public void onStart() {
						super.onStart();
						showDialog();
					}
					
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        dissmissDialog();
                        if(!TextUtils.isEmpty(arg0.result)){
                        	
                        	try {
                        		GHResultInfo2<GHPageInfo<GHGameInfo>> result_obj=GHJsonHelper.fromJsonToPage(arg0.result);
								
								if (!"200".equals(result_obj.getResult())) {
									return;
								}
								
								// ll_err comes from the base activity; a valid "200" response
								// hides it.
								ll_err.setVisibility(View.GONE);
								GHPageInfo<GHGameInfo> page = result_obj.getData();
								lv.setVisibility(View.VISIBLE);
								lv2.setVisibility(View.GONE);
								lv3.setVisibility(View.GONE);
								
			                	List<GHGameInfo> gameList=page.getList();
			                	
			                	// Runs before the paging branches, which both skip an empty page,
			                	// so this is the only place the end-of-list footer state is set.
			                	if((gameList==null || gameList.size()==0) && footer != null) {
			            			lv.onFootLoadingComplete();
			                		lv.removeFooterView(footer);
			                		tv_text.setText("加载完毕");
			                		progressBar.setVisibility(View.GONE);
			            		}
			                	
			                	if(gameList!=null&&gameList.size()>0){
			                		
			                		// Same ordering as in initGongLueData: the append branch comes
			                		// first, so the first-page branch raising pageNo from 1 to 2
			                		// is not followed by a second add.
			                		if(pageNo>1){
			                			pageNo++;
			                			
				                		list.addAll(gameList);
					                	adapter.notifyDataSetChanged();
					                	adapter.notifyDataSetInvalidated();
					                	
					                	if(footer!=null){
					                		lv.onFootLoadingComplete();
					                		//加载完了之后，删除掉和ListView绑定的FootView
					                		lv.removeFooterView(footer);
					                	}
			                		}
			                		
			                		if(pageNo==1){
			                			pageNo++;
			                			
				                		list.clear();
				                		list.addAll(gameList);
					                	adapter.notifyDataSetChanged();
					                	adapter.notifyDataSetInvalidated();
					                	
					                	if(footer!=null){
					                		lv.onFootLoadingComplete();
					                		//加载完了之后，删除掉和ListView绑定的FootView
					                		lv.removeFooterView(footer);
					                	}
			                		}
				                }
							} catch (JSONException e) {
								e.printStackTrace();
								if(footer!=null){
									lv.onFootLoadingComplete();
									lv.removeFooterView(footer);
								}
							}
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                    	dissmissDialog();
                    	lv.setVisibility(View.GONE);
                		lv2.setVisibility(View.GONE);
                		lv3.setVisibility(View.GONE);
                    }
                });
	}
	
	private void initView() {
		initViewPager();
		
		ll_news = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("ll_news"));
		ll_dots = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("ll_dots"));
		// The dot strip stays hidden until the carousel response brings at least one ad.
		ll_dots.setVisibility(View.GONE);
		tv_news = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_news"));
		ll_gonglue = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("ll_gonglue"));
		tv_gonglue = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_gonglue"));
		ll_me = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("ll_me"));
		tv_me = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_me"));
		
		// The activity tab is the default, so its label starts highlighted.
		tv_news.setTextColor(GHCusRes.getIns().getResColor("gh_sdk_orange"));
		ll_news.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switchBtn(0);
			}
		});
		
		ll_me.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switchBtn(2);
			}
		});
		
		ll_gonglue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switchBtn(1);
			}
		});

		// Each list gets its own MyAdapter over its own backing list, so switching tabs only
		// toggles visibility and never rebinds adapters.
		lv3 = (GHCustomListView) findViewById(GHCusRes.getIns().getResViewID("lv3"));
		adapter3 =new MyAdapter(this,list3);
		lv3.setAdapter(adapter3);
		adapter3.notifyDataSetChanged();
		adapter3.notifyDataSetInvalidated();
		
		lv = (GHCustomListView) findViewById(GHCusRes.getIns().getResViewID("lv"));
		adapter =new MyAdapter(this,list);
		lv.setAdapter(adapter);
		lv.setRefreshable(false);
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
		
		lv2 = (GHCustomListView) findViewById(GHCusRes.getIns().getResViewID("lv2"));
		adapter2 =new MyAdapter(this,list2);
		lv2.setAdapter(adapter2);
		lv2.setRefreshable(false);
		adapter2.notifyDataSetChanged();
		adapter2.notifyDataSetInvalidated();
		
		//手动设置底部的进度条为不可见
		footer = View.inflate(this, GHCusRes.getIns().getResLayoutId("gh_sdk_list_footer"), null);
		// Both footers inflate the same layout, so tv_text and progressBar are looked up inside
		// each copy separately.
		tv_text = (TextView) footer.findViewById(GHCusRes.getIns().getResViewID("tv_text"));
		tv_text.setText("正在加载...");
		footer.setVisibility(View.GONE);
		progressBar = (ProgressBar) footer.findViewById(GHCusRes.getIns().getResViewID("progressBar"));
		
		//手动设置底部的进度条为不可见
		footer2 = View.inflate(this, GHCusRes.getIns().getResLayoutId("gh_sdk_list_footer"), null);
		footer2.setVisibility(View.GONE);
		tv_text2 = (TextView) footer2.findViewById(GHCusRes.getIns().getResViewID("tv_text"));
		tv_text2.setText("正在加载...");
		footer2.setVisibility(View.GONE);
		progressBar2 = (ProgressBar) footer2.findViewById(GHCusRes.getIns().getResViewID("progressBar"));
		
		//回调接口之--增加FootView
		lv.setOnAddFootListener(new GHCustomListView.OnAddFootListener() {
			
			// GHCustomListView asks for the footer through this callback; the same footer instance
			// is re-added on each load.
			@Override
			public void addFoot() {
				//为listview添加底部的布局
				lv.addFooterView(footer);
			}
		});
		
		//回调接口之--论可否加载更多
		lv.setOnFootLoadingListener(new GHCustomListView.OnFootLoadingListener() {
			
			@Override
			public void onFootLoading() {
				// Loading more re-enters initNewsData, which, once the first page has moved pageNo
				// past 1, fetches and appends the next page.
				initNewsData();
			}
		});
		
		//回调接口之--增加FootView
		lv2.setOnAddFootListener(new GHCustomListView.OnAddFootListener() {
			
			@Override
			public void addFoot() {
				//为listview添加底部的布局
				lv2.addFooterView(footer2);
			}
		});
		
		//回调接口之--论可否加载更多
		lv2.setOnFootLoadingListener(new GHCustomListView.OnFootLoadingListener() {
			
			@Override
			public void onFootLoading() {
				// Same as for lv, driving initGongLueData and pageNo2; the request uses whatever
				// tag is current.
				initGongLueData();
			}
		});
	}

	
	private void initViewPager() {
    	viewPger = (ViewPager) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_viewPager_main"));
    	// Kept hidden until the carousel response brings at least one ad.
    	viewPger.setVisibility(View.GONE);
    	
    	WindowManager wm = this.getWindowManager();  
   	    int width = wm.getDefaultDisplay().getWidth();  
	   	ViewGroup.LayoutParams lp =  viewPger.getLayoutParams();  
	   	// Keeps a 480:270 ratio to screen width; e.g. width 1080 gives 1080*270/480 = 607 after
	   	// integer division. Multiplying first keeps the fraction that dividing first would drop.
	   	lp.height = width*270/480;
	   	
    	mIntroTv = (TextView) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_tv_intro"));
    	
    	mDotLayout = (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_dot_layout"));
    	setLinstener();
    	// list_ads is created here before the adapter is built from it, and the callback refills
    	// that same list object rather than assigning a new one.
    	initAdsData();
    	//为ViewPager设置数据
    	mViewPagerAdapter = new GameHallViewPagerAdapter(list_ads, this);
    	viewPger.setAdapter(mViewPagerAdapter);
    	viewPger.setCurrentItem(0);
		
		// Removing first keeps repeated calls from handleClick from stacking several auto-advance
		// loops.
		handler.removeMessages(2);
		handler.sendEmptyMessageDelayed(2, 5000);
    	
    	// Sets the intro from the current item, which at this point is the blank entry from
    	// initAdsData.
    	updateIntroAndDot();
    }

    private void initDots(){
    	// Cleared first so a repeated response does not add a second set of dots.
    	mDotLayout.removeAllViews();
    	for (int i = 0; i < list_ads.size(); i++) {
    		View dot = new View(this);
    		// Each dot is 8 by 8 pixels with a 5-pixel gap before every dot but the first; e.g.
    		// three dots span 8+5+8+5+8 = 34 pixels.
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8,8);
    		if (i != 0) {
    			params.leftMargin = 5;
    		}
    		dot.setLayoutParams(params);
    		// updateIntroAndDot marks the current dot with setEnabled, and this drawable is what
    		// renders that state.
    		dot.setBackgroundDrawable(GHCusRes.getIns().getResDrawable("gh_selector_dot"));
    		mDotLayout.addView(dot);
		}
    }
    
    private void initAdsData(){
    	// Starts with one blank GHImageInfo so updateIntroAndDot has an entry to index before any
    	// response arrives.
    	list_ads = new ArrayList<GHImageInfo>();
    	GHImageInfo ad = new GHImageInfo();
		list_ads.add(ad);
		
		// Without httpUtils the list keeps only that blank entry and the carousel stays hidden.
		if (httpUtils != null) {
			String url = "http://portal.example/f/carousel/getCarouselList?position=2";
			GHLogHelper.out("<<活动轮播图<<", url);
			httpUtils.send(HttpRequest.HttpMethod.GET, url,new RequestCallBack<String>() {
				
				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					if(!TextUtils.isEmpty(arg0.result)){
						GHResultInfo result_obj=GHResultInfo.fromJson(arg0.result,GHImageInfo.class);
						
		                // A non-"200" code keeps the blank entry and leaves the carousel hidden.
		                if (!"200".equals(result_obj.getResult())) {
		                    return;
		                }
		                ll_err.setVisibility(View.GONE);
		                List<GHImageInfo> list= (List<GHImageInfo>) result_obj.getData();
		                // Refilled in place, so the list object handed to GameHallViewPagerAdapter
		                // remains the one holding the ads.
		                list_ads.clear();
		                for (int i = 0; i < list.size(); i++) {
		            		list_ads.add(list.get(i));
		    			}
						
		                
						// An empty ad list hides pager and dots; otherwise the dots are rebuilt to
						// match the new count before updateIntroAndDot enables one.
						if (list_ads.size() <= 0) {
							viewPger.setVisibility(View.GONE);
							ll_dots.setVisibility(View.GONE);
						} else {
							mViewPagerAdapter.notifyDataSetChanged();
							viewPger.setVisibility(View.VISIBLE);
							ll_dots.setVisibility(View.VISIBLE);
							initDots();
							//重新更新首屏的介绍和圆点
							updateIntroAndDot();
						}
					}
				}
				
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					// Only the pager is hidden here; ll_dots keeps its visibility.
					viewPger.setVisibility(View.GONE);
				}
			});
		}
    }
    
    /**
     * 设置View页面改变监听器
     */
    private void setLinstener() {
    	// Only page selection matters; the two scroll callbacks are left empty.
    	viewPger.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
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
	 * 更新首页介绍和圆点
	 */
	private void updateIntroAndDot() {
		if (list_ads.size() > 0) {
			// The modulo maps the pager position into the ad list, e.g. position 7 with 3 ads
			// gives index 1; the size check keeps the divisor above zero. Only the dot at that
			// index is enabled.
			int index = viewPger.getCurrentItem() % list_ads.size();
			mIntroTv.setText(list_ads.get(index).getDescription());

			for (int i = 0; i < mDotLayout.getChildCount(); i++) {
				mDotLayout.getChildAt(i).setEnabled(i == index);
			}
		}
	}
	
	private void switchBtn(int index){
		// Resets two labels up front; each case then resets the remaining one and highlights its
		// own.
		tv_news.setTextColor(Color.BLACK);
		tv_gonglue.setTextColor(Color.BLACK);
		switch (index) {
		case 0:
			// Set before initNewsData because the request URL reads it.
			tag = 1;
			tv_news.setTextColor(GHCusRes.getIns().getResColor("gh_sdk_orange"));
			tv_gonglue.setTextColor(Color.BLACK);
			tv_me.setTextColor(Color.BLACK);
			// A non-empty list is shown as is; only an empty one triggers a request.
			if(list.size()>0){
				lv.setVisibility(View.VISIBLE);
				lv2.setVisibility(View.GONE);
				lv3.setVisibility(View.GONE);
			}else{
				initNewsData();
			}
			break;
		case 1:
			// Set before initGongLueData, whose URL and footer reloads read it.
			tag = 2;
			tv_gonglue.setTextColor(GHCusRes.getIns().getResColor("gh_sdk_orange"));
			tv_news.setTextColor(Color.BLACK);
			tv_me.setTextColor(Color.BLACK);
			if(list2.size()>0){
				lv2.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
				lv3.setVisibility(View.GONE);
			}else{
				initGongLueData();
			}
			break;
		case 2:
			// tag keeps the previous tab's value, so clicks in lv3 title the detail screen after
			// whichever of the first two tabs was chosen last.
			tv_me.setTextColor(GHCusRes.getIns().getResColor("gh_sdk_orange"));
			tv_news.setTextColor(Color.BLACK);
			tv_gonglue.setTextColor(Color.BLACK);
			initMe();
			break;

		default:
			break;
		}
	}
	
	/**
	 * An inner class so getView can read tag, bitmapUtils and start the detail activity through
	 * the enclosing activity.
	 */
	class MyAdapter extends BaseAdapter {
		/**
		 * Holds the list passed in rather than a new one, so changes made by the activity show up
		 * after notifyDataSetChanged.
		 */
		private List<GHGameInfo> list = null;

		public MyAdapter(Context context, List<GHGameInfo> list) 
		{
			this.context = context;
			this.list = list;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return this.list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The row position doubles as the item id.
			return (long) arg0;
		}

		class ViewHolder {

			ImageView iv_icon;
			TextView tv_title;
			TextView tv_content;
			
		}

		private Context context;
		private LayoutInflater inflater;

		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			
			// Inflates only when no recycled row is offered and stores the child views in a
			// ViewHolder on the tag, so recycled rows skip the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_activitycenter_item"),
						parent, false);
				holder.iv_icon = (ImageView) convertView.findViewById(GHCusRes.getIns().getResViewID("iv_icon"));
				holder.tv_title = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("tv_title"));
				holder.tv_content = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("tv_content"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			bitmapUtils.display(holder.iv_icon, list.get(position).getIcon());
			// Empty or null text is set to "" so a recycled row never keeps the previous item's
			// title or intro.
			if (!TextUtils.isEmpty(list.get(position).getTitle())) {
				holder.tv_title.setText(list.get(position).getTitle());
			} else {
				holder.tv_title.setText("");
			}
			
			if (!TextUtils.isEmpty(list.get(position).getIntro())) {
				holder.tv_content.setText(list.get(position).getIntro());
			} else {
				holder.tv_content.setText("");
			}
			
			// The listener is replaced on every bind, so it always carries this row's current
			// position; the id extra is read from the list at click time.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					Intent intent = new Intent(GameHallActivityCenterActivity.this,GameHallActivityDetailActivity.class);
					// Tag 1 or 2 picks the detail title; any other value sends no title extra.
					switch (tag) {
					case 1:
						intent.putExtra("title", "活动详情");
						break;
					case 2:
						intent.putExtra("title", "攻略详情");
						break;
					default:
						break;
					}
					
					intent.putExtra("id", list.get(position).getId());
					startActivity(intent);
				}
			});

			return convertView;
		}
	}
}
