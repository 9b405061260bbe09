/*
 * Shows a three-column grid of launcher icons and lets the user apply one. Setup reads an alias
 * prefix and a default alias from manifest meta-data, loads the allowed icon names from a string
 * array, and asks the view model for the icon list. Each LiveData delivery goes through
 * updateIconList, which filters that list against the names, marks the in-use and highlighted
 * entries and refreshes the adapter. A tapped cell reaches onIconSelected, which records
 * selectedItem, toggles the Use Now button and rewrites the numbered usage text. Use Now either
 * shows a confirmation dialog that hands off to ChangeIconConfirm, or opens the item's URL in the
 * in-app web view.
 */
package com.rallerel.oversea.main.appicon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.main.widget.LogoLoadingView;

import app.appicon.AppIconAdapter;
import app.appicon.AppIconLoadListener;
import app.appicon.AppIconSelectListener;
import app.appicon.AppIconStore;
import app.appicon.AppIconViewModel;
import app.appicon.GridSpacingDecoration;
import app.model.DexUtil;
import app.ui2.StatusBarHelper;
import res.R;
import user.ConditionTextHelper;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import hook.ImgoContextManager;
import permissionfactory.PermissionManagerFactory;
import scheme.dispatch.SchemeOpener;
import display.PixelUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/appicon/AppIconActivity")
public class AppIconActivity extends RootActivity implements AppIconSelectListener,
        AppIconLoadListener {

    /**
     * Loading overlay, shown in onLoadStart and hidden by the delayed hideLoading after onLoadEnd.
     */
    public View loadingContainer;
    public LogoLoadingView loadingView;
    public RecyclerView iconList;
    public AppIconAdapter adapter;


    /**
     * Created in onInitObjects, and it must exist before onInitializeData and onRestart call
     * loadIconList.
     */
    public AppIconViewModel viewModel;
    /**
     * Passed to the adapter for the default cell. It is read from the intent in onIntentAction,
     * which falls back to R.mipmap.appicon_default when the extra is missing or 0, so that
     * callback has to run before initRecyclerView.
     */
    public int defaultIconResId;
    // 使用说明内容
    public TextView conditionText;

    public ViewGroup secondContainer;
    public TextView useNowButton;

    /**
     * Stays null until the user taps a cell. After that, every reload points it at the item with
     * the same name in the new list. ChangeIconConfirm reads it through getSelectedItem.
     */
    public DexUtil selectedItem;
    /**
     * Handed to the adapter once and refilled in place by updateIconList, never reassigned.
     */
    public final List<DexUtil> iconItems = new ArrayList<>();  // 用于适配器展示
    /**
     * Filled once; an incoming item is shown only if its name is in this list.
     */
    public final List<String> appIconNames = new ArrayList<>();    // 从资源文件中加载的固定 key

    /**
     * Both come from manifest meta-data in onIntentAction and stay null if the package lookup
     * fails. They are passed to AppIconStore as the alias prefix and the default alias.
     */
    public String entryPackageName;
    public String launchActivity;

    /**
     * The extra key must match the one onIntentAction reads back.
     */
    public static void launch(Context context, int defaultIconResId) {
        Intent intent = new Intent(context, AppIconActivity.class);
        intent.putExtra("defaultIconResId", defaultIconResId);
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
    }

    /**
     * These static accessors let ChangeIconConfirm reach its host's selection and adapter.
     */
    public static DexUtil getSelectedItem(AppIconActivity activity) {
        return activity.selectedItem;
    }

    public static AppIconAdapter getAdapter(AppIconActivity activity) {
        return activity.adapter;
    }


    /**
     * Builds the first entry, named "default", with an empty URL. updateIconList overwrites its
     * using and selected flags like those of any other item.
     */
    public final DexUtil createDefaultItem() {
        DexUtil defaultItem = new DexUtil();
        defaultItem.setUsing(true);
        defaultItem.setBuiltIn(true);
        defaultItem.setName("default");
        defaultItem.setDefault(true);
        defaultItem.setTitle(getResources().getString(R.string.app_icon_default));
        defaultItem.setUrl("");
        return defaultItem;
    }

    /**
     * The layout manager and the spacing decoration both use 3 columns, with a 9dp gap, so the two
     * counts must change together.
     */
    public final void initRecyclerView() {
        iconList = findViewById(R.id.rvIconList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        int spacing = PixelUtils.dpToPx(9.0F);
        iconList.addItemDecoration(new GridSpacingDecoration(3, spacing));
        iconList.setLayoutManager(layoutManager);
        // This activity is the select listener, so cell taps call onIconSelected.
        adapter = new AppIconAdapter(this, defaultIconResId, iconItems);
        adapter.setSelectListener(this);
        iconList.setAdapter(adapter);
    }


    /**
     * Rebuilds the grid on every LiveData delivery. A null list becomes empty, so the default
     * entry still shows. "using" marks the icon the store reports as in use. "selected" marks
     * the highlighted one: the in-use icon until the user picks one, then the user's choice, kept
     * across reloads.
     */
    public final void updateIconList(List<DexUtil> data) {
        if (data == null) {
            data = new ArrayList<>();
        }

        // Cleared first so that a reload replaces the items rather than appending to them.
        iconItems.clear();
        DexUtil defaultItem = createDefaultItem();
        // Prepended to a copy of the incoming list on each call, so the default entry is always first.
        data = new ArrayList<>(data);
        data.add(0, defaultItem);

        String currentKey = AppIconStore.getUsingIconName();

        for (int i = 0; i < data.size(); i++) {
            DexUtil item = data.get(i);
            String key = item.getName();

            // Any item whose name is not in appIconNames is dropped here, and that includes the
            // default entry.
            if (!appIconNames.contains(key)) continue;
            iconItems.add(item);

            boolean isSelected = TextUtils.equals(key, currentKey);
            item.setUsing(isSelected);

            // Before any pick, only the in-use item is highlighted and gets its usage text; the
            // Use Now button is left as it is.
            if (selectedItem == null) {
                item.setSelected(isSelected);
                if (isSelected) {
                    conditionText.setText(buildConditionText(item));
                }
            } else {
                // After a pick, items are matched by name because each delivery carries new
                // objects. Re-running onIconSelected moves selectedItem onto the fresh instance
                // and refreshes the button and the text. The index given is the position in the
                // list with the default entry prepended, and onIconSelected does not use it.
                boolean isChecked = TextUtils.equals(key, selectedItem.getName());
                item.setSelected(isChecked);

                if (isChecked) {
                    onIconSelected(i, item);
                }
            }
        }

        adapter.notifyDataSetChanged();

        // The alias map is built only from the filtered items.
        AppIconStore.buildAliasMap(iconItems);
    }


    // 点击返回按钮
    public final void onBackClick(View view) {
        // Stops a click that arrives after destruction from calling finish.
        if (isDestroyed()) return;
        finish();
    }

    // 点击“立即使用”按钮
    public final void onUseNowClick(View view) {
        // Nothing happens when there is no selection or the item is locked; setUseNowEnabled also
        // disables the button for locked items.
        if (selectedItem == null || selectedItem.isLocked()) return;

        // API 28 (Android 9) and below stop here with a toast.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            ToastUtils.showBottomResourceToast(R.string.app_toast_sdk_version_check);
            return;
        }

        // Items that need confirmation go through the dialog, and the switch itself happens in
        // ChangeIconConfirm.onConfirm. Other items open their URL in the web view. The URL is
        // encoded as UTF-8 so it fits in the url query parameter; for example, "a/b?x=1" becomes
        // "a%2Fb%3Fx%3D1".
        if (selectedItem.requiresConfirm()) {
            AppIconDialog.showConfirmDialog(
                    this,
                    getString(R.string.app_icon_change_warn_title),
                    getString(R.string.app_icon_change_warn_content),
                    new ChangeIconConfirm(this)
            );
        } else {
            try {
                SchemeOpener.openInternalUrl(this, String.format("omgotv://webview?url=%s", URLEncoder.encode(selectedItem.getUrl(), "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                Logger2.debug("encodedURLTag", e.getLocalizedMessage() + "");
            }
        }
    }


    // 隐藏加载动画
    public final void hideLoading() {
        loadingContainer.setVisibility(View.GONE);
        loadingView.stop();
    }


    // 从资源文件中加载图标名称
    public final void loadIconNames() {
        // The guard keeps a second call from adding the names again.
        if (appIconNames.isEmpty()) {
            String[] names = getResources().getStringArray(R.array.appIcons);
            appIconNames.addAll(Arrays.asList(names));
        }
    }

    // 设置按钮使用状态样式
    public final void setUseNowEnabled(boolean enabled) {
        // Enabled state and background are set together, so the look matches whether the button
        // responds.
        useNowButton.setEnabled(enabled);
        useNowButton.setBackground(getResources().getDrawable(enabled ? R.drawable.bg_use_now : R.drawable.bg_use_now_disable));
    }

    // ========================== 回调实现 =============================

    @Override
    public void onLoadStart() {
        loadingContainer.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    @Override
    public int obtainLayoutResourceId() {
        // Besides returning the layout, this styles the window: a transparent status bar, a black
        // navigation bar, and light status bar icons when the factory returns a helper.
        StatusBarHelper.makeStatusBarTransparent(this);
        StatusBarHelper.setNavigationBarColor(this, 0xFF000000, true);
        app.statusbar.StatusBarHelper statusBar = (app.statusbar.StatusBarHelper) PermissionManagerFactory.create(this, 2);
        if (statusBar != null) {
            statusBar.setLightStatusBar(this, true);
        }
        return R.layout.cncul_activity_app_icon;
    }

    @Override
    public void onInitObjects() {
        // Names are loaded before the observer is attached so the first delivery can be filtered;
        // the listener sends load start and end back to this activity.
        loadIconNames();
        viewModel = new ViewModelProvider(this).get(AppIconViewModel.class);
        viewModel.setListener(this);
        viewModel.iconListLiveData.observe(this, this::updateIconList);
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Starts the first load; results arrive through the observer set in onInitObjects.
        viewModel.loadIconList();
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        secondContainer = findViewById(R.id.tv_app_icon_second);
        // Moves the header below the status bar height.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) secondContainer.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(this);
        View backButton = findViewById(R.id.ivBack);
        int layoutDirection = getResources().getConfiguration().getLayoutDirection();
        // Mirrors the back arrow for right-to-left layouts.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            backButton.setRotation(180);
        } else {
            backButton.setRotation(0);
        }
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
        loadingContainer = findViewById(R.id.flLoading);
        loadingView = findViewById(R.id.loadingView);
        // updateIconList writes to the adapter and conditionText, so both must be set here before
        // the first list arrives.
        initRecyclerView();
        conditionText = findViewById(R.id.tvCondition);
        ConditionTextHelper.bind(this, conditionText);
        useNowButton = findViewById(R.id.tvUseNow);
        useNowButton.setOnClickListener(this::onUseNowClick);
    }

    @Override
    public void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        try {
            // A NameNotFoundException is only logged. It leaves both names null and
            // defaultIconResId at 0, and both names are still passed to AppIconStore below.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            entryPackageName = applicationInfo.metaData.getString("entryPackageName");
            launchActivity = applicationInfo.metaData.getString("launchActivity");
            defaultIconResId = intent.getIntExtra("defaultIconResId", 0);
            if (defaultIconResId == 0) {
                defaultIconResId = R.mipmap.appicon_default;
            }
            Logger2.debug("ManifestPlaceholders", "Package: " + entryPackageName + ", Activity: " + launchActivity + "defaultIconResId:"+defaultIconResId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AppIconStore.setAliasPrefix(entryPackageName);
        AppIconStore.setDefaultAlias(launchActivity);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads when the activity comes back so the in-use marks are current; selectedItem is
        // kept and matched again by name.
        viewModel.loadIconList();
    }

    @Override
    public void onLoadEnd() {
        // Hides the overlay through post with a 300L delay, not at once.
        post(() -> hideLoading(), 300L);
    }

    @Override
    public void onIconSelected(int index, DexUtil item) {
        Logger2.debug("selectedTag", "选中图标的标题是：" + item.getTitle());
        selectedItem = item;
        setUseNowEnabled(!item.isLocked());
        conditionText.setText(buildConditionText(item));
    }

    // 构建使用说明文本（自动添加序号和换行）
    public final String buildConditionText(DexUtil item) {
        List<String> lines = new ArrayList<>();
        if (!item.isDefault() && !TextUtils.isEmpty(item.getDescription())) {
            lines.add(item.getDescription());
        }
        lines.add(getResources().getString(R.string.app_icon_use_condition_1));
        lines.add(getResources().getString(R.string.app_icon_use_condition_2));
        lines.add(getResources().getString(R.string.app_icon_use_condition_3));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            builder.append(i + 1).append("、").append(lines.get(i));
            if (i < lines.size() - 1) {
                builder.append("\n");
            }
        }
        return builder.toString();
    }

}
