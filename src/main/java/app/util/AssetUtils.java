/*
 * Reads a text file from the app's assets into a single string, line by line.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 资源
 */
public class AssetUtils {
    /**
     * 读取Assets文件
     *
     * @param filePath 文件路径
     * @return txt文本
     */
    public static String readAsset(Context context, String filePath) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            AssetManager assets = context.getAssets();
            // No charset is given, so bytes are decoded with the platform default.
            reader = new BufferedReader(new InputStreamReader(assets.open(filePath)));
            String line = null;
            // readLine drops line terminators, so lines are joined with no separator: a file with
            // lines "a" and "b" returns "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // After a failure the text gathered so far is returned, which is empty if the file
            // could not be opened.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
