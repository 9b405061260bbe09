/*
 * Shows a scrollable list of SMS area codes during login, starting from an optional preselected
 * code, and reports the user's pick. onCreate reads the preselected code, onInitializeUI builds
 * the list around an adapter given that code, and onInitializeData loads codes through the
 * activity-scoped LoginViewModel. Each LiveData delivery is queued as an AreaCodesRefreshTask 300
 * ms later, which refills the list and scrolls to the preselected entry. A tap posts the choice to
 * the view model and fires the back-press listener once.
 */
package com.rallerel.oversea.login.main;

import android.os.Message;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.viewmodel.LoginViewModel;
import com.rallerel.oversea.login.widget.ImgoCenterLayoutManager;
import com.rallerel.oversea.report.LoginPopPages;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import login.AppResources;

import app.util7.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 区号选择
 */
public class ImgoAreaCodeFragment2 extends ImgoLoginFragmentBase {

    public static final String TAG3 = "ImgoAreaCodeFragment2";

    // 选择的区号KEY
    public static final String SELECT_AREA_CODE_KEY = "SELECT_AREA_CODE";

    public LoginViewModel viewModel;
    public CustomizeTitleBar titleBar;
    public RecyclerView recyclerView;
    public AreaCodeAdapter areaCodeAdapter;
    public ImgoLoginSmsCode selectedAreaCode; // 已经选择的区号对象
    /**
     * Owned by the fragment and handed to the adapter; refreshes mutate this instance instead of
     * replacing it.
     */
    public final List<ImgoLoginSmsCode> areaCodes = new ArrayList<>();

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_area_code_fragment_layout;
    }

    @Override
    public String getPageCvId() {
        return LoginPopPages.AREA_CODE_LOGIN_POP;
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the keyboard only when hosted by ImgoLoginActivity; other hosts skip it.
        if (getActivity() instanceof ImgoLoginActivity) {
            ((ImgoLoginActivity) getActivity()).hideSoftInput();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments or a missing key leave selectedAreaCode null, so moveToCenter
            // returns early.
            ImgoLoginSmsCode selectedAreaCode = (ImgoLoginSmsCode) arguments.getSerializable(SELECT_AREA_CODE_KEY);
            if (selectedAreaCode != null) {
                this.selectedAreaCode = selectedAreaCode;
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        titleBar = contentView.findViewById(AppResources.IdRes2.titleBar);
        titleBar.setBackgroundResource(AppResources.ColorIds.transparent);
        // Title bar clicks go to the base onComponentClick, where type 1 goes back and type 2
        // calls hideFragmentAndFinish.
        titleBar.setOnComponentClickListener(this::onComponentClick);
        titleBar.setLeftIconVisible(View.VISIBLE);
        recyclerView = contentView.findViewById(AppResources.IdRes2.recycler);
        ImgoCenterLayoutManager layoutManager = new ImgoCenterLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        areaCodeAdapter = new AreaCodeAdapter(
                areaCodes,               // 数据源
                selectedAreaCode,        // 用来判断哪个数据对象需要被选中
                this::onAreaCodeSelected // 选择区号项回调
        );
        recyclerView.setAdapter(areaCodeAdapter);
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Scoped to the activity, so the code list and the selection are shared with other
        // fragments of the same activity.
        viewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
        viewModel.requestSmsAreaCode();
        viewModel.smsCodeListLiveData.observe(this, this::refreshAreaCodes);
    }

    private void refreshAreaCodes(List<ImgoLoginSmsCode> list) {
        // Message.obtain with a null handler makes the task the message's callback; the 300 ms
        // delay is passed to the inherited sendMessageDelayed.
        sendMessageDelayed(Message.obtain(null, new AreaCodesRefreshTask(this, list)), 300);
    }

    @WithTryCatchRuntime
    private void moveToCenter() {
        if (selectedAreaCode == null
                || recyclerView == null
                || CollectionUtils.isEmpty(areaCodes)) {
            return;
        }
        // Matches by SMS code text rather than object identity, e.g. a selected code "44" in a
        // list ["86", "1", "44"] gives index 2; no match leaves -1 and nothing scrolls.
        int toIndex = -1;
        for (ImgoLoginSmsCode e : areaCodes) {
            if (TextUtils.equals(e.getSmsCode(), selectedAreaCode.getSmsCode())) {
                toIndex = areaCodes.indexOf(e);
                break;
            }
        }
        if (toIndex != -1) {
            // Jumps to the index first, then smooth-scrolls to the same index through the layout
            // manager.
            recyclerView.scrollToPosition(toIndex);
            recyclerView.smoothScrollToPosition(toIndex);
        }
    }

    /**
     * Static accessors let AreaCodesRefreshTask, which holds only a fragment reference, reach its
     * list, adapter and private moveToCenter.
     */
    public static List getAreaCodes(ImgoAreaCodeFragment2 fragment) {
        return fragment.areaCodes;
    }

    public static AreaCodeAdapter getAreaCodeAdapter(ImgoAreaCodeFragment2 fragment) {
        return fragment.areaCodeAdapter;
    }

    public static void invokeMoveToCenter(ImgoAreaCodeFragment2 fragment) {
        fragment.moveToCenter();
    }

    public final void onAreaCodeSelected(ImgoLoginSmsCode code) {
        if (viewModel != null) {
            viewModel.postSelectedSmsCode(code);
        }

        // The listener runs at most once per assignment: clearing it stops a second tap from
        // triggering another back press.
        if (null != backPressListener) {
            backPressListener.onBackPressed();
            backPressListener = null; // 重置它。
        }
    }
}
