/*
 * Shows a wallet screen with a gold balance, a two-page ViewPager and a two-tab strip above it
 * that stays in step with the pager. A tab tap sets the pager item from the tab's view id, and
 * each page change restyles both tabs, so either path leaves one tab highlighted and one dimmed.
 * The right title button opens an orders page in WebViewActivity. Lifecycle and
 * PageBackstageObserver callbacks record page data under code "84" with the signed-in user's uid,
 * and frame capture is started on create and resume and stopped on stop. changeGoldNums and
 * getActivityId let outside code set the balance text and read the intent's activity id.
 */
package com.cyvenor.live.liveplay.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.live.R;
import com.cyvenor.live.liveplay.ui.user.adapter.UserMgMoneyFragmentAdapter;
import com.cyvenor.live.mglive.request.RebuildRquestManager;
import com.cyvenor.live.mglive.webview.WebViewActivity;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.common.ui.fps.CatchFrameManager;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.open.MgPreferences;
import com.cyvenor.live.tools.report.ReportConfigManager;
import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.user.UserInfoManager;

import java.util.UUID;

/**
 * @Description : 钱包
 */
@Route(path = "/model_play/pay")
public class UserMgMoneyActivity extends AppBaseActivity implements PageBackstageObserver.IPageObserver {
    private TextView mGoldNum;
    private ViewPager mViewPager;
    private LinearLayout mTab;
    private TabViewHolde mWx;
    private TabViewHolde mAli;
    private PageBackstageObserver mBackstageObserver = new PageBackstageObserver();
    /**
     * Starts empty but is overwritten from the intent extra in onCreate, so it can become null
     * when that extra is missing.
     */
    private String mActivityId = "";
    /**
     * Set true in onCreate and onResume; reportPV clears it after one report.
     */
    private boolean isNeedReportPv = true;
    private static final String INTENT_ACTIVITY_ID = "intent_activity_id";

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRightBtnClick() {
        // The orders URL goes through checkWebViewHttp before launch, and the page receives it
        // with a fixed title through the "url" and "title" extras.
        Intent intent = new Intent(UserMgMoneyActivity.this, WebViewActivity.class);
        String url = RebuildRquestManager.getInstance().checkWebViewHttp("http://h5.live.example/app_v3/myorders/");
        intent.putExtra("url", url);
        intent.putExtra("title", "我的订单");
        startActivity(intent);
    }

    @Override
    public void onRightImgBtnClick() {

    }

    /**
     * Holds one inflated tab view; the show and hide methods only swap the icon, text colour and
     * underline, and both set the same label text.
     */
    private static class TabViewHolde {
        private ImageView mImageView;
        private TextView mTextView;
        private View mLine;
        private View mParentView;

        TabViewHolde(Context context) {
            // Inflated with no parent; initView gives it weight-1 layout params when adding it to
            // the tab strip.
            View view = LayoutInflater.from(context).inflate(R.layout.user_money_tab, null);
            mParentView = view;
            mImageView = (ImageView) view.findViewById(R.id.pay_image);
            mTextView = (TextView) view.findViewById(R.id.pay_text);
            mLine = view.findViewById(R.id.payline);
        }

        private View getView() {
            return mParentView;
        }

        /**
         * Selected style: dark text and a visible underline shape.
         */
        private void showAliPay() {
            mImageView.setImageResource(R.drawable.alipay_se);
            mTextView.setTextColor(mTextView.getResources().getColorStateList(R.color.common_black));
            mLine.setBackgroundResource(R.drawable.user_mg_bottom_line_shape);
            mTextView.setText(R.string.pay_ali);
        }

        /**
         * Unselected style: gray text and a transparent underline.
         */
        private void hideAliPay() {
            mImageView.setImageResource(R.drawable.alipay_de);
            mTextView.setTextColor(mTextView.getResources().getColorStateList(R.color.common_gray));
            mLine.setBackgroundResource(R.color.transparent);
            mTextView.setText(R.string.pay_ali);
        }

        private void showWxPay() {
            mImageView.setImageResource(R.drawable.chat_pay_se);
            mTextView.setTextColor(mTextView.getResources().getColorStateList(R.color.common_black));
            mLine.setBackgroundResource(R.drawable.user_mg_bottom_line_shape);
            mTextView.setText(R.string.pay_wechat);

        }

        private void hideWxPay() {
            mImageView.setImageResource(R.drawable.chat_pay_de);
            mTextView.setTextColor(mTextView.getResources().getColorStateList(R.color.common_gray));
            mLine.setBackgroundResource(R.color.transparent);
            mTextView.setText(R.string.pay_wechat);
        }

        // The view id doubles as the page index selected on click
        private void setOnClickListener(View.OnClickListener onClickListener, int index) {
            // This replaces the inflated root's id, so mOnClickListener reads 0 or 1 straight from
            // the tapped view.
            mParentView.setId(index);
            mParentView.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedReportPv = true;
        // Starts frame capture under tag "pay"; onResume starts it again and onStop stops it.
        setFrameCatch();
        setContentView(R.layout.activity_user_mg_money);
        initBar();
        initView();
        // The flag was just set true, so this reports once; onResume resets the flag but does not
        // report, leaving later reports to onRefreshPage.
        reportPV(UserInfoManager.getInstance().getUid(), "84", "");
        MgPreferences.getInstance().updatePvData(UserMgMoneyActivity.this, "84", UserInfoManager.getInstance().getUid(), "", "");
        Intent extras = getIntent();
        if (null != extras) {
            mActivityId = extras.getStringExtra(INTENT_ACTIVITY_ID);
        }
    }

