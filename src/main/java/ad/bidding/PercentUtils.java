/*
 * Provides a random percentage hit test and a weight lookup in a map with prefixed keys.
 */
package ad.bidding;

import java.util.Map;
import java.util.Random;

import app.util6.CollectionUtils;

public class PercentUtils {

    public static boolean isHit(int percent) {
        Random r = new Random();
        int i = r.nextInt(100) + 1;//范围是从0~99  +1后变为：1~100
        // Returns true when i is at most percent, so percent 30 hits with 30% odds; 0 or less
        // never hits, and 100 or more always hits.
        return i <= percent;
    }

    /**
     * 获取权重值
     *
     * @param map 权重分布值
     * @param id  对应的标识值
     * @return 当前权重值
     */
    public static int getWeightValue(Map<String, Integer> map, int id) {
        int value = 0;
        if (!CollectionUtils.isMapEmpty(map)) {
            // Looks up the key "c" + id, so id 3 reads "c3". An empty map, a missing key, or a
            // null value, whose unboxing throws and is caught, leaves the result at 0.
            String key = "c" + id;
            try {
                if (map.containsKey(key)) {
                    value = map.get(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
