/*
 * Reports a creative checksum mismatch to each error URL of an ad. Each template gets a fixed
 * error code, the URL-encoded message "image_md5_verfiy_error", the encoded failing value, the
 * expected MD5 of the current static resource and the newly computed MD5. All the filled URLs then
 * go out together in one reportUrls call.
 */
package ad.bidding;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.VASTAd;

import java.util.ArrayList;
import java.util.List;

import manager.NetworkClientHolder;

public class AdErrorReporter {

    //上报错误
    public static void reportErrors(VASTAd currentAd, String error, String newMd5) {
        try {
            if (currentAd != null) {
                // With no ad or no error URLs, nothing is sent. Any exception aborts the whole
                // batch silently and sends no URL, for example a null current static resource, or
                // a null newMd5 passed to replace.
                if (currentAd.getErrors() != null && currentAd.getErrors().size() > 0) {
                    List<String> errors = currentAd.getErrors();
                    List<String> errorUrlArrays = new ArrayList<>();
                    for (String url : errors) {
                        SourceKitLogger.info("mgmi", "reportErrors url=" + url);
                        String realurl = url.replace("[ERRORCODE]", String.valueOf(302001))
                                .replace("[ERRORMSG]", StringUtils.urlEncode("image_md5_verfiy_error"))
                                .replace("[ERRORURL]", StringUtils.urlEncode(error))
                                .replace("[ORGN_MD5]", currentAd.getCurrentStaticResource().getMd5())
                                .replace("[CUR_MD5]", newMd5);
                        errorUrlArrays.add(realurl);
                    }
                    NetworkClientHolder.getInstance().getService().reportUrls(errorUrlArrays);
                }
            }
        } catch (Exception e) {
        }
    }
}