    public String getActivityId() {
        return mActivityId;
    }


    private void initBar() {
        setTitle(R.string.my_gold);
        setRightBtnText(getString(R.string.my_detailed));
    }

    private void initView() {
        mGoldNum = findViewById(R.id.ll_gold_num);
        mViewPager = findViewById(R.id.vp_content);
        // The adapter decides the pages; the tab logic below only handles indexes 0 and 1.
        mViewPager.setAdapter(new UserMgMoneyFragmentAdapter(getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);

        mTab = findViewById(R.id.pay_type_lin);
        mWx = new TabViewHolde(this);
        mAli = new TabViewHolde(this);
        // Weight 1 for each tab gives the two tabs equal shares of the strip's width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mTab.addView(mWx.getView(), layoutParams);
        mTab.addView(mAli.getView(), layoutParams);
        // The first tab is styled by hand here rather than relying on onPageSelected for the
        // starting state.
        mViewPager.setCurrentItem(0);
        mWx.showWxPay();
        mAli.hideAliPay();
        mWx.setOnClickListener(mOnClickListener, 0);
        mAli.setOnClickListener(mOnClickListener, 1);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Any index other than 0 or 1 leaves both tabs as they were.
            if (i == 0) {
                mWx.showWxPay();
                mAli.hideAliPay();
            } else if (i == 1) {
                mWx.hideWxPay();
                mAli.showAliPay();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Uses the id set by TabViewHolde.setOnClickListener: the first tab has id 0 and the
            // second id 1.
            mViewPager.setCurrentItem(view.getId());
        }
    };

    /**
     * In the background the stored page data is cleared before reporting; in the foreground it is
     * set to "84" with the current uid afterwards.
     */
    @Override
    public void onRefreshPage() {
        if (mBackstageObserver.isBackground()) {
            MgPreferences.getInstance().updatePvData(UserMgMoneyActivity.this, "", "", "", "");
        }
        reportPV(UserInfoManager.getInstance().getUid(), "84", "");
        if (!mBackstageObserver.isBackground()) {
            MgPreferences.getInstance().updatePvData(UserMgMoneyActivity.this, "84", UserInfoManager.getInstance().getUid(), "", "");
        }

    }

    /**
     * Stores one new random UUID in both MgPreferences and ReportConfigManager after clearing the
     * page, so both hold the same run sid.
     */
    @Override
    public void onUpdateRunSid() {
        ReportConfigManager.getInstance().updatePage("", "");
        String runSid = UUID.randomUUID().toString();
        MgPreferences.getInstance().updateRunsid(runSid);
        ReportConfigManager.getInstance().updateRunSid(runSid);
    }

    @Override
    public void onSwitchForeground() {

    }

    @Override
    public void onSwitchBackground() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page is only recorded in ReportConfigManager when the activity is finishing, not on
        // every pause.
        if (isFinishing()) {
            ReportConfigManager.getInstance().updatePage("84", UserInfoManager.getInstance().getUid());
        }
        MgPreferences.getInstance().updatePvData(UserMgMoneyActivity.this, "84", UserInfoManager.getInstance().getUid(), "", "");
        mBackstageObserver.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBackstageObserver.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset without reporting here, so the next onRefreshPage call is the one that
        // sends the page view.
        isNeedReportPv = true;
        setFrameCatch();
        mBackstageObserver.onResume(this);
    }

    @Override
    protected void onStop() {
        // Capture is stopped before super.onStop and matches the starts in onCreate and onResume.
        CatchFrameManager.getInstance().stopCatch(UserMgMoneyActivity.this);
        super.onStop();
        mBackstageObserver.onStop(this);
    }

    @Override
    public void onSuccess(RespResult respResult, ResultModel resultModel) throws MaxException {

    }

    @Override
    public void onSuccessInError(RespResult respResult, ResultModel resultModel) throws MaxException {

    }

    @Override
    public void onFailure(RespResult respResult, MaxException e) {

    }

    /**
     * This class sends no requests itself, so it has nothing to parse and returns null.
     */
    @Override
    public Object parser(String s, ResultModel resultModel) throws MaxException {
        return null;
    }

    /**
     * The null check covers calls made before initView has bound mGoldNum.
     */
    public void changeGoldNums(String str) {
        if (mGoldNum != null) mGoldNum.setText(str);
    }

    private void setFrameCatch() {
        CatchFrameManager.getInstance().startCatch(UserMgMoneyActivity.this, "pay", "");
    }

    /**
     * Records page data for "84" each time finish runs, before the default finish.
     */
    @Override
    public void finish() {
        MgPreferences.getInstance().updatePvData(UserMgMoneyActivity.this, "84", UserInfoManager.getInstance().getUid(), "", "");
        super.finish();
    }

    /**
     * One-shot page-view sender: it reports only while isNeedReportPv is true and then clears it.
     */
    private void reportPV(String cpid, String act, String ref) {
        if (isNeedReportPv) {
            ReportUtil.instance().reportPVS("", cpid, act, ref, "");
            isNeedReportPv = false;
        }
    }
}
