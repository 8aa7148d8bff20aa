package flm.b4a.cache;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Disk cache of the most recently used entries within a total size. An entry is the file
 * "key.0" in the folder; the text file "journal" records one operation per line (DIRTY key,
 * CLEAN key length, READ key, REMOVE key) and rebuilds the entries when the cache is opened again.
 */
final class a implements Closeable {
	private final File directory;
	private final long maxSize;
	private final LinkedHashMap<String, Long> entries = new LinkedHashMap<String, Long>(16, 0.75f, true);
	private long size;
	private BufferedWriter journal;

	private a(File directory, long maxSize) {
		this.directory = directory;
		this.maxSize = maxSize;
	}

	/** Opens the cache in directory, creating it when missing. */
	static a a(File directory, long maxSize) throws IOException {
		directory.mkdirs();
		a cache = new a(directory, maxSize);
		File j = new File(directory, "journal");
		if (j.exists()) {
			for (String line : Files.readAllLines(j.toPath(), StandardCharsets.UTF_8)) {
				String[] p = line.split(" ");
				if (p[0].equals("CLEAN") && p.length == 3) cache.entries.put(p[1], Long.parseLong(p[2]));
				else if (p[0].equals("REMOVE")) cache.entries.remove(p[1]);
				else if (p[0].equals("READ")) cache.entries.get(p[1]);
			}
			for (Iterator<Map.Entry<String, Long>> it = cache.entries.entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, Long> e = it.next();
				if (cache.file(e.getKey()).exists()) cache.size += e.getValue();
				else it.remove();
			}
		}
		cache.journal = new BufferedWriter(new FileWriter(j, true));
		return cache;
	}

	private File file(String key) {
		return new File(directory, key + ".0");
	}

	private void log(String line) throws IOException {
		journal.write(line);
		journal.newLine();
		journal.flush();
	}

	File a() {
		return directory;
	}

	long b() {
		return maxSize;
	}

	synchronized long c() {
		return size;
	}

	synchronized boolean d() {
		return journal == null;
	}

	public synchronized void close() throws IOException {
		if (journal != null) journal.close();
		journal = null;
	}

	/** Closes the cache and deletes its files. */
	synchronized void e() throws IOException {
		close();
		File[] files = directory.listFiles();
		if (files != null) for (File f : files) f.delete();
		entries.clear();
		size = 0;
	}

	/** An editor of key's entry. */
	synchronized a_2 b(String key) throws IOException {
		log("DIRTY " + key);
		return new a_2(key);
	}

	/** A snapshot of key's entry, or null when there is none. */
	synchronized c a(String key) throws IOException {
		if (!entries.containsKey(key) || !file(key).exists()) return null;
		entries.get(key);
		log("READ " + key);
		return new c(new FileInputStream(file(key)));
	}

	/** Removes key's entry; true when there was one. */
	synchronized boolean c(String key) throws IOException {
		Long length = entries.remove(key);
		if (length == null) return false;
		file(key).delete();
		size -= length;
		log("REMOVE " + key);
		return true;
	}

	private synchronized void commit(String key, File tmp) throws IOException {
		File f = file(key);
		Long old = entries.remove(key);
		if (old != null) size -= old;
		f.delete();
		if (!tmp.renameTo(f)) throw new IOException("cannot write " + f);
		entries.put(key, f.length());
		size += f.length();
		log("CLEAN " + key + " " + f.length());
		ArrayList<String> lru = new ArrayList<String>(entries.keySet());
		for (int i = 0; size > maxSize && i < lru.size(); i++) c(lru.get(i));
	}

	/** Writes one entry; a() commits it. */
	final class a_2 {
		private final String key;
		private final File tmp;

		private a_2(String key) {
			this.key = key;
			this.tmp = new File(directory, key + ".0.tmp");
		}

		OutputStream a(int index) throws IOException {
			return new FileOutputStream(tmp);
		}

		void a(String value) throws IOException {
			try (OutputStreamWriter w = new OutputStreamWriter(a(0), StandardCharsets.UTF_8)) {
				w.write(value);
			}
		}

		void a() throws IOException {
			if (!tmp.exists()) new FileOutputStream(tmp).close();
			commit(key, tmp);
		}
	}

	/** Reads one entry. */
	static final class c implements Closeable {
		private final InputStream in;

		private c(InputStream in) {
			this.in = in;
		}

		InputStream a(int index) {
			return in;
		}

		String a() throws IOException {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}

		public void close() throws IOException {
			in.close();
		}
	}
}
