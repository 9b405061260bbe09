/*
 * Stand-in for master.flame.danmaku.danmaku.loader.ILoader (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

/** Loads comment data from a URI or a stream into a data source for a parser. */
public interface ILoader {

    IDataSource<?> getDataSource();

    void load(String uri) throws IllegalDataException;

    void load(InputStream in) throws IllegalDataException;
}
