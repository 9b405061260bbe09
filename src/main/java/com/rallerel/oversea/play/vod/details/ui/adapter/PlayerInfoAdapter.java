/*
 * Drives a list of player-detail modules: each CategoryWrapBean's displayType picks a layout and,
 * on bind, a render that fills the bound holder. List renders are cached by category dataType
 * together with the holder they were built on. The intro and VIP renders live in single fields,
 * and ad containers are rebuilt on every bind. Items are kept ordered by their position field
 * through setSingleData, which inserts, replaces in place or appends. Focus, paging, collection
 * and audio calls go only to renders that already exist, and the delayed focus and collection
 * updates run on the main looper.
 */
package com.rallerel.oversea.play.vod.details.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.vod.details.ui.base.BaseRender;
import app.details.binding.BindableViewHolder;
import com.rallerel.oversea.play.vod.details.ui.module.AdContainerHolder;
import com.rallerel.oversea.play.vod.details.ui.module.ImageTextRenderOne;
import com.rallerel.oversea.play.vod.details.ui.module.ImageTextRenderThree;
import com.rallerel.oversea.play.vod.details.ui.module.ImageTextRenderTwo;
import com.rallerel.oversea.play.vod.details.ui.module.NumberEpisodeRender;
import com.rallerel.oversea.play.vod.details.ui.module.VideoIntroRender;
import com.rallerel.oversea.play.vod.details.ui.module.VipButtonRender;
import com.rallerel.oversea.play.vod.entity.CategoryWrapBean;
import com.rallerel.oversea.play.vod.entity.DynamicInfoEntity;
import com.rallerel.oversea.play.vod.entity.VipEntity;
import ads.loader.AdPlayerController;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import player.listener.PlayerActionListener;

import res.R;

/**
 * Adapter for player information.
 */
public class PlayerInfoAdapter extends BaseAdapter<CategoryWrapBean> {
    /**
     * Posts the focus and collection updates on the main thread 500 ms after they are requested.
     */
    private final Handler mainHandler;
    private final PlayerActionListener listener;

    /**
     * Keyed by category dataType, not adapter position; renderHolders records the holder each
     * cached render was built on.
     */
    private final SparseArray<BaseRender> renderCache = new SparseArray<>();
    private final SparseArray<BindableViewHolder> renderHolders = new SparseArray<>();

    /**
     * Kept so that an intro render created on a later bind gets the latest data passed to
     * setIntroData.
     */
    private PlayerInfoEntity.VideoInfo videoInfo;
    private DynamicInfoEntity.DataBean dynamicData;
    private VideoIntroRender videoIntroRender;
    private VipButtonRender vipRender;
    /**
     * Kept so that a VIP render built after setVipData still gets the entity.
     */
    private VipEntity vipEntity;
    /**
     * Handed to each ad container at bind time; it is null until setAdsLoader is called.
     */
    private AdPlayerController adsLoader;

