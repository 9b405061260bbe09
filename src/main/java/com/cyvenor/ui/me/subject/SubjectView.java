package com.cyvenor.ui.me.subject;

import androidx.annotation.Nullable;

import com.cyvenor.mvp.MvpView;

import java.util.List;

/**
 * MVP.V
 * <p>
 * {@link MeSubjectActivity}
 */
interface SubjectView extends MvpView {

    /**
     * 显示接口数据。
     *
     * @param itemList 数据集。
     */
    void showSubjects(@Nullable List<SubjectItem> itemList);

    /**
     * 显示加载界面。
     */
    void onLoginRequired();

    /**
     * 隐藏加载界面。
     */
    void hideLoading();
}
