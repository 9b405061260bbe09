package app.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's display and hardware parameters as the ad request sends them: screen width and
 * height in pixels, density dpi, CPU cores and the primary ABI.
 */
public class DeviceParams {

    public static JSONObject getParams(Context context) {
        JSONObject json = new JSONObject();
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            json.put("sw", metrics.widthPixels);
            json.put("sh", metrics.heightPixels);
            json.put("dpi", metrics.densityDpi);
            json.put("cpu_num", Runtime.getRuntime().availableProcessors());
            json.put("abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