    public PlayerInfoAdapter(PlayerActionListener listener) {
        this.listener = listener;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @WithTryCatchRuntime
    @Override
    public void bindUI(BindableViewHolder holder, CategoryWrapBean child, int pos) {
        loadRenderByDisplayType(holder, child, pos);
    }

    /**
     * Drops cached renders and items so the next binds build new renders; adsLoader and the stored
     * intro and VIP data are kept.
     */
    @WithTryCatchRuntime
    public void clear() {
        renderCache.clear();
        vipRender = null;
        videoIntroRender = null;
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Get the type of the child element
     *
     * @param child data
     * @return type
     */
    @WithTryCatchRuntime
    @Override
    public int getViewType4Child(CategoryWrapBean child) {
        // displayType is used directly as the view type, so items with the same displayType share
        // recycled holders.
        return child.displayType;
    }

    /**
     * According to the displayType to load the corresponding layout id
     *
     * @param displayType display type
     * @return layout id
     */
    @WithTryCatchRuntime
    @Override
    public int getLayoutIdsByDisplayType(int displayType) {
        return loadViewByDisplayType(displayType);
    }

    @WithTryCatchRuntime
    private int loadViewByDisplayType(int displayType) {
        // Any other displayType gets the empty layout, and loadRenderByDisplayType binds nothing
        // for it.
        int layoutId = R.layout.module_empty_layout;
        switch (displayType) {
            // modules showing a title above a list
            case 1:
            case 2:
            case 8:
            case 9:
            case 30:
                layoutId = R.layout.module_title_recycler_layout;
                break;
            case 10:
                layoutId = R.layout.module_land_image_layout;
                break;
            case 17:
                layoutId = R.layout.vip_button_layout;
                break;
            case 18:
                layoutId = R.layout.module_video_intro_layout;
                break;
            default:
                break;
        }
        return layoutId;
    }

    /**
     * When the dataType was last bound to another holder, or never bound, its cached render is
     * discarded and this holder is recorded, so the caller builds a fresh render; the same holder
     * keeps its render. Example: dataType 3 bound on holder A, then on holder B, removes the entry
     * and records B.
     */
    private void dropRenderOfOtherHolder(BindableViewHolder holder, int dataType) {
        if (renderHolders.get(dataType) != holder) {
            renderCache.remove(dataType);
            renderHolders.put(dataType, holder);
        }
    }

    @WithTryCatchRuntime
    private void loadRenderByDisplayType(BindableViewHolder holder, CategoryWrapBean bean, int pos) {
        // Renders are cached per dataType, not per position. A dataType keeps its render while
        // bound to the same holder; a different holder gets a new render.
        switch (bean.displayType) {
            case 2:
                dropRenderOfOtherHolder(holder, bean.category.dataType);
                // The render is built and refreshed once per holder; rebinding the same holder
                // with a changed bean does not refresh it, so content updates come through
                // setSingleData calling refreshUI(wrapBean).
                if (renderCache.get(bean.category.dataType) == null) {
                    NumberEpisodeRender numberEpisodeRender = new NumberEpisodeRender(holder, bean, listener);
                    numberEpisodeRender.refreshUI();
                    renderCache.put(bean.category.dataType, numberEpisodeRender);
                }
                break;
            case 1:
                dropRenderOfOtherHolder(holder, bean.category.dataType);
                if (renderCache.get(bean.category.dataType) == null) {
                    ImageTextRenderOne imageTextRender = new ImageTextRenderOne(holder, bean, listener);
                    imageTextRender.refreshUI();
                    renderCache.put(bean.category.dataType, imageTextRender);
                }
                break;
            case 8:
            // Display types 8 and 30 share the same render class.
            case 30:
                dropRenderOfOtherHolder(holder, bean.category.dataType);
                if (renderCache.get(bean.category.dataType) == null) {
                    ImageTextRenderTwo imageTextRenderTwo = new ImageTextRenderTwo(holder, bean, listener);
                    imageTextRenderTwo.refreshUI();
                    renderCache.put(bean.category.dataType, imageTextRenderTwo);
                }
                break;
            case 9:
                dropRenderOfOtherHolder(holder, bean.category.dataType);
                if (renderCache.get(bean.category.dataType) == null) {
                    ImageTextRenderThree imageTextRenderThree = new ImageTextRenderThree(holder, bean,
                            listener);
                    imageTextRenderThree.refreshUI();
                    renderCache.put(bean.category.dataType, imageTextRenderThree);
                }
                break;
            case 10:
                // Created anew and loads an ad on every bind; it is not cached, so focus, paging
                // and orientation calls never reach it.
                AdContainerHolder adContainerHolder = new AdContainerHolder(holder);
                adContainerHolder.setAdListener(adsLoader);
                adContainerHolder.loadAd();
                break;
            case 17:
                // Built once and not tied to the holder: later binds keep the first render until
                // clear or removeSingleData resets the field.
                if (vipRender == null) {
                    vipRender = new VipButtonRender(holder, listener);
                    vipRender.setVip(vipEntity);
                }
                break;
            case 18:
                if (videoIntroRender == null) {
                    // Uses the stored dynamicData and videoInfo, which are null if setIntroData
                    // has not run yet.
                    videoIntroRender = new VideoIntroRender(holder, listener);
                    videoIntroRender.setInformation(dynamicData, videoInfo);
                    videoIntroRender.refreshUI();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies position from the newList entry with the same dataType onto each existing item. The
     * list is neither reordered nor notified; only the positions that setSingleData compares are
     * changed. Every pair is compared, so the cost is data size times newList size.
     */
    @WithTryCatchRuntime
    public void adjustIndex(List<CategoryWrapBean> newList) {
        for (CategoryWrapBean wrapBean : data) {
            for (CategoryWrapBean newWrapBean : newList) {
                if (wrapBean.category.dataType == newWrapBean.category.dataType) {
                    wrapBean.position = newWrapBean.position;
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void clearFocus() {
        if (renderCache.size() == 0) {
            return;
        }
        for (int i = 0; i < renderCache.size(); i++) {
            // Focus is cleared on every cached render so that a following setFocus leaves just one
            // focused.
            renderCache.valueAt(i).clearFocus();
        }
    }

    @WithTryCatchRuntime
    public void refreshWhenOrientationChange() {
        if (renderCache.size() == 0) {
            return;
        }
        // Each cached list render returns to its original position and re-lays out its grid; the
        // intro, VIP and ad modules are not included.
        for (int i = 0; i < renderCache.size(); i++) {
            BaseRender render = renderCache.valueAt(i);
            if (render != null) {
                render.back2OriginalPos();
                render.notifyGridChanged();
            }
        }
    }

    private void focusRender(int dataType, String playingVideoId, int index) {
        // Checked when the delayed task runs, not when it was posted, so a render bound during the
        // 500 ms delay still gets focus.
        if (renderCache.get(dataType) == null) {
            return;
        }
        clearFocus();
        renderCache.get(dataType).setFocus(playingVideoId, index);
    }

    private void setIntroCollect(boolean isCollect) {
        if (videoIntroRender != null) {
            videoIntroRender.setCollect(isCollect);
        }
    }

    @WithTryCatchRuntime
    public void setCollection(boolean isCollect) {
        // setIntroCollect looks up the intro render when the task runs; changeCollection applies
        // the same state at once.
        mainHandler.postDelayed(() -> setIntroCollect(isCollect), 500);
    }

    @WithTryCatchRuntime
    public void changeCollection(boolean isCollect) {
        if (videoIntroRender != null) {
            videoIntroRender.setCollect(isCollect);
        }
    }

    @WithTryCatchRuntime
    public void setAdData(CategoryWrapBean category) {
        // Ad items go through the same position-ordered insertion as other modules.
        setSingleData(category);
    }

    @WithTryCatchRuntime
    public void setAdsLoader(AdPlayerController loader) {
        this.adsLoader = loader;
    }

    @WithTryCatchRuntime
    public void setNextPageData(List<PlayerVideoSubBean> list, int dataType) {
        // Paging data goes to the render cached for that dataType and is dropped if none is
        // cached.
        BaseRender baseRender = renderCache.get(dataType);
        if (baseRender != null) {
            baseRender.setNextPageData(list);
        }
    }

    @WithTryCatchRuntime
    public void setPrePageData(List<PlayerVideoSubBean> list, int dataType) {
        BaseRender baseRender = renderCache.get(dataType);
        if (baseRender != null) {
            baseRender.setPrePageData(list);
        }
    }

    @WithTryCatchRuntime
    public void setSingleData(CategoryWrapBean wrapBean) {
        if (data.size() == 0) {
            data.add(wrapBean);
            notifyItemInserted(0);
            return;
        }
        // Relies on data being sorted by position. Example: positions [1,4,7] and a new 5 insert
        // at index 2 giving [1,4,5,7]; a new 9 reaches the last index and is appended; a new 4
        // replaces index 1.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).position > wrapBean.position) {
                data.add(i, wrapBean);
                notifyItemInserted(i);
                break;
            }

            if (data.get(i).position == wrapBean.position) {
                // Replacement sends no adapter notify; the visible module is refreshed through the
                // render cached for the new bean's dataType.
                data.remove(i);
                data.add(i, wrapBean);
                BaseRender render = renderCache.get(wrapBean.category.dataType);
                if (render != null) {
                    render.refreshUI(wrapBean);
                }
                break;
            }

            // Appending is tested only after both comparisons fail on the last element.
            if (i == data.size() - 1) {
                data.add(wrapBean);
                notifyItemInserted(data.size() - 1);
                break;
            }
        }
    }

    @WithTryCatchRuntime
    public void removeSingleData(CategoryWrapBean wrapBean) {
        // Found with indexOf, so the bean must match a stored element by equals.
        int pos = data.indexOf(wrapBean);
        if (pos == -1) {
            return;
        }
        data.remove(pos);
        notifyItemRemoved(pos);
        // Items after the removed one are rebound because their adapter positions shift down by
        // one.
        notifyItemRangeChanged(pos, getItemCount() - pos);
        renderCache.remove(wrapBean.category.dataType);
        // Resetting these fields makes a later setIntroData or setVipData insert the item again
        // instead of updating a render that is gone.
        if (wrapBean.displayType == 18) {
            videoIntroRender = null;
        } else if (wrapBean.displayType == 17) {
            vipRender = null;
        }
    }

    @WithTryCatchRuntime
    public void setAutoFocusVideo(int dataType, String playingVideoId, int index) {
        // -1 means no dataType, and nothing is scheduled.
        if (dataType == -1) {
            return;
        }
        mainHandler.postDelayed(() -> focusRender(dataType, playingVideoId, index), 500);
    }

    @WithTryCatchRuntime
    public void setClickFocusVideo(int dataType, String playingVideoId, int index) {
        // Focus is cleared before the lookup, so an uncached dataType leaves no render focused,
        // unlike focusRender, which returns first.
        clearFocus();
        if (renderCache.get(dataType) == null) {
            return;
        }

        renderCache.get(dataType).setFocus(playingVideoId, index);
    }

    @WithTryCatchRuntime
    public void setIntroData(CategoryWrapBean category, DynamicInfoEntity.DataBean bean,
                             PlayerInfoEntity.VideoInfo videoInfo) {
        // Stored before branching so that an intro render built on a later bind picks the data up.
        dynamicData = bean;
        this.videoInfo = videoInfo;
        if (videoIntroRender != null) {
            videoIntroRender.setInformation(bean, videoInfo);
            videoIntroRender.refreshUI();
        } else {
            // Without a render and with a null category, the data is kept but no item is inserted.
            if (category == null) {
                return;
            }
            setSingleData(category);
        }

    }

    @WithTryCatchRuntime
    public void setVipData(CategoryWrapBean categoryWrapBean, VipEntity entity) {
        // Stored first, so a VIP render created by the inserted item's bind receives it.
        this.vipEntity = entity;
        if (vipRender != null) {
            vipRender.setVip(entity);
        } else {
            if (categoryWrapBean == null) {
                return;
            }

            setSingleData(categoryWrapBean);
        }
    }

    @WithTryCatchRuntime
    public void setAudio(PlayerAudioEntity.AudioBean audioBean) {
        // Audio is not stored; it is dropped when no intro render exists.
        if (videoIntroRender != null) {
            videoIntroRender.setAudioBean(audioBean);
        }
    }
}
