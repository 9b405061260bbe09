/*
 * Shows game categories as a row of tab buttons in a GridView above a ViewPager that holds one
 * list fragment per category. onCreate builds the views first, then loads a cached category result
 * so the tab grid has labels before the network answers, then fetches fresh categories with a GET
 * request. On a "200" result the activity saves the cache, swaps in the server's list, and appends
 * one fragment and one title per category to lists that the pager adapter already holds. Selecting
 * a page restyles the tab buttons, and each fragment reports scrolling through ScrollCallBack so
 * the activity can hide or show the tab grid. Pages are built only from the network result, so the
 * cache fills the tabs but never the pager.
 */
package com.talvibex.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.adapter.GameHallGameDetailAdapter;
import com.talvibex.bean.GHGameSortInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.fragment.GameHallGameListFragment;
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCacheUtils;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHSerializableUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GameHallGameTypesActivity extends GameHallBaseLayoutActivity {
    /**
     * Myadapter reads this field on every call rather than keeping its own copy, so reassigning it
     * from the cache or the server changes what the grid shows the next time it is laid out or
     * notified.
     */
    List<GHGameSortInfo> data = new ArrayList<GHGameSortInfo>();
    private ViewPager vp;
    private Myadapter adapter_titles;
    private GameHallGameDetailAdapter vpAdapter;
    private GridView gv;
    /**
     * Shared by reference with the pager adapter created in initView; onSuccess appends to it
     * together with list_titles, so index i in both lists refers to the same category.
     */
    private List<Fragment> list_fragments = new ArrayList<Fragment>();
    private List<String> list_titles = new ArrayList<String>();
    private View inflate;
    private GHResultInfo deSerialization;
    private String from;
    /**
     * Key under which the category result is both saved by GHCacheUtils and read back on the next
     * launch.
     */
    private final static String SHARENAME = "gameTypes";
    private GHCusRes cusRes;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cusRes =GHCusRes.getInstance(getApplicationContext());
        setView(this, cusRes.getResLayoutId("gh_sdk_gametypes"));
        ll_err.setVisibility(View.GONE);
        getIntent();
        // Must run before the cache read and initData, because onSuccess uses gv, adapter_titles
        // and vpAdapter, which are created here.
        initView();
        // An empty or absent cache skips deserialization, leaving data as the empty list. A
        // deserialization error is only printed, so deSerialization stays null and data is not
        // replaced.
        String cache = GHCacheUtils.getCache(this, SHARENAME);
        if (!TextUtils.isEmpty(cache)) {
            try {
                // The class is taken from a fresh raw instance because the element type is erased
                // at runtime; the list that getData returns is assigned to data without any type
                // check.
                deSerialization = GHSerializableUtils.deSerialization(cache, new GHResultInfo<GHGameSortInfo>().getClass());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The grid has not been laid out yet while onCreate runs, so its first layout reads
            // this cached list without a notify call.
            if (deSerialization != null) {
                data = deSerialization.getData();
            }
        }
        initData();
    }


    private void initData() {

        httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.gamehall.example/f/game/getGameCategory",
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        if (!TextUtils.isEmpty(arg0.result)) {
                            GHResultInfo resultInfo = GHResultInfo
                                    .fromJson(arg0.result,
                                            GHGameSortInfo.class);

                            // Only the result code "200" counts as success; any other code leaves
                            // the tabs and pages unchanged and shows no error panel.
                            if ("200".equals(resultInfo.getResult())) {
                                GHCacheUtils.saveCache(
                                        getApplicationContext(), resultInfo,
                                        SHARENAME);
                                // Empties the previous list object, which may be the cached one,
                                // before the field is pointed at the server's list.
                                data.clear();
                                data = resultInfo.getData();
                               adapter_titles.notifyDataSetChanged();
                                int size = data.size();
                                // Builds one fragment per category, in server order, so pager
                                // index i matches tab position i in the grid.
                                for (int i = 0; i < size; i++) {
                                    GameHallGameListFragment fragment = new GameHallGameListFragment(new GameHallGameTypesActivity.ScrollCallBack() {
                                        @Override
                                        public void callback(int flag) {
                                            // Flag 1 hides the tab grid and flag 0 shows it; any
                                            // other value is ignored.
                                            if (flag == 1) {
                                                gv.setVisibility(View.GONE);
                                            } else if (flag == 0) {
                                                gv.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        @Override
                                        public void callback(int flag, int arg1) {
                                            // Hides the grid only after more than 10 units of
                                            // arg1; for example flag 1 with arg1 5 leaves it
                                            // visible, while flag 0 shows it whatever arg1 is.
                                            if (flag == 1 && arg1 > 10) {
                                                gv.setVisibility(View.GONE);
                                            } else if (flag == 0) {
                                                gv.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                    Bundle args = new Bundle();
                                    args.putString("id", data.get(i).getId());
                                    args.putString("name", data.get(i).getLabel());
                                    fragment.setArguments(args);
                                    list_fragments.add(fragment);
                                    list_titles.add(data.get(i).getLabel());
                                    // Called once for each appended fragment so the pager count
                                    // keeps up with list_fragments as the loop runs.
                                    vpAdapter.notifyDataSetChanged();

                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // A network failure only shows the error panel; tabs that were filled from
                        // the cache stay on screen.
                        ll_err.setVisibility(View.VISIBLE);
                    }
                });

    }


    private void switchBtn(int position, int width) {
    }


    /**
     * 初始化viewpager和buttons
     */
    private void initView() {
        gv = (GridView) findViewById(GHCusRes.getIns().getResViewID("gv"));
        adapter_titles = new Myadapter();
        gv.setAdapter(adapter_titles);
        vp = (ViewPager) findViewById(GHCusRes.getIns().getResViewID("gh_sdk_viewPager_gameTypes"));

        // 初始化Adapter
        vpAdapter = new GameHallGameDetailAdapter(getSupportFragmentManager(), list_fragments, list_titles);
        vp.setAdapter(vpAdapter);
        vpAdapter.notifyDataSetChanged();
        // ViewPager页面切换监听，切换到对应的viewPager的item
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onPageSelected(int arg0) {
                System.out.println("===============arg:" + arg0);
                WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                int width = windowManager.getDefaultDisplay().getWidth();// 屏幕宽度
                switchBtn(arg0, width);
                // Resets every visible tab to the normal style: resource color gh_sdk_title, 12,
                // bold.
                for (int i = 0; i < gv.getChildCount(); i++) {
                    View childAt = gv.getChildAt(i);
                    Button btn = (Button) childAt.findViewById(GHCusRes.getInstance(GameHallGameTypesActivity.this).getResViewID("btn_tab"));
                    btn.setTextColor(GHCusRes.getInstance(GameHallGameTypesActivity.this).getResColor("gh_sdk_title"));
                    btn.setTextSize(12);
                    btn.getPaint().setFakeBoldText(true);
                }
               // getChildAt counts only visible children, so the page index is shifted by the
               // first visible position; for example page 5 with first visible position 3 gives
               // child 2. If the tab is scrolled out of view the result is null and no tab is
               // highlighted.
               View childAt = gv.getChildAt(arg0 - gv.getFirstVisiblePosition());
               if (childAt != null) {
               GHAnimUtils.setScaleAnim(childAt);
                Button btn = (Button) childAt.findViewById(GHCusRes.getInstance(GameHallGameTypesActivity.this).getResViewID("btn_tab"));
                // The selected tab uses the resource color "_ff8400" and size 14, which matches
                // the style given to position 0 in getView.
                btn.setTextColor(GHCusRes.getInstance(GameHallGameTypesActivity.this).getResColor("_ff8400"));
                btn.setTextSize(14);
               }
                // Shows the grid again in case a fragment's scroll callback hid it.
                gv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Supplies one tab button per entry of data, labelled with its getLabel value.
     */
    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // Inflates a row only when there is no recycled view; otherwise it reuses the Button
            // cached in the view holder tag.
            if (convertView == null) {
                holder = new MyViewHolder();
                convertView = LayoutInflater.from(GameHallGameTypesActivity.this).inflate(
                        GHCusRes.getInstance(GameHallGameTypesActivity.this).getResLayoutId("gh_sdk_item_tabs"), parent, false);
                holder.btn = (Button) convertView.findViewById(GHCusRes.getInstance(GameHallGameTypesActivity.this).getResViewID("btn_tab"));
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            // A recycled button may still show an earlier label, so the text is cleared first and
            // a category with an empty label shows a blank tab.
            holder.btn.setText("");
            if (data != null && !TextUtils.isEmpty(data.get(position).getLabel())) {
                holder.btn.setText(data.get(position).getLabel());
            }
            holder.btn.getPaint().setFakeBoldText(true);
            holder.btn.setTextSize(12);
            holder.btn.setTextColor(GHCusRes.getInstance(GameHallGameTypesActivity.this).getResColor("gh_sdk_title"));
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {

                    // Switches the pager to the page at the tab's position, because both lists
                    // follow the order of data.
                    if (position <= vpAdapter.getCount() && position > -1) {
                        vp.setCurrentItem(position);
                    }
                }
            });
            // Position 0 is restyled as selected on every bind, so the first tab looks active on
            // first display even before any page change.
            if (position == 0) {
                holder.btn.setTextColor(GHCusRes.getInstance(GameHallGameTypesActivity.this).getResColor("_ff8400"));
                holder.btn.setTextSize(14);
            }
            return convertView;
        }

        class MyViewHolder {
            public Button btn;
        }
    }

    /**
     * Lets each GameHallGameListFragment ask the activity to hide (flag 1) or show (flag 0) the
     * tab grid while its list scrolls.
     */
    public interface ScrollCallBack {
        void callback(int flag);

        void callback(int flag, int arg1);
    }
}
