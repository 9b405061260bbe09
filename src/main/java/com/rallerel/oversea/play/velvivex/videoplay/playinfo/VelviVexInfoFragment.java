/*
 * Builds and maintains the two-column staggered list of a video detail page from the play-info
 * template held by NBInfoShareViewModel, and tracks which module and video are playing, which
 * comes next and which came before. Template data enters through doInfoListData as a full or
 * partial refresh. Per-module results come back as MSG_REQUEST_INFO_MOUDLE messages on eventBus,
 * and paged, season and subscribe results come through the observers set up in initObserve.
 * displayItems is handed to both the adapter and the view model, so each structural change to it
 * is paired with an adapter notify at the same index. Clicks from list items return through
 * onChanged and become playback switches, page loads, collect, reserve and follow requests.
 * onViewCreated must run first, because it creates eventBus, the view models, the adapter and the
 * recommend helper that almost every other method uses.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.architecture.ability.ScreenStatusDetector;
import com.rallerel.oversea.architecture.ui.BaseBindingFragment;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.databinding.FragmentMgPlayInfoBinding;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBPlayerInfoAdapter;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel;
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter;
import com.rallerel.oversea.play.report.base.BaseEventLob;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.beacon.BeaconSender;

import decoration.PlayInfoItemDecoration;
import app.playinfo.util.VelviVexInfoDataUtil;
import app.info.ModuleItem;
import app.kv.KeyValueEntry;
import app.kv.VideoIntent;
import com.rallerel.oversea.play.velvivex.module.messages.CollectMessageParams;
import app.player.viewmodel.PlayerViewModel;
import scheme.dispatch.SchemeOpener;
import sessionapi.OnSessionChangedListener;
import app.share2.ShareViewModelHolder;
import template.ModuleTypeHelper;
import app.util7.CollectionUtils;
import app.util7.ScreenUtil;
import video.model.InputIntentData;
import video.model.VideoInfoData;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * @desc 播放信息Fragment
 **/
public class VelviVexInfoFragment extends BaseBindingFragment<FragmentMgPlayInfoBinding> implements BeaconListener2<PlayerMessageKeys>, ShareViewModelHolder {

    /**
     * Number of columns given to the staggered layout manager in onViewCreated.
     */
    public static final int SPAN_COUNT = 2;

    /**
     * Activity-scoped view model that holds the play-info template, the current, next and last
     * video, and issues every module, page and season request.
     */
    public NBInfoShareViewModel shareViewModel;
    /**
     * Activity-scoped player view model; the source of START_LOADING_DATA and INPUT_INTENT_DATA
     * and the target of the switch-video intents.
     */
    public PlayerViewModel messenger;
    /**
     * Message channel this fragment both posts to and observes (see onChanged). It stays null
     * until onViewCreated, which onDestroy checks for.
     */
    public BeaconSender<PlayerMessageKeys> eventBus;
    public NBPlayerInfoAdapter adapter;
    /**
     * Backing list of the adapter: template modules interleaved with recommend items. It is
     * mutated in place, never replaced, so the adapter and view model keep seeing the same
     * instance.
     */
    public final List<ModuleItem> displayItems = new ArrayList<>();
    public NBStaggerdLayoutManager layoutManager;
    public NBRecommendDataHelper recommendHelper;
    public VisibilityListener callback;
    /**
     * Cached reflective handles used by invalidateSpanAssignments, looked up on first use and
     * reused afterwards.
     */
    public Method checkForGapsMethod;
    public Method markItemDecorInsetsDirtyMethod;
    /**
     * Lifecycle marker written by the lifecycle callbacks: 1 on create view and start, 3 on
     * resume, 4 on pause, 5 on stop and 6 on destroy.
     */
    public int pageState;
    /**
     * Cleared at the start of every doInfoListData pass.
     */
    public PlayInfoData.Template.Module currentOperationModule;
    /**
     * Last type-102 module found in displayItems by getOldOperationData, captured before a partial
     * refresh overwrites that module.
     */
    public PlayInfoData.Template.Module oldOperationModule;
    public boolean dataLoaded;

    /**
     * Video modules flagged for refresh whose data has not come back yet, keyed by module id.
     * findPlaying does nothing until this map is empty.
     */
    public final Map<String, PlayInfoData.Template.Module> pendingModules = new HashMap<>();
    /**
     * Page number of the last recommend load-more request; -1 means none yet. It is reset on each
     * full refresh so that page 1 can be requested again.
     */
    public int currentPage = -1;
    /**
     * Registered with SessionManager in onViewCreated and removed in release. It holds the
     * fragment only weakly.
     */
    public InnerSessionChangedListener sessionListener = new InnerSessionChangedListener(this);

    public static VelviVexInfoFragment newInstance() {
        return new VelviVexInfoFragment();
    }

    /**
     * The static helpers below give code outside this class access to private state and private
     * actions of a given fragment instance.
     */
    public static void runFreshDataInfo(VelviVexInfoFragment fragment, boolean isReFresh) {
        fragment.onFreshDataInfo(isReFresh);
    }

    public static NBRecommendDataHelper recommendHelperOf(VelviVexInfoFragment fragment) {
        return fragment.recommendHelper;
    }

    public static NBPlayerInfoAdapter adapterOf(VelviVexInfoFragment fragment) {
        return fragment.adapter;
    }

    public static VisibilityListener callbackOf(VelviVexInfoFragment fragment) {
        return fragment.callback;
    }

    public static ViewBinding bindingOf(VelviVexInfoFragment fragment) {
        return fragment.binding;
    }

    public static void runInvalidateSpanAssignments(VelviVexInfoFragment fragment) {
        fragment.invalidateSpanAssignments();
    }

    public static PlayInfoData.Template.Module reservationModuleOf(VelviVexInfoFragment fragment) {
        return fragment.findReservationModule();
    }

    public static boolean isDestroyedOf(VelviVexInfoFragment fragment) {
        return fragment.isDestroyed();
    }

    public static PlayerViewModel messengerOf(VelviVexInfoFragment fragment) {
        return fragment.messenger;
    }

    public static List<ModuleItem> displayItemsOf(VelviVexInfoFragment fragment) {
        return fragment.displayItems;
    }

    public static void runRecommendLoadMore(VelviVexInfoFragment fragment) {
        fragment.handleRecommendListLoadMore();
    }

