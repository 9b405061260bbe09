/*
 * Holds items through weak references registered with a ReferenceQueue, so removeCleared can purge
 * collected items in bulk. Duplicate checks and removal compare by identity (==). getLiveItems
 * returns a new strong list of the surviving items. No method synchronizes, so shared use needs
 * outside locking, as TickScheduler does.
 */
package app.util6;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 弱引用集合, 可用于保存listener等对象
 */
public class WeakRefList<T>
{
    public final List<Reference<T>> refs;
    public final ReferenceQueue<T> queue;

    public WeakRefList()
    {
        queue = new ReferenceQueue<>();
        refs = new LinkedList<>();
    }

    public boolean add(T item)
    {
        if (item == null)
        {
            return false;
        }

        // Equal but distinct objects are both stored, because only the same instance counts as
        // present.
        for (Reference<T> ref : refs)
        {
            if (item == ref.get())
            {
                return true;
            }
        }

        Reference<T> weakReference = new WeakReference<>(item, queue);
        return refs.add(weakReference);
    }

    public boolean remove(T item)
    {
        if (item == null)
        {
            return false;
        }

        for (Reference<T> ref : refs)
        {
            if (item == ref.get())
            {
                return refs.remove(ref);
            }
        }
        return false;
    }

    /**
     * Cleared references still count, so this can be false while no item is alive.
     */
    public boolean isEmpty()
    {
        return refs.isEmpty();
    }

    public void clear()
    {
        removeCleared();
        refs.clear();
    }

    public void removeCleared()
    {
        Reference<? extends T> ref;
        // Removes only references the collector has already enqueued; references that are cleared
        // but not yet enqueued stay until a later call.
        while ((ref = queue.poll()) != null)
        {
            refs.remove(ref);
        }
    }

    public List<T> getLiveItems()
    {
        List<T> rt = new ArrayList<>();
        for (Reference<T> ref : refs)
        {
            T t = ref.get();
            if (t == null)
            {
                continue;
            }
            rt.add(t);
        }
        return rt;
    }
}
