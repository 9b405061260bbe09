/*
 * Handles the fan-level request by copying the returned level into the fragment's fansLevel field.
 * Cached previews are ignored, and no failure handler is overridden.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.ui.fantuan.entity.FansLevelEntity;

class FantuanStarHomepageFragment$7 extends ImgoHttpCallBack<FansLevelEntity> {
    final FantuanStarHomepageFragment fragment;

    FantuanStarHomepageFragment$7(FantuanStarHomepageFragment fantuanStarHomepageFragment) {
        this.fragment = fantuanStarHomepageFragment;
    }

    @Override
    public void previewCache(FansLevelEntity fansLevelEntity) {
        handleFansLevelPreview(fansLevelEntity);
    }

    @Override
    public void success(FansLevelEntity fansLevelEntity) {
        handleFansLevel(fansLevelEntity);
    }

    public void handleFansLevel(FansLevelEntity fansLevelEntity) {
        if (fansLevelEntity != null && fansLevelEntity.data != null) {
            FansLevelEntity.DataBean dataBean = fansLevelEntity.data;
            // Levels below 1 are normalised to -1, so 0 becomes -1 while 3 is stored as 3. A null
            // entity or null data leaves fansLevel unchanged.
            if (dataBean.fansLevel >= 1) {
                this.fragment.fansLevel = dataBean.fansLevel;
            } else {
                this.fragment.fansLevel = -1;
            }
        }
    }

    public void handleFansLevelPreview(FansLevelEntity fansLevelEntity) {
    }
}
