/*
 * Receives share progress, namely item clicks, start, success, and failure with a message and
 * error code, and supplies the menu to show.
 */
package app.share;

import com.rallerel.oversea.share_api.bean.ShareInfo;

public interface ShareListener {

    void onItemClick(int itemType, ShareInfo info);

    void onShareStart(ShareInfo info);

    void onShareSuccess(ShareInfo info);

    void onShareFailed(ShareInfo info, String msg, int errCode);

    ShareMenu getMenu();
}
