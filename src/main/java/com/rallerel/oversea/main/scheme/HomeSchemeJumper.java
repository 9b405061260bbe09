/*
 * Resolves deep-link URIs whose host names a home-screen action. Each case either starts a screen
 * through SchemeNavigator, Router or a dedicated handler, or reports the URI as unhandled by
 * returning false. hosts() loads the component config once and caches its paths. jump() reads that
 * same config to map the host to a component path, so until hosts() has loaded it every path is
 * null and jump() returns false. For the home, channel, search and activity-tab actions, jump()
 * packs query parameters into a Bundle under keys that execute() later reads back to drive the
 * MainGatekeeper.
 */
package com.rallerel.oversea.main.scheme;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.main.delegate.MainGatekeeper;
import com.rallerel.oversea.main.scheme.channel.ChannelPreviewDataProcessor;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.rallerel.oversea.scheme.core.config.ComponentConfigEntity;
import com.mirevio.tellato.activity.TellaToVideoActivity;

import app.appicon.AppIconChanger;

import app.core.AppContext;

import filterkeys.Separators;

import navigator.SchemeNavigator;

import config2.ConfigLoader;

import caltebex.support.CultureSchemaHandler;

import route.Router;

import scheme.dispatch.ArgsMatcher;

/**
 * 首页相关Scheme解析
 */
@AutoService({
        // AutoService registers this class as a ServiceLoader provider under both interfaces, so
        // it is discoverable as a scheme jumper and as a gatekeeper executable.
        SchemeJumper.class,
        MainGatekeeper.Executable.class
})
public class HomeSchemeJumper implements SchemeJumper,MainGatekeeper.Executable {

    // Host names accepted by jump(); home, channel, search and activityTab are also the action
    // names that execute() switches on.
    private static final String ACTION_HOME = "home";
    private static final String ACTION_CHANNEL = "channel";
    private static final String ACTION_DYNAMIC_CHANNEL = "dynamicChannel";
    private static final String ACTION_ACTIVITY_TAB = "activityTab";
    private static final String ACTION_APPICON = "appiconchange";
    private static final String ACTION_CTCINTEL = "ctcintel";
    private static final String ACTION_VAULT = "vault";
    private static final String ACTION_SEARCH = "search";
    private static final String ACTION_TELLATO = "tellato";

    // Query parameter names, each also used unchanged as a Bundle key between jump() and
    // execute().
    private static final String PARA_VCLASS_ID = "vclassId";
    private static final String PARA_TAB_ID = "tabID";
    private static final String PARA_ACTIVITY_TAB_PRE = "pre";
    private static final String PARA_JUMP_POSITION = "jumpposition";

    //搜索的两个参数
    private static final String PARA_SEARCH_FROM = "from";
    private static final String PARA_SEARCH_KEY = "keyword";

    //预览数据
    private static final String PREVIEW_DATA = "previewdata";

    /**
     * {@link #hosts()} 使用的缓存数据
     */
    private String[] mHosts;

    // Config loaded by hosts(); while it is null, getComponentPath() returns null for every host.
    private ComponentConfigEntity mComponentConfigEntity;

    @Override
    public String[] hosts() {
        // Once mHosts is set the config is not reloaded; if loading yields null, both fields stay
        // null and the next call tries again.
        if (mHosts == null) {
            if (mComponentConfigEntity == null) {
                //加载配置，防止每次都加载
                mComponentConfigEntity = ConfigLoader.loadComponentConfig(AppContext.getContext(), "schema/MGMainRouterConfig.yaml", true);
            }
            if (mComponentConfigEntity != null) {
                mHosts = mComponentConfigEntity.getPaths();
            }
        }
        return mHosts;
    }

    // Maps a host to its configured component path, which each jump() case checks before acting.
    private String getComponentPath(String host) {
        if (mComponentConfigEntity != null) {
            return mComponentConfigEntity.getComponentPath(host);
        }
        return null;
    }

