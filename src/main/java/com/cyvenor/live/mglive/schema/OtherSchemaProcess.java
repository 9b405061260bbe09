/*
 * Handles QR scan, upload and pay keys from getSchema. Once the upload key matches it always
 * returns true: the type parameter picks the target page, and an unknown or missing type opens
 * nothing.
 */
package com.cyvenor.live.mglive.schema;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.live.tools.router.RouterNavigation;

/**
 * desc   : 二维码  上传  支付
 */

class OtherSchemaProcess extends AbstractSchemaProcess {

    private static final String MGLIVE_SCHEMA = "mglive://";
    private static final String MGLIVE_URL_QRCODE = "mglive://qrcode";
    private static final String MGLIVE_URL_UPLOAD = "mglive://upload";
    private static final String KEY_TYPE = "type";
    private static final String KEY_CID = "cid";
    private static final String KEY_AID = "aid";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MAX = "max";
    private static final String MGLIVE_URL_PAY = "mglive://pay";

    public OtherSchemaProcess(AbstractSchemaProcess process) {
        super(process);
    }

    @Override
    boolean handler(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        switch (getSchema(uri)) {
            case MGLIVE_SCHEMA:
                return false;

            case MGLIVE_URL_QRCODE:
                RouterNavigation.navigateQrcodeScanActivity();
                return true;

            case MGLIVE_URL_UPLOAD:
                final String type = getParamValue(uri, KEY_TYPE);
                if (TextUtils.equals(type, "img")) {
                    RouterNavigation.navigatePublish(1);
                } else if (TextUtils.equals(type, "video")) {
                    final String cid = getParamValue(uri, KEY_CID);
                    final String aid = getParamValue(uri, KEY_AID);
                    final String title = getParamValue(uri, KEY_TITLE);
                    // cid, aid and title are passed as read and may be null when absent.
                    RouterNavigation.navigateRecordMainActivity(cid, aid, title, 1, 11);
                } else if (TextUtils.equals(type, "picupload")) {
                    // Starts at 0 and stays 0 when max is missing or not a number: Integer.valueOf
                    // throws and the empty catch keeps the default, while "max=9" gives 9.
                    int maxCount = 0;
                    try {
                        maxCount = Integer.valueOf(getParamValue(uri, KEY_MAX));
                    } catch (Exception e) {
                    }
                    RouterNavigation.navigatePublishForResult(3, maxCount);
                }
                return true;

            case MGLIVE_URL_PAY:
                RouterNavigation.navigationPay();
                return true;
        }
        return false;
    }
}
