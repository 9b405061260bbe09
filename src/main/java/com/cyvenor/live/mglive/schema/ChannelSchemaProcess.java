/*
 * Handles channel, subchannel, popularity contribution list and add-tag URLs by their getSchema
 * key; a missing required parameter returns false so the URL moves on down the chain.
 */
package com.cyvenor.live.mglive.schema;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.live.tools.router.RouterNavigation;

/**
 * desc   :  channel schema, top schema or add tag schema
 */

class ChannelSchemaProcess extends AbstractSchemaProcess {

    private static final String MGLIVE_SCHEMA = "mglive://";
    private static final String MGLIVE_URL_SUBCHANNEL = "mglive://subchannel";
    private static final String MGLIVE_URL_CHANNEL = "mglive://channel";
    private static final String MGLIVE_URL_TOP = "mglive://top";
    private static final String MGLIVE_URL_ADDTAG = "mglive://addtag";

    //channel
    private static final String KEY_CID = "cid";
    //subchannel
    private static final String KEY_TAG = "tag";
    private static final String KEY_TAG_SOURCE_TYPE = "tagSourceType";
    //popularity contribution list
    private static final String KEY_AUID = "auid";


    public ChannelSchemaProcess(AbstractSchemaProcess process) {
        super(process);
    }

    @Override
    boolean handler(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        // Switches on the normalized key; any key not listed falls through to the final false.
        switch (getSchema(uri)) {
            // Both keys open the channel page. cid is required, and tag chooses between the plain
            // and the tagged overload; tagSourceType is passed as read and may be null.
            case MGLIVE_URL_SUBCHANNEL:
            case MGLIVE_URL_CHANNEL:
                final String cid = getParamValue(uri, KEY_CID);
                if (TextUtils.isEmpty(cid)) {
                    return false;
                }
                String tag = getParamValue(uri, KEY_TAG);
                String tagSourceType = getParamValue(uri, KEY_TAG_SOURCE_TYPE);
                if (TextUtils.isEmpty(tag)) {
                    RouterNavigation.navigateChannelActivity(cid);
                } else {
                    RouterNavigation.navigateChannelActivity(cid, tag, tagSourceType);
                }
                return true;

            // auid is required; without it the URL is declined instead of opening the list.
            case MGLIVE_URL_TOP:
                final String auid = getParamValue(uri, KEY_AUID);
                if (TextUtils.isEmpty(auid)) {
                    return false;
                }
                RouterNavigation.navigatePopularityContibutionListActivity(auid);
                return true;

            // No parameters are read here, and the request code 0 is passed as given.
            case MGLIVE_URL_ADDTAG:
                RouterNavigation.navigationAddTagsForResult(0);
                return true;
        }
        return false;
    }
}
