/*
 * Paged list of games for one game type. Each time the user scrolls to the end of the
 * RecyclerView, it requests the next page and adds it to gameList, which backs a GameHallAdapter.
 * A loading flag allows only one request at a time. mPageNo1 advances only after a successful,
 * non-empty page, so a failed, rejected or empty page is requested again on the next scroll to the
 * bottom. Scroll direction goes to an optional callback from the hosting activity, and a download
 * watcher updates visible progress buttons while the fragment is resumed.
 */
package com.talvibex.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.activity.GameHallGameTypesActivity;
import com.talvibex.adapter.GameHallAdapter;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHPageInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.download.DataWatcher;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.download.GHDownloadService;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHJsonHelper;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.view.GHProgressButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 游戏相关
 */
public class GameHallGameListFragment extends GameHallBaseFragment {
    private static final String TAG = "<<游戏相关<<";
    private String id = "";
    private RecyclerView rv;
    private LinearLayout ll_fragment;
    private TextView tv;
    private GHDownloadManager downloadManager;
    private LinearLayoutManager mManager;
    

    private List<GHGameInfo> gameList = new ArrayList<GHGameInfo>();
    private GameHallAdapter adapter;
    private GameHallGameTypesActivity.ScrollCallBack callBack;
	/**
	 * Next page to request, starting at 1. Each request asks for 20 items.
	 */
	private int mPageNo1 = 1;
	private int mPageSize1 = 20;
	private String name;
	/**
	 * Set before a request is sent and cleared on success and on failure, so scroll events during
	 * a request cannot start a second one.
	 */
	private boolean isLoading = false;

