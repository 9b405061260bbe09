/*
 * Shows one user's fan contribution ranking, with that user's profile header and a bottom bar
 * holding a single ranked record, for the uid passed in the launching intent. onCreate binds views
 * and the list, then loadData sends three GET requests. The inherited request machinery hands each
 * response first to parser, which picks a JSON shape by URL prefix, and then to onSuccess, which
 * routes on the same prefix to fill the list, the header or the bottom bar. mRank, set from the
 * single-record response, is shared by onSuccess, the scroll listener and onClick to decide when
 * the bar shows and where a tap scrolls. Lifecycle and PageBackstageObserver callbacks record page
 * data under code "7104", and isNeedReportPv lets reportPV fire at most once after each reset.
 */
package com.cyvenor.live.liveplay.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rallerel.imgo.common.ClientInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.cyvenor.live.R;
import com.cyvenor.live.liveplay.cardModle.PlayCardTypes;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.tools.common.ui.AppBaseActivity;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.user.Devote;
import com.cyvenor.live.tools.data.user.UserInfoModel;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.open.MgPreferences;
import com.cyvenor.live.tools.report.ReportConfigManager;
import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.widget.card.CardListAdapter;
import com.cyvenor.live.tools.widget.card.ListDataSource;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;

import java.util.List;
import java.util.UUID;

/**
 * @desc 人气贡献榜
 */
@Route(path = "/model_play/top")
public class PopularityContibutionListActivity extends AppBaseActivity implements View.OnClickListener, PageBackstageObserver.IPageObserver {

    /**
     * Intent extra key holding the uid whose ranking is shown; mUid stays null when the extra is
     * absent, and that null is then sent in every request.
     */
    public static final String UID = "uid";

    private com.handmark.pulltorefresh.library.PullToRefreshListView mContent;
    private ListView mListView;
    private ImageView mHeaderImage;
    private TextView mHeadName;
    private TextView mHotValue;
    private ImageView mLevelImage;
    private TextView mLevelText;
    private ImageView mIcon;
    private LinearLayout mTipBottom;
    private TextView mTipName;
    private ImageView mTipIcon;
    private ImageView mTipHead;
    private TextView mTipDetail;
    private TextView mTipRank;
    private RelativeLayout mEmptyLayout;
    private RelativeLayout mRlBack;
    private View mFlLevel;

    private CardListAdapter mAdapter;

    /**
     * 1-based rank from the single-record response, or -1 until it arrives; onClick and the scroll
     * listener ignore the bottom bar while it is 0 or less.
     */
    private int mRank = -1;
    /**
     * Backing data for mAdapter; only the fans-list branch of onSuccess adds rows to it.
     */
    private ListDataSource mDataList = new ListDataSource();
    /**
     * Page number sent by loadList alongside a fixed page size of 10.
     */
    private int page = 1;

    private String mUid;
    private PageBackstageObserver mBackstageObserver = new PageBackstageObserver();
    /**
     * Set true in onCreate and onResume so the next reportPV call sends one page view and clears
     * it again.
     */
    private boolean isNeedReportPv = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedReportPv = true;
        setContentView(R.layout.activity_popularity_contirbution_layout);
        Intent intent = getIntent();
        if (null !=getIntent()){
            mUid= intent.getStringExtra(UID);
        }
        // Order matters: initView sets mListView and mContent, which setUpListView needs, and
        // loadData runs last because its responses write into views bound here.
        hideTitleBar();
        initView();
        initHeader();