    @Override
    public boolean jump(Context context, Uri uri, Bundle bundle, ArgsMatcher argsMatcher) {
        // A null URI or one with no host falls straight through to return false.
        if (uri != null && !TextUtils.isEmpty(uri.getHost())) {

            String host = uri.getHost();
            String path = getComponentPath(host);
            // Most cases act only when the configured path equals the expected activity path;
            // otherwise they break and the method returns false.
            switch (host) {
                case ACTION_HOME:
                    if (!TextUtils.isEmpty(path) && path.equals("/main/MainActivity")) {
                        Bundle extras = new Bundle();
                        // A missing or non-numeric jumpposition makes parseInt throw
                        // NumberFormatException, leaving 0; for example jumpposition=abc gives 0
                        // and jumpposition=2 gives 2.
                        int position = 0;
                        try {
                            position = Integer.parseInt(uri.getQueryParameter(PARA_JUMP_POSITION));
                        } catch (NumberFormatException ignored) {}
                        extras.putInt(PARA_JUMP_POSITION, position);
                        extras.putString(PARA_TAB_ID, uri.getQueryParameter(PARA_TAB_ID));
                        // The caller bundle is merged after the URI values, so its jumpposition or
                        // tabID entries replace those parsed here.
                        if (bundle != null) {
                            extras.putAll(bundle);
                        }

                        //支持于跳转到指定首页且进入指定频道
                        String vclassId = uri.getQueryParameter(PARA_VCLASS_ID);
                        Bundle previewData = ChannelPreviewDataProcessor.getInstance().extractFromUrl(uri);
                        // Only when both vclassId and preview data are present is the request sent
                        // as the channel action instead. Both keys are written after the merge, so
                        // they win over same-named caller entries.
                        if (vclassId != null && previewData != null){
                            extras.putString(PARA_VCLASS_ID,vclassId);
                            extras.putBundle(PREVIEW_DATA,previewData);
                            SchemeNavigator.navigate(context,ACTION_CHANNEL,extras);
                        }else {
                            SchemeNavigator.navigate(context, host, extras);
                        }
                        return true;
                    }
                    break;
                case ACTION_CHANNEL:
                    if (!TextUtils.isEmpty(path) && path.equals("/main/MainActivity")) {
                        Bundle extras = new Bundle();
                        String vclassId = uri.getQueryParameter(PARA_VCLASS_ID);
                        // Here vclassId is written before the merge, so a caller entry with the
                        // same key replaces it, unlike in the home case.
                        extras.putString(PARA_VCLASS_ID, vclassId);

                        if (bundle != null) {
                            extras.putAll(bundle);
                        }

                        //解析预览效果数据
                        Bundle previewExtras = ChannelPreviewDataProcessor.getInstance().extractFromUrl(uri);
                        // Null means no extractor matched; then no previewdata key is set and
                        // execute() passes null to switchChannel.
                        if (previewExtras != null) {
                            extras.putBundle(PREVIEW_DATA,previewExtras);
                        }

                        SchemeNavigator.navigate(context, host, extras);
                        return true;
                    }
                    break;
                case ACTION_DYNAMIC_CHANNEL:
                    Bundle extras = new Bundle();
                    // The json query value is copied under the key json, and caller bundle entries
                    // may overwrite it.
                    extras.putString("json",uri.getQueryParameter("json"));
                    if (bundle != null) {
                        extras.putAll(bundle);
                    }
                    // Here the path only has to be non-empty and Router navigates to whatever the
                    // config names. Control then breaks, so the method returns false even after
                    // navigating.
                    if (!TextUtils.isEmpty(path)) {
                        new Router.RouterBuilder()
                                .withPath(path)
                                .withExtras(extras)
                                .build2()
                                .navigateFrom(context);
                    }
                    break;
                case ACTION_ACTIVITY_TAB:
                    if (!TextUtils.isEmpty(path) && path.equals("/main/MainActivity")) {
                        Bundle args = new Bundle();
                        String pre = uri.getQueryParameter(PARA_ACTIVITY_TAB_PRE);
                        // Only the exact value "1" sets pre; anything else leaves it absent, which
                        // execute() reads as 0.
                        if ("1".equals(pre)) {
                            args.putInt(PARA_ACTIVITY_TAB_PRE, 1);
                        }

                        if (bundle != null) {
                            args.putAll(bundle);
                        }

                        SchemeNavigator.navigate(context, host, args);
                        return true;
                    }
                    break;
                case ACTION_SEARCH:
                    if (!TextUtils.isEmpty(path) && path.equals("/main/MainActivity")) {
                        Bundle args = new Bundle();
                        String searchKey = uri.getQueryParameter(PARA_SEARCH_KEY);
                        String searchFrom = uri.getQueryParameter(PARA_SEARCH_FROM);
                        // The keyword may be null when the query lacks it.
                        args.putString("jump_search_keyword",searchKey);
                        if (bundle != null) {
                            args.putAll(bundle);
                        }

                        // from is parsed after the merge, so a numeric from overrides any caller
                        // jump_search_from. A non-numeric one is swallowed, leaving the caller
                        // value or none, which execute() reads as 0.
                        try {
                            if (!TextUtils.isEmpty(searchFrom)){
                                args.putInt("jump_search_from",Integer.parseInt(searchFrom));
                            }
                        }catch (Exception e){
                            //防止 from 参数不是数字
                        }

                        SchemeNavigator.navigate(context, host, args);
                        return true;
                    }
                    break;
                case ACTION_APPICON:
                    if (!TextUtils.isEmpty(path) && path.equals("/appicon/AppIconActivity")) {
                        // The handler receives the full URI string; afterwards control breaks, so
                        // jump() returns false.
                        AppIconChanger.handleUri(context, uri.toString());
                    }
                    break;
                case ACTION_CTCINTEL:
                    if (!TextUtils.isEmpty(path) && path.equals("/ctcintel/ChinaCultureActivity")) {
                        // Same pattern as the app icon case: full URI handed over, then false
                        // returned.
                        CultureSchemaHandler.handle(context, uri.toString());
                    }
                    break;
                case ACTION_VAULT:
                    if (!TextUtils.isEmpty(path) && path.equals("/inventory/InventoryActivity")) {
                        String firstLevelId = uri.getQueryParameter("fstlvlId");
                        // A vault link without fstlvlId is rejected with false before any
                        // navigation.
                        if (TextUtils.isEmpty(firstLevelId)) {
                            return false;
                        }
                        Bundle filter = new Bundle();
                        String filterUrl = uri.getQueryParameter("filter");
                        // A missing filter is treated as empty, so parsing is skipped and an empty
                        // filter Bundle is still sent.
                        if (filterUrl == null) {
                            filterUrl = "";
                        }
                        if (!TextUtils.isEmpty(filterUrl)) {
                            // Each item is split again by KEY_VALUE_SEPARATOR. Only items yielding
                            // exactly two parts become string entries, so others are dropped, and
                            // a repeated key keeps its last value.
                            String[] items = TextUtils.split(filterUrl, Separators.ITEM_SEPARATOR);
                            for (String item : items) {
                                if (!TextUtils.isEmpty(item)) {
                                    String[] subItems = TextUtils.split(item, Separators.KEY_VALUE_SEPARATOR);
                                    if (subItems.length == 2) {
                                        filter.putString(subItems[0], subItems[1]);
                                    }
                                }
                            }
                        }

                        new Router.RouterBuilder()
                                .withPath(path)
                                .withString("fstlvlId", firstLevelId)
                                .withBundle("filter", filter)
                                .build2()
                                .navigateFrom(context);

                        return true;
                    }
                    break;
                case ACTION_TELLATO:
                    if (!TextUtils.isEmpty(path) && path.equals("/activity/TellaToVideoActivity")) {
                        String cDramaId = uri.getQueryParameter("cid");
                        String vid = uri.getQueryParameter("vid");
                        String scene = uri.getQueryParameter("scene");
                        // Without cid the link is rejected with false; vid is passed on and the
                        // remaining start arguments are fixed.
                        if (TextUtils.isEmpty(cDramaId)) {
                            return false;
                        }
                        TellaToVideoActivity.start(context, cDramaId, vid, 0, null, false);
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void execute(@NonNull MainGatekeeper gatekeeper, String action, Bundle extras) {
        switch (action) {
            case ACTION_HOME:
                // tabID takes precedence over jumpposition: channel, search, download and mine
                // give 0 to 3, an unknown tabID leaves 0, and an empty one falls back to
                // jumpposition. For example tabID=download gives 2, and an empty tabID with
                // jumpposition=7 gives 7.
                final String tabId = extras.getString(PARA_TAB_ID, "");
                int position = 0;
                if (TextUtils.isEmpty(tabId)) {
                    position = extras.getInt(PARA_JUMP_POSITION, 0);
                } else {
                    if (tabId.equals("channel")) {
                        position = 0;
                    } else if (tabId.equals("search")) {
                        position = 1;
                    } else if (tabId.equals("download")) {
                        position = 2;
                    } else if (tabId.equals("mine")) {
                        position = 3;
                    }
                }
                // Only positions 0 to 3 switch tabs, so 7 or a negative jumpposition does nothing.
                if (position >= 0 && position < 4) {
                    gatekeeper.switchTab(position);
                }
                break;
            case ACTION_CHANNEL:
                // The preview bundle is null when jump() found no preview data.
                Bundle previewBundle = extras.getBundle(PREVIEW_DATA);
                gatekeeper.switchChannel(extras.getString(PARA_VCLASS_ID),previewBundle);
                break;
            case ACTION_SEARCH:
                // An absent jump_search_from reads as 0.
                gatekeeper.selectChannel(extras.getString("jump_search_keyword"), extras.getInt("jump_search_from"));
                break;
            case ACTION_ACTIVITY_TAB:
                // Reads 0 unless jump() stored 1 for pre=1.
                gatekeeper.switchTableCenter(extras.getInt(PARA_ACTIVITY_TAB_PRE, 0));
                break;
            // Actions other than these four are ignored.
            default:
                break;

        }
    }
}
