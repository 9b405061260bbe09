/*
 * Watch-record screen. PlayRecordAdapter holds the list and PlayRecordPresenter loads, filters and
 * removes records. The PlayRecordView callbacks push presenter results into the adapter, then
 * re-sync the empty view and the edit UI. onInitializeUI builds the views and the adapter;
 * onInitializeData needs that adapter, creates the ad controller and the presenter, and issues the
 * first refresh. The editing flag is the shared mode switch, and refreshEditUi derives the title
 * bar components, bottom bar, adapter selection and ad banner from it. With the startup extra set,
 * the first showRecords auto-plays the first type-1 record through LibTryCatchRuntimeAspect.
 * onDestroy nulls the adapter and the presenter, so the adapter-guarded callbacks return early
 * after that.
 */
package com.cyvenor.ui.player.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.SimpleAnimationListener;
import com.rallerel.mpdt.StatisticsHelper;
import com.rallerel.player.entity.PlayListItem;
import com.rallerel.player.entity.PlayListItemImpl;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.cyvenor.commonmodel.PlayRecordEntityV3;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.schema.HwSchemaManager;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CommonEmptyLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * 观看记录
 */
@Route(path = "/mgtv/PlayRecordActivity")
public final class PlayRecordActivity extends BaseActivity implements View.OnClickListener, PlayRecordContract.PlayRecordView {

    /**
     * Intent extra key that start writes and onInitializeData reads into startupFlag.
     */
    private static final String STARTUP_EXTRA = "startup";

    private CustomizeTitleBar       titleBar;
    private MGRecyclerView          recyclerView;
    private FrameLayout             adLayout;
    private View                    bottomLayout;
    private TextView                leftButton;
    private TextView                rightButton;
    private CommonEmptyLayout       emptyLayout;
    private View                    loadingFrame;


    /**
     * Edit-mode flag. refreshEditUi forces it false whenever the adapter has no records, and every
     * change to it must be followed by refreshEditUi so the title bar, bottom bar and adapter
     * follow it.
     */
    @FieldMeta
    private               boolean               editing;
    private               PlayRecordAdapter     adapter;
    private               PlayRecordPresenter   presenter;
    private               AdBannerController    adBanner;
    /**
     * Set by onPause and consumed by onResume, so presenter.onUpdate runs only on a resume that
     * follows a pause, not on the first resume after creation.
     */
    private               boolean               paused;
    /**
     * True only from the moment onInitializeData reads the startup extra until the next
     * showRecords, which clears it and auto-plays once.
     */
    private               boolean               startupFlag;

    /**
     * Callbacks from AdBannerController. A result re-evaluates the banner through
     * updateAdBanner(true), and a close forces it hidden through updateAdBanner(false).
     */
    private final AdBannerController.AdHost adHost = new AdBannerController.AdHost() {

        @Override
        public Activity getActivity() {
            return PlayRecordActivity.this;
        }

        @Override
        public void onAdResult(boolean infoEmpty, AdWidgetInfoImp info) {
            // infoEmpty and info are not read; updateAdBanner decides from adBanner's own
            // getAdView and isAdShown.
            updateAdBanner(true);
        }

        @Override
        public void onAdClosed() {
            updateAdBanner(false);
        }
    };

    @Override
    public void setLoading(boolean loading) {
    }

    @Nullable
    @Override
    public RecyclerView.Adapter getAdapter() {
        // May return null once onDestroy has cleared the adapter.
        return getRecordAdapter();
    }

