/*
 * Keeps one shared copy of the personal-center card data and the module list found in its "tab"
 * entry, and saves that data to ApiCache. On creation it loads a fallback in the background,
 * taking it from ApiCache or else from the bundled "me_module_list" asset, and applies it only if
 * no other data has arrived yet. Newer data replaces it through setCardData, which callers and
 * ModuleHandler use. Each time data is set, moduleList and the tab entry inside cardData end up
 * holding the same items, so saving cardData also saves the module list. Readers get deep copies,
 * and the comma-joined item ids are reported for logged-in users.
 */
package com.cyvenor.personalcenter.main.me.helper;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.mgevent.bus.EventBusHelper;
import com.rallerel.imgo.net.ApiCache;
import com.rallerel.imgo.util.IoUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.personalcenter.main.me.MainMeEvent;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.model.PersonalCenterModel;
import com.cyvenor.personalcenter.main.me.model.TabSettingModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心模块管理器
 * - 处理本地缓存数据
 * - 处理网络请求数据
 * - 给各业务方提供模块列表数据
 */
public class MeModuleManager {

    /**
     * Used as the ApiCache key under which the whole CardData is saved and later read back by the
     * background load.
     */
    private static final String MODULE_LIST_URL = "https://me.bz.cyvenor.com/module/list";

    /**
     * Mirrors the modules of the "tab" entry of cardData; getModuleList hands out copies rather
     * than this list.
     */
    private List<CardData.CardModuleData> moduleList = new ArrayList<>();
    private final PersonalCenterModel requester = new PersonalCenterModel(new ModuleHandler());
    private final TabSettingModel reporter = new TabSettingModel();
    private volatile CardData cardData = null;
    /**
     * Set while the data in use came from the cache or the bundled asset rather than from
     * setCardData; while it is set, getItemIds returns an empty string.
     */
    private boolean isFallback;//是否已经获取过本地数据

    private MeModuleManager() {
        loadInitialData();
    }

