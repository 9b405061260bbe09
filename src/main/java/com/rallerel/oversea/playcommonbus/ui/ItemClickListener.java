/*
 * Routes taps on the fragment's list items. In editing mode it reports the adapter's current
 * selection to the fragment's collect view. Otherwise it asks the presenter to play the tapped
 * item. It keeps no state of its own and reads everything through the fragment's static accessors
 * on each click.
 */
package com.rallerel.oversea.playcommonbus.ui;

import android.view.View;

import app.lib.core.adapter.BaseRecyclerAdapter;

public class ItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    private final MeCollectContentFragment fragment;

    public ItemClickListener(MeCollectContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored while the fragment has no adapter, because both branches read items
        // from it.
        if (MeCollectContentFragment.adapterOf(this.fragment) == null) {
            return;
        }

        // The selection list is passed on as the adapter reports it, together with the type,
        // editing and select-all flags.
        if (MeCollectContentFragment.isEditing(this.fragment)) {
            if (MeCollectContentFragment.collectViewOf(this.fragment) != null) {
                MeCollectContentFragment.collectViewOf(this.fragment).notifySelectedItems(
                        MeCollectContentFragment.collectTypeOf(this.fragment),
                        MeCollectContentFragment.isEditing(this.fragment),
                        MeCollectContentFragment.isSelectAllOf(this.fragment),
                        MeCollectContentFragment.adapterOf(this.fragment).getSelectedItems());
            }
        } else {
            // Without a presenter the tap does nothing.
            if (MeCollectContentFragment.getPresenter(this.fragment) != null) {
                MeCollectContentFragment.getPresenter(this.fragment).playCollectItem(this.fragment.getHostContext(), MeCollectContentFragment.adapterOf(this.fragment).getItem(position));
            }
        }
    }
}
