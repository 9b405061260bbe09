/*
 * Turns routed search clicks into navigation: generic item clicks open the item's scheme, while
 * media and person clicks either start the search transfer screen with the item's data URL or open
 * its scheme. Each handler reads the request's attached data as a search result entry.
 */
package plugin;

import android.content.Context;
import android.text.TextUtils;

import app.router.UriRouter;
import com.rallerel.oversea.search.SearchTransferActivity;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import scheme.dispatch.SchemeOpener;

public class SearchJumpPlugin extends UriRouter {

    /**
     * Jump kind that makes the "more" handlers start the transfer screen; any other value leaves
     * them doing nothing.
     */
    public static final String jumpKindValue = "12";
    public final Context context;

    public SearchJumpPlugin(Context context) {
        this.context = context;
    }

    @Route2(value = "/{moduleName}/**", params = "when=onClick")
    public void onItemClick(RouteRequest request) {
        SearchResultEntity.Content.Data data = (SearchResultEntity.Content.Data) request.getData();
        if (data != null && !TextUtils.isEmpty(data.scheme)) {
            // Uses the tab's context rather than the stored one; missing data or an empty scheme
            // skips the jump.
            SchemeOpener.getInstance().open(request.getTab().mContext, data.scheme, null);
        }
    }

    @Route2("/mediaRebirth/{pos}/more")
    public void onMediaRebirthMore(RouteRequest request) {
        SearchResultEntity.Content.Data data = (SearchResultEntity.Content.Data) request.getData();
        if (jumpKindValue.equals(data.jumpKind)) {
            SearchTransferActivity.start(context, data.dataUrl, "", "");
        }
    }

    @Route2("/mediaRebirth/{pos}/jcross/{index}")
    public void onMediaRebirthJcross(RouteRequest request) {
        SearchResultEntity.Content.Data data = (SearchResultEntity.Content.Data) request.getData();
        // Data must be present here; an empty scheme falls back to opening the transfer screen
        // with the data URL.
        if (TextUtils.isEmpty(data.scheme)) {
            SearchTransferActivity.start(context, data.dataUrl, "", "");
        } else {
            SchemeOpener.getInstance().open(context, data.scheme, null);
        }
    }

    @Route2("/personRebirth/{pos}/more")
    public void onPersonRebirthMore(RouteRequest request) {
        SearchResultEntity.Content.Data data = (SearchResultEntity.Content.Data) request.getData();
        if (jumpKindValue.equals(data.jumpKind)) {
            SearchTransferActivity.start(context, data.dataUrl, "", "");
        }
    }

}
