/*
 * Holds the category list for player details, built from CategoryBean lists that are filtered to a
 * fixed set of accepted dataType values, plus a set of dataType keys for video requests still
 * pending. Callers rebuild the list with convertAndSaveData or refreshPartCategory, then attach
 * each category's videos with saveVideoData as VideoResult values arrive, matching on dataType.
 * Tasks are added and removed by dataType, and isAllTaskDone reports true once the set is empty.
 * Both collections are public mutable fields, and getData returns the live list itself.
 */
package com.rallerel.oversea.play.details.data;

import android.text.TextUtils;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.CategoryWrapBean;
import model.VideoResult;

public class PlayerInfoDataManager {
    public final List<CategoryWrapBean> categoryList = new ArrayList<>();//所有的分类列表
    /**
     * dataType values of video requests not yet finished; being a set, adding the same type twice
     * keeps one entry, so a single removeVideoRequestTask clears it.
     */
    public final Set<Integer> requestTaskTypes = new HashSet<>();

    /**
     * 用于数据更新
     */
    @WithTryCatchRuntime
    public void convertAndSaveData(List<CategoryBean> categoryDatas) {
        // Clearing first drops any videos already attached; refreshPartCategory carries them over
        // instead.
        clearData();
        for (int i = 0; i < categoryDatas.size(); i++) {
            CategoryBean bean = categoryDatas.get(i);
            if (!isInValidCategory(bean)) {
                CategoryWrapBean categoryWrapBean = new CategoryWrapBean();
                categoryWrapBean.category = bean;
                categoryWrapBean.displayType = bean.displayType;
                // index is the position in the input list, skipped entries included, so input
                // types [1, 3, 6] give kept wrappers with indexes 0 and 2.
                categoryWrapBean.index = i;
                categoryList.add(categoryWrapBean);
            }
        }
    }

    /**
     * 计算出当前集合中不在完整分类列表的元素
     *
     * @param fullList 完整分类列表
     */
    @WithTryCatchRuntime
    public List<CategoryWrapBean> filterNeedRemove(List<CategoryBean> fullList) {
        List<CategoryWrapBean> needRemoveList = new ArrayList<>();
        for (CategoryWrapBean wrapBean : categoryList) {
            boolean remove = true;
            for (CategoryBean categoryBean : fullList) {
                // Matches only by dataType, so a wrapper stays if any entry in fullList shares its
                // type, even one isInValidCategory would reject; categoryList itself is not
                // changed here.
                if (wrapBean.category.dataType == categoryBean.dataType) {
                    remove = false;
                    break;
                }
            }
            if (remove) {
                needRemoveList.add(wrapBean);
            }
        }
        return needRemoveList;
    }

    @WithTryCatchRuntime
    public CategoryWrapBean findCategoryByDataType(int dataType) {
        if (categoryList.size() == 0) {
            return null;
        }
        for (CategoryWrapBean wrapBean : categoryList) {
            if (wrapBean.category.dataType == dataType) {
                return wrapBean;
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    public List<CategoryWrapBean> getData() {
        return categoryList;
    }

    @WithTryCatchRuntime
    public boolean isAllTaskDone() {
        // Also true before any task has been added.
        return requestTaskTypes.size() == 0;
    }

    @WithTryCatchRuntime
    public void refreshPartCategory(List<CategoryBean> updateCategoryList) {
        List<CategoryWrapBean> newList = new ArrayList<>();
        for (CategoryBean bean : updateCategoryList) {
            if (isInValidCategory(bean)) {
                continue;
            }
            CategoryWrapBean categoryWrapBean = new CategoryWrapBean();
            categoryWrapBean.category = bean;
            categoryWrapBean.displayType = bean.displayType;
            // indexOf returns the first element equal to bean, so equal beans appearing twice both
            // get the first one's position.
            categoryWrapBean.index = updateCategoryList.indexOf(bean);
            // No break, so if several old wrappers share the type, the last one's videoList is the
            // one kept.
            for (CategoryWrapBean categoryWrapBean1 : categoryList) {
                if (categoryWrapBean1.category.dataType == bean.dataType) {
                    categoryWrapBean.videoList = categoryWrapBean1.videoList;
                }
            }
            newList.add(categoryWrapBean);
        }
        // Clearing and refilling keeps the same list object, so a reference obtained from getData
        // sees the new contents.
        categoryList.clear();
        categoryList.addAll(newList);
    }

    @WithTryCatchRuntime
    public void removeVideoRequestTask(int dataType) {
        this.requestTaskTypes.remove(dataType);
    }

    @WithTryCatchRuntime
    public void saveVideoData(VideoResult videoResult) {
        if (categoryList.size() == 0) {
            return;
        }
        for (CategoryWrapBean categoryWrapBean : categoryList) {
            if (categoryWrapBean.category.dataType == videoResult.dataType) {
                Object data = videoResult.value;
                if (data instanceof PlayerVideoSubEntity.VideoRecommendInfo) {
                    // 0 替换，1 插入头部，2 追加尾部
                    if (videoResult.mode == 0) {
                        categoryWrapBean.videoList = ((PlayerVideoSubEntity.VideoRecommendInfo) data).list;
                    } else if (videoResult.mode == 1) {
                        // Modes 1 and 2 add into the existing videoList, so it must already be
                        // non-null, for example from an earlier mode 0 or carried over by
                        // refreshPartCategory; other mode values leave it unchanged.
                        categoryWrapBean.videoList.addAll(0, ((PlayerVideoSubEntity.VideoRecommendInfo) data).list);
                    } else if (videoResult.mode == 2) {
                        categoryWrapBean.videoList.addAll(((PlayerVideoSubEntity.VideoRecommendInfo) data).list);
                    }
                } else if (data instanceof PlayerRecommendEntity) {
                    categoryWrapBean.videoList = ((PlayerRecommendEntity) data).data;
                    if (categoryWrapBean.videoList == null || categoryWrapBean.videoList.size() == 0) {
                        // A null or empty result still replaces videoList before leaving the loop.
                        break;
                    }
                    for (PlayerVideoSubBean playerVideoSubBean : categoryWrapBean.videoList) {
                        // Copies plid into plId only when plid is non-empty, otherwise plId keeps
                        // its current value.
                        if (!TextUtils.isEmpty(playerVideoSubBean.plid)) {
                            playerVideoSubBean.plId = playerVideoSubBean.plid;
                        }
                    }
                }
                // Only the first wrapper with the matching dataType is updated.
                break;
            }
        }
    }

    @WithTryCatchRuntime
    public void addVideoRequestTask(int dataType) {
        requestTaskTypes.add(dataType);
    }

    @WithTryCatchRuntime
    public void clearData() {
        categoryList.clear();
    }

    @WithTryCatchRuntime
    public void clearTask() {
        requestTaskTypes.clear();
    }

    /**
     * 是否是无效分类
     */
    @WithTryCatchRuntime
    private boolean isInValidCategory(CategoryBean categoryBean) {
        // Only dataType 1, 2, 6, 8, 9, 13, 14 and 15 count as valid; any other value returns true
        // and the category is skipped.
        return categoryBean.dataType != 1
                && categoryBean.dataType != 6
                && categoryBean.dataType != 15
                && categoryBean.dataType != 2
                && categoryBean.dataType != 9
                && categoryBean.dataType != 8
                && categoryBean.dataType != 13
                && categoryBean.dataType != 14;
    }
}
