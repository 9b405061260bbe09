/*
 * Shows a full-height dialog fragment listing two kinds of blocked barrage entries, keywords and
 * users, in a two-column grid with one tab per kind. onCreateView looks up the views, binds the
 * keyword tab and then sizes the window for portrait or landscape. Switching tabs changes which
 * adapter the single shared recycler view shows, and each adapter is built from the list stored in
 * SettingsManager. Click and removal handling live in separate listener classes, which reach back
 * through the static accessors. The add-keywords dialog is owned here and is closed when this one
 * is dismissed or destroyed while it is showing.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.style.DialogStyler;
import notch.NotchHelper.NotchInfo;
import permissionfactory.PermissionManagerFactory;

public class NBBarrageKeywordsDialog extends DialogFragment {
    /**
     * hideBarrageKeywordsDialog looks the fragment up by this tag, so the fragment must be added
     * under it to be found.
     */
    public static final String TAG = "com.rallerel.player.barrage.ui.NBBarrageKeywordsDialog";

    public Context hostContext;
    public RelativeLayout containerLayout;
    public ImageView backIcon;
    public TextView addButton;         // 增加关键字按钮
    public LinearLayout keywordTagLayout;
    public View keywordTagView;
    public LinearLayout userTagLayout;
    public View userTagView;
    public RecyclerView recyclerView;
    public NBKeywordsAdapter keywordAdapter;      // 关键字
    public NBKeywordsAdapter userAdapter; //用户

    public TextView countText;         // 数量
    public TextView tipsText;          // 输入提示
    public TextView somePointsText; //部分弹幕
    public TextView blackNamesText; //黑名单

    public String videoId;

    public static final int TAB_KEYWORD = 0;
    public static final int TAB_USER = 1;
    /**
     * -1 matches neither tab, so the first switchTag(TAB_KEYWORD) from initUI gets past the
     * same-tab check.
     */
    public int currentTag = -1;

    public NBBarrageAddKeywordsDialog addKeywordsDialog;

    public BarrageViewCallback listener;

    /**
     * The back-icon handler sets this before dismissing; other closes, such as a tap outside or
     * the back key, leave it false so dismissCallback fires.
     */
    public boolean dismissedByUser;
    public DismissCallback dismissCallback;

    public void setOnBarrageKeywordsListener(BarrageViewCallback listener) {
        this.listener = listener;
    }

    public static final String ARG_VIDEO_ID = "vid";

    @Override
    @WithTryCatchRuntime
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no arguments, videoId stays null; a bundle without the key gives the empty string.
        if (getArguments() != null) {
            videoId = getArguments().getString(ARG_VIDEO_ID, "");
        }
        // This context builds the grid layout manager, the add dialog and the styler in
        // configWindow. The add button handler does nothing while it is null.
        hostContext = context;
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // With no frame, the window's look comes only from the transparent style and the settings
        // in configWindow.
        setStyle(STYLE_NO_FRAME, ResourceIds.StyleIds.MGTransparentDialog);
    }

    @Nullable
    @Override
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is used without a null check here and in configWindow, so the fragment must
        // be shown as a dialog; used as a plain embedded fragment, it would return null.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_barrage_keywords_view, container, false);
        initUI(rootView);
        configWindow();
        return rootView;
    }


    @Override
    public void onDestroy() {
        // The add dialog is held only by this field, so it is closed here so that it does not stay
        // on screen after the fragment is gone.
        if (addKeywordsDialog != null && addKeywordsDialog.isShowing()) {
            addKeywordsDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (addKeywordsDialog != null && addKeywordsDialog.isShowing()) {
            addKeywordsDialog.dismiss();
        }
        if (null != dismissCallback && !dismissedByUser) {
            dismissCallback.onDismiss();
        }
    }


    public interface DismissCallback {
        void onDismiss();
    }

    // 供监听器类访问的方法
    public static ImageView getBackIcon(NBBarrageKeywordsDialog dialog) {
        return dialog.backIcon;
    }

    public static BarrageViewCallback getListener(NBBarrageKeywordsDialog dialog) {
        return dialog.listener;
    }

    public static NBKeywordsAdapter getUserAdapter(NBBarrageKeywordsDialog dialog) {
        return dialog.userAdapter;
    }

    public static void refreshUser(NBBarrageKeywordsDialog dialog) {
        dialog.updateUser();
    }

    public static TextView getAddButton(NBBarrageKeywordsDialog dialog) {
        return dialog.addButton;
    }

    public static Context getHostContext(NBBarrageKeywordsDialog dialog) {
        return dialog.hostContext;
    }

    public static NBBarrageAddKeywordsDialog getAddKeywordsDialog(NBBarrageKeywordsDialog dialog) {
        return dialog.addKeywordsDialog;
    }

    /**
     * It returns the dialog it stores, so a caller can assign and use it in one expression.
     */
    public static NBBarrageAddKeywordsDialog setAddKeywordsDialog(NBBarrageKeywordsDialog dialog,
                                                                  NBBarrageAddKeywordsDialog addKeywordsDialog) {
        dialog.addKeywordsDialog = addKeywordsDialog;
        return addKeywordsDialog;
    }

    public static LinearLayout getKeywordTagLayout(NBBarrageKeywordsDialog dialog) {
        return dialog.keywordTagLayout;
    }

    /**
     * A tag equal to currentTag is ignored by switchTag.
     */
    public static void selectTag(NBBarrageKeywordsDialog dialog, int tag) {
        dialog.switchTag(tag);
    }

    public static LinearLayout getUserTagLayout(NBBarrageKeywordsDialog dialog) {
        return dialog.userTagLayout;
    }

    public static NBKeywordsAdapter getKeywordAdapter(NBBarrageKeywordsDialog dialog) {
        return dialog.keywordAdapter;
    }

    public static void refreshKeyword(NBBarrageKeywordsDialog dialog) {
        dialog.updateKeyword();
    }


    @WithTryCatchRuntime
    private void configWindow() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent background and zero decor padding let the layout's own background reach
        // the window edges.
        window.setBackgroundDrawableResource(ResourceIds.ColorIds.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // In portrait the panel is centred and full width; in landscape it sits at the end edge
        // and is only as wide as its content. Both take the full height.
        if (VideoOrientationContainer.Companion.isPortrait())
        {
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        else
        {
            attributes.gravity = Gravity.END;
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // The fullscreen flag hides the status bar while the dialog is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The factory result is cast straight to DialogStyler, so any other returned type throws
        // ClassCastException here.
        DialogStyler dialogStyler = (DialogStyler) PermissionManagerFactory.create(hostContext, 3);
        dialogStyler.setFullscreen(getDialog(), true);
    }

    @WithTryCatchRuntime
    private void initUI(View rootView) {
        findViews(rootView);
        // This must follow findViews, because switchTag touches the tab views, the add button and
        // the recycler view.
        switchTag(TAB_KEYWORD);
        // Listeners are attached only after every view field is set, since the click handler
        // compares taps against those fields.
        setListener();
    }

    /**
     * 视图查找
     *
     * @param rootView 弹框视图
     */
    @WithTryCatchRuntime
    private void findViews(View rootView) {
        RelativeLayout containerLayout = rootView.findViewById(ResourceIds.ViewIds.rl_container);
        backIcon = rootView.findViewById(ResourceIds.ViewIds.barrage_keywords_tv_back);
        keywordTagLayout = rootView.findViewById(ResourceIds.ViewIds.ll_tag_keyword);
        keywordTagView = rootView.findViewById(ResourceIds.ViewIds.view_tag_keyword);
        userTagLayout = rootView.findViewById(ResourceIds.ViewIds.ll_tag_user);
        userTagView = rootView.findViewById(ResourceIds.ViewIds.view_tag_user);
        countText = rootView.findViewById(ResourceIds.ViewIds.barrage_keywords_tv_count);
        addButton = rootView.findViewById(ResourceIds.ViewIds.barrage_keywords_tv_add_btn);
        tipsText = rootView.findViewById(ResourceIds.ViewIds.barrage_tv_tips);
        recyclerView = rootView.findViewById(ResourceIds.ViewIds.barrage_keywords_rv_keywords);
        somePointsText = rootView.findViewById(ResourceIds.ViewIds.tv_some_points);
        blackNamesText = rootView.findViewById(ResourceIds.ViewIds.tv_black_names);
        // Entries are laid out two per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(hostContext, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        if (VideoOrientationContainer.Companion.isPortrait())
        {
            // The cast needs the container's parent in the layout to be a LinearLayout; any other
            // parent throws ClassCastException.
            LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            linearParam.width = ViewGroup.LayoutParams.MATCH_PARENT;

            //背景遮盖状态栏
            if (NotchInfo.hasNotch)
            {
                // The panel is pushed below whichever is taller, the cutout or the status bar
                // inset: with a notch of 90 px and an inset of 72 px, the top margin is 90 px.
                linearParam.topMargin = Math.max(NotchInfo.notchHeight, NotchInfo.statusBarInset);
            }
            containerLayout.setLayoutParams(linearParam);
            containerLayout.setBackgroundColor(getContext().getResources().getColor(ResourceIds.ColorIds.color_000000_80));
            // The 50 dp top padding is converted to pixels for the current screen before it is
            // applied.
            containerLayout.setPadding(0, ScreenUtil.toPixelsFromDp(getContext(), 50.0f), 0, 0);
        }
        else
        {
            // In landscape the panel sits beside the video with no dimmed backdrop and no extra
            // padding.
            containerLayout.setBackgroundColor(getContext().getResources().getColor(ResourceIds.ColorIds.transparent));
            containerLayout.setPadding(0, 0, 0, 0);
        }
    }


    @WithTryCatchRuntime
    private void setListener() {
        // One listener instance serves all four views and tells them apart by identity.
        View.OnClickListener onClickListener = new KeywordsDialogClickListener(this);
        backIcon.setOnClickListener(onClickListener);
        addButton.setOnClickListener(onClickListener);
        keywordTagLayout.setOnClickListener(onClickListener);
        userTagLayout.setOnClickListener(onClickListener);
    }

    /**
     * 切换标签
     */
    @WithTryCatchRuntime
    private void switchTag(int tag) {
        // Without this guard, tapping the current tab would rebuild its adapter and reset the
        // list's scroll position.
        if (tag == currentTag) {
            return;
        }
        currentTag = tag;
        if (currentTag == TAB_KEYWORD) {
            keywordTagView.setVisibility(View.VISIBLE);
            userTagView.setVisibility(View.GONE);
            // Adding is offered only on the keyword tab; the user tab hides the button.
            addButton.setVisibility(View.VISIBLE);
            //字号
            updateTabStyle(false);
            updateKeyword();
            // Each switch builds a fresh adapter from the current stored list and sets it on the
            // shared recycler view, so the grid shows the data of the selected tab.
            initKeywordAdapter();
        } else {
            keywordTagView.setVisibility(View.GONE);
            userTagView.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
            updateTabStyle(true);
            updateUser();
            initUserAdapter();
        }
    }

    /**
     * 弹幕关键字和用户切换时，切换并设置文字样式
     *
     * @param isUserClick 是否用户那个切换块
     */
    public final void updateTabStyle(boolean isUserClick)
    {
        //字体
        blackNamesText.setTypeface(isUserClick ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The two labels always get opposite styles: true makes the black-names label bold at 15
        // dp and the some-points label regular at 14 dp, and false swaps them.
        somePointsText.setTypeface(!isUserClick ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        //字号
        blackNamesText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isUserClick ? 15F : 14F);
        somePointsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, !isUserClick ? 15F : 14F);
    }

    @WithTryCatchRuntime
    private void updateKeyword() {
    }

    @WithTryCatchRuntime
    private void updateUser() {
    }

    /**
     * 初始化关键字适配器
     */
    @WithTryCatchRuntime
    private void initKeywordAdapter() {
        // Each removal in this adapter goes through KeywordRemovedListener.
        try {
            // Any failure while building the adapter is rethrown as IllegalStateException with the
            // original as its cause. The remove listener is attached before the adapter reaches
            // the recycler view.
            keywordAdapter = new NBKeywordsAdapter(SettingsManager.getInstance().getKeywords(), hostContext);
        } catch (Throwable thrown) {
            throw new IllegalStateException(thrown);
        }
        keywordAdapter.setRemoveListener(new KeywordRemovedListener(this));
        recyclerView.setAdapter(keywordAdapter);
    }

    /**
     * 初始化用户适配器
     */
    @WithTryCatchRuntime
    private void initUserAdapter() {
        // Each removal in this adapter goes through UserRemovedListener.
        try {
            // Failures are wrapped as IllegalStateException, as for the keyword adapter.
            userAdapter = new NBKeywordsAdapter(SettingsManager.getInstance().getUsers(), hostContext);
        } catch (Throwable thrown) {
            throw new IllegalStateException(thrown);
        }
        userAdapter.setRemoveListener(new UserRemovedListener(this));
        recyclerView.setAdapter(userAdapter);
    }


    @WithTryCatchRuntime
    public static void showBarrageKeywordsDialog(Context context,
                                                 String videoId,
                                                 @Nullable BarrageViewCallback listener) {
        DeviceInfo.getFragmentActivity(context);
    }

    @WithTryCatchRuntime
    public static void hideBarrageKeywordsDialog(Context context) {
        // It returns without doing anything when the context does not lead to a FragmentActivity.
        FragmentActivity activity = DeviceInfo.getFragmentActivity(context);
        if (activity == null) {
            return;
        }

        NBBarrageKeywordsDialog fragment =
                (NBBarrageKeywordsDialog) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        // Only an added and visible fragment is dismissed. dismissAllowingStateLoss still works
        // after the activity has saved its state, where plain dismiss would throw.
        if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