    /**
     * Setup order matters. eventBus must exist before the view model and adapter receive it, and
     * the arguments must be restored before doInfoListData reads play-info data. Observers are
     * registered before that first load.
     */
    @Override
    @WithTryCatchRuntime
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventBus = beaconSender(PlayerMessageKeys.class);
        eventBus.observeForever(this);
        shareViewModel = activityViewModel(NBInfoShareViewModel.class);
        shareViewModel.setMessageSender(eventBus);
        messenger = activityViewModel(PlayerViewModel.class);
        adapter = new NBPlayerInfoAdapter(eventBus, displayItems, getLayoutInflater());
        adapter.setHolder(this);
        //两列纵向瀑布流
        layoutManager = new PlayInfoLayoutManager(this, SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        binding.rvDetailList.addItemDecoration(new PlayInfoItemDecoration());
        binding.rvDetailList.setLayoutManager(layoutManager);
        binding.rvDetailList.setEnableRequestDisallowInterceptTouchEvent(true);
        // Change animations are turned off and then the animator is removed entirely, so in-place
        // refreshes of modules neither flicker nor animate.
        if (binding.rvDetailList.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rvDetailList.getItemAnimator()).setSupportsChangeAnimations(false);
            binding.rvDetailList.setItemAnimator(null);
        }
        binding.rvDetailList.setAdapter(adapter);
        // Restores the view model's state from the fragment arguments; doInfoListData below
        // depends on the play-info data this restores.
        shareViewModel.restoreFromBundle(getArguments());
        shareViewModel.setTemplateInfoData(displayItems);
        recommendHelper = new NBRecommendDataHelper();
        initObserve();
        doInfoListData();
        binding.rvDetailList.setLoadingData(new PlayInfoLoadingData(this));
        binding.llEmpty.setOnClickListener(new EmptyViewClickListener(this));
        binding.rvDetailList.addOnScrollListener(new DetailScrollListener(this));
        // On large screens the recommend split is recomputed once the root view can report its
        // width; MSG_DEVICE_STATE_CHANGE does the same later on.
        if (ScreenStatusDetector.INSTANCE.getLargeScreen()) {
            getRootWidthAndRefreshRecommend();
        }
        SessionManager.getInstance().addListener(sessionListener);
    }

    /**
     * Re-requests video info using the request data the player stored under START_LOADING_DATA.
     * Nothing happens if the player has none.
     */
    @WithTryCatchRuntime
    private void onFreshDataInfo(boolean isReFresh) {
        VideoInfoData requestData = (VideoInfoData) messenger.getValue2("START_LOADING_DATA");
        if (requestData != null) {
            shareViewModel.requestVideoInfoInternal(requestData, isReFresh);
        }
    }

    /**
     * Post-layout pass over the view model's template. It refreshes any reservation (403) module
     * on screen, scrolls to the selection (201) module, and passes the audio (205) module id to
     * the adapter. Where several modules share a type, the last one in the list wins.
     */
    @WithTryCatchRuntime
    public void layoutTemplate() {
        NBInfoShareViewModel viewModel = shareViewModel;
        if (viewModel == null) {
            return;
        }
        List<ModuleItem> data = viewModel.getTemplateInfo();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        String audioModuleId = "";
        String selectionModuleId = "";
        for (ModuleItem item : data) {
            if (!(item instanceof PlayInfoData.Template.Module)) {
                continue;
            }
            PlayInfoData.Template.Module templateModule = (PlayInfoData.Template.Module) item;
            if (templateModule.getDataType() == 102) {
                templateModule.getModuleId();
            }
            if (templateModule.getDataType() == 201) {
                selectionModuleId = templateModule.getModuleId();
            }
            if (templateModule.getDataInfoType() == 403) {
                int index = displayItems.indexOf(templateModule);
                if (index != -1) {
                    adapter.notifyItemChanged(index);
                }
            }
        }

        // The scroll is posted to the RecyclerView's queue rather than run inline, so it executes
        // after the current work on the main thread.
        if (!TextUtils.isEmpty(selectionModuleId)) {
            String moduleId = selectionModuleId;
            binding.rvDetailList.post(() -> scrollToModule(moduleId));
        }
        // The audio module is looked up in displayItems, which also holds recommend items, and not
        // in the template list scanned above.
        for (ModuleItem item : displayItems) {
            if (item.getDataInfoType() == 205) {
                audioModuleId = item.getModuleDataId();
            }
        }
        if (!TextUtils.isEmpty(audioModuleId)) {
            NBPlayerInfoAdapter infoAdapter = adapter;
            if (infoAdapter != null) {
                infoAdapter.setAudioModuleId(audioModuleId);
            }
        }
        // Ends by broadcasting MSG_DERIVE_CLIP_CLOSE_DIALOG on every pass that gets past the empty
        // checks.
        eventBus.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_DERIVE_CLIP_CLOSE_DIALOG").build());
    }

    public final void scrollToModule(String moduleId) {
        adapter.scrollToModuleId(moduleId);
    }

    /**
     * Returns the first module in displayItems whose data info type is 403, or null if there is
     * none.
     */
    public final PlayInfoData.Template.Module findReservationModule() {
        for (ModuleItem item : displayItems) {
            if (item instanceof PlayInfoData.Template.Module && item.getDataInfoType() == 403) {
                return (PlayInfoData.Template.Module) item;
            }
        }
        return null;
    }

    /**
     * 宿主Activity或父Fragment实现了回调接口时返回它
     */
    public final PlayInfoHost findCallbackHost() {
        // The activity is checked before the parent fragment, so if both implement PlayInfoHost,
        // the activity wins.
        if (getActivity() instanceof PlayInfoHost) {
            return (PlayInfoHost) getActivity();
        }
        if (getParentFragment() instanceof PlayInfoHost) {
            return (PlayInfoHost) getParentFragment();
        }
        return null;
    }

    @Override
    public NBInfoShareViewModel getShareViewModel() {
        return shareViewModel;
    }

    @Override
    public void refreshShare() {
        if (findCallbackHost() != null) {
            findCallbackHost().release();
        }
    }

    /**
     * Entry point for new template data. Unsupported modules are filtered out, pending video
     * modules are recorded, operation data is saved and the 801 module is pulled out before any
     * list change. Then comes a full rebuild when the template's isRefresh is 1, otherwise a diff.
     * With no modules at all, the list is cleared and the empty view is shown.
     */
    @WithTryCatchRuntime
    public void doInfoListData() {
        NBInfoShareViewModel viewModel = shareViewModel;
        if (viewModel == null) {
            return;
        }
        currentOperationModule = null;
        PlayInfoData data = viewModel.getPlayInfoData();
        if (data != null && data.getTemplate() != null && data.getTemplate().getModules() != null) {
            List<PlayInfoData.Template.Module> modules = data.getTemplate().getModules();
            filterTemplateData(modules);
            saveOperationData(modules);
            // Must run before refreshAll and refreshPart, so that the fullscreen-recommend module
            // never enters displayItems.
            filterRecommend4Land(modules);
            // Runs once here so that a template with no pending video modules marks the playing
            // module right away; otherwise checkAllDataDone retries as modules arrive.
            findPlaying();
            if (!SessionManager.isLoggedIn()) {
                shareViewModel.clearLoginData();
            }
            if (data.getTemplate().isRefresh() == 1) {
                shareViewModel.reset();
                refreshAll(modules);
            } else {
                refreshPart(modules);
            }
            binding.llEmpty.setVisibility(View.GONE);
        } else {
            displayItems.clear();
            adapter.notifyDataSetChanged();
            binding.llEmpty.setVisibility(View.VISIBLE);
        }
        // Posted on both the data and the empty path, so the selection button state is refreshed
        // on every load.
        setSelectionBtn();
    }

    /**
     * True for a loaded type-403 module whose reserve info is empty. refreshAll removes such
     * modules from the list.
     */
    public final boolean isReserveModuleReady(PlayInfoData.Template.Module module) {
        return module.getDataType() == 403 &&
                module.getLoaded() == 1 && CollectionUtils.isEmpty(module.getReserveInfo());
    }

    /**
     * True for a loaded video-type module whose media list is missing or empty. Such modules are
     * dropped instead of shown; unloaded modules never match, because their data is still on the
     * way.
     */
    @WithTryCatchRuntime
    private boolean isEmptyVideoModule(PlayInfoData.Template.Module module) {
        return ModuleTypeHelper.INSTANCE.isVideoModule(module.getDataType()) && module.getLoaded() == 1
                && (module.getMedia() == null || CollectionUtils.isEmpty(module.getMedia().getList()));
    }


    /**
     * 加载新数据
     */
    @WithTryCatchRuntime
    private void refreshAll(List<PlayInfoData.Template.Module> modules) {
        displayItems.clear();
        // Resets the load-more guard so that handleRecommendListLoadMore accepts page numbers
        // already seen before the rebuild.
        currentPage = -1;
        adapter.clearItemsForReload();
        // Sets canShowTitle to 1 on recommend modules before they are added; showRecommendTitle
        // switches it to 0 once items are available.
        hideRecommendModuleTitle(modules);
        displayItems.addAll(modules);
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPosition(0);
        for (PlayInfoData.Template.Module currentModule : modules) {
            if (currentModule.getLoaded() == 0) {
                shareViewModel.dispatchModuleRequest(currentModule);
                continue;
            }

            if (isEmptyVideoModule(currentModule) || isReserveModuleReady(currentModule)) {
                // Looked up by module id rather than by reference, since earlier removals in this
                // loop shift the indexes.
                int index = getIndexInTemplateList(currentModule.getModuleId(), displayItems);
                if (index >= 0) {
                    displayItems.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }

            if (currentModule.isRecommendModule()) {
                processRecommendData(currentModule, false, 0);
                findAndNotifyRecommendPlaying();
            }
            checkAllDataDone(currentModule);
        }
    }

    /**
     * 部分刷新数据，删除不再出现的模块，插入或刷新服务端标记需要刷新的模块。
     */
    @WithTryCatchRuntime
    private void refreshPart(List<PlayInfoData.Template.Module> modules) {
        // Diff update. Displayed modules whose id is no longer in the template are removed first,
        // collected into a separate list so that displayItems is not changed while it is being
        // iterated. Then each template module flagged isRefresh == 1 is inserted if new and
        // replaced if present. Recommend modules go through doRecommendPartRefresh instead.
        List<PlayInfoData.Template.Module> needRemoveModules = new ArrayList<>();
        for (ModuleItem item : displayItems) {
            if (!(item instanceof PlayInfoData.Template.Module)) {
                continue;
            }
            PlayInfoData.Template.Module displayModule = (PlayInfoData.Template.Module) item;
            if (getIndexInTemplateList(displayModule.getModuleId(), modules) == -1) {
                needRemoveModules.add(displayModule);
            }
        }
        if (needRemoveModules.size() != 0) {
            for (PlayInfoData.Template.Module module : needRemoveModules) {
                // Recommend modules are removed through recommendHelper.removeItemsAfterAudio
                // instead of by their own index, since recommend items follow the module in the
                // list.
                if (module.isRecommendModule()) {
                    deleteRecommendModule(module);
                } else {
                    int index = displayItems.indexOf(module);
                    displayItems.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
        }

        //刷新数据或者增加数据
        for (PlayInfoData.Template.Module module : modules) {
            if (module.isRecommendModule()) {
                doRecommendPartRefresh(module);
                continue;
            }
            if (module.isRefresh() == 1) {
                //判断是否在模块中
                int originalModuleIndex = getIndexInTemplateList(module.getModuleId(), displayItems);
                // New module. Its template index is used as the insert position and clamped to the
                // list bounds. Example: at template index 3 with 5 displayed items it goes in at
                // 3; at template index 7 with 5 displayed items it is appended at 5.
                if (originalModuleIndex == -1) {
                    if (isEmptyVideoModule(module)) {
                        //过滤掉空功能模块
                        checkAllDataDone(module);
                        continue;
                    }
                    int newPosition = modules.indexOf(module);
                    if (newPosition >= displayItems.size()) {
                        displayItems.add(module);
                        adapter.notifyItemInserted(displayItems.size() - 1);
                    } else {
                        newPosition = Math.min(displayItems.size() - 1, newPosition);
                        if (newPosition < 0) {
                            newPosition = 0;
                        }
                        displayItems.add(newPosition, module);
                        adapter.notifyItemInserted(newPosition);
                    }
                }
                // Unloaded modules are requested; the remaining steps for them run when
                // handleVideoModule receives the result.
                if (module.getLoaded() == 0) {
                    shareViewModel.dispatchModuleRequest(module);
                    continue;
                }
                if (originalModuleIndex != -1) {
                    // The index is looked up again by reference, because inserts and removals
                    // above may have moved the module since originalModuleIndex was taken.
                    int currentIndex = displayItems.indexOf(module);
                    if (currentIndex >= 0) {
                        if (isEmptyVideoModule(module)) {
                            //过滤掉空功能模块
                            displayItems.remove(module);
                            adapter.notifyItemRemoved(currentIndex);
                        } else {
                            if (module.getDataType() == 102) {
                                // For an operation (102) module, the instance currently shown is
                                // captured into oldOperationModule before set() replaces it.
                                getOldOperationData();
                            }
                            displayItems.set(currentIndex, module);
                            adapter.refreshItem(currentIndex);
                        }
                    }
                }
                checkAllDataDone(module);
            }
        }
    }

    /**
     * 判断某个模块是否在需要加载的模块列表中
     *
     * @param moduleId 模块id
     * @param list     加载的模块列表
     */
    @WithTryCatchRuntime
    private <T extends ModuleItem> int getIndexInTemplateList(String moduleId, List<T> list) {
        if (list == null || list.size() == 0) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            ModuleItem module = list.get(i);
            if (module instanceof PlayInfoData.Template.Module) {
                if (TextUtils.equals(((PlayInfoData.Template.Module) module).getModuleId(), moduleId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 记录当前列表中的运营模块
     */
    @WithTryCatchRuntime
    private void getOldOperationData() {
        for (ModuleItem moduleItem : displayItems) {
            if (moduleItem instanceof PlayInfoData.Template.Module && moduleItem.getDataInfoType() == 102) {
                oldOperationModule = (PlayInfoData.Template.Module) moduleItem;
            }
        }
    }

    @WithTryCatchRuntime
    private void handleVideoModule(NBSecondaryResult result) {
        PlayInfoData.Template.Module module = result.getModule();
        if (!result.isSuccess()) {
            int deleteIndex = getIndexInTemplateList(module.getModuleId(), displayItems);
            if (deleteIndex != -1) {
                displayItems.remove(deleteIndex);
                adapter.notifyItemRemoved(deleteIndex);
            }
            if (module.isRecommendModule()) {
                shareViewModel.sendIntent(new KeyValueEntry("RECOMMEND_MODULE", new PlayInfoData.Template.Module()));
            }
            if (module.getDataType() == 801) {
                shareViewModel.sendIntent(new KeyValueEntry("RECOMMEND_4_FULLSCREEN_MODULE", null));
            }
        } else {
            switch (module.getDataType()) {
                case 206:
                    videoMusicData(module);
                    break;
                case 403:
                    reservationData(module);
                    break;
                case 801:
                    shareViewModel.sendIntent(new KeyValueEntry("RECOMMEND_4_FULLSCREEN_MODULE", module));
                    break;
                case 301:
                case 302:
                    processRecommendData(module, false, 0);
                    break;
                case 601:
                    videoSurroundSendData(module);
                    break;
                case 602:
                    artistInfoData(module);
                    break;
                default:
                    rendVideoData(module);
                    break;
            }
        }
        checkAllDataDone(module);
    }

    @WithTryCatchRuntime
    private void videoSurroundSendData(PlayInfoData.Template.Module module) {
        if (module != null && !TextUtils.isEmpty(module.getModuleId()) && module.getPeriphheralInfo() != null) {
            int index = displayItems.lastIndexOf(module);
            PlayInfoData.Template.Module target;
            ModuleItem moduleItem;
            if (index >= 0 && (moduleItem = displayItems.get(index)) instanceof PlayInfoData.Template.Module) {
                target = (PlayInfoData.Template.Module) moduleItem;
            } else {
                target = null;
            }
            if (target != null) {
                target.setPeriphheralInfo(module.getPeriphheralInfo());
            }
            NBPlayerInfoAdapter infoAdapter = adapter;
            if (infoAdapter != null) {
                infoAdapter.notifyModuleChanged(module.getModuleId());
            }
        }
    }

    @WithTryCatchRuntime
    private void videoMusicData(PlayInfoData.Template.Module module) {
        if (module != null && !TextUtils.isEmpty(module.getModuleId()) && module.getMusicInfo() != null) {
            int index = displayItems.indexOf(module);
            PlayInfoData.Template.Module target;
            ModuleItem moduleItem;
            if (index >= 0 && (moduleItem = displayItems.get(index)) instanceof PlayInfoData.Template.Module) {
                target = (PlayInfoData.Template.Module) moduleItem;
            } else {
                target = null;
            }
            if (target != null) {
                target.setMusicInfo(module.getMusicInfo());
            }
            NBPlayerInfoAdapter infoAdapter = adapter;
            if (infoAdapter != null) {
                infoAdapter.notifyModuleChanged(module.getModuleId());
            }
        }
    }

    @WithTryCatchRuntime
    private void processRecommendData(PlayInfoData.Template.Module module, boolean isLoadMore, int pageSize) {
        updateRecommendTitle(module);
        List<ModuleItem> items;
        if (isLoadMore) {
            items = recommendHelper.getLastModuleItems(module, pageSize);
        } else {
            items = recommendHelper.getModuleItems(module);
            adapter.resetRecommend();
        }
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        showRecommendTitle(module);
        if (ScreenStatusDetector.INSTANCE.getLargeScreen()) {
            // Large-screen first load splits the items. Example: with 7 items, indexes 3 to 6 (4
            // items) are appended here and indexes 0 to 2 (3 items) are sent as
            // RECOMMEND_HALF_LIST. Both halves are subList views of items.
            if (!isLoadMore) {
                //宽屏首次加载时后半部分放在本列表，前半部分交给另一侧展示
                List<ModuleItem> secondHalf = items.subList(items.size() / 2, items.size());
                int start = displayItems.size();
                displayItems.addAll(secondHalf);
                adapter.notifyItemRangeInserted(start, secondHalf.size());
                List<ModuleItem> firstHalf = items.subList(0, items.size() / 2);
                shareViewModel.sendIntent(new KeyValueEntry("RECOMMEND_HALF_LIST", firstHalf));
            } else {
                int start = displayItems.size();
                displayItems.addAll(items);
                adapter.notifyItemRangeInserted(start, items.size());
            }
        } else {
            int start = displayItems.size();
            displayItems.addAll(items);
            adapter.notifyItemRangeInserted(start, items.size());
            // On narrow screens every item stays here and an empty half list is sent, so the other
            // side is cleared.
            shareViewModel.sendIntent(new KeyValueEntry("RECOMMEND_HALF_LIST", new ArrayList<>()));
        }
    }

    @WithTryCatchRuntime
    private void handleRecommendListLoadMore() {
        PlayInfoData.Template.Module lastModule = recommendHelper.findModule(displayItems);
        if (lastModule == null) {
            return;
        }
        if (lastModule.getMedia() != null && lastModule.getMedia().getPage() != null) {
            //同一页不重复请求
            if (lastModule.getMedia().getPage().getPageNum() == currentPage) {
                return;
            }
            currentPage = lastModule.getMedia().getPage().getPageNum();
        }
        requestPage(lastModule, null, true);
    }

    /**
     * Kotlin-style callback used by the observer in initObserve; the Unit return is null.
     */
    public final Unit onPageResultCallback(NBPageDataResult result) {
        handlePageResult(result);
        return null;
    }

    @WithTryCatchRuntime
    private void handlePageResult(NBPageDataResult result) {
        if (result == null) {
            return;
        }
        PlayInfoData.Template.Module module = result.getModule();
        if (module.isRecommendModule()) {
            processRecommendData(module, true, result.getSize());
        } else if (module.getDataType() == 801) {
            shareViewModel.sendIntent(new KeyValueEntry("MSG_RECOMMEND_FULLSCREEN_PAGE_RESULT", result));
        } else {
            adapter.addPageResult(result);
            eventBus.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_PLAY_INFO_PAGE_RESULT_4_FLOAT").withData(result).build());
            PlayInfoData.Template.Module currentModule = shareViewModel.getCurrentModule();
            if (currentModule != null && TextUtils.equals(module.getModuleId(), currentModule.getModuleId())) {
                findNext();
            }
        }
    }


    @WithTryCatchRuntime
    private void findAndNotifyRecommendPlaying() {
        NBInfoShareViewModel viewModel = shareViewModel;
        if (viewModel != null && viewModel.getPlayInfoData() != null) {
            String videoId = shareViewModel.getPlayInfoData().getVideoId();
            recommendHelper.updateSelectedAudioItems(adapter, videoId, displayItems);
        }
    }

    @WithTryCatchRuntime
    private void handleOperationData(PlayInfoData.Template.Module module) {
        int index = displayItems.indexOf(module);
        if (index >= 0) {
            adapter.refreshItem(index);
        }
    }

    @WithTryCatchRuntime
    private void reservationData(PlayInfoData.Template.Module module) {
        //更新预约模块数据
        if (module != null && !TextUtils.isEmpty(module.getModuleId()) && module.getReserveInfo() != null) {
            int index = displayItems.indexOf(module);
            PlayInfoData.Template.Module target;
            ModuleItem moduleItem;
            if (index >= 0 && (moduleItem = displayItems.get(index)) instanceof PlayInfoData.Template.Module) {
                target = (PlayInfoData.Template.Module) moduleItem;
            } else {
                target = null;
            }
            if (target != null) {
                target.setReserveInfo(module.getReserveInfo());
            }
            NBPlayerInfoAdapter infoAdapter = adapter;
            if (infoAdapter != null) {
                infoAdapter.notifyModuleChanged(module.getModuleId());
            }
        }
    }

    @WithTryCatchRuntime
    private void artistInfoData(PlayInfoData.Template.Module module) {
        if (module != null && !TextUtils.isEmpty(module.getModuleId()) && module.getArtistInfo() != null) {
            int index = displayItems.indexOf(module);
            PlayInfoData.Template.Module mModule;
            ModuleItem moduleItem;
            if (index >= 0 && (moduleItem = displayItems.get(index)) instanceof PlayInfoData.Template.Module) {
                mModule = ((PlayInfoData.Template.Module) moduleItem);
            } else {
                mModule = null;
            }
            if (mModule != null) {
                mModule.setArtistInfo(module.getArtistInfo());
            }
            NBPlayerInfoAdapter infoAdapter = adapter;
            if (infoAdapter != null) {
                infoAdapter.notifyModuleChanged(module.getModuleId());
            }
        }
    }

    @WithTryCatchRuntime
    private void rendVideoData(PlayInfoData.Template.Module module) {
        int index = displayItems.indexOf(module);
        if (index >= 0) {
            displayItems.set(index, module);
            adapter.notifyModuleChanged(module.getModuleId());
        }
        if (module != null && module.getDataType() == 201) {
            setSelectionBtn();
        }
    }

    @WithTryCatchRuntime
    private void setSelectionBtn() {
        eventBus.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_SHOW_SELECTION_BUTTON").build());
    }


    /**
     * 保存模板中的浮标数据
     *
     * @param list 模块列表
     */
    @WithTryCatchRuntime
    private void saveOperationData(List<PlayInfoData.Template.Module> list) {
        for (PlayInfoData.Template.Module module : list) {
            if (module.getDataInfoType() == 102 && module.getToolInfo() != null && module.getToolInfo().getTabs() != null) {
                shareViewModel.setOperationData(module);
            }
        }
    }

    @WithTryCatchRuntime
    private void checkAllDataDone(PlayInfoData.Template.Module module) {
        //等待中的视频模块全部返回后再查找正在播放的模块
        if (pendingModules.containsKey(module.getModuleId())) {
            pendingModules.remove(module.getModuleId());
            findPlaying();
        }
    }

    @WithTryCatchRuntime
    private void showRecommendTitle(PlayInfoData.Template.Module module) {
        NBPlayerInfoAdapter infoAdapter = adapter;
        if (infoAdapter == null) {
            return;
        }
        int index = findRecommendIndex(infoAdapter.getData());
        if (index == -1) {
            return;
        }
        module.setCanShowTitle(0);
        displayItems.set(index, module);
        adapter.refreshItem(index);
    }

    @WithTryCatchRuntime
    private void updateRecommendTitle(PlayInfoData.Template.Module module) {
        if (module == null || module.getMedia() == null || TextUtils.isEmpty(module.getMedia().getTitle())) {
            return;
        }
        String title = module.getMedia().getTitle();
        if (TextUtils.equals(module.getTitle(), title)) {
            return;
        }
        NBPlayerInfoAdapter infoAdapter = adapter;
        if (infoAdapter == null) {
            return;
        }
        int index = findRecommendIndex(infoAdapter.getData());
        if (index == -1) {
            return;
        }
        module.setTitle(title);
        displayItems.set(index, module);
        adapter.refreshItem(index);
    }

    /**
     * 查找列表中第一个推荐模块的位置
     */
    private static int findRecommendIndex(List<ModuleItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            return -1;
        }
        for (ModuleItem item : items) {
            if (item instanceof PlayInfoData.Template.Module
                    && (item.getDataInfoType() == 301 || item.getDataInfoType() == 302)) {
                return items.indexOf(item);
            }
        }
        return -1;
    }

    @WithTryCatchRuntime
    private void deleteRecommendModule(PlayInfoData.Template.Module module) {
        if (!module.isRecommendModule()) {
            return;
        }
        recommendHelper.removeItemsAfterAudio(adapter, displayItems, true);
    }

    @WithTryCatchRuntime
    private void doRecommendPartRefresh(PlayInfoData.Template.Module module) {
        if (!module.isRecommendModule()) {
            return;
        }
        if (module.isRefresh() == 0) {
            findAndNotifyRecommendPlaying();
            return;
        }
        int index = getIndexInTemplateList(module.getModuleId(), displayItems);
        recommendHelper.removeItemsAfterAudio(adapter, displayItems, false);
        if (index != -1) {
            int newIndex = displayItems.indexOf(module);
            if (newIndex >= 0) {
                displayItems.set(newIndex, module);
                adapter.refreshItem(newIndex);
            }
        } else {
            displayItems.add(module);
            adapter.notifyItemInserted(displayItems.size() - 1);
        }
        if (module.getLoaded() == 1) {
            if (module.getMedia() != null && !CollectionUtils.isEmpty(module.getMedia().getList())) {
                processRecommendData(module, false, 0);
            } else {
                recommendHelper.removeItemsAfterAudio(adapter, displayItems, true);
            }
        } else {
            shareViewModel.dispatchModuleRequest(module);
        }
    }

    @WithTryCatchRuntime
    private void hideRecommendModuleTitle(List<PlayInfoData.Template.Module> modules) {
        for (PlayInfoData.Template.Module module : modules) {
            if (module.isRecommendModule()) {
                module.setCanShowTitle(1);
            }
        }
    }

    /**
     * 过滤不支持的模块，并记录需要等待返回的视频模块
     */
    @WithTryCatchRuntime
    private void filterTemplateData(List<PlayInfoData.Template.Module> templateModules) {
        // Resets pendingModules on every pass. A null list leaves the map empty, and findPlaying
        // can then run at once.
        pendingModules.clear();
        if (templateModules == null) {
            return;
        }
        Iterator<PlayInfoData.Template.Module> iterator = templateModules.iterator();
        boolean hasRecommend = false;
        // Removal goes through the Iterator, so unsupported data types can be dropped from the
        // list while iterating.
        while (iterator.hasNext()) {
            PlayInfoData.Template.Module module = iterator.next();
            ModuleTypeHelper typeHelper = ModuleTypeHelper.INSTANCE;
            if (!typeHelper.isSupported(module.getDataType())) {
                iterator.remove();
                continue;
            }
            doTabsDataTemplate(module);
            // Only video modules flagged for refresh are waited on; checkAllDataDone later removes
            // them by id.
            if (typeHelper.isVideoModule(module.getDataType()) && module.isRefresh() == 1) {
                pendingModules.put(module.getModuleId(), module);
            }
            // Every recommend module is announced in template order. If none exists, an empty
            // Module is sent so that listeners can clear the recommend module they held.
            if (module.isRecommendModule()) {
                shareViewModel.sendIntent(new KeyValueEntry("RECOMMEND_MODULE", module));
                hasRecommend = true;
            }
        }
        if (!hasRecommend) {
            shareViewModel.sendIntent(new KeyValueEntry("RECOMMEND_MODULE", new PlayInfoData.Template.Module()));
        }
    }

    /**
     * 把模块数据写入当前选中的分页tab
     *
     * @param module 模块
     */
    @WithTryCatchRuntime
    private void doTabsDataTemplate(PlayInfoData.Template.Module module) {
        if (module.getMedia() == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(module.getMedia().getTabs())) {
            List<PlayInfoData.Template.Module.Medias.Tab> tabList = module.getMedia().getTabs();
            int selectIndex = -1;
            for (int i = 0; i < tabList.size(); i++) {
                if (tabList.get(i).getCurrent() == 1) {
                    selectIndex = i;
                    break;
                }
            }
            if (selectIndex < 0) {
                return;
            }
            tabList.get(selectIndex).setListTab(module.getMedia().getList());
            PlayInfoData.Template.Module.Medias.Page page = module.getMedia().getPage();
            if (page != null) {
                page.setMaxPage(page.getPageNum());
                page.setMinPage(page.getPageNum());
                tabList.get(selectIndex).setPageTab(page);
            }
            return;
        }
        PlayInfoData.Template.Module.Medias.Page page = module.getMedia().getPage();
        if (page != null) {
            page.setMinPage(page.getPageNum());
            page.setMaxPage(page.getPageNum());
        }
    }

    @WithTryCatchRuntime
    private void findPlaying() {
        if (pendingModules.size() != 0) {
            return;
        }
        PlayInfoData data = shareViewModel.getPlayInfoData();
        if (data == null) {
            return;
        }
        String videoId = data.getVideoId();
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        List<ModuleItem> items = shareViewModel.getTemplateInfo();
        if (items == null) {
            return;
        }
        PlayInfoData.Template.Module playingModule = null;
        for (ModuleItem item : items) {
            if (item instanceof PlayInfoData.Template.Module) {
                PlayInfoData.Template.Module module = (PlayInfoData.Template.Module) item;
                if (ModuleTypeHelper.INSTANCE.isVideoModule(module.getDataType())
                        && VelviVexInfoDataUtil.INSTANCE.containsVideo(videoId, module) && playingModule == null) {
                    playingModule = module;
                }
            }
        }
        PlayInfoData.Template.Module lastModule = (PlayInfoData.Template.Module) shareViewModel.getValue2("CURRENT_MODULE");
        if (playingModule != null) {
            if (lastModule != null && !TextUtils.equals(lastModule.getModuleId(), playingModule.getModuleId())) {
                adapter.unselectModule(lastModule.getModuleId());
            }
            // Unselecting before selecting resets the adapter's selection state for this module
            // before it is applied again.
            adapter.unselectModule(playingModule.getModuleId());
            adapter.selectModule(playingModule.getModuleId());
            shareViewModel.postCurrentModule(playingModule, videoId);
            if (shareViewModel.getCurrentModule() != null) {
                eventBus.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_SEND_VOD_SERIES_PLAY").build());
            }
        }
        findNext();
    }

    /**
     * 计算下一个和上一个视频，当前页播完时请求下一页或切到下一个模块
     */
    @WithTryCatchRuntime
    private void findNext() {
        PlayInfoData data = shareViewModel.getPlayInfoData();
        PlayInfoData.Template.Module module = shareViewModel.getCurrentModule();
        List<PlayInfoData.Template.Module.Medias.MediaItem> videos = shareViewModel.getCurrentList();
        PlayInfoData.Template.Module.Medias.MediaItem currentVideo = shareViewModel.getCurrentVideo();
        if (data == null || module == null || videos == null || currentVideo == null) {
            shareViewModel.setNextVideo(null);
            shareViewModel.setNextModuleOfVideo(null);
            shareViewModel.setLastVideo(null);
            return;
        }
        int index = videos.indexOf(currentVideo);
        if (index > videos.size() - 1) {
            return;
        }
        // The page-request branch does not set nextVideo; the page result comes back through
        // handlePageResult, which calls findNext again once the list has grown.
        if (index == videos.size() - 1) {
            PlayInfoData.Template.Module.Medias.Tab selectTab = null;
            if (module.getMedia() != null && module.getMedia().getTabs() != null) {
                for (PlayInfoData.Template.Module.Medias.Tab tab : module.getMedia().getTabs()) {
                    if (tab.getCurrent() == 1) {
                        selectTab = tab;
                        break;
                    }
                }
            }
            PlayInfoData.Template.Module.Medias.Page page;
            if (selectTab != null) {
                page = selectTab.getPageTab();
            } else {
                page = module.getMedia().getPage();
            }
            if (page != null) {
                if (page.getMaxPage() < page.getPageTotal()) {
                    requestPage(module, selectTab, true);
                } else {
                    findNextModule(module.getNextModuleId());
                }
            }
        } else {
            PlayInfoData.Template.Module.Medias.MediaItem nextVideo = videos.get(index + 1);
            // Skips a sidelights ad. For example, for [A, B(ad), C] with A current, next becomes
            // C; if the ad is the final item it is kept, since index + 2 is out of range.
            if (nextVideo.isSidelightsAd()) {
                int skipIndex = index + 2;
                if (skipIndex < videos.size()) {
                    nextVideo = videos.get(skipIndex);
                }
            }
            shareViewModel.setNextVideo(nextVideo);
            shareViewModel.setNextModuleOfVideo(module);
        }
        if (index <= 0) {
            shareViewModel.setLastVideo(null);
        } else {
            shareViewModel.setLastVideo(videos.get(index - 1));
        }
    }

    @WithTryCatchRuntime
    private void findNextModule(String moduleId) {
        if (TextUtils.isEmpty(moduleId)) {
            shareViewModel.setNextVideo(null);
            shareViewModel.setNextModuleOfVideo(null);
            return;
        }
        List<ModuleItem> items = shareViewModel.getTemplateInfo();
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        PlayInfoData.Template.Module nextModule = null;
        for (ModuleItem item : items) {
            if (item instanceof PlayInfoData.Template.Module
                    && TextUtils.equals(((PlayInfoData.Template.Module) item).getModuleId(), moduleId)) {
                nextModule = (PlayInfoData.Template.Module) item;
                break;
            }
        }
        if (nextModule == null) {
            shareViewModel.setNextVideo(null);
            shareViewModel.setNextModuleOfVideo(null);
            return;
        }
        if (nextModule.getMedia() != null && !CollectionUtils.isEmpty(nextModule.getMedia().getTabs())) {
            PlayInfoData.Template.Module.Medias.Tab selectTab = null;
            for (PlayInfoData.Template.Module.Medias.Tab tab : nextModule.getMedia().getTabs()) {
                if (tab.getCurrent() == 1) {
                    selectTab = tab;
                }
            }
            if (selectTab != null && !CollectionUtils.isEmpty(selectTab.getListTab())) {
                shareViewModel.setNextVideo(selectTab.getListTab().get(0));
                shareViewModel.setNextModuleOfVideo(nextModule);
            }
            return;
        }
        if (nextModule.getMedia() != null && !CollectionUtils.isEmpty(nextModule.getMedia().getList())) {
            shareViewModel.setNextVideo(nextModule.getMedia().getList().get(0));
            shareViewModel.setNextModuleOfVideo(nextModule);
            return;
        }
        shareViewModel.setNextVideo(null);
        shareViewModel.setNextModuleOfVideo(null);
    }

    @WithTryCatchRuntime
    private void doVideoCollect(int collect) {
        PlayInfoData data = shareViewModel.getPlayInfoData();
        if (data != null) {
            CollectMessageParams collectData = new CollectMessageParams(data.getVideoId(), data.getPlid(), data.getClipId());
            shareViewModel.requestCollect(collect, collectData);
        }
    }

    @WithTryCatchRuntime
    private void doRecommendCollect(int collect, Object mObjectValue) {
        if (mObjectValue instanceof CollectMessageParams) {
            shareViewModel.requestCollect(collect, (CollectMessageParams) mObjectValue);
        }
    }

    @WithTryCatchRuntime
    private void doReserveRequest(PlayInfoData.Template.Module.ReservationData data) {
        NBInfoShareViewModel viewModel = shareViewModel;
        if (viewModel != null && data != null) {
            viewModel.toggleSubscribe(data);
        }
    }

    @WithTryCatchRuntime
    private void startVideoPlay(PlayInfoData.Template.Module.Medias.MediaItem video, String moduleId, int moduleDataType) {
        shareViewModel.setVodSeriesFromMould(moduleDataType != 0 ? String.valueOf(moduleDataType) : "");
        boolean isAudio = messenger.isAudioMode();
        String videoId = video.getVideoId();
        String clipId = video.getClipId();
        String plId = video.getPlId();
        PlayInfoData.Template.Module.Medias.MediaItem currentVideo =
                (PlayInfoData.Template.Module.Medias.MediaItem) shareViewModel.getValue2("CURRENT_VIDEO");
        String lastClipId = currentVideo != null ? currentVideo.getClipId() : "";
        String lastPlId = currentVideo != null ? currentVideo.getPlId() : "";
        PlayInfoData.Template.Module currentModule = shareViewModel.getCurrentModule();
        String lastModuleId = currentModule != null ? currentModule.getModuleId() : "";
        VideoInfoData requestData = (VideoInfoData) messenger.getValue2("START_LOADING_DATA");
        InputIntentData inputIntentData = (InputIntentData) messenger.getValue2("INPUT_INTENT_DATA");
        VideoInfoData videoInfoData = new VideoInfoData(videoId, clipId, plId,
                inputIntentData,
                0,
                isAudio,
                lastClipId,
                lastPlId,
                lastModuleId,
                moduleId,
                null,
                (requestData != null ? requestData.getPreviewType() : null), false, false);
        messenger.sendIntent(new VideoIntent.SwitchVideoDataIntent(videoInfoData));
    }

    @WithTryCatchRuntime
    private void doLoadPage(Object[] objects, boolean isNextPage) {
        if (objects == null || objects.length <= 0) {
            return;
        }
        PlayInfoData.Template.Module.Medias.Tab selectTab = null;
        if (objects.length == 2 && objects[1] instanceof PlayInfoData.Template.Module.Medias.Tab) {
            selectTab = (PlayInfoData.Template.Module.Medias.Tab) objects[1];
        }
        PlayInfoData.Template.Module module = null;
        if (objects[0] instanceof PlayInfoData.Template.Module) {
            module = (PlayInfoData.Template.Module) objects[0];
        }
        if (module == null) {
            return;
        }
        requestPage(module, selectTab, isNextPage);
    }

    @WithTryCatchRuntime
    private void requestPage(PlayInfoData.Template.Module module, PlayInfoData.Template.Module.Medias.Tab selectTab, boolean isNextPage) {
        shareViewModel.requestPagedModule(module, selectTab, isNextPage);
    }

    @WithTryCatchRuntime
    private void requestSeason(Object[] objects, boolean shouldScrolled) {
        if (objects.length == 2
                && objects[0] instanceof PlayInfoData.Template.Module
                && objects[1] instanceof PlayInfoData.Template.Module.Medias.Tab) {
            shareViewModel.requestTabDetail((PlayInfoData.Template.Module) objects[0],
                    (PlayInfoData.Template.Module.Medias.Tab) objects[1], shouldScrolled);
        }
    }

    @WithTryCatchRuntime
    private void requestClipSeason(Object[] objects) {
        if (objects.length < 3) {
            return;
        }
        if (objects[0] instanceof PlayInfoData.Template.Module
                && objects[1] instanceof PlayInfoData.Template.Module.Medias.Tab) {
            PlayInfoData.Template.Module module = (PlayInfoData.Template.Module) objects[0];
            PlayInfoData.Template.Module.Medias.Tab tab = (PlayInfoData.Template.Module.Medias.Tab) objects[1];
            String extra = objects[2].toString();
            shareViewModel.requestTabModule(module, tab, extra);
        }
    }

    /**
     * Stores the season tab on the adapter, then broadcasts it with the shouldScrolled flag so
     * that listeners know whether to scroll.
     */
    public final Unit onSeasonResultCallback(NBSeasonDataResult seasonResult) {
        adapter.setSeasonTab(seasonResult.getModule(), seasonResult.getTab());
        eventBus.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_RESULT_OTHER_SEASON")
                .flag(seasonResult.getShouldScrolled())
                .withData(seasonResult.getTab())
                .build());
        return null;
    }

    public final Unit onClipSeasonResultCallback(NBSeasonDataResult seasonResult) {
        adapter.setClipSeasonTab(seasonResult.getModule(), seasonResult.getTab());
        eventBus.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_RESULT_CLIP_TAB_SEASON")
                .withData(seasonResult.getTab())
                .build());
        return null;
    }

    /**
     * On a clip-season error the adapter's clip tab is cleared with null, and listeners receive
     * the result message with null data.
     */
    public final Unit onClipSeasonErrorCallback(PlayInfoData.Template.Module module) {
        adapter.setClipSeasonTab(module, null);
        eventBus.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_RESULT_CLIP_TAB_SEASON")
                .withData(null)
                .build());
        return null;
    }

    @WithTryCatchRuntime
    private void updatePlayingUI(PlayInfoData.Template.Module.Medias.MediaItem video, PlayInfoData.Template.Module module) {
        PlayInfoData.Template.Module lastModule = shareViewModel.getCurrentModule();
        if (lastModule != null && !TextUtils.equals(lastModule.getModuleId(), module.getModuleId())) {
            VelviVexInfoDataUtil.INSTANCE.updateSelection(null, lastModule);
            if (displayItems.indexOf(lastModule) >= 0) {
                adapter.unselectModule(lastModule.getModuleId());
            }
        }
        VelviVexInfoDataUtil.INSTANCE.updateSelection(video, module);
        if (displayItems.indexOf(module) >= 0) {
            adapter.unselectModule(module.getModuleId());
            adapter.selectModule(module.getModuleId());
        }
    }

    @WithTryCatchRuntime
    private void requestAd(boolean isChangeScreen) {
    }

    public void setCallback(VisibilityListener callback) {
        this.callback = callback;
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @WithTryCatchRuntime
    private void setRecyclerMargin(boolean need) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.rvDetailList.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.toPixelsFromDp(getContext(), need ? 60f : 0f);
        binding.rvDetailList.setLayoutParams(layoutParams);
    }

    @WithTryCatchRuntime
    private void exposure(PlayInfoData.Template.Module module) {
        NBCommonReporter reporter = NBCommonReporter.INSTANCE;
        BaseEventLob lob = reporter.getCvidLob();
        lob.appendLobParams("smod", module.getModuleId());
        lob.appendLobParams("datatype", String.valueOf(module.getDataType()));
        lob.appendLobParams("displaytype", String.valueOf(module.getDisplayType()));
        reporter.reportShowEvent(lob);
    }

    /**
     * 跳转UP主空间页
     */
    @WithTryCatchRuntime
    private void jumpUpPage(PlayInfoData.Template.Module.ArtistInfo info) {
    }

    @WithTryCatchRuntime
    private void requestFollowUp(PlayInfoData.Template.Module.ArtistInfo artistInfo, String moduleId) {
        if (SessionManager.isLoggedIn()) {
            artistInfo.setFollowed(!artistInfo.isFollowed());
            if (getActivity() == null || !(getActivity() instanceof RootActivity)) {
                return;
            }
            RootActivity mActivity = (RootActivity) getActivity();
        } else {
            LoginEntry.showLoginDefault();
        }
    }

    /**
     * 取出全屏推荐模块单独请求，没有时通知清空
     *
     * @param templateModules 模板模块
     */
    @WithTryCatchRuntime
    private void filterRecommend4Land(List<PlayInfoData.Template.Module> templateModules) {
        if (CollectionUtils.isEmpty(templateModules)) {
            return;
        }
        for (PlayInfoData.Template.Module module : templateModules) {
            if (module.getDataType() == 801) {
                templateModules.remove(module);
                shareViewModel.dispatchModuleRequest(module);
                return;
            }
        }
        shareViewModel.sendIntent(new KeyValueEntry("RECOMMEND_4_FULLSCREEN_MODULE", null));
    }

    /**
     * 瀑布流出现空隙时重新计算分配并刷新装饰间距
     */
    @WithTryCatchRuntime
    private void invalidateSpanAssignments() {
        try {
            if (checkForGapsMethod == null) {
                checkForGapsMethod = StaggeredGridLayoutManager.class.getDeclaredMethod("checkForGaps");
                checkForGapsMethod.setAccessible(true);
            }
            Object hasGaps = checkForGapsMethod.invoke(layoutManager);
            if (hasGaps instanceof Boolean && (Boolean) hasGaps) {
                if (markItemDecorInsetsDirtyMethod == null) {
                    markItemDecorInsetsDirtyMethod = RecyclerView.class.getDeclaredMethod("markItemDecorInsetsDirty");
                    markItemDecorInsetsDirtyMethod.setAccessible(true);
                }
                markItemDecorInsetsDirtyMethod.invoke(binding.rvDetailList);
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private void handlePickViewShaow(Boolean isShow) {
        binding.rvDetailListShadow.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @WithTryCatchRuntime
    private void getRootWidthAndRefreshRecommend() {
        // Posted to the root view's queue instead of running inline.
        binding.getRoot().post(new RefreshRecommendRunnable(this));
    }

    /**
     * Plays a video given only its id. Clip and playlist ids are empty, the current clip, playlist
     * and module fill the previous-state slots, and no target module id is passed.
     */
    public final void playVideoById(String videoId) {
        boolean isAudio = messenger.isAudioMode();
        PlayInfoData.Template.Module.Medias.MediaItem item =
                (PlayInfoData.Template.Module.Medias.MediaItem) shareViewModel.getValue2("CURRENT_VIDEO");
        String clipsId = item != null ? item.getClipId() : "";
        String plId = item != null ? item.getPlId() : "";
        PlayInfoData.Template.Module module = shareViewModel.getCurrentModule();
        String moduleId = module != null ? module.getModuleId() : "";
        VideoInfoData requestData = (VideoInfoData) messenger.getValue2("START_LOADING_DATA");
        InputIntentData inputIntentData = (InputIntentData) messenger.getValue2("INPUT_INTENT_DATA");
        VideoInfoData videoInfoData = new VideoInfoData(videoId, "", "",
                inputIntentData,
                0,
                isAudio,
                clipsId,
                plId,
                moduleId,
                null,
                null,
                (requestData != null ? requestData.getPreviewType() : null), false, false);
        messenger.sendIntent(new VideoIntent.SwitchVideoDataIntent(videoInfoData));
    }

    /**
     * 判断是否处于画中画模式
     */
    @WithTryCatchRuntime
    private boolean isInPIP() {
        // isInPictureInPictureMode exists only from API 26 (O), so the version check must come
        // first.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getActivity() != null && getActivity().isInPictureInPictureMode();
    }

    @WithTryCatchRuntime
    public void release() {
        SessionManager.getInstance().removeListener(sessionListener);
    }

    @WithTryCatchRuntime
    private void initObserve() {
        shareViewModel.observeData(this,
                "MSG_REQUEST_INFO_PAGE_DATA",
                false,
                this::onPageResultCallback);
        shareViewModel.getModuleLive().observe(this.getViewLifecycleOwner(), this::handleOperationData);
        shareViewModel.observeData(this,
                "MSG_REQUEST_INFO_SEASON_DATA",
                false,
                this::onSeasonResultCallback);
        shareViewModel.observeData(this,
                "MSG_REQUEST_INFO_CLIP_SEASON_DATA",
                false,
                this::onClipSeasonResultCallback);
        shareViewModel.observeData(this,
                "MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR",
                false,
                this::onClipSeasonErrorCallback);
        shareViewModel.getSubscribeState().observe(getViewLifecycleOwner(), new SubscribeStateObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageState = 1;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        if (eventBus != null) {
            eventBus.removeObserver(this);
        }
        super.onDestroy();
        pageState = 6;
    }

    @Override
    public void onDestroyView() {
        // adapter is created in onViewCreated, so this assumes the view was created.
        super.onDestroyView();
        adapter.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageState = 4;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageState = 3;
    }

    @Override
    public void onStart() {
        super.onStart();
        pageState = 1;
    }

    @Override
    public void onStop() {
        super.onStop();
        pageState = 5;
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(PlayerMessageKeys velviVexSharedMessage) {
        switch (velviVexSharedMessage.getAction()) {
            case "MSG_DM_CLICK":
                if (velviVexSharedMessage.getData() instanceof PlayInfoData.Template.Module.ArtistInfo) {
                    jumpUpPage((PlayInfoData.Template.Module.ArtistInfo) velviVexSharedMessage.getData());
                }
                break;
            case "MSG_RECOMMEND_COLLECT_CLICK":
                doRecommendCollect(velviVexSharedMessage.getIntValue(), velviVexSharedMessage.getData());
                break;
            case "MSG__WATERFALL_RECOMMEND_LIST_CLICK":
            case "MSG_SINGLE_RECOMMEND_LIST_CLICK":
                // Recommend clicks carry the item as data, the module id as text, and a type code
                // in the int value: 301999 maps to 301, 302999 maps to 302, and anything else
                // gives 0. An item with a jump URL opens that URL instead of playing.
                if (velviVexSharedMessage.getData() instanceof PlayInfoData.Template.Module.Medias.MediaItem
                        && !TextUtils.isEmpty(velviVexSharedMessage.getText())) {
                    String mModuleId2 = velviVexSharedMessage.getText();
                    PlayInfoData.Template.Module.Medias.MediaItem mMediaObject =
                            (PlayInfoData.Template.Module.Medias.MediaItem) velviVexSharedMessage.getData();
                    int type = 0;
                    if (velviVexSharedMessage.getIntValue() == 301999) {
                        type = 301;
                    } else if (velviVexSharedMessage.getIntValue() == 302999) {
                        type = 302;
                    }
                    if (mMediaObject != null) {
                        //有跳转地址时直接跳转
                        if (mMediaObject.getJumpUrl() != null && !TextUtils.isEmpty(mMediaObject.getJumpUrl())
                                && getActivity() != null) {
                            shareViewModel.setVodSeriesFromMould(String.valueOf(type));
                            SchemeOpener.openInternalUrl(getActivity(), mMediaObject.getJumpUrl());
                            break;
                        }
                        startVideoPlay(mMediaObject, mModuleId2, type);
                    }
                }
                break;
            case "MSG_SEASON_CLICK":
            case "MSG_CHANGE_STYLE_CLICK":
                String mModuleId = velviVexSharedMessage.getText();
                adapter.notifyModuleChanged(mModuleId);
                break;
            case "MSG_LAND_CLICK_VIDEO":
                // Landscape click payload: exactly [MediaItem, Module]. The highlight is moved
                // before playback switches.
                if (velviVexSharedMessage.mObjectValues.length == 2
                        && velviVexSharedMessage.mObjectValues[0] instanceof PlayInfoData.Template.Module.Medias.MediaItem
                        && velviVexSharedMessage.mObjectValues[1] instanceof PlayInfoData.Template.Module) {
                    PlayInfoData.Template.Module.Medias.MediaItem video =
                            (PlayInfoData.Template.Module.Medias.MediaItem) velviVexSharedMessage.mObjectValues[0];
                    PlayInfoData.Template.Module mModule = (PlayInfoData.Template.Module) velviVexSharedMessage.mObjectValues[1];
                    updatePlayingUI(video, mModule);
                    startVideoPlay(video, mModule.getModuleId(), mModule.getDataType());
                }
                break;
            case "MSG_RECOMMEND_LOAD_MORE":
                handleRecommendListLoadMore();
                break;
            case "MSG_COLLECT_CLICK":
                // 收藏点击事件
                doVideoCollect(velviVexSharedMessage.getIntValue());
                break;
            case "MSG_REQUEST_INFO_MOUDLE":
                if (velviVexSharedMessage.getData() instanceof NBSecondaryResult) {
                    handleVideoModule((NBSecondaryResult) velviVexSharedMessage.getData());
                }
                break;
            case "MSG_PLAY_INFO_NEXT_PAGE":
            case "MSG_PLAY_INFO_NEXT_PAGE_4_FLOAT":
                doLoadPage(velviVexSharedMessage.mObjectValues, true);
                break;
            // Plays the previous video that findNext stored; without it or a current module,
            // nothing happens.
            case "MSG_PLAY_PRE": {
                PlayInfoData.Template.Module.Medias.MediaItem preVideo = shareViewModel.getLastVideo();
                PlayInfoData.Template.Module currentModule = shareViewModel.getCurrentModule();
                if (preVideo != null && currentModule != null) {
                    startVideoPlay(preVideo, currentModule.getModuleId(), currentModule.getDataType());
                }
                break;
            }
            case "MSG_RESERVE_CLICK":
                try {
                    Object[] args = velviVexSharedMessage.mObjectValues;
                    // Payload is [ReservationData, Module]; a wrong length returns from onChanged,
                    // and bad casts fall into the catch. The report sets type 1 when yyStatus is
                    // not 1 and 0 otherwise, and livetype 2 for source type 32 and 1 otherwise.
                    if (args != null) {
                        if (args.length != 2) {
                            return;
                        }
                        PlayInfoData.Template.Module.ReservationData reservationData = (PlayInfoData.Template.Module.ReservationData) args[0];
                        PlayInfoData.Template.Module template = (PlayInfoData.Template.Module) args[1];
                        fragmentReserve(reservationData);
                        //预约上报 点击项(1:预约，0:取消预约）
                        NBCommonReporter reporter = NBCommonReporter.INSTANCE;
                        BaseEventLob lob = reporter.getAbrLob();
                        lob.appendLobParams("type", String.valueOf(reservationData.getYyStatus() != 1 ? 1 : 0));
                        lob.appendLobParams("datatype", String.valueOf(template.getDataInfoType()));
                        lob.appendLobParams("displaytype", String.valueOf(template.getDisplayType()));
                        lob.appendLobParams("liveid", reservationData.getAid());
                        lob.appendLobParams("livetype", String.valueOf(reservationData.getType() != 32 ? 1 : 2));
                        lob.appendLobParams("datasource", String.valueOf(reservationData.getType()));
                        reporter.reportEvent("166", lob);
                    }
                } catch (Exception exception) {
                    //数据异常时忽略本次点击
                }
                break;
            case "MSG_PRAISE_CLICK":
                // 点赞点击事件
                int praiseClick = velviVexSharedMessage.getIntValue();
                shareViewModel.requestPraise(praiseClick);
                break;
            case "MSG_DERIVE_CLIP_PICK_VIEW_CLICK":
                if (velviVexSharedMessage.getData() instanceof Boolean) {
                    handlePickViewShaow((Boolean) velviVexSharedMessage.getData());
                }
                break;
            case "MSG_PLAY_INFO_LAST_PAGE":
            case "MSG_PLAY_INFO_LAST_PAGE_4_FLOAT":
                doLoadPage(velviVexSharedMessage.mObjectValues, false);
                break;
            case "MSG_RESERVE_JUMP_CLICK":
                try {
                    Object[] args = velviVexSharedMessage.mObjectValues;
                    // Same payload and guards as MSG_RESERVE_CLICK, but only reports. Here
                    // livetype is 1 for source type 2 and 0 otherwise.
                    if (args != null) {
                        if (args.length != 2) {
                            return;
                        }
                        PlayInfoData.Template.Module.ReservationData reservationData = (PlayInfoData.Template.Module.ReservationData) args[0];
                        PlayInfoData.Template.Module template = (PlayInfoData.Template.Module) args[1];
                        NBCommonReporter reporter = NBCommonReporter.INSTANCE;
                        BaseEventLob lob = reporter.getAbrLob();
                        lob.appendLobParams("type", String.valueOf(reservationData.getYyStatus() == 1 ? 0 : 1));
                        lob.appendLobParams("datatype", String.valueOf(template.getDataInfoType()));
                        lob.appendLobParams("displaytype", String.valueOf(template.getDisplayType()));
                        lob.appendLobParams("liveid", reservationData.getAid());
                        lob.appendLobParams("livetype", String.valueOf(reservationData.getType() == 2 ? 1 : 0));
                        lob.appendLobParams("datasource", String.valueOf(reservationData.getType()));
                        reporter.reportEvent("417", lob);
                    }
                } catch (Exception exception) {
                    //数据异常时忽略本次点击
                }
                break;
            case "MSG_DM_FOLLOW_CLICK":
                // Payload must be exactly [ArtistInfo, module id string].
                if (velviVexSharedMessage.mObjectValues != null && velviVexSharedMessage.mObjectValues.length == 2
                        && velviVexSharedMessage.mObjectValues[0] instanceof PlayInfoData.Template.Module.ArtistInfo
                        && velviVexSharedMessage.mObjectValues[1] instanceof String) {
                    PlayInfoData.Template.Module.ArtistInfo moduleArtistInfo1 = (PlayInfoData.Template.Module.ArtistInfo) velviVexSharedMessage.mObjectValues[0];
                    String mFollowModuleId = (String) velviVexSharedMessage.mObjectValues[1];
                    requestFollowUp(moduleArtistInfo1, mFollowModuleId);
                }
                break;
            case "MSG_PLAY_COMPLETION":
            case "MSG_PLAY_NEXT": {
                // Completion and an explicit next both play the next video and module stored by
                // findNext; if either is missing, playback does not advance.
                PlayInfoData.Template.Module.Medias.MediaItem nextVideo = shareViewModel.getNextVideo();
                PlayInfoData.Template.Module nextModule = shareViewModel.getNextModuleOfVideo();
                if (nextVideo != null && nextModule != null) {
                    updatePlayingUI(nextVideo, nextModule);
                    startVideoPlay(nextVideo, nextModule.getModuleId(), nextModule.getDataType());
                }
                break;
            }
            case "MSG_REQUEST_CLIP_TAB_SEASON":
                requestClipSeason(velviVexSharedMessage.mObjectValues);
                break;
            case "MSG_DIANA_PLAY_VIDEO":
                playVideoById(velviVexSharedMessage.getText());
                break;
            case "MSG_REQUEST_OTHER_SEASON":
                requestSeason(velviVexSharedMessage.mObjectValues, velviVexSharedMessage.getFlag());
                break;
            case "MSG_CLICK_VIDEO":
                if (velviVexSharedMessage.mObjectValues.length == 2
                        && velviVexSharedMessage.mObjectValues[0] instanceof PlayInfoData.Template.Module.Medias.MediaItem
                        && velviVexSharedMessage.mObjectValues[1] instanceof PlayInfoData.Template.Module) {
                    PlayInfoData.Template.Module.Medias.MediaItem video =
                            (PlayInfoData.Template.Module.Medias.MediaItem) velviVexSharedMessage.mObjectValues[0];
                    PlayInfoData.Template.Module mModule = (PlayInfoData.Template.Module) velviVexSharedMessage.mObjectValues[1];
                    // A video with a jump URL opens that URL, with the module type recorded as the
                    // source, and never starts playback, even when no activity is attached.
                    if (!TextUtils.isEmpty(video.getJumpUrl())) {
                        //跳转地址
                        if (getActivity() != null) {
                            shareViewModel.setVodSeriesFromMould(mModule.getDataType() != 0 ? String.valueOf(mModule.getDataType()) : "");
                            SchemeOpener.openInternalUrl(getActivity(), video.getJumpUrl());
                        }
                        break;
                    }
                    updatePlayingUI(video, mModule);
                    startVideoPlay(video, mModule.getModuleId(), mModule.getDataType());
                }
                break;
            // Device state changes re-run the large-screen recommend refresh.
            case "MSG_DEVICE_STATE_CHANGE":
                getRootWidthAndRefreshRecommend();
                break;
            default:
                break;
        }
    }

    private void fragmentReserve(PlayInfoData.Template.Module.ReservationData reservationData) {
        doReserveRequest(reservationData);
    }

    @Override
    public String observerType() {
        return null;
    }

    /**
     * Session listener registered with SessionManager. It holds the fragment through a
     * WeakReference, so the registration alone does not keep the fragment reachable.
     */
    public static class InnerSessionChangedListener implements OnSessionChangedListener {
        public WeakReference<VelviVexInfoFragment> fragmentRef;

        public InnerSessionChangedListener(VelviVexInfoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            Reference<VelviVexInfoFragment> reference = fragmentRef;
            if (reference == null) {
                return;
            }
            VelviVexInfoFragment fragment = reference.get();
            // Acts only while the fragment is still reachable and attached.
            if (fragment != null && !fragment.isDetached()) {
                VelviVexInfoFragment.isDestroyedOf(fragment);
            }
        }
    }
}
