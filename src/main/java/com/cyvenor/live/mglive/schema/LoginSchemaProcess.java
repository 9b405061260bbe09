/*
 * Handles login, register, profile, artist-space, fans, follow, message centre and identify URLs
 * by their getSchema key. The profile and artist-space cases both open the personal main page but
 * read the id from different parameters, auid and uid. Each declines when its id is missing, so
 * later links can try.
 */
package com.cyvenor.live.mglive.schema;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.live.tools.router.RouterNavigation;

/**
 * desc   :  app login register star anchor
 */

class LoginSchemaProcess extends AbstractSchemaProcess {
    private static final String MGLIVE_SCHEMA = "mglive://";

    //app
    private static final String MGLIVE_URL_LOGIN = "mglive://login";
    private static final String MGLIVE_URL_REGISTER = "mglive://register";

    //star anchor
    private static final String MGLIVE_URL_STAR_HOME = "mglive://profile";

    //star home second
    private static final String MGLIVE_URL_START_HOME_SECOND = "mglive://artistpace";

    //anchor auid
    private static final String KEY_AUID = "auid";

    //artist uid
    private static final String KEY_UID = "uid";

    private static final String MGLIVE_URL_STAR_FANS = "mglive://fans";
    private static final String MGLIVE_URL_STAR_FOLLOW = "mglive://follow";
    private static final String MGLIVE_URL_STAR_MSG = "mglive://msg";
    private static final String MGLIVE_URL_STAR_IDENTIFY = "mglive://identify";

    public LoginSchemaProcess(AbstractSchemaProcess process) {
        super(process);
    }

    @Override
    boolean handler(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        switch (getSchema(uri)) {
            case MGLIVE_URL_LOGIN:
                RouterNavigation.navigationLoginActivity();
                return true;

            case MGLIVE_URL_REGISTER:
                RouterNavigation.navigateRegisterActivity();
                return true;

            // Profile needs auid; an empty or absent value returns false.
            case MGLIVE_URL_STAR_HOME:
                String auidHome = getParamValue(uri, KEY_AUID);
                if (TextUtils.isEmpty(auidHome)) {
                    return false;
                } else {
                    RouterNavigation.navigationPersonalMainPage(auidHome);
                    return true;
                }

            // PlaySchemaProcess also matches the artistpace key, but this link runs first in
            // newInstance, so a URL with a uid is consumed here.
            case MGLIVE_URL_START_HOME_SECOND:
                String uid = getParamValue(uri, KEY_UID);
                if (TextUtils.isEmpty(uid)) {
                    return false;
                } else {
                    RouterNavigation.navigationPersonalMainPage(uid);
                    return true;
                }

            case MGLIVE_URL_STAR_FANS:
                RouterNavigation.navigateMyFansActivity();
                return true;

            case MGLIVE_URL_STAR_FOLLOW:
                RouterNavigation.navigateMyFollowerActivity();
                return true;

            case MGLIVE_URL_STAR_MSG:
                RouterNavigation.navigateMessageCenterActivity();
                return true;

            case MGLIVE_URL_STAR_IDENTIFY:
                // Uri.encode returns null for a null input, so a missing params value leads to the
                // plain trainee page; sign is encoded the same way and may be null.
                String param = Uri.encode(uri.getQueryParameter("params"));
                String sign = Uri.encode(uri.getQueryParameter("sign"));
                if (TextUtils.isEmpty(param))
                    RouterNavigation.navigateTraineeAuthActivity();
                else
                    RouterNavigation.navigateTraineeAuthActivityByAlipay(param, sign);
                // Accepted once the key matches, whichever page was opened.
                return true;
        }
        return false;
    }


}
