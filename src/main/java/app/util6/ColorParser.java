package app.util6;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 解析颜色
 *         <p>
 *         封装一些解析颜色代码的方法
 *         </p>
 */
public class ColorParser {

	/**
	 * 根据指定的字串解析颜色值 具体格式为 #alphaRRGGBB，例如：#31100AFF
	 * 
	 * @param alpha
	 *            透明度,两位十六进制数
	 * @param color
	 *            RRGGBB,可带#前缀,例如:"#100AFF"或"100AFF"
	 * @return 解析失败时返回-1
	 */
	public static int parseColorWithPrefix(String alpha, String color) {
		try {
			String colorParse = buildColorString(alpha, color);
			if (!TextUtils.isEmpty(colorParse)) {
				return Color.parseColor(colorParse);
			}
		} catch (Throwable e) {
			// do nothing, 避免颜色设置导致崩溃
		}
		// -1 is also the int value of opaque white 0xFFFFFFFF, so a failure cannot be told apart
		// from "#FFFFFFFF".
		return -1;
	}

	/**
	 * 根据alpha和color拼出颜色字串
	 * 
	 * @return color为空时返回null
	 */
	public static String buildColorString(String alpha, String color) {
		if (color != null) {
			if (color.startsWith("#")) {
				// Alpha "31" and color "#100AFF" give "#31100AFF"; alpha must be exactly two hex
				// digits for Color.parseColor.
				return "#" + color.replace("#", alpha);
			} else {
				return "#" + alpha + color;
			}
		}
		return null;
	}

	/**
	 * 解析颜色字串
	 * 
	 * @param light
	 *            需解析成int数的字串,例如#FFFFFFFF
	 * @return 解析失败时返回-1
	 */
	public static int parseColor(String light) {
		try {
			if (!TextUtils.isEmpty(light)) {
				return Color.parseColor(light);
			}
		} catch (Throwable e) {
			// do nothing, 避免颜色设置导致崩溃
		}
		return -1;
	}
}
