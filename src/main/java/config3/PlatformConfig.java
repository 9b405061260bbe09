/*
 * Exposes the platform configuration endpoint URL as one public string constant.
 */
package config3;

import com.rallerel.imgo.net.ApiUrls;

public class PlatformConfig extends ApiUrls {
    public static final String PLATFORM_CONFIG_URL="https://platconf.api.example/mccapi/api/get";
}