        setUpListView();
        loadData();
    }

    /**
     * The three requests run independently and no response order is assumed; each one is matched
     * by URL prefix in parser and onSuccess.
     */
    private void loadData() {
        loadList();
        get("http://user.api.live.example/user/detail", new FormEncodingBuilderEx()
                .add("uid", mUid)
                .build());
        get("http://top.api.live.example/user/devote/my-top-devote", new FormEncodingBuilderEx()
                .add("auid", mUid)
                .build());
    }

    /**
     * Requests one page of the fans list; also called from the pull-up refresh listener, so both
     * paths send the same page value.
     */
    private void loadList() {
        get("http://top.api.live.example/user/devote/fans-top-devote", new FormEncodingBuilderEx()
                .add("auid", mUid)
                .add("page", String.valueOf(page))
                .add("pageSize", "10")
                .build());
    }

    private void initView() {
        mContent = (com.handmark.pulltorefresh.library.PullToRefreshListView) findViewById(R.id.content);
        mListView = mContent.getRefreshableView();
        mTipBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mTipName = (TextView) findViewById(R.id.tv_bottom_name);
        mTipIcon = (ImageView) findViewById(R.id.iv_bottom_icon);

        mTipHead = (ImageView) findViewById(R.id.iv_bootom_head);
        mTipDetail = (TextView) findViewById(R.id.tv_bootom_detail);
        mTipRank = (TextView) findViewById(R.id.tv_bootom_rank);

        mEmptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back_zone);
        mFlLevel = (View) findViewById(R.id.fl_level);

        // Both taps go to onClick, which tells them apart by comparing the view reference.
        mRlBack.setOnClickListener(this);
        mTipBottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mRlBack) {
            finish();
        } else if (view == mTipBottom) {
            // Rank is 1-based and list positions are 0-based, so rank 5 selects position 4; the
            // guard skips the scroll while the rank is still unknown.
            if (mRank > 0) {
                int position = mRank - 1;
                mListView.setSelection(position);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isNeedReportPv = true;
        // isNeedReportPv was just set true, so this call always sends one page view; a later
        // onRefreshPage in the same resume sends nothing more.
        reportPV(mUid, "7104", "");
        OtherPvLob pvLob = new OtherPvLob();
        pvLob.cpid = mUid;
        pvLob.stid = GlobalConfig3.getInstance().jumperType;
        pvLob.spid = ClientInfo.getInstance().getClientId();
        // Second page-view report, keyed "live_personal", carrying the target uid, jumper type and
        // client id.
        ReportManager.getInstance().reportPv("live_personal", pvLob);
        ReportConfigManager.getInstance().updatePage("7104", mUid);
        MgPreferences.getInstance().updatePvData(PopularityContibutionListActivity.this, "7104", mUid, "", "");
        mBackstageObserver.onResume(this);
    }

    private void initHeader() {
        mHeaderImage = (ImageView) findViewById(R.id.header_image);
        mHeadName = (TextView) findViewById(R.id.tv_name);
        mHotValue = (TextView) findViewById(R.id.tv_hot_value);
        mLevelImage = (ImageView) findViewById(R.id.iv_level);
        mLevelText = (TextView) findViewById(R.id.tv_level);
        mIcon = (ImageView) findViewById(R.id.iv_icon);
    }

    private void setUpListView() {
        mAdapter = new CardListAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
        // With the mode DISABLED, pull gestures do not start a refresh, so the listener below only
        // matters if the mode is changed.
        mContent.setMode(PullToRefreshBase.Mode.DISABLED);
        mContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Fetches the same page value again; mDataList keeps its earlier rows because
                // onSuccess only adds to it.
                loadList();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // No bar logic until a positive rank has been stored by onSuccess.
                if (mRank <= 0) {
                    return;
                }
                // Hides the bar once the list has scrolled far enough; for rank 3 the bar hides
                // when the last visible position reaches 3 and shows again below that.
                if (view.getLastVisiblePosition() >= mRank) {
                    mTipBottom.setVisibility(View.GONE);
                } else {
                    mTipBottom.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBackstageObserver.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReportConfigManager.getInstance().updatePage("7104", mUid);
        MgPreferences.getInstance().updatePvData(this, "7104", mUid, "", "");
        mBackstageObserver.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBackstageObserver.onStop(this);
    }

    @Override
    public Object parser(String url, ResultModel resultModel) throws MaxException {
        Object data = null;
        // Prefix matching lets any query or suffix after the path still match; an unmatched URL
        // returns null, which onSuccess then ignores.
        if (url.startsWith("http://top.api.live.example/user/devote/fans-top-devote")) {
            List<Devote> devotes = JSONArray.parseArray(resultModel.getData(), Devote.class);
            data = devotes;
        } else if (url.startsWith("http://user.api.live.example/user/detail")) {
            UserInfoModel userInfoModel = JSON.parseObject(resultModel.getData(), UserInfoModel.class);
            data = userInfoModel;
        } else if (url.startsWith("http://top.api.live.example/user/devote/my-top-devote")) {
            Devote devote = JSON.parseObject(resultModel.getData(), Devote.class);
            data = devote;
        }
        return data;
    }

    @Override
    public void onSuccess(RespResult respResult, ResultModel resultModel) throws MaxException {
        Log.i("tester", "onSuccess: resultModel --> " + resultModel);
        if (respResult.getUrl().startsWith("http://top.api.live.example/user/devote/fans-top-devote")) {
            // Ends any refresh indicator before the rows are handled, so it is reset even when the
            // page is empty.
            mContent.onRefreshComplete();
            List<Devote> stars = (List<Devote>) resultModel.getDataModel();
            // An empty or null page adds nothing and leaves the adapter untouched.
            if (stars != null && stars.size() > 0) {
                mDataList.takeEachObject(stars, PlayCardTypes.CARD_POPULARITY_CONTRIBUTION);
                mAdapter.notifyDataSetChanged();
            }
            // The empty layout is shown only when no rows exist at all, so an empty later page
            // does not cover rows already loaded.
            if (mDataList.size() == 0) {
                showEmptyLayout();
            }
        } else if (respResult.getUrl().startsWith("http://user.api.live.example/user/detail")) {
            UserInfoModel detail = (UserInfoModel) resultModel.getDataModel();
            if (null != detail) {

                Glide.with(PopularityContibutionListActivity.this).load(detail.getPhoto())
                        .error(R.drawable.actor_defualt_icon).placeholder(R.drawable.actor_defualt_icon)
                        .transform(new GlideRoundTransform(PopularityContibutionListActivity.this,
                                R.dimen.height_65dp))
                        .into(mHeaderImage);
                mHeadName.setText(detail.getNickName());
                mHotValue.setText(detail.getHots() + getString(R.string.user_hot_fans));

                // Level 0 is shown as 1, so the text reads "1" and the 1–20 badge is picked.
                int level = detail.getLevel();
                if (level == 0) {
                    level = 1;
                }

                mLevelText.setText("" + level);
                int iconType = detail.getIconType();

                // Badge bands are 20 levels wide; for example level 45 falls in 41–60, while a
                // level above 80 or below 1 leaves the badge image unchanged.
                if (iconType == 1) {
                    if (level > 0 && level < 21) {
                        mLevelImage.setImageResource(R.drawable.vip_level_1_to_20);
                    } else if (level > 20 && level < 41) {
                        mLevelImage.setImageResource(R.drawable.vip_level_21_to_40);
                    } else if (level > 40 && level < 61) {
                        mLevelImage.setImageResource(R.drawable.vip_level_41_to_60);
                    } else if (level > 60 && level < 81) {
                        mLevelImage.setImageResource(R.drawable.vip_level_61_to_80);
                    }
                    mIcon.setImageResource(R.drawable.icon_trainee);
                } else if (iconType == 2) {
                    mIcon.setImageResource(R.drawable.icon_star);
                    mLevelImage.setVisibility(View.GONE);
                    mLevelText.setVisibility(View.GONE);
                    mFlLevel.setVisibility(View.GONE);
                } else {
                    if (level > 0 && level < 21) {
                        mLevelImage.setImageResource(R.drawable.general_level_1_to_20);
                    } else if (level > 20 && level < 41) {
                        mLevelImage.setImageResource(R.drawable.general_level_21_to_40);
                    } else if (level > 40 && level < 61) {
                        mLevelImage.setImageResource(R.drawable.general_level_41_to_60);
                    } else if (level > 60 && level < 81) {
                        mLevelImage.setImageResource(R.drawable.general_level_61_to_80);
                    }
                    mIcon.setVisibility(View.GONE);
                }


            }

        } else if (respResult.getUrl().startsWith("http://top.api.live.example/user/devote/my-top-devote")) {
            Devote detail = (Devote) resultModel.getDataModel();
            if (null != detail) {
                // Made visible first, then at once rechecked against the list position below with
                // the new rank.
                mTipBottom.setVisibility(View.VISIBLE);
                mRank = detail.getRank();

                // Same rule as the scroll listener; for rank 12 with last visible position 9 the
                // bar stays visible.
                if (mListView.getLastVisiblePosition() >= mRank) {
                    mTipBottom.setVisibility(View.GONE);
                } else {
                    mTipBottom.setVisibility(View.VISIBLE);
                }

                Glide.with(PopularityContibutionListActivity.this).load(detail.getPhoto())
                        .error(R.drawable.actor_defualt_icon).placeholder(R.drawable.actor_defualt_icon)
                        .transform(new GlideRoundTransform(PopularityContibutionListActivity.this, R.dimen.height_45dp))
                        .into(mTipHead);

                int iconType = detail.getIconType();
                // Visibility is reset here so an earlier GONE does not stick when a later response
                // brings type 1 or 2.
                mTipIcon.setVisibility(View.VISIBLE);
                if (iconType == 1) {
                    mTipIcon.setImageResource(R.drawable.icon_trainee);
                } else if (iconType == 2) {
                    mTipIcon.setImageResource(R.drawable.icon_star);
                } else {
                    mTipIcon.setVisibility(View.GONE);
                }
                mTipName.setText(detail.getNickName());
                mTipRank.setText(mRank + "");
                // mTipRank shows the rank as plain text, so rank 7 displays "7".
                mTipDetail.setText(detail.getHotValue());
            } else {
                // A null record means no ranking to show, so the bar stays hidden and mRank keeps
                // its previous value.
                mTipBottom.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onSuccessInError(RespResult respResult, ResultModel resultModel) throws MaxException {

    }

    @Override
    public void onFailure(RespResult respResult, MaxException e) {

    }

    private void showEmptyLayout() {
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRightBtnClick() {

    }

    @Override
    public void onRightImgBtnClick() {

    }

    /**
     * Records page data for code "7104" before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        ReportConfigManager.getInstance().updatePage("7104", mUid);
        MgPreferences.getInstance().updatePvData(this, "7104", mUid, "", "");
        super.onBackPressed();
    }

    @Override
    public void onSwitchForeground() {

    }

    @Override
    public void onSwitchBackground() {

    }

    /**
     * In the background the stored page data is first cleared with empty strings, and only in the
     * foreground is it set back to "7104" after reporting.
     */
    @Override
    public void onRefreshPage() {
        if (mBackstageObserver.isBackground()) {
            MgPreferences.getInstance().updatePvData(this, "", "", "", "");
        }
        // Sends a page view only if isNeedReportPv is still true, which holds only when no report
        // has gone out since the last onCreate or onResume.
        reportPV(mUid, "7104", "");
        OtherPvLob pvLob = new OtherPvLob();
        pvLob.cpid = mUid;
        pvLob.stid = GlobalConfig3.getInstance().jumperType;
        pvLob.spid = ClientInfo.getInstance().getClientId();
        ReportManager.getInstance().reportPv("live_personal", pvLob);
        if (!mBackstageObserver.isBackground()) {
            MgPreferences.getInstance().updatePvData(this, "7104", mUid, "", "");
        }
    }

    /**
     * Clears the stored page, then stores one new random UUID as the run sid in both MgPreferences
     * and ReportConfigManager so they match.
     */
    @Override
    public void onUpdateRunSid() {
        ReportConfigManager.getInstance().updatePage("", "");
        String runSid = UUID.randomUUID().toString();
        MgPreferences.getInstance().updateRunsid(runSid);
        ReportConfigManager.getInstance().updateRunSid(runSid);
    }

    /**
     * One-shot page-view sender: the first call after the flag is reset reports and clears it, and
     * later calls do nothing until the flag is set true again.
     */
    private void reportPV(String cpid, String act, String ref) {
        if (isNeedReportPv) {
            ReportUtil.instance().reportPVS("", cpid, act, ref, "");
            isNeedReportPv = false;
        }
    }
}
