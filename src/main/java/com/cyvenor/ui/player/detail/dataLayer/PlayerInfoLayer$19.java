/*
 * Follow and unfollow listener for one account card. Both callbacks build the same params, the
 * session's uid and token with the account's uid as artistId, and differ only in calling
 * infoData.addFavorite or infoData.removeFavorite, each given the view holder captured at
 * construction.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.session.SessionManager;
import com.rallerel.player.bean.PlayerAccountBean;
import com.rallerel.player.info.render.CardHeadRender;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.task.http.HttpParams;

class PlayerInfoLayer$19 implements CardHeadRender.FollowListener {
    final PlayerInfoLayer layer;
    final PlayerAccountBean account;
    final PlayerRecyclerViewHolder holder;
   
	 PlayerInfoLayer$19( final PlayerInfoLayer layer, final PlayerAccountBean account, final PlayerRecyclerViewHolder playerRecyclerViewHolder) {
        this.layer = layer;
        this.account = account;
        this.holder = playerRecyclerViewHolder;
    }
    
    @Override
    public void onFollow() {
        final HttpParams params = new ImgoHttpParams();
        params.put("uid", SessionManager.getUid());
        params.put("token", SessionManager.getToken());
        // account.uid is read when the click happens, not when the listener is built.
        params.put("artistId", account.uid);
        layer.infoData.addFavorite(params, holder);
    }
    
    @Override
    public void onUnfollow() {
        final HttpParams params = new ImgoHttpParams();
        params.put("uid", SessionManager.getUid());
        params.put("token", SessionManager.getToken());
        params.put("artistId", account.uid);
        // Same params as onFollow; only the infoData method differs.
        layer.infoData.removeFavorite(params, holder);
    }
}
