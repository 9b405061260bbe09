/*
 * Maps main menu keys to a main activity tab index or to the live setup page: home is 1, discover
 * 2, feeds 3 and me 4.
 */
package com.cyvenor.live.mglive.schema;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.live.tools.router.RouterNavigation;

/**
 * desc   :  schema - main page menu
 */

class MainMenuSchemaProcess extends AbstractSchemaProcess {
    public static final String MGLIVE_SCHEMA="mglive://";
    public static final String MGLIVE_URL_HOME = "mglive://home";
    public static final String MGLIVE_URL_DISCOVER = "mglive://discover";
    public static final String MGLIVE_URL_NEW_PUBLISH="mglive://new";
    public static final String MGLIVE_URL_ME = "mglive://me";
    public static final String MGLIVE_URL_FEEDS = "mglive://feeds";

    public MainMenuSchemaProcess(AbstractSchemaProcess process) {
        super(process);
    }


    @Override
    boolean handler(String url) {
        if (TextUtils.isEmpty(url)) return false;
        switch (getSchema(Uri.parse(url))) {
            case MGLIVE_URL_HOME:
                RouterNavigation.navigateMainActivity(1);
                return true;

            case MGLIVE_URL_DISCOVER:
                RouterNavigation.navigateMainActivity(2);
                return true;

            case MGLIVE_URL_ME:
                RouterNavigation.navigateMainActivity(4);
                return true;

            case MGLIVE_URL_FEEDS:
                RouterNavigation.navigateMainActivity(3);
                return true;

            case MGLIVE_URL_NEW_PUBLISH:
                RouterNavigation.navigateLiveSetActivity();
                return true;
            // Any other key returns false and goes to the next link.
            default:
                break;
        }
        return false;
    }

}
