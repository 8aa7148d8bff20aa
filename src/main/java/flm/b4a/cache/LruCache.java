package flm.b4a.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Memory cache that keeps the most recently used entries within a total size: the size of an entry
 * is sizeOf(value), one unit unless a subclass measures it; a put beyond the limit evicts the least
 * recently used entries.
 */
class LruCache<K, V> {
	private final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(16, 0.75f, true);
	private final int maxSize;
	private int size, hits, misses, puts, evictions;

	LruCache(int maxSize) {
		if (maxSize <= 0) throw new IllegalArgumentException("maxSize <= 0");
		this.maxSize = maxSize;
	}

	/** Size of one entry. */
	protected int sizeOf(V value) {
		return 1;
	}

	/** Puts value under key, replacing an older one, then trims to the limit. */
	final synchronized void put(K key, V value) {
		if (key == null || value == null) throw new NullPointerException("key == null || value == null");
		puts++;
		size += sizeOf(value);
		V old = map.put(key, value);
		if (old != null) size -= sizeOf(old);
		trimToSize(maxSize);
	}

	/** Evicts the least recently used entries until the size is at most limit (-1: all). */
	final synchronized void trimToSize(int limit) {
		for (Iterator<Map.Entry<K, V>> it = map.entrySet().iterator(); size > limit && it.hasNext();) {
			V v = it.next().getValue();
			it.remove();
			size -= sizeOf(v);
			evictions++;
		}
	}

	/** Current size. */
	final synchronized int size() {
		return size;
	}

	/** Whether key is cached (not counted as a hit). */
	final synchronized boolean containsKey(K key) {
		return map.containsKey(key);
	}

	final synchronized int hitCount() {
		return hits;
	}

	/** The value of key, or null; counts a hit or a miss. */
	final synchronized V get(K key) {
		V v = map.get(key);
		if (v == null) misses++;
		else hits++;
		return v;
	}

	final synchronized int missCount() {
		return misses;
	}

	final synchronized void remove(K key) {
		V v = map.remove(key);
		if (v != null) size -= sizeOf(v);
	}

	final synchronized int putCount() {
		return puts;
	}

	final synchronized int evictionCount() {
		return evictions;
	}

	/** A copy of the entries, least recently used first. */
	final synchronized Map<K, V> snapshot() {
		return new LinkedHashMap<K, V>(map);
	}
}
