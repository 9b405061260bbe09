/*
 * Hosts the main hall screen, a title-less layout with a back button that closes it and a
 * ViewPager holding a single GameHallMainFragment. When the network is available, onCreate also
 * requests a channel game list. If the reply is valid, it shows a CustomBaseDialog with the first
 * game's focus image, and tapping the dialog opens GameHallGameDetailsActivity for that game's id.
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

/**
 * 主界面
 */
public class GameHallFragmentActivity extends FragmentActivity {

    private GHCusRes cusRes;
    private ViewPager mViewPager;
    private ArrayList<Fragment> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before setContentView, or Android throws an
        // exception; here it also comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);                  //去掉标题
        super.onCreate(savedInstanceState);
        // cusRes is obtained from getInstance(this) before initView, which resolves its view IDs
        // through GHCusRes.getIns().
        cusRes = GHCusRes.getInstance(this);
        int contentViewID = cusRes.getResLayoutId("gh_sdk_activity_fragments");
        setContentView(contentViewID);                                  //设置页面布局
        initView();
        // With no network the ad request is skipped entirely, while the pager is still set up.
        if (GHNetWorkUtils.isNetAvailable(GameHallFragmentActivity.this)) {
            initAds();                                                      //判断网络连接状态，弹广告

        }
    }

    /**
     * Requests the SYTC channel game and shows a promo dialog only when the body is non-empty,
     * result is "200", data has at least one entry and the first entry is non-null; any other
     * reply, and any failure, leaves the screen without a dialog.
     */
    private void initAds() {
        String FIRST_URL_SYTC = "http://api.gamehall.example/f/game/getChannelGame?code=SYTC";
        GHLogHelper.out("<<首页弹窗<<", "====url:" + FIRST_URL_SYTC);
        HttpUtils httpUtil = new HttpUtils();
        httpUtil.send(HttpRequest.HttpMethod.GET, FIRST_URL_SYTC, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!TextUtils.isEmpty(responseInfo.result)) {
                    GHResultInfo<GHGameInfo> resultInfo = GHResultInfo
                            .fromJson(responseInfo.result, GHGameInfo.class);
                    if (resultInfo != null
                            && "200".equals(resultInfo
                            .getResult())) {
                        List<GHGameInfo> list = resultInfo.getData();
                        if (list != null && list.size() > 0) {
                            // Only the first game is used even if more are returned.
                            final GHGameInfo gameInfo = list.get(0);
                            if (gameInfo != null) {
                                CustomBaseDialog dialog = new CustomBaseDialog(GameHallFragmentActivity.this, gameInfo.getFocusImg1());
                                dialog.setonClickListener(new CustomBaseDialog.OnClickCallBack() {

                                    @Override
                                    public void click() {
                                        Intent intent = new Intent(GameHallFragmentActivity.this, GameHallGameDetailsActivity.class);
                                        // The game id is passed under "id", the same extra name
                                        // GameHallFanKuiActivity reads.
                                        intent.putExtra("id", gameInfo.getId());
                                        startActivity(intent);
                                    }
                                });
                                // The reply can arrive after the user has left, so the dialog is
                                // only shown while the activity is not finishing.
                                if (GameHallFragmentActivity.this != null
                                        && !GameHallFragmentActivity.this.isFinishing()) {
                                    dialog.show();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });

    }

    /**
     * 初始化view
     */
    private void initView() {

        View view = findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv_back"));
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager = (ViewPager) this
                .findViewById(GHCusRes.getIns().getResViewID("viewPager_main"));

        // The pager holds exactly one page.
        GameHallMainFragment fragment = new GameHallMainFragment();
        list = new ArrayList<Fragment>();
        list.add(fragment);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Serves fragments from a fixed list; FragmentPagerAdapter keeps created fragments in the
     * FragmentManager and calls getItem only when a position has none yet.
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
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

    }
}