    /**
     * Only this constructor sets callBack. With the no-argument constructor it stays null and
     * scroll changes report nothing.
     */
    public GameHallGameListFragment(GameHallGameTypesActivity.ScrollCallBack callBack) {
        super();
        this.callBack = callBack;
    }
    public GameHallGameListFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments with an id are required; the id becomes the gameType query parameter.
        id = arguments.getString("id");
        name = arguments.getString("name");
        downloadManager = GHDownloadService.getDownloadManager(getActivity());
        
    }

    @Override
    public void onResume() {
        super.onResume();
        downloadManager.addObserver(watcher);
    }

    @Override
    public void onPause() {
        super.onPause();
        downloadManager.removeObserver(watcher);
    }

    @RequiresApi(api = 23)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(
        		GHCusRes.getIns().getResLayoutId("gh_sdk_gamelist"),
                container, false);

        ll_fragment = (LinearLayout) view.findViewById(GHCusRes.getIns().getResViewID("ll_fragment"));
        // Stays hidden until a first-page request starts; onStart shows it only for page 1.
        ll_fragment.setVisibility(View.GONE);
        
        rv = (RecyclerView) view.findViewById(GHCusRes.getIns().getResViewID("rv"));
        mManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mManager);
        rv.setBackgroundResource(GHCusRes.getIns().getResColorId("gray"));
        adapter = new GameHallAdapter(getActivity(), gameList, bitmapUtils);

        rv.setAdapter(adapter);

        rv.requestFocus();
        setListener();

        initData();

        return view;
    }


    private void setListener() {
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Direction of the last strong scroll: 1 when dy is above 20 pixels, 0 when below -20,
            // and -1 when there has been no strong move since the last state change.
            private int isFlag = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx,
                    int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = mManager.getItemCount();
                int lastVisibleItem = mManager.findLastVisibleItemPosition();

                if (dy > 20) {//向下滑动
                    isFlag = 1;
                }else if(dy < -20){//向上滑动
                    isFlag = 0;
                }
            }
            
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            	super.onScrollStateChanged(recyclerView, newState);
            	// Each state change reports the direction and the current item count, then resets
            	// the flag. So each direction is reported once, at the next state change.
            	if(callBack!=null && gameList!=null){
            		callBack.callback(isFlag,gameList.size());
            	}else if(callBack!=null){
            		callBack.callback(isFlag);
            	}
            	isFlag = -1;
            	
            	 if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止
                     int totalItemCount = mManager.getItemCount();
                     int lastVisibleItem = mManager.findLastVisibleItemPosition();

                     // Loads the next page when the last item is visible. With 20 items, stopping
                     // with position 19 visible requests page 2. With an empty list the last
                     // visible position is -1, which also satisfies the check, so page 1 is
                     // requested again.
                     if (lastVisibleItem >= totalItemCount - 1) {//滑动到底部
                	 initData();
                     }
            	 }
            }
        });
    }

    /*
     * 下载状态监听
     */
    private DataWatcher watcher = new DataWatcher() {
        @Override
        @SuppressLint("NewApi")
        public void notifyUpdate(GHDownloadInfo downloadInfo) {
            String pkn = downloadInfo.getPackageName();
            // Visible positions come from the layout manager and are mapped to child views by
            // subtracting the first visible position. A -1 position ends the scan.
            int firstItem = mManager.findFirstVisibleItemPosition();
            int lastItem = mManager.findLastVisibleItemPosition();

            for (int i = firstItem; i <= lastItem; i++) {
                if (gameList == null || gameList.size() <= 0 || i == -1) {
                    break;
                }

                if (gameList.get(i).getPackageName().equals(pkn)) {
                    GameHallAdapter.MyViewHolder holder = (GameHallAdapter.MyViewHolder) rv.getChildAt(i
                            - firstItem).getTag();
                    long progress = downloadInfo.getProgress();
                    long fileLength = downloadInfo.getFileLength();
                    if (fileLength > 0 && progress > 0) {
                        // For example, 3 MB of 12 MB gives 25. Once the text reads 100%, it is
                        // replaced with the install label.
                        int n = (int) (progress * 100 / fileLength);
                        String text = n + "%";
                        holder.getBtn().setText(text);
                        if (holder.getBtn().getText()
                                .equals("100%")) {
                            holder.getBtn().setText(
                                    GHProgressButton.INSTALL);
                        }
                    }
                }
            }
        }
    };

    private void initData() {
        if (isLoading)
            return;
        isLoading = true;
        String url = "http://cms.example/f/game/getGameList?gameType=" + id+"&pageNo="+mPageNo1+"&pageSize="+mPageSize1;
        GHLogHelper.out("<<游戏列表<<","==========url:" + url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url,
                (new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    	super.onStart();
                    	// The loading overlay appears only for the first page; later pages load
                    	// without it.
                    	if(mPageNo1 == 1)
                    		ll_fragment.setVisibility(View.VISIBLE);
                    }
                    
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        isLoading = false;
                        ll_fragment.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(responseInfo.result)) {
                        	try {
                        		GHResultInfo2<GHPageInfo<GHGameInfo>> info = (GHResultInfo2<GHPageInfo<GHGameInfo>>) GHJsonHelper
                        				.fromJsonToPage(responseInfo.result);
                        		// Only a result code of "200" changes the list. Any other code
                        		// clears the loading flag but leaves the list and the page number
                        		// as they were.
                        		if ("200".equals(info.getResult())) {
                        			ll_fragment.setVisibility(View.GONE);
                        			
                        			List<GHGameInfo> list = info.getData().getList();
                        			
                        			// An empty page returns without advancing mPageNo1, so once
                        			// the list is exhausted, each later scroll to the bottom
                        			// requests the same page again.
                        			if(list ==null || list.size()==0
                        					||list.size()<= 0)
                        				return;
                        			rv.setVisibility(View.VISIBLE);
                        			// The order of these two checks matters. Appending a later
                        			// page raises the number above 2, so the page-1 branch below
                        			// cannot also run for it. Page 1 replaces the list instead: 20
                        			// games arrive and mPageNo1 becomes 2.
                        			if(mPageNo1>1){
                        				gameList.addAll(list);
                        				mPageNo1++;
                        				adapter.notifyDataSetChanged();
                						}
                        			if (mPageNo1 == 1 ){
                        				gameList.clear();
                        				gameList.addAll(list);
                        				mPageNo1++;
                        				adapter.notifyDataSetChanged();
                        			}
                        			
                        		}
							} catch (JSONException e) {
								e.printStackTrace();
								// A parse error hides the overlay but keeps the page number, so
								// the next scroll to the bottom retries the same page.
								ll_fragment.setVisibility(View.GONE);
							}
                        }
                    }

            
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Clearing the flag lets the next scroll to the bottom retry the same
                        // page.
                        isLoading = false;
                        ll_fragment.setVisibility(View.GONE);

                    }
                }));
    }

    

}
