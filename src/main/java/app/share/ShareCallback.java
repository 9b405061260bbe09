/*
 * Callbacks a share channel invokes to share, close the menu or report clicks.
 */
package app.share;

import com.rallerel.oversea.share_api.bean.ShareInfo;

public interface ShareCallback {

    void shareTo(ShareInfo info);

    void dismiss();

    void onItemClick(int itemType, ShareInfo info);
}
