/*
 * Shows the details of one gift pack and lets a logged-in user claim its code. onCreate reads the
 * pack id from the "id" intent extra, sets up the views, and only when the id is non-empty POSTs
 * the user id and pack id to load the icon, name, validity dates, content and the game for the
 * download progress button. Tapping the claim label re-reads the login state: with no user id it
 * opens login, and otherwise the label text works as state. "查看我的礼包" opens the user's gift list,
 * and any other label POSTs a claim request and, on "200", switches the label to that text. The
 * user id and user info are inherited fields that both paths refresh from GHMghyUtils.
 */
package com.talvibex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHGiftInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHPackageUtils;
import com.talvibex.view.GHProgressButton;

import java.util.List;

public class GameHallGiftDetailActivity extends GameHallBaseLayoutActivity {
     /**
      * Prefix for GHLogHelper output from this screen.
      */
     private final String TAG = "<<礼包详情页<<";
    private TextView tv_startTime;
    private TextView tv_name;
    private TextView etv;
    private TextView tv_getGift;
    private GHProgressButton progressBtn;
    /**
     * Pack id from the intent; it is sent as "id" when loading details and as "giftbagId" when
     * claiming.
     */
    private String id;
    private ImageView iv;
    private ImageView iv_icon;
    private RelativeLayout rl_giftDetail;
    private GHCusRes cusRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cusRes = GHCusRes.getInstance(getApplicationContext());
        setView(this, cusRes.getResLayoutId("gh_sdk_giftdetail"));
        setTitle("礼包详情");
        // Without an "id" extra, initData is skipped and the detail panel stays hidden by
        // initView.
        id = getIntent().getStringExtra("id");
        initView();
        if (!TextUtils.isEmpty(id)) {
            initData();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void handleClick(int v) {
        super.handleClick(v);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        int windowWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        iv = (ImageView) findViewById(GHCusRes.getIns().getResViewID("iv"));
        //截图比例
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = windowWidth;
        // Keeps a 720:419 banner ratio at full screen width; for example a width of 1080 gives 419
        // * 1080 / 720 = 628 after integer division. Multiplying first avoids losing precision in
        // the division.
        layoutParams.height = 419 * windowWidth / 720;
        iv.setLayoutParams(layoutParams);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GHAnimUtils.setScaleAnim(iv);

            }
        });
        rl_giftDetail = (RelativeLayout) findViewById(GHCusRes.getIns().getResViewID("rl_giftDetail"));
        // Hidden until the detail request returns a non-empty body.
        rl_giftDetail.setVisibility(View.GONE);
        iv_icon = (ImageView) findViewById(GHCusRes.getIns().getResViewID("iv_icon"));
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GHAnimUtils.setScaleAnim(iv_icon);

            }
        });
        tv_startTime = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_startTime"));
        tv_name = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_name"));
        etv = (TextView) findViewById(GHCusRes.getIns().getResViewID("etv"));
        tv_getGift = (TextView) findViewById(GHCusRes.getIns().getResViewID("tv_getGift"));
        progressBtn = (GHProgressButton) findViewById(GHCusRes.getIns().getResViewID("progressBtn"));
        list_btns.add(progressBtn);
        tv_getGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GHAnimUtils.setScaleAnim(tv_getGift);
                // Login is checked again on each tap because the user may have logged in after
                // initData ran; the inherited uuid is replaced only when the stored uuid is not
                // the empty string.
                GHUserInfo userInfo = GHMghyUtils.getUserInfo(GameHallGiftDetailActivity.this);
                if (userInfo != null && !"".equals(userInfo.getUuid())) {
                    uuid = userInfo.getUuid();
                    GameHallGiftDetailActivity.this.userInfo = userInfo;
                }
                if (TextUtils.isEmpty(uuid)) {
                    // Only opens login; the user has to tap again afterwards to claim.
                    GHAccountUtils.openLogin(GameHallGiftDetailActivity.this);
                } else {
                    List<String> packagesName = GHPackageUtils.getPackagesName(GameHallGiftDetailActivity.this);
                    StringBuffer buffer=new StringBuffer();
                    // Joins installed package names with commas, e.g. [a, b, c] gives "a,b,c" and
                    // an empty list gives ""; the result appears only in the log line below.
                    for(int i=0;i<packagesName.size();i++){
                        if(i!=packagesName.size()-1) {
                            buffer.append(packagesName.get(i)+",");
                        }else {
                            buffer.append(packagesName.get(i));

                        }
                    }
                    // After a claim, or when the server reports the code as already taken, the
                    // label holds this text, so a tap opens the gift list titled "我的礼包" instead of
                    // claiming again.
                    if("查看我的礼包".equals(tv_getGift.getText())){
                        Intent intent = new Intent(GameHallGiftDetailActivity.this,GameHallGiftsListActivity.class);
                        intent.putExtra("title","我的礼包");
                        startActivity(intent);

                    }else {
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("userId", uuid);
                        params.addBodyParameter("giftbagId", id);
                        GHLogHelper.out(TAG, "==url:http://api.gamehall.example/f/giftbag/getGiftbagCode?packageName="
                                + buffer.toString() + "&userId=" + uuid + "&giftbagId=" + id);
                        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.gamehall.example/f/giftbag/getGiftbagCode", params, new RequestCallBack<String>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // The progress dialog stays up while the claim request runs and is
                                // dismissed in both onSuccess and onFailure.
                                showDialog();
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> arg0) {
                                dissmissDialog();
                                if (!TextUtils.isEmpty((String) arg0.result)) {
                                    GHLogHelper.out(TAG, "===result:" + (String) arg0.result);
                                    GHResultInfo2 resultInfo2 = GHResultInfo2.fromJson((String) arg0.result,
                                            GHGiftInfo.class);
                                    // On "200" the label switches so the next tap opens the gift
                                    // list; any other code shows the server's message in a long
                                    // toast and leaves the label unchanged, so the user can try
                                    // again.
                                    if ("200".equals(resultInfo2.getResult())) {
                                        tv_getGift.setText("查看我的礼包");
                                    }else {
                                        Toast.makeText(GameHallGiftDetailActivity.this,resultInfo2.getMsg(),Toast.LENGTH_LONG).show();
                                    }

                                }
                            }

                            @Override
                            public void onFailure(HttpException arg0, String arg1) {
                                // A failed claim only closes the dialog, with no message, so the
                                // label still invites another attempt.
                                dissmissDialog();

                            }
                        });

                    }

                }

            }
        });
    }

    private void initData() {

        // If no user is stored, the request still goes out with whatever uuid the base class
        // already holds.
        GHUserInfo userInfo = GHMghyUtils.getUserInfo(this);
        if (userInfo != null && !"".equals(userInfo.getUuid())) {
            uuid = userInfo.getUuid();
            this.userInfo = userInfo;
        }
       GHLogHelper.out(TAG, "===url:http://api.gamehall.example/f/giftbag/getGiftbagInfo?id=" + id + "&userId=" + uuid);
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", uuid);
        params.addBodyParameter("id", id);
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.gamehall.example/f/giftbag/getGiftbagInfo", params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                GHLogHelper.out(TAG, "===result:" + (String) arg0.result);
                if (!TextUtils.isEmpty((String) arg0.result)) {
                    Log.i("aaa", (String) arg0.result);
                    // A non-empty body first hides the error panel and shows the details; the else
                    // branch below reverses this when the code is not "200" or data is missing.
                    ll_err.setVisibility(View.GONE);
                    rl_giftDetail.setVisibility(View.VISIBLE);
                    dissmissDialog();
                    GHResultInfo2 resultInfo2 = GHResultInfo2.fromJson((String) arg0.result,
                            GHGiftInfo.class);
                    // Both a "200" code and non-null data are needed before any field is filled;
                    // otherwise the error panel is shown.
                    if ("200".equals(resultInfo2.getResult()) && resultInfo2.getData() != null) {
                        GHGiftInfo data = (GHGiftInfo) resultInfo2.getData();
                        bitmapUtils.display(iv_icon, data.getIcon());
                        GHGameInfo game = (((GHGiftInfo) resultInfo2.getData()).getGame());
                        game.setFlag(0);
                        if (progressBtn != null) {
                            progressBtn.setGameInfo(game);
                        }
                        if (!TextUtils.isEmpty(data.getName())) {
                            tv_name.setText(data.getName());
                        }
                        // The validity line is set only when both dates are present; otherwise the
                        // view keeps its layout text.
                        if (!TextUtils.isEmpty(data.getStartDate()) && !TextUtils.isEmpty(data.getEndDate())) {
                            tv_startTime.setText("有效期：" + data.getStartDate() + " 至" + data.getEndDate());

                        }
                        if (!TextUtils.isEmpty(data.getContent())) {
                            etv.setText(data.getContent());
                        }
                        // Status 0 shows the claim label "领取"; every other value is treated as
                        // already claimed and shows the label that makes a tap open the gift list.
                        if (data.getCodeStatus() == 0) {
                            tv_getGift.setText("领取");
                            tv_getGift.setVisibility(View.VISIBLE);

                        } else {
                            tv_getGift.setVisibility(View.VISIBLE);
                            tv_getGift.setText("查看我的礼包");
                        }
                    } else {
                        dissmissDialog();
                        ll_err.setVisibility(View.VISIBLE);
                        rl_giftDetail.setVisibility(View.GONE);
                    }
                } else {
                    // An empty body is handled like a failed request: the dialog closes, the error
                    // panel shows and the details are hidden.
                    dissmissDialog();
                    ll_err.setVisibility(View.VISIBLE);
                    rl_giftDetail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                dissmissDialog();
                // A network failure shows the error panel and hides the details, which matches the
                // empty-body and non-"200" paths.
                ll_err.setVisibility(View.VISIBLE);
                rl_giftDetail.setVisibility(View.GONE);
            }
        });

    }

}
