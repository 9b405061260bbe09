package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.content.Context;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放器小部件
 */
public interface PlayerWidget {

    /**
     * 名字
     *
     * @return 名字
     */
    @NotNull
    String getName();

    /**
     * 显示UI
     *
     * @param context context
     * @param parent  父容器
     */
    void openUI(@NotNull Context context, @NotNull ViewGroup parent);

    /**
     * 关闭小部件
     */
    void closeUI();

    /**
     * 更新数据
     *
     * @param any 任意数据
     */
    void updateData(@Nullable Object any);
}
