/*
 * Connects a DownloadListFragment to its layout views. bind looks up eight required views by
 * resource id in the source, casts each into a field of the target, and sends clicks on three of
 * them to the target's onClick. unbind nulls those same eight fields, so the fields can be used
 * only between bind and unbind.
 */
package com.cyvenor.ui.download;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallerel.imgo.activity.inter.R;

public class DownloadListFragment$$ViewBinder<T extends DownloadListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id comes with a string naming its field, and the click method where there is one, for
     * the lookup to report if the view is absent. bind sets a field only after that view is found.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvEnterCount, "field 'tvEnterCount'");
        target.tvEnterCount = finder.castView(view, R.id.tvEnterCount, "field 'tvEnterCount'");
        view = (View) finder.findRequiredView(source, R.id.llEntrance, "field 'llEntrance' and method 'onClick'");
        target.llEntrance = finder.castView(view, R.id.llEntrance, "field 'llEntrance'");
        // The debouncing listener drops repeat clicks that come in quick succession, so a double
        // tap reaches onClick once. This view, txtSelectDefinition and ivDownloadClose all call
        // the same onClick, which must tell them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txtSelectDefinition, "field 'txtSelectDefinition' and method 'onClick'");
        target.txtSelectDefinition = finder.castView(view, R.id.txtSelectDefinition, "field 'txtSelectDefinition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ivDownloadClose, "field 'ivDownloadClose' and method 'onClick'");
        target.ivDownloadClose = finder.castView(view, R.id.ivDownloadClose, "field 'ivDownloadClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lvPlayerDownload, "field 'lvPlayerDownload'");
        target.lvPlayerDownload = finder.castView(view, R.id.lvPlayerDownload, "field 'lvPlayerDownload'");
        view = (View) finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
        target.ptrListViewLayout = finder.castView(view, R.id.ptrListViewLayout, "field 'ptrListViewLayout'");
        view = (View) finder.findRequiredView(source, R.id.rlLoadingView, "field 'rlLoadingView'");
        target.rlLoadingView = finder.castView(view, R.id.rlLoadingView, "field 'rlLoadingView'");
        view = (View) finder.findRequiredView(source, R.id.llEmptyView, "field 'llEmptyView'");
        target.llEmptyView = finder.castView(view, R.id.llEmptyView, "field 'llEmptyView'");
    }

    /**
     * Clears exactly the fields bind assigned, so the fragment no longer holds these views. The
     * click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.tvEnterCount = null;
        target.llEntrance = null;
        target.txtSelectDefinition = null;
        target.ivDownloadClose = null;
        target.lvPlayerDownload = null;
        target.ptrListViewLayout = null;
        target.rlLoadingView = null;
        target.llEmptyView = null;
    }
}
