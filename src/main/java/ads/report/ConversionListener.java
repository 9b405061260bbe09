/*
 * Callback that receives a conversion for a banner key, with its type, name and value.
 */
package ads.report;

import com.teltenix.reporter.ConvertionType;

public interface ConversionListener {
    void onConversion(String bannerKey, ConvertionType type, String name, String value);
}
