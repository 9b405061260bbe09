/*
 * Shows one exchangeable gift and submits an exchange request for it. onCreate reads the giftId
 * and type extras, initView adapts the form to the type, and initData posts giftId to the
 * gift-info endpoint and fills the image, name, description and stock from the reply, keeping the
 * parsed gift in info. onClick checks login, stock, quantity and the fields for the type, copies
 * the form into ext1, ext2, ext3 and count, and asks for confirmation. doChange then posts those
 * fields, and on a 200 result calls initData again so the stock shown is refreshed.
 */
package com.talvibex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.bean.GHJiFenExchange;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.callback.GHDialogCallBack;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHUtils;
import com.talvibex.view.GHCustomDialog;

/**
 * 商品详情
 */
public class GameHallExchangeDetailActivity extends GameHallBaseLayoutActivity implements View.OnClickListener{
    private static final String TAG="<<商品详情<<";
    private int resLayoutId;
    private String giftId;
    private View progressdialogView;
    GHJiFenExchange info;
    private ImageView iv;
    private TextView tv_name;
    private TextView tv_des;
    private TextView tv_remainNum;
    private Button btn_commit;
    /**
     * Gift category from the intent, compared against "LB", "HF" and "SW"; the constant-first
     * equals calls also hold when the extra is absent and this is null.
     */
    private String type="";
    private LinearLayout ll_address;
    private EditText et_name,et_tel,et_address,et_num,et_chargeTel;
    /**
     * Filled by onClick just before the confirmation dialog and read by doChange, so doChange
     * always posts the values from the latest validated click.
     */
    String ext1,ext2,ext3,count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resLayoutId= GHCusRes.getInstance(this).getResLayoutId("gh_sdk_activity_exchangedetail");
        setView(this,resLayoutId);
        iv_more.setVisibility(View.GONE);
        setTitle("商品详情");
        Intent intent = getIntent();
        giftId=intent.getStringExtra("giftId");
        type=intent.getStringExtra("type");
        System.out.println("=======================type:"+type);
        initView();
        initData();
    }

    private void initView() {
        iv= (ImageView) findViewById(GHCusRes.getIns().getResViewID("iv"));
        tv_name= (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_name"));
        tv_des= (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_des"));
        et_name= (EditText) findViewById(GHCusRes.getIns().getResViewID("et_name"));
        et_tel= (EditText) findViewById(GHCusRes.getIns().getResViewID("et_tel"));
        et_address= (EditText) findViewById(GHCusRes.getIns().getResViewID("et_address"));
        et_num= (EditText) findViewById(GHCusRes.getIns().getResViewID("et_num"));
        et_chargeTel= (EditText) findViewById(GHCusRes.getIns().getResViewID("et_chargeTel"));
        tv_remainNum= (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_remainNum"));
        btn_commit= (Button) findViewById(GHCusRes.getIns().getResViewID("btn_commit"));
        btn_commit.setOnClickListener(this);
        ll_address= (LinearLayout) findViewById(GHCusRes.getIns().getResViewID("ll_address"));
        // Only the form differs by type: LB hides the address block, HF hides it but shows the
        // recharge phone field, and SW keeps the address block; any other type keeps the layout
        // defaults and the generic title.
        if ("LB".equals(type)){
            ll_address.setVisibility(View.GONE);
            setTitle("礼包兑换");
        }else if("HF".equals(type)){
            ll_address.setVisibility(View.GONE);
            et_chargeTel.setVisibility(View.VISIBLE);
            setTitle("话费兑换");
        }else if("SW".equals(type)){
            setTitle("实物兑换");
        }

    }

    private void initData() {
        // The HttpUtils instance is created here on first use and reused by doChange, which does
        // not create one itself, so this must run before any exchange is submitted.
        if (httpUtils==null){
            httpUtils=new HttpUtils();
        }
        RequestParams params=new RequestParams();
        params.addBodyParameter("giftId",giftId);

        GHLogHelper.out(TAG,"http://exchange.example/f/intgrl/getGiftInfo"+"?giftId="+giftId);
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://exchange.example/f/intgrl/getGiftInfo", params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }
            @Override
            public void onSuccess(ResponseInfo<String> rsInfo) {
                dissmissDialog();
                if (!TextUtils.isEmpty(rsInfo.result)) {
                    System.out.println("========================="+"result:"+rsInfo.result);
                    // The reply is read as a result envelope whose data is a GHJiFenExchange; a
                    // non-200 result or empty body leaves info as it was and the views unchanged.
                    GHResultInfo2 resultInfo=GHResultInfo2.fromJson(rsInfo.result,GHJiFenExchange.class);
                    if ("200".equals(resultInfo.getResult())){
                        info=(GHJiFenExchange)resultInfo.getData();
                        if (info!=null){
                            // info stays null until this reply arrives, and onClick skips every
                            // quantity and stock check while it is null.
                            bitmapUtils.display(iv,info.getImg());
                            tv_name.setText(info.getName());
                            tv_des.setText(info.getIntro());
                            tv_remainNum.setText("库存数量:"+info.getStock());
                        }
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                dissmissDialog();
            }
        });
    }



    @Override
    public void onClick(final View v) {
        // uuid comes from the base activity; an empty value is taken as not logged in and stops
        // the exchange before any check.
        if (TextUtils.isEmpty(uuid)){
            GHUtils.showToast(this,"请先登录");
        }else {
            // Stock is compared as the string "0", so sold-out is only detected when the server
            // sends exactly that text.
            if (info!=null&&info.getStock().equals("0")){
                GHUtils.showToast(this,"您来晚啦，商品已兑换完");
            }else{
                if (info != null) {
                    if (TextUtils.isEmpty(et_num.getText().toString())) {
                        GHUtils.showToast(this, "兑换数量必须大于0");
                        return;
                    }else{
                        // num is the per-exchange limit from the gift data; for example with num
                        // 5, an input of 6 is rejected and 5 is accepted.
                        int num=Integer.parseInt(info.getNum());
                        // Inputs longer than four characters are rejected with the limit message
                        // before parsing, so a value such as "12345" never reaches parseInt or the
                        // comparison.
                        if (et_num.getText().toString().trim().length()>4){
                            GHUtils.showToast(this, "每次限兑"+num+"个");
                            return;
                        }
                        int i=Integer.parseInt(et_num.getText().toString());
                        if (i>num){
                            GHUtils.showToast(this, "每次限兑"+num+"个");
                            return;
                        }else if (i==0){
                            GHUtils.showToast(this, "数量不能为0");
                            return;
                        }
                    }
                }
                // HF needs a recharge phone, which becomes ext1; SW needs recipient name, phone
                // and address, with the name as ext1. LB has no branch, so ext1 keeps whatever
                // value it had.
                if ("HF".equals(type)){

                    if (TextUtils.isEmpty(et_chargeTel.getText().toString())){
                        GHUtils.showToast(this,"电话不能为空");
                        return;
                    }
                    ext1=et_chargeTel.getText().toString();

                }else if("SW".equals(type)){
                    if (TextUtils.isEmpty(et_name.getText().toString())){
                        GHUtils.showToast(this,"请填写收件人信息");
                        return;
                    }else if (TextUtils.isEmpty(et_tel.getText().toString())){
                        GHUtils.showToast(this,"电话不能为空");
                        return;
                    }else if (TextUtils.isEmpty(et_address.getText().toString())){
                        GHUtils.showToast(this,"地址不能为空");
                        return;
                    }else {
                        ext1=et_name.getText().toString();
                    }
                }
                // ext2, ext3 and count are taken from the form for every type, so for HF and LB
                // they carry the hidden fields' contents.
                ext2=et_tel.getText().toString();
                ext3=et_address.getText().toString();
                count=et_num.getText().toString();
                int i=0;
                // Points cost is quantity times the per-item integral, for example 3 items at 50
                // points gives 150; it stays 0 when info, the integral or the input is missing.
                if (info!=null&&!TextUtils.isEmpty(info.getIntegral())&&!TextUtils.isEmpty(et_num.getText().toString().trim())){
                    i=Integer.parseInt(et_num.getText().toString().trim())*Integer.parseInt(info.getIntegral());
                }
                String msg="";
                // The confirmation text lists the fields sent for each type; with info null or an
                // unknown type msg stays empty and the dialog still opens.
                if(info!=null){
                    if ("SW".equals(type)){
                        msg="商品名称:"+tv_name.getText()+"\n姓名："+ext1+"\n电话："+ext2+"\n地址："+ext3+"\n兑换数量："+count+"\n消耗积分："+i;
                    }else if("HF".equals(type)){
                        msg="商品名称:"+tv_name.getText()+"\n电话:"+ext1+"\n兑换数量："+count+"\n消耗积分："+i;
                    }else if("LB".equals(type)){
                        msg="商品名称:"+tv_name.getText()+"\n兑换数量："+count+"\n消耗积分："+i+"\n\n成功兑换后，可在历史兑换查看礼品码详情。";
                    }
                }
                System.out.println("=======================msg:"+msg);
                // Nothing is sent until the user confirms; onCommit hands the clicked view to
                // doChange and cancel does nothing.
                GHCustomDialog.showDialog(GameHallExchangeDetailActivity.this,
                        "兑换信息确认                           "
                        , msg, new GHDialogCallBack() {
                            @Override
                            public void onCommit() {
                                doChange(v);
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
            }
        }
    }

    private void doChange(View v) {
        // The request is sent only when the clicked view is the commit button, matched by its
        // resource id.
        if (v.getId()==GHCusRes.getIns().getResViewID("btn_commit")){
            GHLogHelper.out(TAG,"====url:"+"http://exchange.example/f/intgrl/exchange"+"?userId="+uuid+"&giftId="+giftId+"&ext1="+ext1+"&ext2="+ext2+"&ext3="+ext3+"&count="+count);
            RequestParams params=new RequestParams();
            params.addBodyParameter("userId",uuid);
            params.addBodyParameter("giftId",giftId);
            params.addBodyParameter("ext1",ext1);
            params.addBodyParameter("ext2",ext2);
            params.addBodyParameter("ext3",ext3);
            params.addBodyParameter("count",count);
            httpUtils.send(HttpRequest.HttpMethod.POST, "http://exchange.example/f/intgrl/exchange", params, new RequestCallBack<String>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showDialog();
                }
                @Override
                public void onSuccess(ResponseInfo<String> rsInfo) {
                    dissmissDialog();
                    if (!TextUtils.isEmpty(rsInfo.result)){
                        Gson gson=new Gson();
                        GHResultInfo2 resultInfo=gson.fromJson(rsInfo.result,GHResultInfo2.class);
                        // On a 200 result the server message is shown and the gift details are
                        // reloaded to update the stock; any other result only shows the message.
                        if ("200".equals(resultInfo.getResult())){
                            GHUtils.showToast(GameHallExchangeDetailActivity.this,resultInfo.getMsg());
                            initData();
                        }else {
                            GHUtils.showToast(GameHallExchangeDetailActivity.this,resultInfo.getMsg());
                        }
                    }
                }
                @Override
                public void onFailure(HttpException e, String s) {
                    dissmissDialog();
                    GHUtils.showToast(GameHallExchangeDetailActivity.this,s);
                }
            });
        }
    }

}
