/*
 * Looks up the target fragment's views in a source by resource id, stores each in a field of the
 * fragment, and wires three of them to the fragment's onClick through debouncing listeners. bind
 * must run against a source holding every listed id before the fields are used. unbind later nulls
 * the same nineteen fields.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallerel.imgo.activity.inter.R;

public class SelectedFragment$$ViewBinder<T extends com.cyvenor.ui.channel.selected.SelectedFragment>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, which throws when the id is absent, and castView,
     * which throws when the view is not of the field's type. The quoted text names the field, so
     * that error points at the binding that failed.
     */
    @Override
    public void bind
            (final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three clickable views, so the one found View gets both the field and the
        // click listener without a second lookup.
        View view;
        // The field name does not follow the id here: the view with id rlTop is stored in
        // rlChannelLayout.
        target.rlChannelLayout =
                finder.castView(
                        finder.findRequiredView(source, R.id.rlTop, "field 'rlChannelLayout'"),
                        R.id.rlTop, "field 'rlChannelLayout'");
        target.stlChannel =
                finder.castView(
                        finder.findRequiredView(source, R.id.stlChannel, "field 'stlChannel'"),
                        R.id.stlChannel, "field 'stlChannel'");
        target.vpPager =
                finder.castView(
                        finder.findRequiredView(source, R.id.vpPager, "field 'vpPager'"),
                        R.id.vpPager, "field 'vpPager'");
        target.llChannelManage =
                finder.castView(
                        finder.findRequiredView(source, R.id.llChannelManage, "field 'llChannelManage'"),
                        R.id.llChannelManage, "field 'llChannelManage'");
        target.llEmpty =
                finder.castView(
                        finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"),
                        R.id.llEmpty, "field 'llEmpty'");
        target.ivLogo =
                finder.castView(
                        finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'"),
                        R.id.ivLogo, "field 'ivLogo'");
        // The description names both the field and the onClick method, so a missing rlSearch is
        // reported as breaking the click binding too.
        view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'onClick'");
        target.rlSearch =
                finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
        // The debouncing listener ignores repeat clicks that come in before its posted re-enable
        // runs, so a double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The clicked view is passed through, so one target method serves
                        // rlSearch, ivDownload and ivHistory.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivDownload, "field 'ivDownload' and method 'onClick'");
        target.ivDownload =
                finder.castView(view, R.id.ivDownload, "field 'ivDownload'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivHistory, "field 'ivHistory' and method 'onClick'");
        target.ivHistory =
                finder.castView(view, R.id.ivHistory, "field 'ivHistory'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tvSearch =
                finder.castView(
                        finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'"),
                        R.id.tvSearch, "field 'tvSearch'");
        target.llRecord =
                finder.castView(
                        finder.findRequiredView(source, R.id.llRecord, "field 'llRecord'"),
                        R.id.llRecord, "field 'llRecord'");
        target.tvTitle =
                finder.castView(
                        finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"),
                        R.id.tvTitle, "field 'tvTitle'");
        target.tvPlay =
                finder.castView(
                        finder.findRequiredView(source, R.id.tvPlay, "field 'tvPlay'"),
                        R.id.tvPlay, "field 'tvPlay'");
        target.ivClose =
                finder.castView(
                        finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'"),
                        R.id.ivClose, "field 'ivClose'");
        // Again the field name differs from the id: rlTitleBar is stored in ivTitleBar.
        target.ivTitleBar =
                finder.castView(
                        finder.findRequiredView(source, R.id.rlTitleBar, "field 'ivTitleBar'"),
                        R.id.rlTitleBar, "field 'ivTitleBar'");
        // Assigned without castView, so this step makes no type check that names the field; the
        // same holds for ivTitlebarShadow.
        target.ivDivider =
                finder.findRequiredView(source, R.id.vDivider, "field 'ivDivider'");
        target.ivSearchSmall =
                finder.castView(
                        finder.findRequiredView(source, R.id.ivSearchSmall, "field 'ivSearchSmall'"),
                        R.id.ivSearchSmall, "field 'ivSearchSmall'");
        target.ivTitlebarShadow =
                finder.findRequiredView(source, R.id.titlebar_shadow, "field 'ivTitlebarShadow'");
        // The id icon_channel_manage is stored in ivChannelManager, a different view from
        // llChannelManage bound above.
        target.ivChannelManager =
                finder.castView(
                        finder.findRequiredView(source, R.id.icon_channel_manage, "field 'ivChannelManager'"),
                        R.id.icon_channel_manage, "field 'ivChannelManager'");
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment no longer holds views
     * of the source. The click listeners are left on those views and still point at the target.
     */
    @Override
    public void unbind
            (T target) {
        target.rlChannelLayout = null;
        target.stlChannel = null;
        target.vpPager = null;
        target.llChannelManage = null;
        target.llEmpty = null;
        target.ivLogo = null;
        target.rlSearch = null;
        target.ivDownload = null;
        target.ivHistory = null;
        target.tvSearch = null;
        target.llRecord = null;
        target.tvTitle = null;
        target.tvPlay = null;
        target.ivClose = null;
        target.ivTitleBar = null;
        target.ivDivider = null;
        target.ivSearchSmall = null;
        target.ivTitlebarShadow = null;
        target.ivChannelManager = null;
    }
}
