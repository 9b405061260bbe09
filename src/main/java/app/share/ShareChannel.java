/*
 * One share target: its display name, type code, icon resource and click handler, which reports
 * back through a ShareCallback.
 */
package app.share;

import android.content.Context;

import com.rallerel.oversea.share_api.bean.ShareInfo;

public interface ShareChannel {
    String getName();
    int type();
    int getIconRes();
    void onClick(Context context, ShareInfo info, ShareCallback callback);
}
