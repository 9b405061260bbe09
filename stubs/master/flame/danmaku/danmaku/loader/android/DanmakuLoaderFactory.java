/*
 * Stand-in for master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory
 * (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.loader.android;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

/** Makes a loader for a comment format, named by its tag. */
public class DanmakuLoaderFactory {

    /** Bilibili's XML comment format. */
    public static final String TAG_BILI = "bili";
    /** AcFun's JSON comment format. */
    public static final String TAG_ACFUN = "acfun";

    private DanmakuLoaderFactory() {
    }

    /**
     * A loader for the format: it reads a file, a URL or a stream as text and offers it as the
     * data source of a parser for that format. Until something is loaded its data source is null.
     */
    public static ILoader create(String tag) {
        return new ILoader() {
            private IDataSource<String> dataSource;

            @Override
            public IDataSource<?> getDataSource() {
                return dataSource;
            }

            @Override
            public void load(String uri) throws IllegalDataException {
                try (InputStream in = uri.contains("://") ? new URL(uri).openStream() : new FileInputStream(uri)) {
                    load(in);
                } catch (IOException e) {
                    throw new IllegalDataException(e);
                }
            }

            @Override
            public void load(InputStream in) throws IllegalDataException {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    final String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
                    dataSource = new IDataSource<String>() {
                        @Override
                        public String data() {
                            return text;
                        }

                        @Override
                        public void release() {
                        }
                    };
                } catch (IOException e) {
                    throw new IllegalDataException(e);
                }
            }
        };
    }
}
