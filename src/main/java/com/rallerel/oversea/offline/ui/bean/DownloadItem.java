/*
 * Pairs one episode from the download list response with its local DownloadModel and the list's UI
 * state. That state is whether the episode is selected, and whether the currently chosen
 * definition is offered and VIP for this episode. updateDefinitionState fills the two definition
 * flags by scanning listBean.downloadUrl.
 */
package com.rallerel.oversea.offline.ui.bean;

import com.rallerel.oversea.offline.downloader.DownloadModel;

public class DownloadItem {

    public DownloadListEntity.DataBean.ListBean listBean;
    public DownloadModel downloadModel;
    public boolean selected;
    public boolean vipDefinition;
    public boolean definitionAvailable;

    public DownloadItem() {
    }

    public DownloadItem(DownloadListEntity.DataBean.ListBean bean) {
        listBean = bean;
    }

    public DownloadListEntity.DataBean.ListBean.DownloadUrlBean findDownloadUrl(int definition) {
        // An episode with status 0, or with no download URLs, offers no definition, so the lookup
        // gives null.
        if (listBean == null || listBean.status == 0 || listBean.downloadUrl == null || listBean.downloadUrl.isEmpty()) {
            return null;
        }
        // This is a linear scan; if two entries share a definition number, the first one wins.
        for (DownloadListEntity.DataBean.ListBean.DownloadUrlBean downloadUrlBean : listBean.downloadUrl) {
            if (downloadUrlBean.definition == definition) {
                return downloadUrlBean;
            }
        }
        return null;
    }

    /**
     * Checks the same conditions as findDownloadUrl, so the result is true exactly when
     * findDownloadUrl(definition) would return non-null.
     */
    public final boolean containsDefinition(boolean isAll, int definition) {
        if (listBean == null || listBean.status == 0) {
            return false;
        }
        if (listBean.downloadUrl == null || listBean.downloadUrl.isEmpty()) {
            return false;
        }
        for (DownloadListEntity.DataBean.ListBean.DownloadUrlBean downloadUrlBean : listBean.downloadUrl) {
            if (downloadUrlBean.definition == definition) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only isVip equal to 1 counts; an entry with isVip 0 or 2, or no matching entry at all, gives
     * false.
     */
    public final boolean isVipDefinition(int definition) {
        DownloadListEntity.DataBean.ListBean.DownloadUrlBean downloadUrlBean = findDownloadUrl(definition);
        return downloadUrlBean != null && downloadUrlBean.isVip == 1;
    }

    /**
     * Call this again whenever the chosen definition changes, because both flags are stored fields
     * and do not follow later changes on their own.
     */
    public void updateDefinitionState(boolean isAll, int definition) {
        vipDefinition = isVipDefinition(definition);
        definitionAvailable = containsDefinition(isAll, definition);
    }

}
