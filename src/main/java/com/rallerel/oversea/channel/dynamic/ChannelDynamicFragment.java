package com.rallerel.oversea.channel.dynamic;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.channel.dynamic.common.DynamicAdapter;
import com.rallerel.oversea.channel.dynamic.data.ModuleData;
import com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater;
import com.rallerel.oversea.channel.dynamic.style.StyleMap;
import com.rallerel.oversea.channel.selected.ChannelStripFragment;
import com.rallerel.oversea.channel.selected.SelectedFragment;
import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import java.util.List;

import app.events.TabHost;
import app.style2.DynamicStyleStore;
import app.util2.DeviceHelper;
import dynamic.ui.DynamicPageView;
import event.ClickContext;
import event.ClickEvent2;
import res.R;

/**
 * The page of one channel: SelectedFragment shows one per channel of its strip, the centre tab one
 * for its configured channel. The channel comes in the arguments ("bundle_channel_id", and "pre"
 * when the page is to be preloaded).
 *
 * <p>Its {@link ChannelDynamicPresenter} loads the channel's modules, which the page lists one card
 * per module ({@link DynamicAdapter}); with no module to show, the page shows its empty layout.
 *
 * <p>Over its modules a home channel shows its poster ({@link PosterStater}): asked for once the
 * modules are there, shown only while the page is seen, stopped when it is left.
 */
public class ChannelDynamicFragment extends RootFragment implements DynamicPageView {

    public static final String KEY_CHANNEL_ID = "bundle_channel_id";
    public static final String KEY_PRE = "pre";

    @Nullable
    public String channelId;
    public int pre;

    @Nullable
    public ChannelDynamicPresenter presenter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public DynamicAdapter adapter;
    public View emptyView;
    public View loadingView;
    /** Whether the page may ask for further modules at its end. */
    public boolean loadMoreEnabled;
    public PosterStater posterStater;

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_channel_dynamic;
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        recyclerView = contentView.findViewById(R.id.channel_dynamic_list);
        emptyView = contentView.findViewById(R.id.channel_dynamic_empty);
        loadingView = contentView.findViewById(R.id.channel_dynamic_loading);
        layoutManager = new LinearLayoutManager(contentView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DynamicAdapter(this);
        recyclerView.setAdapter(adapter);
        posterStater = new PosterStater(this, contentView);
        posterStater.observe();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (posterStater != null) {
            posterStater.setIdle(!visible);
            if (!visible) {
                posterStater.forceStop();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (posterStater != null) {
            posterStater.setFoldState(DeviceHelper.isFoldScreen(requireContext()) ? PosterStater.UNFOLD_STATE : PosterStater.FOLD_STATE);
        }
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        Fragment parent = getParentFragment();
        presenter = new ChannelDynamicPresenter(this, parent instanceof TabHost ? (TabHost) parent : null,
                channelId, pre != 0 ? String.valueOf(pre) : null);
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Nullable
    public ChannelDynamicPresenter getPresenter() {
        return presenter;
    }

    @Override
    public DynamicAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setEmptyVisible(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /** Whether the page still has its views to show modules in. */
    @Override
    public boolean isEnabled() {
        return isAdded() && !isDestroyed() && getView() != null;
    }

    /** The modules are there: the poster is asked for with the channel's release, if it has one. */
    @Override
    public void notifyDataChanged() {
        if (presenter != null) {
            adapter.setModules(presenter.getModules());
        }
        ChannelListEntity.DataBean channel = getChannelData();
        if (channel != null && channel.magicEntity != null) {
            posterStater.requestEffectData(channel.magicEntity);
        } else {
            posterStater.notifyHideOnce();
        }
    }

    @Override
    public void refresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void notifyRangeChanged(int position, int size) {
        adapter.notifyItemRangeChanged(position, size);
    }

    /** The loading sign is shown while the page has no module yet. */
    @Override
    public void setRefreshing(boolean refresh) {
        loadingView.setVisibility(refresh && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public void setItemVisible(int position, boolean visibility) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void removeItem(int position) {
        if (presenter != null && position >= 0 && position < presenter.getModules().size()) {
            presenter.getModules().remove(position);
            notifyDataChanged();
        }
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (presenter == null) {
            return;
        }
        List<ModuleData.DataBean> modules = presenter.getModules();
        if (fromPosition >= 0 && fromPosition < modules.size() && toPosition >= 0 && toPosition < modules.size()) {
            modules.add(toPosition, modules.remove(fromPosition));
            notifyDataChanged();
        }
    }

    /**
     * A click on a view of a module's card, with the operation its style names (a ClickContext
     * from the card's renderers): the presenter carries it out.
     */
    @Override
    public void handleAction(View view, ClickEvent2 clickEvent) {
        if (presenter != null && clickEvent instanceof ClickContext) {
            presenter.viewClick(view, (ClickContext) clickEvent);
        }
    }

    @Override
    public void onIntentAction(@Nullable Bundle arguments) {
        super.onIntentAction(arguments);
        if (arguments != null) {
            channelId = arguments.getString(KEY_CHANNEL_ID);
            pre = arguments.getInt(KEY_PRE, 0);
        }
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    /** This channel as its strip lists it; null outside a strip or while the strip lacks it. */
    @Nullable
    public ChannelListEntity.DataBean getChannelData() {
        Fragment parent = getParentFragment();
        int index = parent instanceof ChannelStripFragment ? ((ChannelStripFragment) parent).findChannelIndex(channelId) : -1;
        return index < 0 ? null : ((ChannelStripFragment) parent).channels.get(index);
    }

    /** Only the home tab's channels show a poster: it covers their strip. */
    public boolean canShowPoster() {
        return getSelectedFragment() != null;
    }

    /** Whether the user sees the page: it is visible, and so is the tab holding it. */
    public boolean getRealVisible() {
        Fragment parent = getParentFragment();
        return isVisibleToUser() && (!(parent instanceof RootFragment) || ((RootFragment) parent).isVisibleToUser());
    }

    /** The styles the page's cards are built from. */
    public DynamicStyleStore getStyleStore() {
        return StyleMap.INSTANCE;
    }

    /**
     * The home tab's fragment when this page is one of its channels; null for the centre tab.
     */
    @Nullable
    public SelectedFragment getSelectedFragment() {
        Fragment parent = getParentFragment();
        return parent instanceof SelectedFragment ? (SelectedFragment) parent : null;
    }
}
