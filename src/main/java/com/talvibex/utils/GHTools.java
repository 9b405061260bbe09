/*
 * Static helpers that turn strings into numbers with fallbacks, convert and format money between
 * fen, yuan and 万, check input text against patterns, read and write Properties files, manage
 * files under an external storage folder, and show centered toasts. Apart from getOverDecimal2
 * using getCharNum and the two deleteDir overloads, the methods do not call one another. The only
 * shared state is SDPATH, from which the SD file helpers build their paths by string
 * concatenation.
 */
package com.talvibex.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GHTools {

	private final static String TAG = GHTools.class.getSimpleName();
	/**
	 * Computed once when the class loads and ends in a slash, so callers pass a relative name;
	 * because it is public and non-final, reassigning it moves every SD helper to the new folder.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/wopay/";


	/**
	 * 字符串转int，为空或格式错误时返回0
	 *
	 * @param str
	 * @return
	 */
	public static int convertStringToInt(String str) {
		// Null, empty or unparsable text such as "12a" or "3.5" gives 0, so bad input looks the
		// same as a real 0.
		int result = 0;
		if (str != null && !str.equals("")) {
			try {
				result = new Integer(str);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	public static long convertStringToLong(String str) {
		long result = 0;
		if (str != null && !str.equals("")) {
			try {
				result = Long.parseLong(str);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	public static double convertStringToDouble(String object) {
		// Unlike the int and long versions, malformed text is rethrown as NumberFormatException;
		// only null or empty text yields 0.
		double result = 0;
		if (object != null && !object.equals("")) {
			try {
				result = Double.parseDouble(object);
			} catch (NumberFormatException e) {
				throw e;
			}
		}
		return result;
	}

	public static String convertObject(Object object) {
		String result = "";
		if (object != null)
			result = object.toString();
		return result;
	}

	/**
	 * InputStream转换成String
	 *
	 * @param in
	 * @return
	 */
	public static String InputStreamToString(InputStream in) {
		// Decodes as UTF-8 and ends every line with "\n", so "a\r\nb" comes back as "a\nb\n"; a
		// read error is only printed, the text read so far is returned, and the stream is closed
		// either way.
		if (in == null)
			return null;
		StringBuilder out = new StringBuilder();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				out.append(line + "\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return out.toString();
	}

	public static InputStream StringToInputStream(String in) {
		// Bytes use the platform default charset; null input gives a null stream.
		InputStream inputStream = null;
		try {
			if (in != null) {
				inputStream = new ByteArrayInputStream(in.getBytes());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	/**
	 * 获取随机ID
	 *
	 * @return
	 */
	public static String getRandomID() {
		Random rand = new Random();
		// Values below 10000 are multiplied by 10, e.g. 4321 becomes "43210", while 0 stays "0".
		int temp = rand.nextInt(1000000);// 获取0到1000000之间的int型的随机数
		if (temp < 10000) {
			temp *= 10;
		}
		String id = Integer.toString(temp);
		return id;
	}

	/**
	 * 获取4
	 * 位随机数
	 *
	 * @return
	 */
	public static String get4RandomID() {
		Random rand = new Random();
		// Same scheme for four digits: 567 becomes "5670".
		int temp = rand.nextInt(10000);// 获取0到10000之间的int型的随机数
		if (temp < 1000) {
			temp *= 10;
		}
		String id = Integer.toString(temp);
		return id;
	}

	/**
	 * 分转元
	 *
	 * @param currency
	 * @return
	 */
	public static String getYuanByFen(String currency) {
		// E.g. "1234" fen gives "12.34"; null or non-numeric input throws from Double.parseDouble.
		Double doub = Double.parseDouble(currency) * 0.01;
		DecimalFormat format = new DecimalFormat("#0.00");
		return format.format(doub);
	}

	/**
	 * 元转万
	 *
	 * @param currency
	 * @return
	 */
	public static String getWanByYuan(String currency) {
		DecimalFormat format = new DecimalFormat("#0.00");
		String result = "";
		if (currency == null || currency.equals("") || currency.equals("null")) {
			result = "0.00";
		} else {
			Double doub = Double.parseDouble(currency);
			// The 万 switch tests the text length, counting any dot or sign, not the value: "12345"
			// gives "1.23万", and "1234.5" has six characters so it gives "0.12万".
			if (currency.length() >= 5) {
				result = format.format(doub * 0.0001) + "万";
			} else {
				result = format.format(doub);
			}
		}
		return result;
	}

	public static String getWanByYuanInt(String currency) {
		// Same rules with no decimals: "12345" gives "1万" and "1234" stays "1234".
		DecimalFormat format = new DecimalFormat("#0");
		String result = "";
		if (currency == null || currency.equals("") || currency.equals("null")) {
			result = "0";
		} else {
			Double doub = Double.parseDouble(currency);
			if (currency.length() >= 5) {
				result = format.format(doub * 0.0001) + "万";
			} else {
				result = format.format(doub);
			}
		}
		return result;
	}

	/**
	 * 元转分
	 *
	 * @param currency
	 * @return
	 */
	public static String getFenByYuan(String currency) {

		String ret = "";

		if (TextUtils.isEmpty(currency))
			currency = "0";

		BigDecimal bd = new BigDecimal(currency);
		// BigDecimal keeps the input scale, so "12.5" becomes "1250.0" and everything from the
		// last dot on is cut, giving "1250"; for "12" there is no dot, substring throws, and the
		// catch keeps "1200".
		bd = bd.multiply(new BigDecimal(100));
		ret = bd.toString();


		try {

			// Results printed in exponent form are returned as BigDecimal prints them.
			if (!ret.contains("E")) {
				ret = ret.substring(0, ret.lastIndexOf("."));
			}
		} catch (Exception e) {

		}

		return ret;
	}

	/**
	 * 使用utf-8格式对url进行编码
	 */
	public static String encode(final String url) throws Exception {
		// Spaces become "+" and reserved characters %XX escapes, e.g. "a b&c" gives "a+b%26c".
		return URLEncoder.encode(url, "utf-8");
	}

	/**
	 * 保留2位小数
	 *
	 * @param smallestUnit
	 * @return
	 */
	public static String getDecimal2Bit(Double smallestUnit) {
		// The pattern "##.00" prints no leading zero, so ".50" is patched to "0.50" and "-.50" to
		// "-0.50".
		DecimalFormat decimalFormat = new DecimalFormat("##.00");
		String s = decimalFormat.format(smallestUnit);
		if (s.startsWith(".")) {
			s = "0" + s;
		} else if (s.startsWith("-.")) {
			s = "-0" + s.substring(1);
		}
		return s;
	}

	/**
	 * 判断是否含有两位小数点
	 *
	 * @param str
	 * @return 1 两位小数 2 含有多个点 0 正确
	 */
	public static int getOverDecimal2(String str) {
		int type = 0;
		if (str == null || "".equals(str)) {
			return type;
		}
		int index = str.indexOf(".");
		// Length minus index counts the dot and every digit after it, so "1.234" gives 1 and
		// "1.23" gives 0.
		if (index != -1 && str.length() - index > 3) { // 小数点后含两位以上
			type = 1;
		}
		// Checked last so it wins: "1.2.3" first gets 1, then ends as 2.
		if (getCharNum(str, '.') > 1) { // 含有多个点
			type = 2;
		}

		return type;
	}

	private static int getCharNum(String str, char a) {
		char[] chars = str.toCharArray();
		int l = chars.length;
		int t = 0;
		for (int i = 0; i < l; i++) {
			if (a == chars[i]) {
				t++;
			}
		}
		return t;
	}

	/**
	 * 一个中文算两个英文 获取输入的长度
	 *
	 * @param str
	 * @return
	 */
	public static int getWordCount(String str) {
		int length = 0;

		// Each character above 0xFF becomes two characters, so "ab中" counts 4; null input throws.
		str = str.replaceAll("[^\\x00-\\xff]", "**");
		length = str.length();

		return length;
	}

	/**
	 * 特殊字符验证
	 */
	public static boolean isSpecialRight(String str) {
		// Only ASCII letters, digits and ` ~ ! @ # $ % ^ pass, and at least one character is
		// required, so "" fails.
		String specialregex = "^[A-Za-z0-9`~!@#$%^]+$";
		Pattern p4 = Pattern.compile(specialregex);
		Matcher m4 = p4.matcher(str);
		boolean isSpecialRight = m4.matches();

		return isSpecialRight;
	}


	public static String deleteSpace(String str) {

		// Splits on plain spaces only; with a single piece the input is returned as is, so "abc "
		// keeps its space while "a b " becomes "ab".
		String[] arrStr = str.split(" ");
		if (arrStr.length > 1) {
			StringBuffer allname1 = new StringBuffer();
			for (int i = 0; i < arrStr.length; i++) {
				allname1.append(arrStr[i]);
			}
			str = allname1.toString();
		}
		return str;
	}

	public static boolean isRealNameWord(String str) {

		// Null and empty pass, so a required name needs its own check.
		if (str == null) {
			return true;
		} else if (str.equals("")) {
			return true;
		}

		boolean isTrue = true;
		// Only CJK characters from 4E00 to 9FA5, the bullet U+2022 and the middle dot U+00B7
		// match.
		String wordRegex = "^[\\u4e00-\\u9fa5\u2022\u00b7]+$";// 不变的
		Pattern pt = Pattern.compile(wordRegex);
		Matcher mt = pt.matcher(str);
		isTrue = mt.matches();
		return isTrue;
	}

	/**
	 * 加载配置文件
	 *
	 * @param context
	 * @param path
	 * @return
	 */
	public static Properties loadConfig(Context context, String path) {
		// Reads path inside a "wopay" folder under GHAndroidTools.getSDPath(); on a missing file
		// or read error the error is printed and an empty or partly loaded Properties is returned.
		Properties properties = new Properties();
		try {
			String packageName = "wopay";
			String sdPath = GHAndroidTools.getSDPath();
			String ph = sdPath + File.separator + packageName + File.separator;
			FileInputStream s = new FileInputStream(new File(ph, path));
			try {
				properties.load(s);
			} finally {
				s.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return properties;
	}

	public static void saveConfig(Context context, String path,
								  Properties properties) {
		try {
			String packageName = "wopay";
			String sdPath = GHAndroidTools.getSDPath();
			String phsd = sdPath + File.separator + packageName + File.separator;
			File dir = new File(phsd);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (!new File(phsd + path).exists()) {
				new File(phsd + path).createNewFile();
			}
			// Overwrites earlier contents; any failure, including creating the folder or file, is
			// only printed.
			FileOutputStream out = new FileOutputStream(new File(phsd, path));
			try {
				properties.store(out, "");
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String toTwoPointNum(String moneyBefore) {
		String money = "0.00";
		if (!TextUtils.isEmpty(moneyBefore)) {
			double tempMon = Double.parseDouble(moneyBefore);
			DecimalFormat dfIn = new DecimalFormat("#0.00");
			dfIn.setMaximumFractionDigits(2);
			dfIn.setGroupingSize(0);
			// DOWN truncates toward zero instead of rounding, so "3.999" gives "3.99" and "-1.239"
			// gives "-1.23"; empty input gives "0.00".
			dfIn.setRoundingMode(RoundingMode.DOWN);
			money = dfIn.format(tempMon);
		}
		return money;
	}


	/**
	 * 在SD卡上创建文件
	 *
	 * @throws IOException
	 */
	public static File createSDDir(String dir) throws IOException {
		// mkdir makes only the last path level and only while storage is mounted; the File is
		// returned either way.
		File fileDir = new File(SDPATH + dir);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			System.out.println("createSDDir:" + fileDir.getAbsolutePath());// 创建文件夹
			System.out.println("createSDDir:" + fileDir.mkdir());
		}
		return fileDir;
	}

	/**
	 * 判断SD卡上的文件夹是否存在
	 */
	public static boolean isFileExist(String fileName) {
		File file = new File(SDPATH + fileName);
		file.isFile();
		// True for a directory as well as a file.
		return file.exists();
	}

	public static FilenameFilter getFileExtensionFilter(String extension) {
		final String _extension = extension;
		return new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(_extension);
			}
		};
	}

	/**
	 * 删除SD卡上的文件
	 */
	public static void delFile(String fileName) {
		File file = new File(SDPATH + fileName);
		// A directory at that path is left in place.
		if (file.isFile()) {
			file.delete();
			Log.e("=======", "del2");
		}
		file.exists();
	}

	/**
	 * 删除SD
	 */
	public static void deleteDir() {
		deleteDir(new File(SDPATH));
	}

	private static void deleteDir(File dir) {
		if (dir == null || !dir.exists() || !dir.isDirectory())
			return;

		// Entries go first because File.delete cannot remove a directory that still has entries;
		// subfolders are emptied by the same recursion.
		for (File file : dir.listFiles()) {
			if (file.isFile())
				file.delete(); // 删除所有文件
			else if (file.isDirectory())
				deleteDir(file); // 递规的方式删除文件夹
		}
		dir.delete();// 删除目录本身
	}

	/*
	 * 判断文件是否存在
	 */
	public static boolean fileIsExists(String path) {
		// Any exception, such as the one from a null path, counts as not existing.
		try {
			File f = new File(path);
			if (!f.exists()) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/*
	 * 显示Toast
	 */
	public static void showToast(Context context, String text) {
		Toast tost = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		tost.setGravity(Gravity.CENTER, 0, 0);
		tost.show();
	}

	/*
	 * 显示Toast
	 */
	public static void showToast(Context context, int text) {
		// text is a string resource id read through the context.
		Toast tost = Toast.makeText(context, context.getResources().getString(text), Toast.LENGTH_SHORT);
		tost.setGravity(Gravity.CENTER, 0, 0);
		tost.show();
	}

}
