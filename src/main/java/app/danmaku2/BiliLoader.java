/*
 * Singleton holding a JsonLoader built from a stream or a URI string and exposed through
 * getDataSource.
 */
package app.danmaku2;

import java.io.InputStream;

import app.json.JsonLoader;
import danmaku.loader.DanmakuDataLoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;

public class BiliLoader implements DanmakuDataLoader {
    public static BiliLoader instance;

    public JsonLoader dataSource;

    /**
     * Builds the instance on the first call and returns that same object afterward.
     */
    public static BiliLoader getInstance() {
        if(instance == null) {
            instance = new BiliLoader();
        }
        return instance;
    }

    @Override
    public void loadStream(InputStream in) {
        // Unlike load, this path does not wrap exceptions in IllegalDataException; anything the
        // JsonLoader constructor throws reaches the caller as is.
        dataSource = new JsonLoader(in);
    }

    @Override
    public JsonLoader getDataSource() {
        return dataSource;
    }

    @Override
    public void load(String uri) throws IllegalDataException {
        try {
            dataSource = new JsonLoader(uri);
        }catch (Exception e) {
            throw new IllegalDataException(e);
        }
    }
}
