/*
 * A floating list fragment shows items of type K and marks the one whose key of type T equals a
 * cached selection. It removes itself when an item is picked, when a tap reaches the root view, or
 * when the configuration changes. Callers store the items, selected key and listener first, and
 * onVisibleChanged then pushes them into the adapter that onInitializeUI builds. The adapter's
 * three callbacks resolve names, keys and selection through instanceof checks over four entity
 * kinds; any other item gets an empty name and a null key, and is never selected.
 */
package com.rallerel.oversea.play.details.ui.floating;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.play.R;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.widget.MaxHeightRecyclerView;

import java.util.List;

import selectlist.SelectListAdapter;

/**
 * K is the row item type, and T is the key type compared against the cached selection, such as a
 * clip id String or an Integer code.
 */
public class SimpleSelectFragment<K, T> extends RootFragment {

    /**
     * 实现该接口的对象可以监听选择行为
     *
     * @param <T> 存储的元素对象
     */
    public interface SelectionListener<T> {

        /**
         * 选中了某个元素
         *
         * @param o 选中的元素
         */
        void onSelected(T o);
    }

    /** 显示的元素 */
    public List<K> items;
    /** 缓存选中的值 */
    public T selected;
    /** 选中事件的监听 */
    public SelectionListener<K> listener;
    /** 实际的适配器 */
    public SelectListAdapter<K, T> adapter;

    /** 标识是否显示 */
    public boolean visible;

    /**
     * The fragment is removed before the listener runs, so the listener sees it already gone from
     * the fragment manager. The unchecked cast relies on the adapter passing back the K it was
     * given.
     */
    private void onItemPicked(Object o) {
        SimpleSelectFragment.this.hideSelf();
        if (listener != null) {
            //noinspection unchecked
            listener.onSelected((K) o);
        }
    }

    public boolean isInvisible() {
        return !visible;
    }

    /**
     * Only stores the values, which reach the adapter on the next onVisibleChanged(true). Calling
     * it while the list is already shown does not refresh the rows.
     */
    public void setSelectionData(List<K> items, T selected) {
        this.items = items;
        this.selected = selected;
    }

    public void setListener(SelectionListener<K> listener) {
        this.listener = listener;
    }

    @com.cyvenor.crashhandler.aop.WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as a rotation, dismisses the popup instead of laying it
        // out again.
        hideSelf();
    }

    @com.cyvenor.crashhandler.aop.WithTryCatchRuntime
    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        MaxHeightRecyclerView recyclerView = contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));

        adapter = new SelectListAdapter<K, T>() {
            @Override
            public String getItemName(K item) {
                return getRealName(item);
            }

            @Override
            public T getSelectValue(K item) {
                return getRealSelectObj(item);
            }

            @Override
            public boolean isItemSelected(K item, T value) {
                return isRealSelect(item, value);
            }
        };
        // Row clicks go through onItemPicked, which both dismisses the fragment and notifies the
        // listener.
        adapter.setOnItemClickListener(item -> onItemPicked(item));
        recyclerView.setAdapter(adapter);
        // Taps that the list does not consume reach the root view and dismiss the fragment.
        contentView.setOnClickListener(view -> hideSelf());
    }

    @com.cyvenor.crashhandler.aop.WithTryCatchRuntime
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            this.visible = true;
            // If visibility turns on before onInitializeUI has built the adapter, nothing is
            // pushed, and the rows stay empty until the next visible change.
            if (adapter != null) {
                adapter.setData(items, selected);
            }
        } else {
            this.visible = false;
        }
    }

    @com.cyvenor.crashhandler.aop.WithTryCatchRuntime
    private String getRealName(K t) {
        if (t instanceof PlayerInfoEntity.VideoInfo.SeriesBean) {
            return ((PlayerInfoEntity.VideoInfo.SeriesBean) t).title;
        } else if (t instanceof PlayerAudioEntity.AudioBean) {
            return ((PlayerAudioEntity.AudioBean) t).intlName;
        } else if (t instanceof DownloadListEntity.DataBean.DefinitionListBean) {
            return ((DownloadListEntity.DataBean.DefinitionListBean) t).name;
        } else if (t instanceof PlayerSubtitleEntity.TitleBean) {
            return ((PlayerSubtitleEntity.TitleBean) t).name;
        }
        return "";
    }

    @com.cyvenor.crashhandler.aop.WithTryCatchRuntime
    private T getRealSelectObj(K t) {
        if (t instanceof PlayerInfoEntity.VideoInfo.SeriesBean) {
            return (T) ((PlayerInfoEntity.VideoInfo.SeriesBean) t).clipId;
        } else if (t instanceof PlayerAudioEntity.AudioBean) {
            return (T) ((PlayerAudioEntity.AudioBean) t).clipId;
        } else if (t instanceof DownloadListEntity.DataBean.DefinitionListBean) {
            // The int field is boxed, so a definition of 2 becomes Integer 2. That is the kind of
            // value isRealSelect expects for this kind of item.
            return (T) (Integer) ((DownloadListEntity.DataBean.DefinitionListBean) t).definition;
        } else if (t instanceof PlayerSubtitleEntity.TitleBean) {
            return (T) (Integer) ((PlayerSubtitleEntity.TitleBean) t).language;
        }
        return null;
    }

    @com.cyvenor.crashhandler.aop.WithTryCatchRuntime
    private boolean isRealSelect(K t, T value) {
        // The key's runtime type must fit the item kind: a String is compared by equals to clipId,
        // and an Integer is unboxed and compared with ==. For example, a TitleBean with language 3
        // and the value Integer 3 matches, while a String value falls through to false.
        if (t instanceof PlayerInfoEntity.VideoInfo.SeriesBean && value instanceof String) {
            return ((PlayerInfoEntity.VideoInfo.SeriesBean) t).clipId.equals(value);
        } else if (t instanceof PlayerAudioEntity.AudioBean && value instanceof String) {
            return ((PlayerAudioEntity.AudioBean) t).clipId.equals(value);
        } else if (t instanceof DownloadListEntity.DataBean.DefinitionListBean && value instanceof Integer) {
            return ((DownloadListEntity.DataBean.DefinitionListBean) t).definition == (Integer) value;
        } else if (t instanceof PlayerSubtitleEntity.TitleBean && value instanceof Integer) {
            return ((PlayerSubtitleEntity.TitleBean) t).language == (Integer) value;
        }
        return false;
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.second_float_layout;
    }

    @com.cyvenor.crashhandler.aop.WithTryCatchRuntime
    private void hideSelf() {
        // commitNowAllowingStateLoss removes the fragment at once. It does not throw when the
        // state has already been saved, so hiding from a configuration callback still works.
        getParentFragmentManager().beginTransaction().remove(SimpleSelectFragment.this).commitNowAllowingStateLoss();
    }
}
