package lrucache;

import android.util.LruCache;

import cache.KeyValueCache;

/** A least-recently-used cache of at most maxSize entries, kept for the class [owner]. */
public class BoundedCache<K, V> extends LruCache<K, V> implements KeyValueCache<K, V> {
    public final Class<?> owner;

    public BoundedCache(int maxSize, Class<?> owner) {
        super(maxSize);
        this.owner = owner;
    }
}
