/*
 * Loads a configuration file from the app's assets or from a filesystem path and maps it onto a
 * class the caller supplies. The JSON path joins the file's lines into one string and hands it to
 * fastjson. The YAML path parses the file into a map with SnakeYAML, serialises that map to JSON
 * and maps it with fastjson, so both formats bind to objects the same way. Errors are printed and
 * turned into a null result, never thrown, and the reader is closed in a finally block.
 * loadComponentConfig is the YAML entry point for component configuration and adds argument
 * checks.
 */
package config2;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import org.yaml.snakeyaml.Yaml;
import com.rallerel.oversea.scheme.core.config.ComponentConfigEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

import app.paramcheck.FileIoUtils;

public class ConfigLoader {

    /**
     * Returns null when the file is absent, unreadable or empty, or when it fails to parse, so
     * callers must check for null.
     */
    public static <T> T loadJsonConfig(Context context, String configPath, boolean isAssetsConfig, Class<T> tClass) {
        T t = null;
        BufferedReader bufferedReader = null;
        Reader reader = null;
        try {
            StringBuilder json = new StringBuilder();
            // isAssetsConfig picks the source. When it is true, configPath is resolved inside the
            // assets folder; when it is false, it must name an existing regular file on disk.
            if (isAssetsConfig) {
                AssetManager assetManager = context.getAssets();
                bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(configPath)));
            } else {
                File file = new File(configPath);
                if (file.exists() && file.isFile()) {
                    reader = new InputStreamReader(new FileInputStream(file));
                    bufferedReader = new BufferedReader(reader);
                }
            }

            // A missing file leaves the reader null; the resulting exception is caught below
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without their line breaks. JSON tolerates this because breaks
                // between tokens are only whitespace.
                json.append(line);
            }
            String jsonContent = json.toString();
            // An empty file produces an empty string, which skips parsing and leaves the result
            // null.
            if (!TextUtils.isEmpty(jsonContent)) {
                t = JSON.parseObject(jsonContent, tClass);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only the outer reader is closed, because closing a BufferedReader also closes the
            // stream it wraps.
            FileIoUtils.closeQuietly(bufferedReader);
        }
        return t;
    }

    /**
     * Follows the same contract as loadJsonConfig: any failure yields null instead of an
     * exception.
     */
    public static <T> T loadYamlConfig(Context context, String configPath, boolean isAssetsConfig, Class<T> tClass) {
        T t = null;
        BufferedReader bufferedReader = null;
        Reader reader = null;
        // A new parser on each call keeps concurrent loads from sharing one instance.
        Yaml yamlParser = new Yaml();
        try {
            if (isAssetsConfig) {
                AssetManager assetManager = context.getAssets();
                bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(configPath)));
            } else {
                File file = new File(configPath);
                if (file.exists() && file.isFile()) {
                    reader = new InputStreamReader(new FileInputStream(file));
                    bufferedReader = new BufferedReader(reader);
                }
            }

            // The YAML is converted to JSON so fastjson can map it onto the target class
            Map<String, Object> yamlMap = yamlParser.loadAs(bufferedReader, Map.class);
            // An empty YAML document loads as null and returns early here; the finally block still
            // closes the reader.
            if (yamlMap == null) {
                return null;
            }
            String jsonContent = JSON.toJSONString(yamlMap);
            if (!TextUtils.isEmpty(jsonContent)) {
                t = JSON.parseObject(jsonContent, tClass);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileIoUtils.closeQuietly(bufferedReader);
        }
        return t;
    }

    /**
     * An empty path or a null context returns null without touching the filesystem.
     */
    public static ComponentConfigEntity loadComponentConfig(Context context, String configPath, boolean isAssetsConfig) {
        final ComponentConfigEntity taskConfigData;
        if(!TextUtils.isEmpty(configPath) && context != null){
            taskConfigData = loadYamlConfig(context, configPath, isAssetsConfig, ComponentConfigEntity.class);
        }else{
            taskConfigData = null;
        }
        if(taskConfigData == null) {
            return null;
        }
        return taskConfigData;
    }

}
