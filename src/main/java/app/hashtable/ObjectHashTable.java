/*
 * Maps int keys to object values with separate chaining: each bucket holds a singly linked list of
 * HashEntry nodes, chosen by the key with its sign bit cleared, modulo the table length. put links
 * new nodes at a bucket's head and calls rehash once count reaches threshold; get, containsKey and
 * remove walk a single bucket comparing each node's stored hash to the key.
 */
package app.hashtable;

public class ObjectHashTable {

    public HashEntry table[];
    public int count;
    public int threshold;
    public float loadFactor;

    public ObjectHashTable() {
        this(20, 0.75f);
    }

    public ObjectHashTable(int initialCapacity) {
        this(initialCapacity, 0.75f);
    }

    /**
     * Capacity 0 is raised to 1, which gives threshold (int)(1 * 0.75) = 0, so the first put
     * rehashes at once to capacity 3 with threshold 2.
     */
    public ObjectHashTable(int initialCapacity, float loadFactor) {
        if (initialCapacity < 0)
            throw new IllegalArgumentException("Illegal Capacity: " + initialCapacity);
        if (loadFactor <= 0)
            throw new IllegalArgumentException("Illegal Load: " + loadFactor);
        if (initialCapacity == 0)
            initialCapacity = 1;
        this.loadFactor = loadFactor;
        table = new HashEntry[initialCapacity];
        threshold = (int) (initialCapacity * loadFactor);
    }

    /**
     * Nulls each bucket from the last index down and resets count; the table length and threshold
     * keep their current values.
     */
    public synchronized void clear() {
        int i = table.length;
        do {
            if (--i < 0){
                break;
            }
            table[i] = null;
        }
        while (true);
        count = 0;
    }

    public boolean containsValue(Object value) {
        // Dereferences value so a null argument throws NullPointerException before any bucket is
        // scanned.
        value.getClass();
        HashEntry[] tab = table;
        int i = tab.length;
        while (i-- > 0){
            HashEntry tab2;
            for (tab2 = tab[i]; tab2 != null; tab2 = tab2.next){
                Object value2 = tab2.value;
                if (value.equals(value2)){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean containsKey(int key) {
        // Masking the sign bit keeps the index non-negative: key -1 becomes 2147483647, which
        // lands in bucket 7 of a 20-slot table.
        int index = (key & 0x7fffffff) % table.length;
        HashEntry e;
        for (e = table[index]; e != null; e = e.next){
            if (e.hash == key){
                return true;
            }
        }

        return false;
    }

    public boolean contains(Object value) {
        return containsValue(value);
    }

    /**
     * Returns null both when the key is absent and when null was stored for it, since put accepts
     * null values.
     */
    public Object get(int key) {
        int index = (key & 0x7fffffff) % table.length;
        HashEntry e;
        for (e = table[index]; e != null; e = e.next){
            if (e.hash == key){
                return e.value;
            }
        }

        return null;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public Object put(int key, Object value) {
        HashEntry[] tab = table;
        int hash = key & 0x7fffffff;
        int index = hash % tab.length;
        for (HashEntry e = tab[index]; e != null; e = e.next) {
            if (e.hash == key) {
                Object old = e.value;
                e.value = value;
                return old;
            }
        }

        // With the default capacity 20 and load factor 0.75 the threshold is 15, so the sixteenth
        // distinct key rehashes to 41 slots with threshold 30; the index must then be recomputed
        // for the new length.
        if (count >= threshold) {
            // Rehash the table if the threshold is exceeded
            rehash();

            tab = table;
            index = hash % tab.length;
        }

        // Creates the new entry.
        tab[index] = new HashEntry(key, key, value, tab[index]);
        count++;
        return null;
    }

    /**
     * Nodes are reused rather than copied, and each moves to the head of its new bucket, so nodes
     * that share a bucket end up in reverse order.
     */
    public void rehash() {
        HashEntry oldTable[] = table;
        int oldCapacity = oldTable.length;
        int newCapacity = (oldCapacity * 2) + 1;

        HashEntry newTable[] = new HashEntry[newCapacity];
        threshold = (int) (newCapacity * loadFactor);
        table = newTable;

        for (int i = oldCapacity; i-- > 0; ) {
            for (HashEntry old = oldTable[i]; old != null; ) {
                HashEntry e = old;
                old = old.next;
                int index = (e.hash & 0x7fffffff) % newCapacity;
                e.next = newTable[index];
                newTable[index] = e;
            }
        }
    }

    public Object remove(int key) {
        HashEntry[] tab = table;
        int index = (key & 0x7fffffff) % tab.length;
        HashEntry e = tab[index];
        for (HashEntry prev = null; e != null; prev = e, e = e.next) {
            if (e.hash == key) {
                if (prev != null) {
                    prev.next = e.next;
                } else {
                    tab[index] = e.next;
                }
                count--;
                Object oldValue = e.value;
                // Clears the unlinked node's value before returning it; count drops, but the table
                // never shrinks.
                e.value = null;
                return oldValue;
            }
        }
        return null;
    }

    public int size() {
        return count;
    }

    public static class HashEntry {
        /**
         * Lookups compare only this field; put stores the unmasked key here and in key alike.
         */
        public final int hash;
        public int key;
        public Object value;
        public HashEntry next;

        public HashEntry(int hash, int key, Object value, HashEntry next) {
            this.hash = hash;
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

}