    private static volatile MeModuleManager instance;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock keep a
     * single instance when two threads race on first use, and building it starts the background
     * load.
     */
    public static MeModuleManager getInstance() {
        if (instance == null) {
            synchronized (MeModuleManager.class) {
                if (instance == null) {
                    instance = new MeModuleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live moduleData list of the first entry named "tab", not a copy, so changing the
     * result changes cardData; returns null when the data or its list is missing or no entry
     * matches.
     */
    @Nullable
    private List<CardData.CardModuleData> findTabModules(CardData cardData) {
        if (cardData == null || cardData.data == null || cardData.data.list == null)
            return null;
        for (CardData.CardDataBean bean : cardData.data.list) {
            if (TextUtils.equals(bean.moduleName, "tab")) {
                return bean.moduleData;
            }
        }
        return null;
    }

    /**
     * Overwrites moduleList in place; a null or empty input is ignored, so the current list
     * survives.
     */
    private void replaceModuleList(List<CardData.CardModuleData> list) {
        if (list == null || list.isEmpty())
            return;
        moduleList.clear();
        moduleList.addAll(list);
    }

    /**
     * Ignored until some cardData exists; the new items also replace the tab entry inside cardData
     * before the whole cardData is saved to ApiCache.
     */
    public void setModuleList(List<CardData.CardModuleData> list) {
        if (cardData == null || list == null || list.isEmpty())
            return;
        moduleList.clear();
        moduleList.addAll(list);
        List<CardData.CardModuleData> tabModules = findTabModules(cardData);
        if (tabModules != null) {
            tabModules.clear();
            tabModules.addAll(moduleList);
        }
        ApiCache.getInstance().putSerializable(MODULE_LIST_URL, cardData);
    }

    /**
     * Returns deep copies made with copyData, so callers cannot alter shared state; an empty list
     * yields null, not an empty list.
     */
    @Nullable
    public List<CardData.CardModuleData> getModuleList() {
        return moduleList == null ? new ArrayList<>() : copyModules(moduleList);
    }

    @Nullable
    private List<CardData.CardModuleData> copyModules(List<CardData.CardModuleData> input) {
        if (input == null || input.isEmpty())
            return null;
        List<CardData.CardModuleData> result = new ArrayList<>();
        for (CardData.CardModuleData item : input) {
            // Null entries are dropped, so the copy can be shorter than the input.
            if (item == null) continue;
            CardData.CardModuleData copy = new CardData.CardModuleData();
            copy.copyData(item);
            result.add(copy);
        }
        return result;
    }

    /**
     * 设置新的卡片数据并写入缓存
     * @param data 获取的新数据
     */
    public void setCardData(CardData data) {
        if (data == null) return;
        // Clearing isFallback marks the data as current, so getItemIds reports again and a
        // background load that finishes later will not overwrite it.
        isFallback = false;
        cardData = data;
        List<CardData.CardModuleData> tabModules = findTabModules(cardData);
        // Without a tab entry the module list is emptied; otherwise the tab items are copied in
        // and then written back, so both lists hold the same objects.
        if (tabModules == null){
            moduleList.clear();
        } else {
            replaceModuleList(tabModules);
            tabModules.clear();
            tabModules.addAll(moduleList);
        }
        ApiCache.getInstance().putSerializable(MODULE_LIST_URL, cardData);
    }

    @Nullable
    public CardData getCardData() {
        // A null value starts another background load, but the call still returns null at once;
        // the loaded data arrives later and is announced by a MainMeEvent.
        if (cardData == null)
            loadInitialData();
        return cardData;
    }

    public void refresh() {
        requester.loadCardList(true);
    }

    /**
     * 获取上报拼接itemIds栏目
     */
    public String getItemIds() {
        if (isFallback) return "";
        List<CardData.CardModuleData> moduleList = MeModuleManager.getInstance().getModuleList();
        if (moduleList == null || moduleList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (CardData.CardModuleData item : moduleList) {
            // Entries where isMore() is true are skipped; for example ids 3, a more entry and 7
            // give "3,7" once the trailing comma is removed.
            if (item.isMore()) {
                continue;
            }
            sb.append(item.itemId).append(",");
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);
        if (TextUtils.isEmpty(sb)) return "";
        return sb.toString();
    }

    public void reportItemIds() {
        // 仅登录状态下上报
        if (SessionManager.isLoggedInNow()) {
            reporter.updateTabSetting(getItemIds());
        }
    }

    private void loadInitialData() {
        new ModuleLoadTask().executeOnExecutor(
                ThreadManager.getCommonExecutorService()
        );
    }

    @SuppressLint("StaticFieldLeak")
    private class ModuleLoadTask extends AsyncTask<Void, Void, CardData> {

        @Override
        protected CardData doInBackground(Void... voids) {
            // A cached CardData is used only if its list has entries; otherwise the bundled asset
            // is parsed with Gson.
            CardData cache = (CardData) ApiCache.getInstance().getObject(MODULE_LIST_URL);
            if (cache != null && cache.data != null && cache.data.list != null && !cache.data.list.isEmpty())
                return cache;

            // 缓存不可用时读取内置的模块列表
            InputStream in = null;
            InputStreamReader reader = null;
            try {
                in = AppContextHolder.getContext().getAssets().open("me_module_list");
                reader = new InputStreamReader(in);
                return new Gson().fromJson(reader, CardData.class);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both are closed quietly because either can still be null when opening the asset
                // failed.
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly(reader);
            }
            // Reached only after an IOException, so the result is the unusable cache or null.
            return cache;
        }

        @Override
        protected void onPostExecute(CardData data) {
            // onPostExecute runs on the main thread, so the fallback is applied there.
            applyCardData(data);
        }

        protected void applyCardData(CardData data) {
            // Applied only when nothing is in place yet: no earlier fallback, no modules and no
            // card list, so data set through setCardData before this task finishes is kept.
            if (data != null && !isFallback && moduleList.isEmpty()
                    && (cardData == null || cardData.data == null || cardData.data.list == null ||  cardData.data.list.isEmpty())) {
                cardData = data;
                isFallback = true;
                List<CardData.CardModuleData> tabs = findTabModules(cardData);
                if (tabs != null && !tabs.isEmpty()) {
                    moduleList.addAll(tabs);
                }
            }
            // Posted whether or not the data was applied, so listeners are told to read the
            // current state either way.
            EventBusHelper.post(new MainMeEvent(2424832));
        }
    }

    /**
     * Handed to PersonalCenterModel; only what == 1 carrying a CardData with a non-empty list
     * reaches setCardData, and everything else is dropped. The no-argument constructor binds it to
     * the Looper of the thread that first calls getInstance.
     */
    private static class ModuleHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1 || !(msg.obj instanceof CardData))
                return;
            CardData data = (CardData) msg.obj;
            if (data.data != null && data.data.list != null && !data.data.list.isEmpty()) {
                MeModuleManager.getInstance().setCardData(data);
            }
        }
    }
}
