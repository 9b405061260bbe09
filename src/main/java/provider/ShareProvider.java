package provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rallerel.oversea.share_api.bean.ShareInfo;

import app.share.ShareListener;

/**
 * The share module's provider, looked up by the router path "/share/provider". It opens the share
 * panel for a {@link ShareInfo} or for share data given as JSON; the int type picks the panel's
 * layout and channel set.
 */
public interface ShareProvider extends IProvider {

    /** Opens the share panel for share data given as a JSON string. */
    void goShareByJson(Context context, String json, int type, ShareListener listener);

    /** Opens the share panel with type 0. */
    void goShare(Context context, ShareInfo info, ShareListener listener);

    void goShare(Context context, ShareInfo info, int type, ShareListener listener);

    /** Opens the share panel and records the page the share came from. */
    void goShareWithSource(Context context, ShareInfo info, String source, ShareListener listener);

    /** Shares straight to the channel the JSON names; false when the JSON or channel is not handled. */
    boolean shareByJsonInfo(Context context, String json);

    /** Opens the share panel for a bare link. */
    void shareLink(Context context, String url);

    /** The handler that shares straight to one platform, or null when the module has none. */
    ShareHandler getShareHandler();

    /** Shares a {@link ShareInfo} straight to the platform it names, without the panel. */
    interface ShareHandler {
        void handle(ShareInfo info);
    }
}
