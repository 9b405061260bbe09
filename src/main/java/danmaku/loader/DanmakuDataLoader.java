/*
 * Contract for loading data from a file path or an InputStream, rejecting bad input with
 * IllegalDataException and exposing the loaded source through getDataSource.
 */
package danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

public interface DanmakuDataLoader {
    void load(String filePath) throws IllegalDataException;

    void loadStream(InputStream stream) throws IllegalDataException;

    IDataSource<?> getDataSource();
}
