/*
 * Formats a byte-count string as megabytes, reduced to the uncached share when the cache figures
 * are valid.
 */
package text.format

import dsl.ValueParser
import java.text.DecimalFormat

/**
 * 将字符串转换成最小单位为MB的带一位小数点的浮点格式
 *
 * @param textSize 文件大小，单位为Byte
 * @param cacheSize 已缓存的大小
 * @param total 总的大小
 * @return 文件大小，最小单位为MB
 */
fun Any.formatSize(textSize: String?, cacheSize: Int, total: Int): String {
    val size = ValueParser.parseFloat(textSize)
    val decimalFormat = DecimalFormat("0.0")
    var strSize = "0";
    if (size > 0) {
        // Converts bytes to MB: 1 or more is truncated to an integer, 0.1 up to 1 keeps one
        // decimal, and smaller or non-positive sizes give "0".
        val floatTempSize = size / 1024 / 1024
        if (floatTempSize >= 1) {
            strSize = floatTempSize.toInt().toString()
        } else if (floatTempSize >= 0.1) {
            strSize = decimalFormat.format(floatTempSize.toDouble())
        }
        //计算剩余大小
        if (cacheSize > 0 && total > 0 && cacheSize < total) {
            // Scales by the uncached fraction; for example, 10 MB with 30 of 100 cached gives 7. A
            // remainder below 0.1 keeps the full-size text.
            var remainSize = floatTempSize - cacheSize * floatTempSize / total
            if (remainSize >= 1) {
                strSize = remainSize.toInt().toString()
            } else if (remainSize >= 0.1) {
                strSize = decimalFormat.format(remainSize.toDouble())
            }
        }
    }
    return strSize;
}
