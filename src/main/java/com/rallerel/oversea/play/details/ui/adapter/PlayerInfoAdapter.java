/*
 * Backs the play-details list: items are CategoryWrapBean entries kept in ascending sortOrder,
 * each displayType picks a layout, and binding builds a render that later calls drive directly.
 * List renders are held in renders keyed by dataType, while the intro and VIP renders sit in their
 * own fields and ads renders are never kept. Intro, VIP and ads data are cached in fields first,
 * so a render built later in bindUI reads the latest values. Focus and collect updates are posted
 * to the main looper 500 ms later and look up their render only when they run.
 */
package com.rallerel.oversea.play.details.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.details.ui.base.BaseRender;
import com.rallerel.oversea.play.details.ui.module.AdsRender;
import com.rallerel.oversea.play.details.ui.module.ImageTextRenderOne;
import com.rallerel.oversea.play.details.ui.module.ImageTextRenderThree;
import com.rallerel.oversea.play.details.ui.module.ImageTextRenderTwo;
import com.rallerel.oversea.play.details.ui.module.NumberEpisodeRender;
import com.rallerel.oversea.play.details.ui.module.VideoIntroRender;
import com.rallerel.oversea.play.details.ui.module.VipRender;
import com.rallerel.oversea.play.vod.entity.DynamicInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.entity.VipEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import ads.AdsLoaderInterface;

import callback.RenderCallback;

import category.CategoryWrapBean;

import holder.BaseViewHolder;

public class PlayerInfoAdapter extends BaseAdapter<CategoryWrapBean> {

    /**
     * Posted runnables run on the UI thread whichever thread called the setter, and each post runs
     * because pending ones are never removed.
     */
    public final Handler mainHandler;//主线程中的handler
    /**
     * Filled only for displayTypes 1, 2, 8, 9 and 30; the intro, VIP and ads renders are never put
     * here, so focus, paging and orientation calls skip them.
     */
    public final SparseArray<BaseRender> renders = new SparseArray<>();
    /**
     * Records the holder each dataType's render was built on, so a rebind can tell whether the
     * holder was recycled.
     */
    private final SparseArray<BaseViewHolder> renderHolders = new SparseArray<>();
    public final RenderCallback host;
    /**
     * vipEntity, dataBean and videoInfo outlive the renders, so a render rebuilt after
     * removeSingleData or clear gets the last data set.
     */
    public VipEntity vipEntity;
    public DynamicInfoEntity.DataBean dataBean;
    public PlayerInfoEntity.VideoInfo videoInfo;
    public VideoIntroRender videoIntroRender;
    public VipRender vipRender;
    /**
     * Handed to every AdsRender made in bind; it must be set before an ads item binds or that
     * render gets whatever this field holds then.
     */
    public AdsLoaderInterface adsLoader;


