/*
 * Handles the fan upgrade-info request and opens the fragment's upgrade dialog when the response
 * asks for it. Cached previews are ignored, and no failure handler is overridden here.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.ui.fantuan.userhomepage.entity.FansUpgradeEntity;

class FantuanStarHomepageFragment$32 extends ImgoHttpCallBack<FansUpgradeEntity> {
    final FantuanStarHomepageFragment fragment;

    FantuanStarHomepageFragment$32(FantuanStarHomepageFragment fantuanStarHomepageFragment) {
        this.fragment = fantuanStarHomepageFragment;
    }

    @Override
    public void previewCache(FansUpgradeEntity fansUpgradeEntity) {
        handleUpgradeInfoPreview(fansUpgradeEntity);
    }

    @Override
    public void success(FansUpgradeEntity fansUpgradeEntity) {
        handleUpgradeInfo(fansUpgradeEntity);
    }

    public void handleUpgradeInfo(FansUpgradeEntity fansUpgradeEntity) {
        // The dialog needs show equal to 1 plus both fansInfo and privileges. If any of these is
        // null, or show has another value such as 0, nothing is displayed.
        if (fansUpgradeEntity != null && fansUpgradeEntity.data != null && fansUpgradeEntity.data.show == 1) {
            if (fansUpgradeEntity.data.fansInfo == null || fansUpgradeEntity.data.privileges == null) {
                return;
            }
            this.fragment.showUpgradeDialog(fansUpgradeEntity);
        }
    }

    public void handleUpgradeInfoPreview(FansUpgradeEntity fansUpgradeEntity) {
    }
}
