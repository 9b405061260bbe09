/*
 * Routes deep links that start with the culture scheme prefix to culture screens. handle rejects a
 * null context or a non-matching link. It then parses the link into a SchemaAction and stores it
 * in the shared SchemaActionCache under a fresh key. Finally it switches on the redirect
 * parameter: multiChannel and creatorPage open their own screens. Any other value, including the
 * cncul fallback given to getParam, opens ChinaCultureActivity with the cache key.
 */
package caltebex.support;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.session.global.SessionManager;
import com.mirevio.caltebex.SchemaAction;
import com.mirevio.caltebex.activity.ChinaCultureActivity;
import com.mirevio.caltebex.activity.CreatorHomePageActivity;
import com.mirevio.caltebex.dto.FeedDto;

public class CultureSchemaHandler {
    public static final String schemePrefix = "omgotv://ctcintel";
    public static final String redirectKey  = "redirect";
    public static final String uuidKey      = "uuid";

    public static boolean isCultureScheme(String scheme) {
        if (isBlankUrl(scheme)) return false;
        if (!scheme.startsWith(schemePrefix)) return false;
        return true;
    }

    /**
     * The literal text "null" counts as blank, as do a null and an empty string.
     */
    public static boolean isBlankUrl(String url) {
        return TextUtils.isEmpty(url) || "null".equals(url);
    }

    public static boolean handle(Context context, String scheme) {
        Log.i(tag, "handle : " + scheme);
        if (context == null) {
            return false;
        }
        try {
            if (!isCultureScheme(scheme)) return false;
            SchemaAction action     = SchemaAction.parse(scheme);
            // Caching happens before the switch, so every matched link takes a cache slot, even
            // when its branch never reads the key.
            String       actionUuid = SchemaActionCache.getInstance().cacheAction(action);
            String       redirect   = action.getParam(redirectKey, "cncul");
            String       sUuid      = action.getParam(uuidKey, "");
            switch (redirect) {
                case "multiChannel":
                    ChinaCultureActivity.launchMultiChannel(context, true);
                    break;
                case "creatorPage":
                    final FeedDto.UploadInfo uploadInfo = new FeedDto.UploadInfo();
                    uploadInfo.uuid = sUuid;
                    // Without a session only the login screen is shown; the creator page is not
                    // opened afterwards by this code.
                    if (!SessionManager.isLoggedIn()) {
                        LoginEntry.showLoginDefault();
                    } else {
                        CreatorHomePageActivity.startWithUploadInfo(context, uploadInfo, 0);
                    }
                    break;
                default:
                    ChinaCultureActivity.start(context, actionUuid);
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
        // Every path returns false, including after a screen was launched.
        return false;
    }
    public static final String tag = "d";
}
