/*
 * Click listener for new-format renders that passes the click type and clicked category to
 * infoData.onNewFormatClick, doing nothing when the layer has no infoData.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.info.render.NewFormatRender;

class PlayerInfoLayer$15 implements NewFormatRender.ClickListener {
    final PlayerInfoLayer layer;
    
	 PlayerInfoLayer$15( final PlayerInfoLayer layer2) {
        this.layer = layer2;
    }
    
    @Override
    public void onClick(final String clickType, final CategoryBean clickEntity) {
        if (layer.infoData != null) {
            layer.infoData.onNewFormatClick(clickType, clickEntity);
        }
    }
}
