/*
 * Stand-in for master.flame.danmaku.danmaku.model.IDanmakus (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

/** A set of comments, kept in the order they appear. */
public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    void clear();

    int size();

    boolean isEmpty();

    BaseDanmaku first();

    BaseDanmaku last();

    /** The comments, in order; iterate it while holding {@link #obtainSynchronizer()}. */
    Collection<BaseDanmaku> getCollection();

    /** The lock that guards the set. */
    Object obtainSynchronizer();
}
