/*
 * Sends a string as a JSON POST body to a URL and returns the response body. The body is read line
 * by line and concatenated, so line breaks are dropped because readLine strips them. Any
 * IOException is printed and rethrown after the streams and connection are closed.
 */
package com.talvibex.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * http请求工具类
 * 
 * 
 */
public class GHHttpUtils {

	public static String sendPost(String url, String line) throws IOException {
		String result = "";// 返回值
		OutputStreamWriter writer = null;
		BufferedReader reader = null;
		HttpURLConnection connection = null;
		try {
			URL urls = new URL(url);
			connection = (HttpURLConnection) urls
					.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("connection", "keep-alive");
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.connect();

			// With no charset given, OutputStreamWriter encodes the body in the platform default
			// charset.
			writer = new OutputStreamWriter(connection.getOutputStream());
			writer.write(line);
			writer.flush();
			// Getting the input stream waits for the response; an error status makes it throw
			// IOException, which reaches the catch below.
			reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));

			String strLine = "";
			while ((strLine = reader.readLine()) != null) {
				result += new String(strLine.getBytes(), "utf-8");

			}
			reader.close();
			connection.disconnect();

		} catch (IOException e) {
			System.out.println("发送 POST 请求出现异常！" + e);
			e.printStackTrace();
			throw e;
		} finally {
			// Also runs on the failure path. Close errors are only printed, so they cannot replace
			// the rethrown exception.
			try {
				if (writer != null)
					writer.close();
				if (reader != null)
					reader.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			if (connection != null)
				connection.disconnect();
		}
		// Empty when the response has no lines.
		return result;
	}

}
