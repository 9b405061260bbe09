/*
 * Hosts the main login screen: a vertical list of primary login options, a horizontal row of
 * further options, a register button and a protocol-agreement box. Both list adapters send taps
 * back here through invokeLoginItemClick, which checks network, presenter and host before opening
 * the phone, password or third-party login on the host activity. Third-party logins are gated by
 * the agreement box; when it is unticked a dialog asks first, and accepting records agreement in
 * the static flag ImgoLoginActivity.protocolAgreed, which onResume copies back into the box. The
 * bottom row's side padding and the right layer's visibility are recomputed from the item count on
 * creation and on each configuration change.
 */
package com.rallerel.oversea.login.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util7.NetworkUtils;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;
import contract.LoginContract.ImgoLoginHostAct;
import dialog.ProtocolAgreeDialog;
import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import com.rallerel.oversea.login.compat.LoginType;
import com.rallerel.oversea.login.util.ShowLoginManager;
import com.rallerel.oversea.login.widget.ImgoLoginProtocolLayout;
import com.rallerel.oversea.report.LoginBaseCvLob;
import com.rallerel.oversea.report.LoginPopPages;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import db.LoginItem;
import image.ImageUtil;
import login.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录主页面
 */
public class ImgoLoginFragmentMain extends ImgoLoginFragmentBase {


    public static final String TAG6 = "ImgoLoginFragmentMain";

    public CustomizeTitleBar titleBar;
    /**
     * Shown only when the bottom row overflows the screen; getPadding toggles it and
     * BottomListScrollListener hides it once the user drags.
     */
    public View rightLayer;

    public RecyclerView bottomRecyclerView;
    /**
     * Items as loaded in initBottomList; onConfigurationChanged reuses its size to recompute
     * padding.
     */
    public List<LoginItem> bottomList;
    public ImgoLoginProtocolLayout protocolLayout;

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_imgo_login_main;
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen width can change with rotation, so padding and right-layer visibility are
        // recomputed for the same item count.
        int padding = getPadding(bottomList.size());
        bottomRecyclerView.setPaddingRelative(padding, 0, padding, 0);
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        protocolLayout = contentView.findViewById(AppResources.IdRes2.protocol_content);
        titleBar = contentView.findViewById(AppResources.IdRes2.titleBar);
        // rightLayer must be bound before initBottomList runs, since getPadding changes its
        // visibility.
        rightLayer = contentView.findViewById(AppResources.IdRes2.right_layer);

        titleBar.setBackgroundResource(AppResources.ColorIds.transparent);
        titleBar.setOnComponentClickListener((viewId, type) -> onComponentClick(viewId, type));

        View btnImgoRegister = contentView.findViewById(AppResources.IdRes2.register);
        btnImgoRegister.setOnClickListener(v -> goToRegister());
        if (getActivity() != null) {
            FragmentManager fm = getFragmentManager();
            // The back arrow is shown only when the back stack holds at least one entry; with no
            // fragment manager it stays hidden.
            if (fm == null || fm.getBackStackEntryCount() == 0) {
                titleBar.setLeftIconVisible(View.GONE);
            } else {
                titleBar.setLeftIconVisible(View.VISIBLE);
            }
        }
        initTopList(contentView);
        initBottomList(contentView);

