package settings;

import android.content.Context;

import storage.StreamCloser;

import java.io.InputStream;

/**
 * 配置源
 */
@Deprecated
public abstract class ConfigSource {

    public final Context context;
    public InputStream stream;

    public ConfigSource(Context context) {
        this.context = context;
    }

    /**
     * 根据{@link Context} 获取{@link InputStream} 实例
     *
     * @return {@link InputStream} 实例。
     */
    public abstract InputStream openStream(Context context);

    /**
     * 关闭
     */
    public final void close() {
        // Closes whatever stream getStream last opened and stored.
        StreamCloser.close(stream);
    }

    /**
     * 获取{@link InputStream} 实例
     *
     * @return {@link InputStream} 实例。
     */
    public InputStream getStream() {
        // Opened lazily on the first call and then reused, so every caller reads the same stream
        // object.
        if (stream == null) {
            stream = openStream(context);
        }
        return stream;
    }
}
