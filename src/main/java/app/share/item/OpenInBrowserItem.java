/*
 * Share channel entry that supplies a localized label read through the application-wide context,
 * an icon resource and the fixed type code 9.
 */
package app.share.item;

import android.content.Context;

import com.rallerel.oversea.share.R;
import com.rallerel.oversea.share_api.bean.ShareInfo;

import app.core.AppContext;
import app.share.ShareCallback;
import app.share.ShareChannel;

public class OpenInBrowserItem implements ShareChannel {

    @Override
    public String getName() {
        // The label is looked up again on every call and never cached.
        return AppContext.getContext().getResources().getString(R.string.share_open_in_browser);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_share_copylink_openinbrowser;
    }

    @Override
    public void onClick(Context context, ShareInfo share, ShareCallback callback) {

    }

    @Override
    public int type() {
        return 9;
    }
}
