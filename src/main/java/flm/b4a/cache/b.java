package flm.b4a.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Memory cache that keeps the most recently used entries within a total size: the size of an entry
 * is a(value), one unit unless a subclass measures it; a put beyond the limit evicts the least
 * recently used entries.
 */
class b<K, V> {
	private final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(16, 0.75f, true);
	private final int maxSize;
	private int size, hits, misses, puts, evictions;

	b(int maxSize) {
		if (maxSize <= 0) throw new IllegalArgumentException("maxSize <= 0");
		this.maxSize = maxSize;
	}

	/** Size of one entry. */
	protected int a(V value) {
		return 1;
	}

	/** Puts value under key, replacing an older one, then trims to the limit. */
	final synchronized void a(K key, V value) {
		if (key == null || value == null) throw new NullPointerException("key == null || value == null");
		puts++;
		size += a(value);
		V old = map.put(key, value);
		if (old != null) size -= a(old);
		a(maxSize);
	}

	/** Evicts the least recently used entries until the size is at most limit (-1: all). */
	final synchronized void a(int limit) {
		for (Iterator<Map.Entry<K, V>> it = map.entrySet().iterator(); size > limit && it.hasNext();) {
			V v = it.next().getValue();
			it.remove();
			size -= a(v);
			evictions++;
		}
	}

	/** Current size. */
	final synchronized int a() {
		return size;
	}

	/** Whether key is cached (not counted as a hit). */
	final synchronized boolean b(K key) {
		return map.containsKey(key);
	}

	final synchronized int b() {
		return hits;
	}

	/** The value of key, or null; counts a hit or a miss. */
	final synchronized V c(K key) {
		V v = map.get(key);
		if (v == null) misses++;
		else hits++;
		return v;
	}

	final synchronized int c() {
		return misses;
	}

	final synchronized void d(K key) {
		V v = map.remove(key);
		if (v != null) size -= a(v);
	}

	final synchronized int d() {
		return puts;
	}

	final synchronized int e() {
		return evictions;
	}

	/** A copy of the entries, least recently used first. */
	final synchronized Map<K, V> f() {
		return new LinkedHashMap<K, V>(map);
	}
}