        if (getActivity() instanceof ImgoLoginActivity){
            ((ImgoLoginActivity) getActivity()).hideSoftInput();
        }
        ImageUtil.adjustView(getActivity(),rightLayer);



    }

    @Override
    public void onResume() {
        super.onResume();
        // The agreement flag is static on ImgoLoginActivity and can change while this page is in
        // the background, so the box is re-synced each time the page resumes.
        if (protocolLayout != null) {
            protocolLayout.setAgree(ImgoLoginActivity.protocolAgreed);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setExtraLob(LoginBaseCvLob loginBaseCvLob) {
        // The woven list and report helpers declare Throwable; the crash guard this method carries swallows it.
        try {
            List<LoginItem> topLists = ShowLoginManager.getInstance().getTopList(getActivity());
            List<LoginItem> bottomLists = ShowLoginManager.getInstance().getBottomList(getActivity());
            List<LoginItem> listData = new ArrayList<>();
            // Top items precede bottom items in the joined string.
            if (topLists != null && !topLists.isEmpty()) {
                listData.addAll(topLists);
            }
            if (bottomLists != null && !bottomLists.isEmpty()) {
                listData.addAll(bottomLists);
            }

            StringBuilder reportType = new StringBuilder();
            // With no items the report's type field is left untouched.
            if (!listData.isEmpty()) {
                for (LoginItem type : listData) {
                    reportType.append(ShowLoginManager.getReportType(type.loginType));
                    reportType.append(",");
                }

                String t = reportType.toString();
                // Each entry was followed by a comma, so the last character is dropped: report
                // types A and B give "A,B," and then "A,B".
                loginBaseCvLob.type = !TextUtils.isEmpty(t) ? t.substring(0, t.length() - 1) : t;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @WithTryCatchRuntime
    private void initTopList(View view) {
        // The woven list and report helpers declare Throwable; the crash guard this method carries swallows it.
        try {
            RecyclerView recyclerView = view.findViewById(AppResources.IdRes2.recyclerViewTop);
            // The top list scrolls vertically and keeps no field reference; its data comes from
            // the data provider, not from ShowLoginManager as in setExtraLob.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            List<LoginItem> topList = ImgoLoginDataProvider.getMainLoginTopList(getActivity());
            TopListAdapter adapter = new TopListAdapter(this, topList);
            recyclerView.setAdapter(adapter);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private void initBottomList(View view) {
        // The woven list and report helpers declare Throwable; the crash guard this method carries swallows it.
        try {
            bottomRecyclerView = view.findViewById(AppResources.IdRes2.recyclerViewBottom);
            bottomList = ImgoLoginDataProvider.getMainLoginBottomList(getActivity());
            // Side padding depends only on the item count; getPadding also decides here whether
            // the right layer starts visible.
            int padding = getPadding(bottomList.size());
            bottomRecyclerView.setPaddingRelative(padding, 0, padding, 0);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            bottomRecyclerView.setLayoutManager(linearLayoutManager);
            BottomListAdapter adapter = new BottomListAdapter(this, bottomList);
            bottomRecyclerView.setAdapter(adapter);
            bottomRecyclerView.addOnScrollListener(new BottomListScrollListener(this));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算底部list items padding
     *
     * @param listSize 当前list items size
     * @return padding size
     */
    @WithTryCatchRuntime
    private int getPadding(int listSize) {
        // Each item is budgeted 65 + 14 = 79 dp, so the row's width grows linearly with the item
        // count.
        int itemSize = ScreenUtil.toPixelsFromDp(getActivity(), listSize * (65 + 14));
        int bottomPadding = ScreenUtil.toPixelsFromDp(getActivity(), 24.0F);
        int screenWidth = ScreenUtil.getScreenWidth(getActivity());
        int padding;
        // The 24 dp margin enters only the fit test. At one pixel per dp on a 400-wide screen, 4
        // items take 316 and 316 + 24 ≤ 400, so each side gets (400 − 316) / 2 = 42 and the right
        // layer is hidden; 5 items take 395, 395 + 24 > 400, so padding drops to 12 dp and the
        // layer is shown.
        if (itemSize + bottomPadding <= screenWidth) {
            padding = (screenWidth - itemSize) / 2;
            rightLayer.setVisibility(View.GONE);
        } else {
            padding = ScreenUtil.toPixelsFromDp(getActivity(), 12.0F);
            rightLayer.setVisibility(View.VISIBLE);
        }
        return padding;
    }


    @WithTryCatchRuntime
    private void goToRegister() {
        // Without a host activity the tap does nothing.
        final ImgoLoginHostAct host = getLoginHost();
        if (host == null) {
            return;
        }
        host.showLoginPage(true, null);
    }


    /**
     * 处理list的点击事件
     *
     * @param loginType
     */
    @WithTryCatchRuntime
    private void onLoginItemClicked(final int loginType) {
        // Offline taps only show a toast; no login page is opened.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showBottomToast(getActivity().getString(AppResources.LoginStringRes.network_unavailable));
            return;
        }

        if (getPresenter() == null) {
            return;
        }
        final ImgoLoginHostAct host = getLoginHost();
        if (host == null) return;

        // 100：手机号登录；101：密码登录；其余为第三方登录
        switch (loginType) {
            case 100:
                host.showLoginPage(true, null);
                break;
            case 101:
                host.showPasswordFragment(true);
                break;
            default:
                // Unknown login types are ignored.
                if (LoginType.isKnownLoginType(loginType)) {
                    thirdLogin(loginType, host);
                }
                break;
        }
    }



    /**
     * Callback for the agreement dialog: stores agreement in the shared static flag and in the
     * box, then retries thirdLogin.
     */
    private void thirdLoginAfterAgree(int loginType, ImgoLoginHostAct host) {
        ImgoLoginActivity.protocolAgreed = true;
        protocolLayout.setAgree(true);
        thirdLogin(loginType, host);
    }


    /**
     * 统一拉起第三方登录
     *
     * @param loginType
     * @param host
     */
    @WithTryCatchRuntime
    private void thirdLogin(int loginType, @NonNull final ImgoLoginHostAct host) {
        // 未同意协议时先弹窗，同意后再登录
        if (protocolLayout != null && !protocolLayout.isAgreementEnabled()) {
            ProtocolAgreeDialog.show(getActivity(), () -> thirdLoginAfterAgree(loginType, host));
            return;
        }
        host.showLoginThird(loginType);
    }

    @Override
    public String getPageCvId() {
        return LoginPopPages.THIRD_PARTY_LOGIN_POP;
    }

    // 供列表适配器调用
    public static void invokeLoginItemClick(ImgoLoginFragmentMain main, int loginType) {
        main.onLoginItemClicked(loginType);
    }

    // 供底部列表滚动监听使用
    public static View getRightLayer(ImgoLoginFragmentMain main) {
        return main.rightLayer;
    }


}
