/*
 * Shows a floating single-choice list of series items, audio tracks, definitions or subtitles, and
 * removes itself when an item is picked, the area around the list is clicked, or the configuration
 * changes. Callers pass data through setData and a listener before the panel is shown. When it
 * becomes visible, it pushes the stored items and the current selection into the adapter. The
 * nested adapter asks the fragment for each item's label, layout, selection value and selected
 * state, so all type-specific logic lives in the fragment's instanceof chains. The selection value
 * is a String clip id for series and audio items, and an Integer for definition and subtitle
 * items.
 */
package com.rallerel.oversea.play.vod.details.ui.floating;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.widget.MaxHeightRecyclerView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import adapter.invoke.SelectableListAdapter;
import app.res.ResourceIds;

/**
 * K is the list item type; T is the selection value type, compared against each item's key field
 * to decide which row is marked.
 */
public class SimpleSelectFragment<K, T> extends RootFragment {

    public void setListener(OnItemSelectListener<K> listener) {
        this.listener = listener;
    }

    @Override
    public int obtainLayoutResourceId() {
        return ResourceIds.LayoutIds.second_float_layout;
    }

    public SelectableListAdapter<K, T> adapter;
    /**
     * Read only when the fragment becomes visible, so changes after that are not shown until the
     * next time it is shown.
     */
    public List<K> items;
    public T selected;
    public OnItemSelectListener<K> listener;
    public boolean visible;


    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The panel is closed rather than laid out again for the new configuration.
        hideSelf();
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        RecyclerView recycler = (MaxHeightRecyclerView) contentView.findViewById(ResourceIds.ViewIds.recycler);
        recycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        // The nested adapter can call this fragment's private lookup methods because it is
        // declared inside the class.
        adapter = new FragmentAdapter(this);
        adapter.setSelectListener(this::onItemSelected);
        recycler.setAdapter(adapter);

        // A click on the area around the list closes the panel
        contentView.setOnClickListener(this::onRootClick);
    }

    private void onRootClick(View view) {
        hideSelf();
    }

    private void onItemSelected(Object o) {
        // The panel is removed before the listener runs. The unchecked cast relies on the adapter
        // passing back one of the K items it was given.
        hideSelf();
        if (listener != null) {
            listener.onSelect((K) o);
        }
    }


    public boolean isInvisible() {
        return !visible;
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            this.visible = true;
            // The adapter is still null if visibility changes before onInitializeUI has run; the
            // items are not lost, because they stay in the fields.
            if (adapter != null) {
                adapter.setItems(items, selected);
            }
        } else {
            this.visible = false;
        }
    }

    /**
     * Only stores the values; the adapter is filled on the next onVisibleChanged(true).
     */
    public void setData(List<K> items, T selected) {
        this.items = items;
        this.selected = selected;
    }

    @WithTryCatchRuntime
    private int getAdapterLayoutId(K k) {
        if (k instanceof DownloadListEntity.DataBean.DefinitionListBean) {
            return ResourceIds.LayoutIds.second_float_definition_layout;
        }
        // Only definition items get a dedicated row layout; every other type gets 0.
        return 0;
    }

    @WithTryCatchRuntime
    private String getRealName(K k) {
        if (k instanceof PlayerInfoEntity.VideoInfo.SeriesBean) {
            return ((PlayerInfoEntity.VideoInfo.SeriesBean) k).title;
        }
        if (k instanceof PlayerAudioEntity.AudioBean) {
            return ((PlayerAudioEntity.AudioBean) k).intlName;
        }
        if (k instanceof DownloadListEntity.DataBean.DefinitionListBean) {
            return ((DownloadListEntity.DataBean.DefinitionListBean) k).name;
        }
        if (k instanceof PlayerSubtitleEntity.TitleBean) {
            return ((PlayerSubtitleEntity.TitleBean) k).name;
        }
        // Items of any unlisted type get an empty label.
        return "";
    }

    @WithTryCatchRuntime
    private boolean isRealSelect(K k, T t) {
        if (k instanceof PlayerInfoEntity.VideoInfo.SeriesBean) {
            if (t instanceof String) {
                return ((PlayerInfoEntity.VideoInfo.SeriesBean) k).clipId.equals(t);
            }
        }
        if (k instanceof PlayerAudioEntity.AudioBean) {
            if (t instanceof String) {
                return ((PlayerAudioEntity.AudioBean) k).clipId.equals(t);
            }
        }
        if (k instanceof DownloadListEntity.DataBean.DefinitionListBean) {
            if (t instanceof Integer) {
                // Unboxes the Integer, so the values are compared by number rather than by
                // reference.
                return ((DownloadListEntity.DataBean.DefinitionListBean) k).definition == (int) t;
            }
        }
        if (k instanceof PlayerSubtitleEntity.TitleBean) {
            if (t instanceof Integer) {
                return ((PlayerSubtitleEntity.TitleBean) k).language == (int) t;
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    private T getRealSelectObj(K k) {
        if (k instanceof PlayerInfoEntity.VideoInfo.SeriesBean) {
            return (T) ((PlayerInfoEntity.VideoInfo.SeriesBean) k).clipId;
        }
        if (k instanceof PlayerAudioEntity.AudioBean) {
            return (T) ((PlayerAudioEntity.AudioBean) k).clipId;
        }
        if (k instanceof DownloadListEntity.DataBean.DefinitionListBean) {
            return (T) new Integer(((DownloadListEntity.DataBean.DefinitionListBean) k).definition);
        }
        if (k instanceof PlayerSubtitleEntity.TitleBean) {
            return (T) new Integer(((PlayerSubtitleEntity.TitleBean) k).language);
        }
        // Unlisted item types have no selection value.
        return null;
    }


    @WithTryCatchRuntime
    private void hideSelf() {
        // Runs the removal at once and is allowed even after the state has been saved. The removal
        // is not added to the back stack.
        getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    public interface OnItemSelectListener<T> {
        void onSelect(T data);
    }

    // Delegates item presentation and selection matching to the fragment
    static class FragmentAdapter extends SelectableListAdapter {

        /**
         * Raw types are used, so items reach the fragment's generic methods unchecked.
         */
        private final SimpleSelectFragment fragment;

        FragmentAdapter(SimpleSelectFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public String getLabel(Object item) {
            return fragment.getRealName(item);
        }

        @Override
        public int getLayoutRes(Object item) {
            return fragment.getAdapterLayoutId(item);
        }

        @Override
        public Object getValueOf(Object item) {
            return fragment.getRealSelectObj(item);
        }

        @Override
        public boolean isSelected(Object item, Object valueOfItem) {
            return fragment.isRealSelect(item, valueOfItem);
        }
    }

}
