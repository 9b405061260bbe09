package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a report's free-form parameter string (lob, sob: "k1=v1&k2=v2") so that it travels as
 * one parameter value: URL-encoded as UTF-8.
 */
public final class ParamsCodec {

    private ParamsCodec() {
    }

    /**
     * The encoded string; null gives "".
     */
    public static String encode(String params) {
        if (params == null) {
            return "";
        }
        try {
            return URLEncoder.encode(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return params;
        }
    }
}
