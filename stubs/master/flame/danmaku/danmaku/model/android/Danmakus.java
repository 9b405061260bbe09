/*
 * Stand-in for master.flame.danmaku.danmaku.model.android.Danmakus (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/** Comments ordered by the time they appear (then by text and identity, so none collapse). */
public class Danmakus implements IDanmakus {

    private static final Comparator<BaseDanmaku> ORDER = (a, b) -> {
        int c = Long.compare(a.getTime(), b.getTime());
        if (c != 0) {
            return c;
        }
        return Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    };

    private final TreeSet<BaseDanmaku> items = new TreeSet<>(ORDER);

    public Danmakus() {
    }

    /** A set holding the given comments. */
    public Danmakus(Collection<BaseDanmaku> from) {
        items.addAll(from);
    }

    @Override
    public boolean addItem(BaseDanmaku item) {
        synchronized (items) {
            return item != null && items.add(item);
        }
    }

    @Override
    public boolean removeItem(BaseDanmaku item) {
        synchronized (items) {
            return items.remove(item);
        }
    }

    @Override
    public void clear() {
        synchronized (items) {
            items.clear();
        }
    }

    @Override
    public int size() {
        synchronized (items) {
            return items.size();
        }
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public BaseDanmaku first() {
        synchronized (items) {
            return items.isEmpty() ? null : items.first();
        }
    }

    @Override
    public BaseDanmaku last() {
        synchronized (items) {
            return items.isEmpty() ? null : items.last();
        }
    }

    @Override
    public Collection<BaseDanmaku> getCollection() {
        return items;
    }

    @Override
    public Object obtainSynchronizer() {
        return items;
    }

    /** The comments that appear in [from, to), as a copy. */
    public ArrayList<BaseDanmaku> between(long from, long to) {
        ArrayList<BaseDanmaku> out = new ArrayList<>();
        synchronized (items) {
            for (BaseDanmaku item : items) {
                if (item.getTime() >= to) {
                    break;
                }
                if (item.getTime() >= from) {
                    out.add(item);
                }
            }
        }
        return out;
    }
}