    public PlayerInfoAdapter(final RenderCallback host) {
        this.host = host;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 设置简介数据(简介的第一条只会设置一次)
     */
    @WithTryCatchRuntime
    public void setIntroData(CategoryWrapBean categoryWrapBean, DynamicInfoEntity.DataBean dataBean, PlayerInfoEntity.VideoInfo videoInfo) {
        this.dataBean = dataBean;
        this.videoInfo = videoInfo;
        // With a live intro render the data is pushed in place; otherwise the item is added
        // through setSingleData and the render is built on bind from the fields just stored. If
        // both are null, the data is only cached.
        if (null != videoIntroRender) {
            videoIntroRender.setInformation(dataBean, videoInfo);
            videoIntroRender.refreshUI();
        } else {
            if (null != categoryWrapBean) {
                setSingleData(categoryWrapBean);
            }
        }

    }

    @WithTryCatchRuntime
    public void setVipData(CategoryWrapBean categoryWrapBean, VipEntity vipEntity) {
        this.vipEntity = vipEntity;
        if (null != vipRender) {
            vipRender.setVipEntity(vipEntity);
        } else if (null != categoryWrapBean) {
            setSingleData(categoryWrapBean);
        }
    }

    /**
     * 设置自动选中的视频
     * 注:会清除之前点击选中的
     *
     * @param dataType       数据类型
     * @param playingVideoId 视频id
     * @param index          选中的位置
     */
    @WithTryCatchRuntime
    public void setAutoFocusVideo(final int dataType, final String playingVideoId, final int index) {
        // -1 stands for no data type, so nothing is posted.
        if (dataType == -1) {
            return;
        }
        // The delay gives a just-added item time to bind and register its render; focusRender
        // looks up the render only when it runs.
        mainHandler.postDelayed(() -> focusRender(dataType, playingVideoId, index), 500);
    }

    /**
     * 设置点击选中的视频
     *
     * @param dataType       数据类型
     * @param playingVideoId 视频id
     * @param index          选中的位置
     */
    @WithTryCatchRuntime
    public void setClickFocusVideo(final int dataType, final String playingVideoId, final int index) {
        // Focus is cleared before the lookup, so an unknown dataType still clears every render's
        // focus, unlike focusRender.
        clearFocus();
        if (renders.get(dataType) != null) {
            renders.get(dataType).setFocus(playingVideoId, index);
        }
    }

    /**
     * 选中视频
     * 找到视频对应的渲染类，清除上一个选中的，设置本次选中的即可
     *
     * @param dataType       数据类型
     * @param playingVideoId 视频id
     * @param index          选中的位置
     */
    private void focusRender(int dataType, String playingVideoId, int index) {
        // Returns before clearing, so the current focus stays when the delayed call finds no
        // render for this type.
        if (renders.get(dataType) == null) {
            return;
        }
        clearFocus();
        renders.get(dataType).setFocus(playingVideoId, index);
    }

    /**
     * 设置audiobean数据
     *
     * @param audioBean
     */
    @WithTryCatchRuntime
    public void setAudio(PlayerAudioEntity.AudioBean audioBean) {
        if (videoIntroRender != null) {
            videoIntroRender.setAudioBean(audioBean);
        }
    }

    /**
     * 设置收藏状态
     *
     * @param isCollect
     */
    @WithTryCatchRuntime
    public void setCollection(boolean isCollect) {
        // Same effect as changeCollection but 500 ms later, reading videoIntroRender at run time,
        // so an intro render built in between still gets the state.
        mainHandler.postDelayed(() -> applyCollect(isCollect), 500);
    }

    /**
     * 改变收藏状态
     *
     * @param isCollect
     */
    @WithTryCatchRuntime
    public void changeCollection(boolean isCollect) {
        if (videoIntroRender != null) {
            videoIntroRender.setCollect(isCollect);
        }
    }

    private void applyCollect(boolean isCollect) {
        if (videoIntroRender != null) {
            videoIntroRender.setCollect(isCollect);
        }
    }

    @WithTryCatchRuntime
    public void setAdData(CategoryWrapBean categoryWrapBean) {
        // The ads item is placed by sortOrder like any other module.
        setSingleData(categoryWrapBean);
    }

    @WithTryCatchRuntime
    public void setAdsLoader(AdsLoaderInterface adsLoader) {
        this.adsLoader = adsLoader;
    }

    /**
     * 设置数据，加载更多之后用
     *
     * @param list     数据
     * @param dataType 类型
     */
    @WithTryCatchRuntime
    public void setNextPageData(final List<PlayerVideoSubBean> list, int dataType) {
        // With no render registered for dataType, the page is dropped without notice.
        final BaseRender render = renders.get(dataType);
        if (render != null) {
            render.setNextPageData(list);
        }
    }

    /**
     * 设置数据，加载首页之后用
     *
     * @param list
     */
    @WithTryCatchRuntime
    public void setPrePageData(final List<PlayerVideoSubBean> list, int dataType) {
        final BaseRender render = renders.get(dataType);
        if (render != null) {
            render.setPrePageData(list);
        }
    }

    /**
     * 设置单个item展示的数据
     *
     * @param wrapBean
     */
    @WithTryCatchRuntime
    public void setSingleData(CategoryWrapBean wrapBean) {
        // Insertion by sortOrder: with orders [1,3,5], a new 4 meets 5 first and goes in at index
        // 2; a new 3 replaces index 1 in place; a new 7 is appended at index 3. The list stays
        // sorted only if it was sorted before.
        if (dataList.size() == 0) {
            dataList.add(wrapBean);
            notifyItemInserted(0);
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                final CategoryWrapBean c = dataList.get(i);
                //说明需要插入新的
                if (c.sortOrder > wrapBean.sortOrder) {
                    dataList.add(i, wrapBean);
                    notifyItemInserted(i);
                    return;
                } else if (c.sortOrder == wrapBean.sortOrder) {
                    dataList.remove(i);
                    dataList.add(i, wrapBean);

                    // A replacement sends no adapter notification; only a render found in renders
                    // redraws, so a replaced intro or VIP item is not redrawn here.
                    final BaseRender render = renders.get(wrapBean.bean.dataType);
                    if (render != null) {
                        render.refreshUI(wrapBean);
                    }
                    return;
                }
            }
            dataList.add(wrapBean);
            notifyItemInserted(dataList.size() - 1);
        }
    }

