/*
 * Persists data in three ways: Java-serialized objects as files under the cache directory, strings
 * in SharedPreferences, and objects as text. serialize and deSerialization are inverses of each
 * other, so text from one can be turned back into an object by the other.
 */
package com.talvibex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talvibex.param.GameHallContacts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class GHSerializableUtils {

	public static String cachePath = GameHallContacts.APKPATH + File.separator
			+ "cache";

	public static void saveToSDCard(Object o, String filename)
			throws IOException {
		// Creates the cache directory and the file if needed, then overwrites the file with one
		// serialized object. The object must be Serializable, otherwise writeObject throws.
		File file = new File(cachePath, filename);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			file.createNewFile();
		}
		FileOutputStream outStream;
		outStream = new FileOutputStream(file.toString());
		try {
			ObjectOutputStream objectOutputStream;
			objectOutputStream = new ObjectOutputStream(outStream);
			objectOutputStream.writeObject(o);
			objectOutputStream.close();
		} finally {
			outStream.close();
		}
	}

	public static void saveObject(Context context, String jsonString,
			String name) {
		// Each name gets its own preferences file, whose only key is that same name. A null
		// context makes this a no-op.
		if (context != null) {
			SharedPreferences appNews = context.getSharedPreferences(name,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = appNews.edit();
			editor.putString(name, jsonString);
			editor.commit();
		}
	}

	public static String getObject(Context context, String name) {
		if (context == null) {
			return "";
		}
		// A null context gives an empty string, while a name that was never saved gives null.
		SharedPreferences appNews = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		String objectString = appNews.getString(name, null);
		return objectString;
	}

	/**
	 * 序列化
	 */
	public static String serialize(Object object) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(object);
		// ISO-8859-1 maps each byte to exactly one char, so the bytes survive the round trip.
		// URL-encoding then turns the text into plain ASCII for storage.
		String serStr = baos.toString("ISO-8859-1");
		serStr = URLEncoder.encode(serStr, "UTF-8");
		oos.close();
		baos.close();
		Log.d("serial", "serialize str =" + serStr);
		return serStr;
	}

	public static <T> T deSerialization(String str, Class<T> t)
			throws IOException, ClassNotFoundException {
		// Reverses serialize: URL-decode the text, then map each char back to one byte.
		String redStr = URLDecoder.decode(str, "UTF-8");
		ByteArrayInputStream bais = new ByteArrayInputStream(
				redStr.getBytes("ISO-8859-1"));
		ObjectInputStream ois = new ObjectInputStream(bais);
		T t2 = null;
		Object obj = ois.readObject();
		// With a null class the object is still read, but null is returned. If the object is not
		// an instance of the class, a RuntimeException naming both is thrown.
		if (t != null) {
			if (t.isInstance(obj)) {
				t2 = t.cast(obj);
			} else {
				throw new RuntimeException(obj + " is not a " + t.getName());
			}
		}
		ois.close();
		bais.close();
		return t2;

	}

}
