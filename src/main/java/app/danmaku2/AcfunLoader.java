/*
 * Lazily created singleton that loads danmaku data as a JSON array, either from an InputStream or
 * from a URI string, and keeps the resulting JsonArrayLoader for getDataSource.
 */
package app.danmaku2;

import android.net.Uri;

import app.json.JsonArrayLoader;

import java.io.InputStream;

import danmaku.loader.DanmakuDataLoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;

public class AcfunLoader implements DanmakuDataLoader {
    public static volatile AcfunLoader instance;

    public JsonArrayLoader dataSource;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object, and the second check inside the lock keeps two threads from both creating one.
     */
    public static DanmakuDataLoader getInstance() {
        if (instance == null) {
            synchronized (AcfunLoader.class) {
                if (instance == null) {
                    instance = new AcfunLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadStream(InputStream in) throws IllegalDataException {
        try {
            // Any exception from building the loader is rethrown wrapped in IllegalDataException,
            // and dataSource keeps its previous value because the assignment never happens.
            dataSource = new JsonArrayLoader(in);
        }catch (Exception e) {
            throw new IllegalDataException(e);
        }
    }

    @Override
    public JsonArrayLoader getDataSource() {
        // Returns null until a load call has succeeded at least once.
        return dataSource;
    }

    @Override
    public void load(String uri) throws IllegalDataException {
        try {
            dataSource = new JsonArrayLoader(Uri.parse(uri));
        } catch (Exception e) {
            throw new IllegalDataException(e);
        }
    }
}