    /**
     * 移除单个item展示的数据
     *
     * @param wrapBean
     */
    @WithTryCatchRuntime
    public void removeSingleData(CategoryWrapBean wrapBean) {
        // indexOf finds the item by equals, so the caller must pass an entry that equals the
        // stored one.
        int index = dataList.indexOf(wrapBean);
        if (index == -1) {
            return;
        }
        dataList.remove(index);
        notifyItemRemoved(index);
        // Rebinds every item after the removed one so bound positions stay current; with 5 items
        // and index 1 removed, getItemCount is 4 and items 1 to 3 are rebound.
        notifyItemRangeChanged(index, getItemCount() - index);
        // The next bind of this dataType finds no render and builds a new one.
        renders.remove(wrapBean.bean.dataType);
        // 18 is the intro type and 17 the VIP type in the layout switch; clearing the field lets
        // the next bind of that type build a new render.
        if (wrapBean.displayType == 18) {
            videoIntroRender = null;
        } else if (wrapBean.displayType == 17) {
            vipRender = null;
        }
    }

    /**
     * Only copies sortOrder onto items already in dataList. It does not reorder the list, notify,
     * or add new entries, so it only changes where later setSingleData calls insert. When several
     * newList entries share a dataType, the last one wins.
     */
    @WithTryCatchRuntime
    public void adjustIndex(List<CategoryWrapBean> newList) {
        for (CategoryWrapBean bean : dataList) {
            for (CategoryWrapBean newBean : newList) {
                if (bean.bean.dataType == newBean.bean.dataType) {
                    bean.sortOrder = newBean.sortOrder;
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void clearFocus() {
        // Each render in renders is cleared, so only one item shows focus after setFocus.
        if (renders.size() == 0) {
            return;
        }
        for (int i = 0; i < renders.size(); i++) {
            BaseRender render = renders.valueAt(i);
            render.clearFocus();
        }
    }

    /**
     * 横竖屏切换时，将各个render恢复到初始位置
     */
    @WithTryCatchRuntime
    public void refreshWhenOrientationChange() {
        if (renders.size() == 0) {
            return;
        }
        for (int i = 0; i < renders.size(); i++) {
            BaseRender render = renders.valueAt(i);
            if (render != null) {
                // Each render first goes back to its original position, then reacts to the new
                // orientation.
                render.back2OriginalPos();
                render.onOrientationChanged();
            }
        }
    }

    @WithTryCatchRuntime
    public void clear() {
        // Dropping every render and both single renders makes the next binds build fresh ones,
        // while the cached intro and VIP data stay for them.
        renders.clear();
        vipRender = null;
        videoIntroRender = null;
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取每个子item对应的类型
     *
     * @param child
     * @return
     */
    @WithTryCatchRuntime
    @Override
    public int getViewType4Child(CategoryWrapBean child) {
        // displayType is the view type, so getLayoutIdsByDisplayType receives it unchanged.
        final int type = child.displayType;
        return type;
    }

    @WithTryCatchRuntime
    @Override
    public int getLayoutIdsByDisplayType(int displayType) {
        return loadViewByDisplayType(displayType);
    }

    @WithTryCatchRuntime
    private int loadViewByDisplayType(int displayType) {
        // Types not listed get the empty layout and are skipped on bind; 1, 2, 8, 9 and 30 share
        // one layout but get different renders.
        int layoutResId = PlayResources.LayoutRes2.module_empty_layout;
        switch (displayType) {
            case 1:
            case 2:
            case 8:
            case 9:
            case 30:
                layoutResId = PlayResources.LayoutRes2.module_title_recycler_layout;
                break;
            //详情
            case 18:
                layoutResId = PlayResources.LayoutRes2.module_video_intro_layout;
                break;
            //VIP按钮
            case 17:
                layoutResId = PlayResources.LayoutRes2.vip_button_layout;
                break;
            case 10:
                layoutResId = PlayResources.LayoutRes2.module_land_image_layout;
                break;
            default:
                break;


        }
        return layoutResId;
    }


    /**
     * 绑定数据
     *
     * @param holder
     * @param child
     * @param pos
     */
    @WithTryCatchRuntime
    @Override
    public void bindUI(BaseViewHolder holder, CategoryWrapBean child, int pos) {
        loadRenderByDisplayType(holder, child, pos);
    }

    private void dropRenderOfOtherHolder(BaseViewHolder holder, int dataType) {
        // Compares holders by identity. Say dataType 5 binds to holder A: the check passes, the
        // empty slot is removed, A is recorded, and a render is built. A rebind to A keeps that
        // render untouched; a recycle into holder B removes it so a render is built on B.
        if (renderHolders.get(dataType) != holder) {
            renders.remove(dataType);
            renderHolders.put(dataType, holder);
        }
    }

    @WithTryCatchRuntime
    private void loadRenderByDisplayType(BaseViewHolder holder, CategoryWrapBean bean, int pos) {
        switch (bean.displayType) {
            case 1:
                // A dataType keeps its render while bound to the same holder. A different holder
                // gets a new render.
                dropRenderOfOtherHolder(holder, bean.bean.dataType);
                // An existing render is not refreshed with the new bean on rebind; content updates
                // reach it through setSingleData's refreshUI call.
                if (renders.get(bean.bean.dataType) == null) {
                    BaseRender render = new ImageTextRenderOne(holder, bean, host);
                    render.refreshUI();
                    renders.put(bean.bean.dataType, render);
                }
                break;
            case 8:
            case 30:
                dropRenderOfOtherHolder(holder, bean.bean.dataType);
                if (renders.get(bean.bean.dataType) == null) {
                    BaseRender render = new ImageTextRenderTwo(holder, bean, host);
                    render.refreshUI();
                    renders.put(bean.bean.dataType, render);
                }
                break;
            //数字选集
            case 2:
                dropRenderOfOtherHolder(holder, bean.bean.dataType);
                if (renders.get(bean.bean.dataType) == null) {
                    BaseRender render = new NumberEpisodeRender(holder, bean, host);
                    render.refreshUI();
                    renders.put(bean.bean.dataType, render);
                }
                break;
            case 9:
                dropRenderOfOtherHolder(holder, bean.bean.dataType);
                if (renders.get(bean.bean.dataType) == null) {
                    BaseRender render = new ImageTextRenderThree(holder, bean, host);
                    render.refreshUI();
                    renders.put(bean.bean.dataType, render);
                }
                break;

            //详情
            case 18:
                // Built once and not tied to a holder, so later binds into another holder keep the
                // first render until removeSingleData or clear resets it.
                if (videoIntroRender == null) {
                    videoIntroRender = new VideoIntroRender(holder, host);
                    videoIntroRender.setInformation(dataBean, videoInfo);
                    videoIntroRender.refreshUI();
                }
                break;
            //VIP按钮
            case 17:
                if (vipRender == null) {
                    vipRender = new VipRender(holder, host);
                    vipRender.setVipEntity(vipEntity);
                }
                break;
            case 10:
                // Never stored, so every bind of an ads item, including rebinds after scrolling,
                // builds a new render and loads ads again.
                AdsRender adsRender = new AdsRender(holder);
                adsRender.setAdsLoader(adsLoader);
                adsRender.loadAds();
                break;
            default:
                break;
        }
    }
}
