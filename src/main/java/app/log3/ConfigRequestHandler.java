/*
 * Receives a serialized log configuration over the connection, makes it the active config in
 * LogConstants.config, and stores its bytes in config.conf under LogConstants.logDir. At startup,
 * loadConfig reads that file back. getConfigPath builds the path, createConfigFile empties or
 * creates the file, and saveConfig writes to it. All three return early while logDir is empty, so
 * nothing is read or written until the log directory is set. A config replaces the current one
 * only when unmarshall returns non-null and isValid passes.
 */
package app.log3;

import android.text.TextUtils;

import com.rallerel.imgo.log.LogConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.log.LogConstants;
import protocol.Packet;
import protocol.Request2;
import protocol.Response;
import app.util7.Logger2;

/**
 * Log Config Request Handler
 */
public class ConfigRequestHandler implements RequestHandler {

    /**
     * TAG
     */
    public static final String TAG = "ConfigRequestHandler";
    /**
     * instance
     */
    public static ConfigRequestHandler instance;

    /**
     * singleton instance
     *
     * @return instance
     */
    public static ConfigRequestHandler getInstance() {
        // Created on first call; the second null check inside the class lock stops two threads
        // that both saw null from each building a handler.
        if (instance == null) {
            synchronized (ConfigRequestHandler.class) {
                if (instance == null) {
                    instance = new ConfigRequestHandler();
                }
            }
        }
        return instance;
    }

    /**
     * The reply is always the bytes "OK" under command 20, whether or not the body parsed or
     * passed isValid; any Throwable is only printed. The config is made active before it is saved,
     * so a failed write still leaves it in memory.
     */
    @Override
    public Response handleRequest(Request2 request) {
        Logger2.debug(TAG, "handleRequest start");
        //1. 解析Config数据
        //2. 检查Config合法性
        //3. 保存到缓存文件
        try {
            LogConfig config = null;
            byte[] bt = request.body;
            if (bt != null) {
                config = LogConfig.unmarshall(bt, bt.length);
                if (config != null && config.isValid()) {
                    LogConstants.config = config;
                    saveConfig(config);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        //4. response ok
        byte[] bytes = "OK".getBytes();
        return new Response(new Packet((byte) 20, bytes.length), bytes);
    }

    /**
     * 创建配置文件
     *
     * @return 配置文件，失败时为null
     */
    public final File createConfigFile() {
        String configPath = getConfigPath();
        if (TextUtils.isEmpty(configPath)) {
            return null;
        }

        // An existing file is deleted and recreated so the later write starts from an empty file;
        // if either step throws, null is returned and saveConfig writes nothing.
        File newFile = null;
        try {
            File file = new File(configPath);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            newFile = file;
        } catch (Exception e) {

        }
        return newFile;
    }

    /**
     * 获取configpath
     *
     * @return 配置文件路径，日志目录为空时为null
     */
    public final String getConfigPath() {
        String cacheDir = LogConstants.logDir;
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        // For example, a logDir of /data/logs gives /data/logs/config.conf.
        return cacheDir + "/config.conf";
    }

    /**
     * 读取configpath的配置
     */
    public void loadConfig() {
        LogConfig config = null;
        String configPath = getConfigPath();
        if (TextUtils.isEmpty(configPath)) {
            return;
        }
        File newFile = new File(configPath);
        if (!newFile.exists() || newFile.isDirectory()) {
            return;
        }
        FileInputStream input = null;
        try {
            // The buffer is sized from the file length at this moment. The loop fills it until it
            // is full, the stream ends or a read returns 0. Only the n bytes actually read reach
            // unmarshall, so an empty file yields no config and the current one stays.
            byte[] bytes = new byte[(int) newFile.length()];
            input = new FileInputStream(newFile);
            int n = 0;
            int r;
            while (n < bytes.length && (r = input.read(bytes, n, bytes.length - n)) > 0) {
                n += r;
            }
            config = n > 0 ? LogConfig.unmarshall(bytes, n) : null;
            if (config != null && config.isValid()) {
                LogConstants.config = config;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存config到configPath
     *
     * @param config 要保存的配置
     */
    public final void saveConfig(LogConfig config) {
        if (config == null || !config.isValid()) {
            return;
        }
        // createConfigFile has already emptied any earlier file by now, so if the write below
        // fails, the previously saved config is gone.
        File newFile = createConfigFile();
        if (newFile == null || !newFile.exists() || !newFile.canWrite()) {
            return;
        }
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(newFile);
            output.write(config.toByteArray());
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
