/*
 * Listener that, given an artist uid from a card head, builds request params from the session's
 * uid and token plus that id, and asks infoData to fetch the follow status for the given view
 * holder.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.session.SessionManager;
import com.rallerel.player.info.render.CardHeadRender;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.task.http.HttpParams;

class PlayerInfoLayer$18 implements CardHeadRender.UidListener {
    final PlayerInfoLayer layer;
    final PlayerRecyclerViewHolder holder;
    
	 PlayerInfoLayer$18( final PlayerInfoLayer layer, final PlayerRecyclerViewHolder playerRecyclerViewHolder) {
        this.layer = layer;
        this.holder = playerRecyclerViewHolder;
    }
    
    @Override
    public void onUid(final String uid) {
        final HttpParams params = new ImgoHttpParams();
        params.put("uid", SessionManager.getUid());
        params.put("token", SessionManager.getToken());
        // The incoming uid goes under artistId, while the uid key carries the signed-in user's id
        // from SessionManager.
        params.put("artistId", uid);
        layer.infoData.getFavoriteStatus(params, holder);
    }
}
