package cache;

/** A cache of values by key. */
public interface KeyValueCache<K, V> {
    V get(K key);

    V put(K key, V value);
}