    /**
     * Builds and fires the launch intent; startup true makes this screen auto-play its first
     * type-1 record after the first load arrives.
     */
    public static void start(Context context, boolean startup) {
        Intent intent = new Intent(context,PlayRecordActivity.class);
        intent.putExtra(STARTUP_EXTRA, startup);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags 会覆盖上面添加的 FLAG_ACTIVITY_CLEAR_TOP
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play_record;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedState) {
        super.onInitializeUI(savedState);
        titleBar = findViewById(R.id.titleBar);
        // Component 2 stays hidden for the whole life of the screen; refreshEditUi toggles only
        // components 3 and 4.
        titleBar.setComponentVisibility((byte) 2, View.GONE);
        setupRightView();
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View v, byte component) {
                // Component 1 clears the pending schema code before finishing. Component 4, which
                // refreshEditUi shows only outside edit mode, enters edit mode, and component 3,
                // shown only in edit mode, leaves it.
                if (1 == component) {
                    HwSchemaManager.getInstance().clearSchemaCode();
                    finish();
                } else if (4 == component) {
                    // Mode switches are ignored before onInitializeData creates the presenter and
                    // while a presenter request is in flight.
                    if (presenter == null || presenter.isRequesting()) {
                        return;
                    }
                    enterEditMode();
                } else if (3 == component) {
                    if (presenter == null || presenter.isRequesting()) {
                        return;
                    }
                    exitEditMode();
                }
            }
        });

        recyclerView = findViewById(com.rallerel.player.R.id.recyclerView);
        // Pull-to-refresh does nothing here; only load-more is forwarded, and requestLoadMore
        // drops it during edit mode.
        recyclerView.setLoadingData(new MGRecyclerView.OnLoadingDataListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(LinearLayoutManagerWrapper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlayRecordAdapter(this);
        // The adapter starts in the activity's current mode, and refreshEditUi keeps the two in
        // step afterwards.
        adapter.setEditing(editing);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View v, int position, int childCategory, @Nullable Object childTag) {
                if (presenter == null || adapter == null) {
                    return;
                }

                // While editing, a child click only re-syncs the bottom button labels with the
                // adapter's selected count; outside edit mode it is routed to the presenter.
                if (editing) {
                    updateBottomButtons();
                } else {
                    PlayListItem item = adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // position is the adapter position of the click and realPosition is the
                    // adapter's indexOfItem for the same item; both go to the presenter. Category
                    // 0 calls onItemClicked, 10 calls onItemRecordNextClicked, and other
                    // categories are ignored.
                    int realPosition = adapter.indexOfItem(item);
                    if (childCategory == 0) {
                        presenter.onItemClicked(PlayRecordActivity.this, item, position, realPosition);
                    } else if (10 == childCategory) {
                        presenter.onItemRecordNextClicked(PlayRecordActivity.this, item, realPosition);
                    }
                }
            }
        });


        bottomLayout = findViewById(com.cyvenor.personalcenter.R.id.btmLayout);
        leftButton = bottomLayout.findViewById(com.cyvenor.personalcenter.R.id.tvBtmLeft);
        rightButton = bottomLayout.findViewById(com.cyvenor.personalcenter.R.id.tvBtmRight);
        // The bottom bar starts GONE; showBottomBar, hideBottomBar and updateBottomButtons use its
        // visibility as the record of whether it is up.
        bottomLayout.setVisibility(View.GONE);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        emptyLayout = findViewById(com.cyvenor.personalcenter.R.id.emptyLayout);
        emptyLayout.setContentOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter == null || adapter == null) {
                    return;
                }
                // Tapping the empty view retries a refresh with the adapter's current filter
                // state.
                presenter.requestRecordRefresh(adapter.isFilterChecked());
            }
        });
        loadingFrame =  findViewById(R.id.loadingFrame);
        adLayout = findViewById(R.id.rlAdLayout);
        // Both start hidden; in this class only updateAdBanner makes adLayout visible again.
        DialogUtils.setVisibility(loadingFrame, View.GONE);
        DialogUtils.setVisibility(adLayout, View.GONE);
    }


    /* 编辑 */
    private void setupRightView() {
        TextView textView = new TextView(this);
        textView.setText(R.string.play_record_edit);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        titleBar.setRightView(textView);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedState) {
        super.onInitializeData(savedState);
        // Depends on the adapter built in onInitializeUI; without it nothing below is set up and
        // the presenter stays null.
        if (adapter == null) {
            return;
        }

        // Created before refreshEditUi below, because updateAdBanner dereferences adBanner without
        // a null check.
        adBanner = new AdBannerController(adHost);

        presenter = new PlayRecordPresenter(this);
        // The presenter's stored filter choice and login state are pushed into the adapter before
        // the first refresh, so the request and the adapter use the same filter value.
        boolean filterChecked = presenter.isFilter();
        adapter.updateFilter(filterChecked, presenter.isLogin());
        refreshEditUi();
        presenter.requestRecordRefresh(filterChecked);
        adBanner.requestBannerAd(9000097);

        if (getIntent() != null) {
            // Read after the refresh has been issued; showRecords acts on it only if it runs after
            // this assignment.
            startupFlag = getIntent().getBooleanExtra(STARTUP_EXTRA, false);
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsHelper.report("", "");

        /* pv上报 */
        OtherPvLob lob = new OtherPvLob();
        lob.stid = GlobalState.getInstance().channelId;
        lob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
        ReportManager.getInstance().reportPv("user_history", lob);

        if (paused) {
            paused = false;
            if (presenter != null) {
                presenter.onUpdate();
            }
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaches listeners and drops view references before super.onDestroy. The adapter and
        // presenter are released and nulled last, which makes the adapter-guarded view callbacks
        // return early from then on.
        if (titleBar != null) {
            titleBar.setOnComponentClickListener(null);
            titleBar = null;
        }
        if (recyclerView != null) {
            recyclerView.setLoadingData(null);
            recyclerView = null;
        }
        if (bottomLayout != null) {
            bottomLayout = null;
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton = null;
        }
        if (emptyLayout != null) {
            emptyLayout.release();
            emptyLayout = null;
        }
        if (loadingFrame != null) {
           loadingFrame = null;
        }
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of the screen, unless a request is in
        // flight. Otherwise HwSchemaManager.handleSchema gets the first chance, and the default
        // back runs only if it returns false.
        if (presenter != null && !presenter.isRequesting() && editing) {
            editing = false;
            refreshEditUi();
        } else {
            if (!HwSchemaManager.getInstance().handleSchema(this, "")) {
                super.onBackPressed();
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.cyvenor.personalcenter.R.id.tvBtmLeft:
                // While the adapter locks selection the button does nothing. With at least one
                // item selected it inverts the selection, with none it selects all, and the labels
                // then follow the new count.
                if (adapter == null || adapter.isSelectionLocked()) {
                    break;
                }
                if (adapter.getSelectedCount() > 0) {
                    adapter.invertSelection();
                } else {
                    adapter.selectAll(true);
                }
                updateBottomButtons();
                break;
            case com.cyvenor.personalcenter.R.id.tvBtmRight:
                if (presenter == null || adapter == null) {
                    break;
                }
                // A null or empty selection only shows a toast. Otherwise the selected items go to
                // requestRecordRemove; this method itself does not change the adapter.
                List<PlayListItem> selected = adapter.getSelectedItems();
                if (selected == null || selected.isEmpty()) {
                    ToastUtil.show(com.rallerel.player.R.string.play_record_toast_select_empty);
                } else {
                    presenter.requestRecordRemove(selected);
                }
                break;
        }
    }

    @Override
    public void showRecords(@Nullable List<PlayListItem> newRecords, PlayRecordEntityV3 info) {
        if (adapter == null) {
            return;
        }
        // Replaces the list wholesale. The refreshEditUi call after it may drop edit mode if the
        // new list is empty, and it always clears the selection.
        adapter.setRecords(newRecords, info);
        updateEmptyView();
        refreshEditUi();
        // The startup auto-play runs at most once, because the flag is cleared before the call.
        if (startupFlag) {
            startupFlag = false;
            startFirstPlayRecord();
        }
    }

   
    /**
     * AspectJ form of the method. A JoinPoint built from joinPointField and the activity is packed
     * as {this, joinPoint} into a StartFirstPlayRecordClosure, which is linked and handed to
     * LibTryCatchRuntimeAspect.excuteWithTryCatch. Any Throwable raised here is rethrown unchanged
     * through rethrow$.
     */
    @WithTryCatchRuntime
    private  void startFirstPlayRecord() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointField, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new StartFirstPlayRecordClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }
    
    /* startFirstPlayRecord 的方法体：播放第一条类型为 1 的记录 */
    static final void startFirstPlayRecordAdvice(PlayRecordActivity activity, JoinPoint joinPoint) {
        // Returns without action when the adapter is gone or empty or the presenter is missing, as
        // after onDestroy.
        if (activity.adapter == null || activity.adapter.getItemCount() == 0 || activity.presenter == null) {
            return;
        }

        List<PlayListItem> datas = activity.adapter.getRecords();
        if (datas != null && !datas.isEmpty()) {
            PlayListItem targetItem = null;
            int targetIndex = 0;
            // Scans in list order and keeps the first non-null item whose type is 1; for types [2,
            // 1, 1] it picks index 1. With no match, nothing plays.
            for (int i=0; i < datas.size(); i++) {
                PlayListItem item = datas.get(i);
                if (item != null && item.getType() == 1) {
                    targetItem = item;
                    targetIndex = i;
                    break;
                }
            }
            if (targetItem != null) {
                // targetIndex is the position within getRecords, while indexOfItem gives the
                // adapter's index for the same item. The cast requires the record to be a
                // PlayListItemImpl.
                activity.presenter.onItemRecordClicked(activity, (PlayListItemImpl) targetItem, targetIndex, activity.adapter.indexOfItem(targetItem));
            }
        }

    }
    
    static {
        // Runs at class initialization. joinPointField has no initializer, so the value set here
        // is not overwritten when its declaration below is reached.
        initJoinPointFields();
    }
    
    private static JoinPoint.StaticPart joinPointField;
    
    private static void initJoinPointFields() {
        // Static part describing the execution of the private, void, no-argument
        // startFirstPlayRecord; "2" is the java.lang.reflect.Modifier flag for private.
        Factory factory = new Factory("PlayRecordActivity.java", PlayRecordActivity.class); 
        joinPointField = factory.makeSJP("method-execution", factory.makeMethodSig("2","startFirstPlayRecord","com.cyvenor.ui.player.record.PlayRecordActivity","","","","void"),411);
    }

    /* 不包装地重新抛出受检异常 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow$(...); the method
        // never returns normally.
        throw (T) thrown;
    }

    @Override
    public void appendRecordsView(@Nullable List<PlayListItem> loadedRecords, PlayRecordEntityV3 info) {
        if (adapter == null) {
            return;
        }
        // Load-more results are appended rather than replacing the list, then the empty view and
        // the edit UI are re-synced.
        adapter.appendRecords(loadedRecords, info);
        updateEmptyView();
        refreshEditUi();
    }

    @Override
    public void onLoginRequired() {
        if (adapter == null) {
            return;
        }

        // Drops the selected items from the adapter and re-syncs the UI and the labels. If nothing
        // is left, it posts a refresh to the RecyclerView's queue so the refresh runs after this
        // callback has finished.
        adapter.deleteSelected();
        updateEmptyView();
        refreshEditUi();
        updateBottomButtons();

        if (adapter.isRecordsEmpty()) {
            if (recyclerView == null) {
                return;
            }
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The activity may be destroyed before the posted task runs, so the presenter
                    // is checked again.
                    if (presenter == null) {
                        return;
                    }
                    presenter.requestRecordRefresh(adapter.isFilterChecked());
                }
            });
        }
    }


    @Override
    public void reloadRecords() {
        if (adapter == null) {
            return;
        }
        // Only toggles the adapter's filter; no request is made here.
        adapter.toggleFilter();
    }

    @Override
    public void setFilterVisible(boolean visible) {
        if (adapter == null) {
            return;
        }
        // The presenter's visible flag is passed to the adapter as its logged-in state.
        adapter.setLoggedIn(visible);
    }


    @Override
    public void showError(int count) {
        if (adapter == null) {
            return;
        }
        // count is used as an adapter position, so only that one row is re-bound.
        adapter.notifyItemChanged(count);
    }

    @Override
    public void showTitles(@Nullable String favVideo, @Nullable String historyVideo) {
        // Nothing happens when both titles are empty; one non-empty value is enough to ask the
        // presenter to merge.
        if (TextUtils.isEmpty(favVideo) && TextUtils.isEmpty(historyVideo)) {
            return;
        }
        if (presenter != null) {
            presenter.mergeFavAndHistory(favVideo, historyVideo);
        }
    }

    @Nullable
    public PlayRecordAdapter getRecordAdapter() {
        return adapter;
    }

    private void requestLoadMore() {
        // No paging while editing; outside edit mode the next page is requested with the current
        // filter state.
        if (editing) {
            return;
        }
        if (presenter != null && adapter != null) {
            presenter.requestRecordLoadmore(adapter.isFilterChecked());
        }
    }

    private void pvReport() {
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        editing = true;
        refreshEditUi();
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        editing = false;
        refreshEditUi();
    }

    /**
     *  编辑模式下 数据为空时右上角不显示编辑按钮
     */
    private void refreshEditUi() {
        // A missing adapter counts as empty, and an empty list forces editing off. For example,
        // after onLoginRequired deletes the last selected record during edit mode, this call ends
        // edit mode.
        boolean empty = adapter == null || adapter.isRecordsEmpty();
        if (empty) {
            editing = false;
        }
        // Edit mode hides component 4, turns component 3 into a bold cancel label in the primary
        // title colour, then slides the bottom bar in.
        if (editing) {
            titleBar.setComponentVisibility((byte) 4, View.GONE);
            titleBar.setRightText(com.rallerel.player.R.string.play_record_title_cancel);
            TextView cancel = (TextView) titleBar.getComponent((byte) 3);
            cancel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleBar.setComponentTextColor((byte) 3, getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary));
            titleBar.setComponentVisibility((byte) 3, View.VISIBLE);
            showBottomBar();
        } else {
            // Outside edit mode, component 4 shows only when there are records.
            titleBar.setComponentVisibility((byte) 3, View.GONE);
            titleBar.setComponentVisibility((byte) 4, empty ? View.GONE : View.VISIBLE);
            hideBottomBar();
        }
        if (adapter != null) {
            adapter.setEditing(editing);
            // Every call clears the selection, so entering or leaving edit mode and each data
            // update start with nothing selected.
            adapter.selectAll(false);
        }
        // The banner is re-evaluated after each mode change, and updateAdBanner hides it while
        // editing.
        updateAdBanner(true);
    }

    private void updateBottomButtons() {
        // Labels are maintained only while the bar is up; showBottomBar resets them when the bar
        // appears.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        int selected = (adapter != null) ? adapter.getSelectedCount() : 0;
        // With 3 items selected, the left button switches to the unselect text and the right
        // button shows the delete-count string formatted with "3".
        if (selected <= 0) {
            leftButton.setText(com.rallerel.player.R.string.play_record_btm_btn_select);
            rightButton.setText(com.rallerel.player.R.string.play_record_btm_btn_delete);
        } else {
            leftButton.setText(com.rallerel.player.R.string.play_record_btm_btn_unselect);
            rightButton.setText(getString(com.rallerel.player.R.string.play_record_btm_btn_delete_count, String.valueOf(selected)));
        }
    }

    private void showBottomBar() {
        // A bar that is already VISIBLE is left alone, without restarting the slide-in.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        leftButton.setText(com.rallerel.player.R.string.play_record_btm_btn_select);
        rightButton.setText(com.rallerel.player.R.string.play_record_btm_btn_delete);
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(this, com.teltenix.R.anim.slide_in_up));
    }

    private void hideBottomBar() {
        // bottomLayout stays VISIBLE until the slide-out ends and only then becomes GONE, so the
        // visibility checks in this class treat it as shown for the whole animation.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, com.teltenix.R.anim.slide_out_down);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                bottomLayout.setVisibility(View.GONE);
            }
        });
        bottomLayout.startAnimation(animation);
    }

    /**
     * 控制缺省数据页面的显示隐藏
     */
    private void updateEmptyView() {
        // A null adapter counts as empty, so the empty layout is shown.
        if (adapter == null || adapter.isRecordsEmpty()) {
            DialogUtils.setVisibility(emptyLayout, View.VISIBLE);
        } else {
            DialogUtils.setVisibility(emptyLayout, View.GONE);
        }
    }

    /**
     * isAdRequestEnd false always hides the banner and removes the footer. true shows the banner
     * only outside edit mode, when the controller has a view and reports the ad as shown, and adds
     * an adapter footer to match.
     */
    private void updateAdBanner(boolean isAdRequestEnd) {
        AdsLoaderView adBannerView = adBanner.getAdView();
        if (isAdRequestEnd && !editing && adBannerView != null && adBanner.isAdShown()) {
            DialogUtils.setVisibility(adLayout, View.VISIBLE);
            adBannerView.attachTo(adLayout);
            if (adapter != null) {
                adapter.addFooter();
            }
        } else {
            DialogUtils.setVisibility(adLayout, View.GONE);
            if (adapter != null) {
                adapter.removeFooter();
            }
        }
    }

}
