/*
 * Stand-in for master.flame.danmaku.danmaku.parser.IDataSource (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.parser;

/**
 * Where a parser reads comments from.
 *
 * @param <T> the type of the data
 */
public interface IDataSource<T> {

    T data();

    void release();
}
