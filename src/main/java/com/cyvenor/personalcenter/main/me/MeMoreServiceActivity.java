/*
 * Lets the user choose which service cards sit in the selected grid and which sit in the candidate
 * grid, then saves that arrangement. Card data comes from the CardDataHelper singleton and is
 * split by each card's isMore flag into two adapters, while the card that MeJumper marks as the
 * more card is held apart in a field. Tapping the title bar's right text toggles edit mode on both
 * grids. In edit mode a tap moves a card between the grids; outside edit mode a tap opens the
 * card's target. Leaving edit mode by saving writes the combined list back and commits through the
 * presenter, and closing while editing first asks whether to save.
 */
package com.cyvenor.personalcenter.main.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.base.SkinHelper;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.ConfirmDialog2;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.me.adpater.MeServiceAdapter;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.helper.CardDataHelper;
import com.cyvenor.personalcenter.main.me.helper.MeJumper;
import com.cyvenor.personalcenter.main.me.helper.MeServiceReporter;
import com.cyvenor.personalcenter.main.me.presenter.MeServicePresenter;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.dynamicgrid.DynamicGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MeMoreServiceActivity extends RootActivity {

    /**
     * Both grids use four columns, and both adapters are given the same count.
     */
    private static final int COLUMN_COUNT = 4;

    CustomizeTitleBar titleBar;
    DynamicGridView selectedGrid;
    DynamicGridView candidateGrid;

    /**
     * Both are null until the first initOrResetData call, then built once and reused, so
     * notifyEditMode and getCurrentData depend on onInitializeData having run first.
     */
    private MeServiceAdapter selectedAdapter;
    private MeServiceAdapter candidateAdapter;

    private TextView tipsView;

    private MeServicePresenter presenter;
    /**
     * The more card, taken out of both grids while loading and added last in getCurrentData so
     * that saving keeps it; if a later load lacks such a card, the value from an earlier load
     * stays.
     */
    private CardData.CardModuleData moreCardData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_more_service_manage;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        selectedGrid = findViewById(R.id.selectedGrid);
        candidateGrid = findViewById(R.id.selectView);
        initTitleBar();
        initGridView(selectedGrid);
        initGridView(candidateGrid);
        addHeaderView(selectedGrid);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        presenter = new MeServicePresenter(this);
        initOrResetData();
    }

    @WithTryCatchRuntime
    private void initGridView(DynamicGridView gridView) {
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int margin = ScreenUtil.dip2px(this, 5.0F);
        // spread the columns evenly over the width left between the side margins
        int iconWidth = (screenWidth - margin * 3) / COLUMN_COUNT;
        // The space left after integer division and the third margin is halved to make the gap
        // between columns; e.g. width 1080 and margin 15 give iconWidth (1080-45)/4 = 258 and
        // horSpace (1080-30-1032)/2 = 9.
        int horSpace = (screenWidth - 2 * margin - COLUMN_COUNT * iconWidth) / 2;
        gridView.setWobbleInEditMode(false);
        gridView.setPadding(margin, gridView.getPaddingTop(), margin, gridView.getPaddingBottom());
        gridView.setHorizontalSpacing(horSpace);
        gridView.setColumnWidth(iconWidth);
        // Both grids share these listeners, so a mode change or item tap in either grid goes
        // through the same path.
        gridView.setOnEditModeChangeListener(editModeListener);
        gridView.setOnItemClickListener(gridItemClickListener);
    }

    @WithTryCatchRuntime
    private void addHeaderView(DynamicGridView gridView) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_modify_service_header, null);
        headerView.setEnabled(false);
        tipsView = headerView.findViewById(R.id.channel_tips);
        // The header is added as not selectable and only to the selected grid; its tips stay
        // hidden until notifyEditMode shows them in edit mode.
        gridView.addHeaderView(headerView, null, false);
        tipsView.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    private void initTitleBar() {
        titleBar.setRightText(R.string.edit);
        titleBar.setOnComponentClickListener(titleBarClickListener);
    }

    private CustomizeTitleBar.OnComponentClickListener titleBarClickListener = new CustomizeTitleBar.OnComponentClickListener() {
        @Override
        public void onClick(View v, byte type) {
            // Type 1 closes through the overridden finish, so it prompts while editing; type 3
            // toggles edit mode; other types are ignored.
            switch (type) {
                case 1:
                    finish();
                    break;
                case 3:
                    switchRightState();
                    break;
            }
        }
    };

    @WithTryCatchRuntime
    final void switchRightState() {
        // Leaving edit mode means saving: the arrangement is stored before the grids stop editing,
        // because editModeListener reloads both grids from CardDataHelper on a mode change and
        // would otherwise show the old data.
        if (selectedGrid.isEditMode()) {
            titleBar.setRightText(R.string.edit);
            CardDataHelper.getInstance().saveCardData(getCurrentData());
            presenter.commit();
            reportClickSet(true);
            selectedGrid.stopEditMode();
            candidateGrid.stopEditMode();
            ToastUtils.show(R.string.edit_success);
        } else {
            // Entering edit mode only swaps the label and starts editing on both grids; nothing is
            // stored yet.
            titleBar.setRightText(R.string.done);
            selectedGrid.startEditMode();
            candidateGrid.startEditMode();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void finish() {
        // While editing, closing is replaced by the save dialog, so the screen stays open until
        // the user chooses; this also covers calls from initOrResetData and onResume.
        if (selectedGrid.isEditMode()) {
            showCompeleDialog();
        } else {
            super.finish();
        }
    }

    private DynamicGridView.OnEditModeChangeListener editModeListener = new DynamicGridView.OnEditModeChangeListener() {

        @Override
        @WithTryCatchRuntime
        public void onEditModeChanged(boolean inEditMode) {
            // Reloading on each mode change makes the grids match what CardDataHelper holds, so
            // moves made in an edit that ends through cancel are dropped.
            initOrResetData();
            notifyEditMode(inEditMode);
        }
    };

    @WithTryCatchRuntime
    final void notifyEditMode(boolean inEditMode) {
        selectedAdapter.notifyEditMode(inEditMode);
        candidateAdapter.notifyEditMode(inEditMode);
        // Each adapter gets the flag, and the header tips follow the same state.
        tipsView.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
    }

    MeServiceAdapter.OnServiceClickListener serviceClickListener = new MeServiceAdapter.OnServiceClickListener() {
        @Override
        @WithTryCatchRuntime
        public void click(boolean isEditMode, CardData.CardModuleData cardModuleData) {
            // In edit mode a tap moves the card and refreshes both adapters; outside edit mode a
            // skin card opens the skin list route and is reported, and any other card goes to
            // MeJumper.jump.
            if (isEditMode) {
                innerDelOrJoin(cardModuleData);
                notifyEditMode(true);
            } else {
                if (MeJumper.isSkinCard(cardModuleData)) {
                    new RouterBuilder().withPath("/mgtv/SkinListActivity").build().navigateFrom(MeMoreServiceActivity.this);
                    MeServiceReporter.reportItemClick(cardModuleData.itemId, true);
                } else {
                    MeJumper.jump(MeMoreServiceActivity.this, cardModuleData);
                }
            }
        }
    };

    @WithTryCatchRuntime
    final void innerDelOrJoin(CardData.CardModuleData cardModuleData) {
        // The isMore flag decides the grid: a candidate card gets "0" and moves to the selected
        // grid, a selected card gets "1" and moves to the candidate grid, so the flag matches its
        // grid at the next save.
        if (cardModuleData.isMore()) {
            cardModuleData.setIsMore("0");
            selectedAdapter.addItem(cardModuleData);
            candidateAdapter.removeItem(cardModuleData);
        } else {
            cardModuleData.setIsMore("1");
            selectedAdapter.removeItem(cardModuleData);
            candidateAdapter.addItem(cardModuleData);
        }
    }

    @NonNull
    @WithTryCatchRuntime
    public List<CardData.CardModuleData> getCurrentData() {
        // The order is selected cards, then candidate cards, then the more card, and
        // switchRightState saves exactly this list; null or empty adapter lists are skipped.
        final List<CardData.CardModuleData> cache = new ArrayList<>();
        final List<CardData.CardModuleData> list0 = selectedAdapter.getItems();
        final List<CardData.CardModuleData> list1 = candidateAdapter.getItems();

        if (list0 != null && !list0.isEmpty()) {
            cache.addAll(list0);
        }
        if (list1 != null && !list1.isEmpty()) {
            cache.addAll(list1);
        }
        if (moreCardData != null) {
            cache.add(moreCardData);
        }
        return cache;
    }

    @WithTryCatchRuntime
    final void initOrResetData() {
        final List<CardData.CardModuleData> all = CardDataHelper.getInstance().getCardData();
        // With no stored cards there is nothing to manage, so the screen closes.
        if (all == null || all.isEmpty()) {
            finish();
            return;
        }
        List<CardData.CardModuleData> normal = new ArrayList<>();
        List<CardData.CardModuleData> more = new ArrayList<>();
        for (CardData.CardModuleData data : all) {
            // the "more" entry card is kept aside and shown in neither grid
            if (MeJumper.isMoreCard(data)) {
                moreCardData = data;
                continue;
            }
            if (data.isMore()) {
                more.add(data);
            } else {
                normal.add(data);
            }
        }
        // Each adapter is built once with the click listener and bound to its grid; later calls
        // replace its contents in place.
        if (selectedAdapter == null) {
            selectedAdapter = new MeServiceAdapter(this, normal, COLUMN_COUNT);
            selectedAdapter.setServiceClickListener(serviceClickListener);
            selectedGrid.setAdapter(selectedAdapter);
        } else {
            selectedAdapter.clearItems();
            selectedAdapter.addItems(normal);
        }
        if (candidateAdapter == null) {
            candidateAdapter = new MeServiceAdapter(this, more, COLUMN_COUNT);
            candidateAdapter.setServiceClickListener(serviceClickListener);
            candidateGrid.setAdapter(candidateAdapter);
        } else {
            candidateAdapter.clearItems();
            candidateAdapter.addItems(more);
        }
    }

    @WithTryCatchRuntime
    private void showCompeleDialog() {
        final ConfirmDialog2 dialog = new ConfirmDialog2(this);
        // Dismissing with back or an outside tap counts as cancel, the same as the negative
        // button.
        dialog.setCancelable(true);
        dialog.setContent(R.string.me_more_save_edit_content);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                cancel();
            }
        });
        dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancel();
            }
        });
        // Saving goes through switchRightState, which stores the data and leaves edit mode; after
        // either choice the screen stays open.
        dialog.setPositiveButton(R.string.me_profile_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switchRightState();
            }
        });
        dialog.show();
    }

    @WithTryCatchRuntime
    final void cancel() {
        // Stops editing without storing anything and reports the set click with result false.
        titleBar.setRightText(R.string.edit);
        selectedGrid.stopEditMode();
        candidateGrid.stopEditMode();
        reportClickSet(false);
    }

    @WithTryCatchRuntime
    private void reportClickSet(boolean result) {
        try {
            JSONObject object = new JSONObject();
            object.put("server", presenter.getServerParam());
            // The result is sent as "1" after a save and "2" after a cancel; any exception while
            // building the JSON is caught and printed, so reporting cannot interrupt the save or
            // cancel.
            object.put("result", result ? "1" : "2");
            MeServiceReporter.reportClickSet(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @WithTryCatchRuntime
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid taps are routed into serviceClickListener with the grid's own edit state, so
            // taps and adapter callbacks behave the same; taps from any other AdapterView are
            // ignored.
            if (parent instanceof DynamicGridView) {
                DynamicGridView parentGrid = (DynamicGridView) parent;
                serviceClickListener.click(parentGrid.isEditMode(),  (CardData.CardModuleData) parent.getItemAtPosition(position));
            }
        }
    };

    @Override
    protected boolean supportNightMode() {
        return true;
    }

    @Override
    protected void onNightModeChange(SkinModel model) {
        // The skin is reapplied starting from the view with id channel_manager, then the status
        // bar is refreshed.
        SkinHelper.refreshSkin(findViewById(R.id.channel_manager));
        refreshStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page views are reported on each resume, not only when the screen is first shown.
        PVSourceEvent.getInstance(this).report("64", "", "", "", "");
        OtherPvLob lob = new OtherPvLob();
        lob.stid = GlobalConfig3.getInstance().stid;
        lob.spid = GlobalConfig3.getInstance().spid;
        ReportManager.getInstance().reportPv("user_myService", lob);

        // In age mode the screen closes right after reporting; if editing is active, finish shows
        // the save dialog instead.
        if (AgeDataModel.getInstance().isAgeMode()) {
            LogUtil.i(TAG, "onResume called before finish,cause in age mode.");
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
