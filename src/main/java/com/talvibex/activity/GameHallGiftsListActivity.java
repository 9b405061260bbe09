package com.talvibex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.bean.GHGiftInfo;
import com.talvibex.bean.GHMyGiftsInfo;
import com.talvibex.bean.GHPageInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHJsonHelper;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHPackageUtils;
import com.talvibex.utils.GHStringUtils;
import com.talvibex.view.GHCustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 礼包列表页
 */
public class GameHallGiftsListActivity extends GameHallBaseLayoutActivity {
    private static final Object TAG = "<<礼包列表页<<";
    private GHCustomListView lv;
    private ArrayList<GHGiftInfo> list = new ArrayList<GHGiftInfo>();
    private int flag = 0;
    private int pageNo = 1;//页数
    private int pageSize = 10;//每页多少条 默认10
    private MyAdapter adapter;
    private String title;
    private View footer;
    private int resLayoutId;
    private GHCusRes cusRes;

    public GameHallGiftsListActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cusRes = GHCusRes.getInstance(getApplicationContext());
        resLayoutId = cusRes.getResLayoutId("gh_sdk_activity_giftlist");
        setView(this, resLayoutId);
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        initView();
        initData();
    }

    @Override
    protected void handleClick(int id) {
        super.handleClick(id);
        if (100 == id) {
            initData();
        }
    }

    private void initData() {
        if ("最新礼包".equals(title)) {
            flag = 1;//最新礼包
            initNewGifts();
        }
        if ("我的礼包".equals(title)) {
            flag = 2;//我的礼包
            initMyGifts();
        }
        if ("可领礼包".equals(title)) {
            flag = 3;//可领礼包
            initCanGifts();
        }
        if ("热门礼包".equals(title)) {
            flag = 4;//热门礼包
            initHotGifts();
        }
    }

    /**
     * 热门礼包
     */
    private void initHotGifts() {
        GHLogHelper.out(TAG, "===url:http://api.gamehall.example/f/giftbag/getHotGiftbagList?pageNo=" + pageNo + "&pageSize=" + pageSize + "&userId=" + uuid);
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.gamehall.example/f/giftbag/getHotGiftbagList?pageNo=" + pageNo + "&pageSize=" + pageSize + "&userId=" + uuid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    if (!TextUtils.isEmpty(responseInfo.result)) {
                        ll_err.setVisibility(View.GONE);
                        GHResultInfo2<GHPageInfo<GHGiftInfo>> fromJsonToGifts = GHJsonHelper.fromJsonToGifts(responseInfo.result);
                        GHPageInfo<GHGiftInfo> data = fromJsonToGifts.getData();
                        List<GHGiftInfo> list1 = data.getList();
                        if (list1.size() != 0) {
                            if (pageNo > 1) {
                                pageNo++;
                                list.addAll(list1);
                                adapter.notifyDataSetChanged();
                                adapter.notifyDataSetInvalidated();
                            }
                            if (pageNo == 1) {
                                pageNo++;
                                list.clear();
                                list.addAll(list1);
                                adapter.notifyDataSetChanged();
                                adapter.notifyDataSetInvalidated();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });


    }


    /**
     * 可领礼包
     */
    private void initCanGifts() {
        RequestParams requestParams = new RequestParams();
        List packagesName = GHPackageUtils.getPackagesName(this);
        StringBuffer packageName = new StringBuffer();
        for (int i = 0; i < packagesName.size(); i++) {
            if (i != packagesName.size()-1) {//不是最后一个
                packageName.append(packagesName.get(i)+",");
            }else{
                packageName.append(packagesName.get(i));
            }
        }
        requestParams.addBodyParameter("packageName",packageName.toString());
        requestParams.addBodyParameter("userId", uuid);
        GHLogHelper.out(TAG,"url http://api.gamehall.example/f/giftbag/getUnclmdGiftbagList");
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.gamehall.example/f/giftbag/getUnclmdGiftbagList",requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("=====result:"+responseInfo.result);
                if (!TextUtils.isEmpty(responseInfo.result)) {
                    ll_err.setVisibility(View.GONE);
                    GHResultInfo<GHGiftInfo> fromJson = GHResultInfo.fromJson(responseInfo.result, GHGiftInfo.class);
                    List<GHGiftInfo> data = fromJson.getData();
                    list.clear();
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    adapter.notifyDataSetInvalidated();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    private void initMyGifts() {
        String getuuid = this.uuid;
        GHLogHelper.out(TAG, "===url:http://api.gamehall.example/f/giftbag/getMyGiftbagList?pageNo=" + pageNo + "&pageSize=" + pageSize + "&userId=" + getuuid);
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.gamehall.example/f/giftbag/getMyGiftbagList?pageNo=" + pageNo + "&pageSize=" + pageSize + "&userId=" + getuuid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!TextUtils.isEmpty(responseInfo.result)) {
                    ll_err.setVisibility(View.GONE);
                    try {
                        GHMyGiftsInfo ghMyGiftsInfo = JSONObject.parseObject(responseInfo.result, GHMyGiftsInfo.class);
                        GHPageInfo<GHGiftInfo> data = ghMyGiftsInfo.data;
                        List<GHGiftInfo> list1 = data.getList();
                        if (list1.size() > 0) {
                            list.clear();
                            list.addAll(list1);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void initNewGifts() {
        GHLogHelper.out(TAG, "===url:http://api.gamehall.example/f/giftbag/getNewGiftbagList?pageNo=" + pageNo + "&pageSize=" + pageSize + "&userId=" + uuid);
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.gamehall.example/f/giftbag/getNewGiftbagList?pageNo=" + pageNo + "&pageSize=" + pageSize + "&userId=" + uuid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    if (!TextUtils.isEmpty(responseInfo.result)) {
                        ll_err.setVisibility(View.GONE);
                        GHResultInfo2<GHPageInfo<GHGiftInfo>> fromJsonToGifts = GHJsonHelper.fromJsonToGifts(responseInfo.result);
                        GHPageInfo<GHGiftInfo> data = fromJsonToGifts.getData();
                        List<GHGiftInfo> list1 = data.getList();
                        if (list1.size() != 0) {
                            if (pageNo > 1) {
                                pageNo++;
                                list.addAll(list1);
                                adapter.notifyDataSetChanged();
                                adapter.notifyDataSetInvalidated();
                            }
                            if (pageNo == 1) {
                                pageNo++;
                                list.clear();
                                list.addAll(list1);
                                adapter.notifyDataSetChanged();
                                adapter.notifyDataSetInvalidated();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });


    }

    private void initView() {
        lv = (GHCustomListView) findViewById(GHCusRes.getIns().getResViewID("lv"));
        lv.setRefreshable(false);
        adapter = new MyAdapter(this, list);
        lv.setAdapter(adapter);
        footer = View.inflate(this, GHCusRes.getIns().getResLayoutId("gh_sdk_list_footer"), null);
        lv.setOnAddFootListener(new GHCustomListView.OnAddFootListener() {
            @Override
            public void addFoot() {
            }
        });
        lv.setOnFootLoadingListener(new GHCustomListView.OnFootLoadingListener() {
            @Override
            public void onFootLoading() {
            }
        });
    }

    class MyAdapter extends BaseAdapter {
        private Context context;
        private List<GHGiftInfo> list;
        private LayoutInflater inflater;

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = inflater.inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_gift_item1"), parent, false);
                mHolder.iv_icon = (ImageView) convertView.findViewById(GHCusRes.getIns().getResViewID("iv_icon"));
                mHolder.tv_name = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("tv_giftName"));
                mHolder.tv_content = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("tv_giftContent"));
                mHolder.tv_btn = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("btn_get"));
                mHolder.tv_time = (TextView) convertView.findViewById(GHCusRes.getIns().getResViewID("tv_time"));
                mHolder.btn_open = (Button) convertView.findViewById(GHCusRes.getIns().getResViewID("btn_open"));
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            mHolder.tv_name.setText("");
            mHolder.tv_content.setText("");
            mHolder.tv_btn.setText("");
            mHolder.tv_btn.setVisibility(View.VISIBLE);
            mHolder.tv_time.setVisibility(View.GONE);
            if (flag == 2) {//我的礼包
                mHolder.tv_btn.setVisibility(View.GONE);
            }
            int code = list.get(position).getCodeStatus();
            System.out.println("==================code:" + code);
            if (code == 0) {//没领取
                mHolder.tv_btn.setText("领取");
            } else {//已领取
                mHolder.tv_btn.setText("已领取");
            }
            if (flag == 2) {//我的礼包
                mHolder.tv_btn.setVisibility(View.VISIBLE);
                mHolder.tv_btn.setText("复制");
            }
            mHolder.tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (flag) {//1=最新礼包；2=我的礼包；3-可领礼包
                        case 2://我的礼包---复制礼包码到剪贴板
                            String s = mHolder.tv_time.getText().toString().trim();
                            String[] split = s.split(":");
                            String s1 = null;
                            if (split.length==2){
                                s1 = split[1];
                            }
                            GHStringUtils.copy(s1, context);
                            Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_LONG).show();
                            break;
                        case 3:
                            getGift(position, mHolder.tv_btn);
                            break;
                        default:
                            getGift(position, mHolder.tv_btn);
                            break;
                    }


                }
            });
            bitmapUtils.display(mHolder.iv_icon, list.get(position).getIcon());
            if (!TextUtils.isEmpty(list.get(position).getName())) {
                mHolder.tv_name.setText(list.get(position).getName());
            }
            if (!TextUtils.isEmpty(list.get(position).getContent())) {
                mHolder.tv_content.setText(list.get(position).getContent());
            }
            if (list.get(position).getGiftbagCodeInfo() != null) {
                if (!TextUtils.isEmpty(list.get(position).getGiftbagCodeInfo().getCode())) {
                    mHolder.tv_time.setText("礼包码:" + list.get(position).getGiftbagCodeInfo().getCode());
                    mHolder.tv_time.setVisibility(View.VISIBLE);
                }
            }
            if (list.get(position).getGame() != null && !TextUtils.isEmpty(list.get(position).getGame().getPackageName())) {
                mHolder.btn_open.setVisibility(View.GONE);
            } else {
                mHolder.btn_open.setVisibility(View.GONE);
            }
            mHolder.btn_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//打开游戏
                    GHPackageUtils.doStartApplicationWithPackageName(context, list.get(position).getGame().getPackageName());
                }
            });
            if (flag != 2) {//点击item跳转到详情
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GameHallGiftsListActivity.this, GameHallGiftDetailActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv_icon;
            TextView tv_name, tv_content, tv_btn, tv_time;
            Button btn_open;
        }
    }

    /**
     * 领取礼包
     */
    private void getGift(final int pos, final TextView tv) {
        if (!"已领取".equals(tv.getText())) {
            if (TextUtils.isEmpty(uuid)) {
                Toast.makeText(GameHallGiftsListActivity.this, "请先登录", Toast.LENGTH_LONG).show();
            } else {
                GHLogHelper.out(TAG, "===获取礼包url:http://api.gamehall.example/f/giftbag/getGiftbagCode?userId=" + uuid + "&giftbagId=" + list.get(pos).getId());
                httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.gamehall.example/f/giftbag/getGiftbagCode?userId=" + uuid + "&giftbagId=" + list.get(pos).getId(), new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (!TextUtils.isEmpty(responseInfo.result)) {
                            dissmissDialog();
                            if ("200".equals(new Gson().fromJson(responseInfo.result, GHResultInfo2.class).getResult())) {
                                tv.setText("已领取");
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        dissmissDialog();
                    }
                });
            }
        }
    }
}
