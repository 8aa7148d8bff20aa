package flm.b4a.cache;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Debug;
import android.os.StatFs;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Either cache is optional. When Initialize skips one, its field stays null, so the methods of
 * that cache need it enabled there first. Memory methods use memoryCache; disk methods use
 * diskCache and bufferSize.
 */
@BA.Author("Sample Author")
@BA.ShortName("Cache") 
@BA.Version(1.34f)
public class Cache {
  /** Memory cache instance */
	private LruCache<String, Bitmap> memoryCache;
  /** Disk cache instance */
	private DiskLruCache diskCache;
  /** Max size of memory cache in bytes */
	private int memoryLimit = 0;
  /**
   * Buffer size for every disk stream. Initialize sets it to the file system block size, and it
   * stays 0 while the disk cache is disabled.
   */
  private int bufferSize = 0;
	
	/**
	 *  Initializes the cache
	 *  <pre>
	 *  Initialize
	 *     will setup the memory cache if memoryCachePct > 0
	 *     will setup the disk cache if DiskCacheSize > 0
	 *  </pre>
	 *  @param BA (BA) an instance of AB4A
	 *  @param MemoryCachePct (byte) 
	 *         The percent of free app memory to use for the memory cache.
	 *         Set it to 0 to disable memory cache.
	 *         Note: values over 90% are reset to maximum of 90%
	 *  @param DiskCacheSize (long) the total max size (in bytes) for disk cache.
	 *         Set it to 0 to disable the disk cache.
	 *  @param DiskCacheDir (String) folder where to save disk cache.
	 *         Set it to "" to use the application cache folder.
	 */
	public void Initialize(BA BA, byte MemoryCachePct, long DiskCacheSize, String DiskCacheDir) throws IOException {
		final BA svBA = BA;
		// MemoryCachePct is a signed byte, so 0 or any negative value leaves memoryCache null and
		// memoryLimit at 0.
		if (MemoryCachePct > 0) {
			// Dividing by 100 first drops at most 99 bytes. Example: 50,000,000 free bytes at 25%
			// gives 500,000 * 25 = 12,500,000 bytes. A request of 120% is capped at 90%.
			memoryLimit = (int) (getFreeMemory() / 100 * Math.min((int) MemoryCachePct,90));
			memoryCache = new BitmapMemoryCache(memoryLimit);
    }
		if (DiskCacheSize > 0)
		{
			final File root;
			// An empty string selects the application cache folder; any other value is used as a
			// path.
			if ("".equals(DiskCacheDir)) {
				// application module cache dir (/data/data/[package]/cache/)
				root = svBA.context.getCacheDir(); 
			} else {
				root = new File(DiskCacheDir);
			}
      // StatFs needs an existing path, so the folder is created first. The result of mkdirs is not
      // checked, so a folder that already exists is accepted.
      root.mkdirs();
      // block size of the file system is used as file buffer size
  	  final StatFs stats= new StatFs(root.toString());
  	  // Example: a file system with 4096-byte blocks gives 4096-byte buffers for all disk reads
  	  // and writes.
  	  bufferSize = stats.getBlockSize();
			diskCache = DiskLruCache.open(root, 1, 1, DiskCacheSize);
		}
	}
	
	/**
	 * Add a bitmap to the memory cache
	 * @param Key (String) unique identifier for saved bitmap
	 * @param Input (BitmapWrapper) bitmap to save
	 * @return boolean True if bitmap saved successfully (that is,
	 *         if bitmap size <= memory cache limit).
	 *         Note: there is no check for key collision before overwriting.
	 */
	public boolean PutBitmapInMemory(String Key, CanvasWrapper.BitmapWrapper Input) {
		// The size is compared with the whole limit, not with what is free now. With the memory
		// cache disabled the limit is 0, so this returns false before memoryCache is touched.
		if (BitmapSize(Input) > memoryLimit) return false;
		synchronized (memoryCache) {
			memoryCache.put(Key, Input.getObject());
		}
		return true;
	}
	
	/**
	 * Get the size of a bitmap in bytes
	 * @param Input (BitmapWrapper) a bitmap
	 * @return long The size of bitmap in bytes
	 */
	public final long BitmapSize(CanvasWrapper.BitmapWrapper Input) {
    // Row bytes can include padding, so the result can exceed width * height * bytes per pixel.
    // Example: 1024 px wide ARGB_8888 has 4096 row bytes, and 768 rows give 3,145,728 bytes.
    return Input.getObject().getRowBytes() * Input.getObject().getHeight();
	}
	
	/**
	 * Get a bitmap from memory cache
	 * Note: this method is blocking!
	 * @param Key (String) unique identifier for saved bitmap
	 * @return Bitmap null if key not found
	 */
	public final Bitmap GetBitmapFromMemory(String Key) {
		synchronized (memoryCache) {
			return memoryCache.get(Key);
		}
	}
	
	/**
	 * Remove a bitmap from memory cache
	 * @param Key (String) unique identifier for saved bitmap
	 */
	public final synchronized void RemoveBitmapFromMemory(String Key)	{
		memoryCache.remove(Key);
	}
	
	/**
	 * Remove all bitmaps from memory cache
	 */
	public final synchronized void ClearMemoryCache(BA BA) throws Exception {
		try {
			memoryCache.trimToSize(-1);
		} catch (Exception e) {
			// An exception from the call above is dropped when the cache then reports 0 bytes
			// used, and rethrown otherwise.
			if (memoryCache.size()>0) throw e;
		}
	}
	
	/**
	 * Returns a copy of the memory cache contents
	 * @return Map Map of the memory cache contents
	 */
	public final synchronized Map MemoryList()
	{
		final Map t1 = new Map();
		t1.Initialize();
		((Map.MyMap) t1.getObject()).putAll(memoryCache.snapshot());
		return t1;
	}
	
	/**
	 * Check whether a bitmap is present in memory cache
	 * @param Key (String) unique identifier for saved bitmap
	 * @return boolean True if key found
	 */
	public final synchronized boolean IsInMemory(String Key) {
		return memoryCache.containsKey(Key);
	}
	
	/**
	 * Get size of current elements in memory cache (in bytes)
	 * @return int Size of current elements in memory cache (in bytes)
	 */
	public final int MemoryUsed() {
		return memoryCache.size();
	}
  
 	/**
 	 * Get free (available) size in memory cache (in bytes)
 	 * @return int Free (available) size in memory cache (in bytes)
 	 */
 	public final int MemoryFree() {
		// Example: a 12,500,000-byte limit with 3,145,728 bytes used leaves 9,354,272.
		return memoryLimit - memoryCache.size();
	}
 	
 	/**
 	 * Get the number of evictions in memory cache
 	 * @return int A value that represents the number of entries in memory cache that have been evicted
 	 */
 	public final int MemoryEvictionCount() {
 		return memoryCache.evictionCount();
 	}
 	
 	/**
 	 * Get 'hit' count in memory cache
 	 * @return int A value that represents the number of times that a value was found in memory cache
 	 */
 	public final int MemoryHitCount() {
 		return memoryCache.hitCount();
 	}
 	
 	/**
 	 * Get 'miss' count in memory cache
 	 * @return int A value that represents the number of times that a value was not found in memory cache
 	 */
 	public final int MemoryMissCount() {
 		return memoryCache.missCount();
 	}
 	
 	/**
 	 * Get 'put' count in memory cache
 	 * @return int A value that represents the number of times that a value was added in memory cache
 	 */
 	public final int MemoryPutCount() {
 		return memoryCache.putCount();
 	}
 	
 	/**
 	 * Get disk cache current folder
 	 * @return String Disk cache current folder
 	 */
 	public final String GetDirectory() {
    return diskCache.getDirectory().toString();
	}
	
	/**
	 * Get used size in disk cache (in bytes)
	 * @return long Used size in disk cache (in bytes)
	 */
	public final long DiskUsed() {
		return diskCache.size();
	}
	
	/**
	 * Get available size in disk cache (in bytes)
	 * @return long Available size in disk cache (in bytes)
	 */
	public final long DiskFree() {
		return diskCache.getMaxSize() - diskCache.size();
	}
 	
 	/**
 	 * Indicates whether the disk cache is closed
 	 * @return boolean True if disk cache is closed
 	 */
 	public final boolean IsClosed() throws IOException {
 		return diskCache.isClosed();
 	}

	/**
	 * Close the disk cache
	 */
	public final void CloseDiskCache() throws IOException {
		diskCache.close();
	}

	/**
	 * Close and delete current cache folder
	 */
	public final void CloseAndClearDiskCache() throws IOException {
 		diskCache.delete();
	}
	
	/**
	 * Delete current cache folder and reopen an empty disk cache
	 */
	public final void ClearDiskCache() throws IOException {
 		// delete() runs first. The folder and size limit are then read from the same instance, so
 		// the new cache gets the old folder and size limit.
 		diskCache.delete();
 		diskCache = DiskLruCache.open(diskCache.getDirectory(), 1, 1, diskCache.getMaxSize());
	}
	
	/**
	 * Save and commit a string  for the specified key to disk cache. Will replace current if key is found.
	 * @param Key (String) unique identifier for saved string
	 * @param Input (String) string to save
	 */
	public final synchronized void PutStringOnDisk(String Key, String Input) throws IOException {
		final DiskLruCache.Editor editor = diskCache.edit(Key);
		// The commit sits in finally, so it runs whether or not the write throws.
		try {
			editor.set(0, Input);
		} finally {
			editor.commit();
		}
	}
	
	/**
	 * Get a string for the specified key from disk cache
	 * @param Key (String) unique identifier for saved string
	 * @return String "" if key is not found
	 */
	public final synchronized String GetStringFromDisk(String Key) throws IOException {
		final DiskLruCache.Snapshot snapShot = diskCache.get(Key);
		// A stored empty string also comes back as "", so the result cannot tell a missing key
		// from an empty value.
		if (snapShot == null){
			return "";
		}
		else {
			try {
				return snapShot.getString(0);
			} finally {
				snapShot.close();
			}
		}
	}
	
	/**
	 * Remove a file from disk cache
	 * @param Key (String) unique identifier for saved file
	 * @return boolean True if file found and removed.  
	 */
	public final synchronized boolean RemoveFromDisk(String Key) throws IOException {
		return diskCache.remove(Key);
	}
	
	/**
	 * Check whether a file is present in disk cache
	 * @param Key (String) unique identifier for saved file
	 * @return boolean True if key found
	 */
	public final synchronized boolean IsOnDisk(String Key) {
		// Looks for the file named Key plus ".0" in the cache folder directly, without asking
		// diskCache. GetDirectory is called, so the disk cache must be enabled.
		return( new File(GetDirectory(), Key + ".0").exists()); 
	}
	
	/**
	 * Save and commit a bitmap for the specified key to disk cache. Will replace current if key is found.
	 * @param Key (String) unique identifier for saved bitmap
	 * @param Input (BitmapWrapper) bitmap to save
	 * @param OutputType (String) the type of output bitmap "jpeg" or "png"
	 * @param Quality (int) the quality of the output bitmap at 0-100. 0 meaning compress for smallest size and 100 meaning compress for max quality. 
	 *        Some formats, like PNG which is lossless, will ignore the quality setting.
	 */
	public final synchronized void PutBitmapOnDisk(String Key, CanvasWrapper.BitmapWrapper Input, String OutputType, int Quality) throws IOException {
		final DiskLruCache.Editor editor = diskCache.edit(Key);
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(editor.newOutputStream(0),bufferSize);
			// The name is upper-cased and must match a Bitmap.CompressFormat constant. "jpeg" and
			// "png" work, while an unknown name throws IllegalArgumentException before anything is
			// written, and the edit is dropped, so the key can be written again.
			Input.getObject().compress(Bitmap.CompressFormat.valueOf(OutputType.toUpperCase()),Quality, out);
			out.flush();
		} catch (RuntimeException e) {
			editor.abort();
			throw e;
		} finally {
			// The stream is closed before the commit, so all buffered bytes reach the entry first.
			if (out != null) out.close();
		}
		editor.commit();
	}
	
	/**
	 * Save and commit a bitmap for the specified key to disk cache in a background thread. Will replace current if key is found.
	 * @param BA (BA) an instance of AB4A
	 * @param Key (String) unique identifier for saved bitmap
	 * @param Input (BitmapWrapper) bitmap to save
	 * @param OutputType (String) the type of output bitmap "jpeg" or "png"
	 * @param Quality (int) the quality of the output bitmap at 0-100. 0 meaning compress for smallest size and 100 meaning compress for max quality. 
	 *        Some formats, like PNG which is lossless, will ignore the quality setting.
	 * @param EventName (String) the subname used for result event
	 * The event sub to be called back is <EventName>_putdone(Key (String), HasError (boolean))
	 */
	public final void PutBitmapOnDisk_Async (final BA ba, final String Key, final CanvasWrapper.BitmapWrapper Input, final String OutputType, final int Quality, final String EventName) {
		// The work runs on a background thread, and the result event is raised from it. HasError
		// is the second element of the argument array, and any exception sets the last exception
		// and raises the same event with HasError true.
		BA.submitRunnable(new Runnable() {
			public void run() {
				try {
					PutBitmapOnDisk(Key, Input, OutputType, Quality);
					ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul) + "_putdone", EventName != "", new Object[] {Key,false});
				} catch (Exception e) {
					ba.setLastException(e);
					ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul) + "_putdone", EventName != "", new Object[] {Key,true});
				}
			}
		}, null, 0);
	}
	
	/**
	 * Copy a file from filesystem directly to disk cache. Will replace current if key is found.
	 * @param Key (String) unique identifier for saved file
	 * @param Dir (String) the file directory
	 * @param FileName (String) the file name
	 */
	public final synchronized void CopyFileToDisk (String Key, String Dir, String FileName) throws IOException {
		final DiskLruCache.Editor editor = diskCache.edit(Key);
		InputStream in = null;
		OutputStream out = null;
		try {
			// A Dir equal to "assetsdir" in any letter case reads FileName from the application
			// assets instead of the file system.
			if(Dir.toLowerCase().compareTo("assetsdir") == 0) {
				AssetManager am = BA.applicationContext.getAssets();
				in = am.open(FileName);
			} else {
				in = new FileInputStream (new File(Dir, FileName));
			}
			out = new BufferedOutputStream(editor.newOutputStream(0),bufferSize);
			final byte[] buf = new byte[bufferSize];
			int len;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((len=in.read(buf))>0)
			{
				out.write(buf,0,len);
			}
			out.flush();
		} finally {
			// The output is closed before the commit, and the input is closed last.
			if (out != null) out.close();
			editor.commit();
			if (in != null) in.close();
		}
	}
		
	/**
	 * Copy a file from filesystem directly to disk cache in a background thread. Will replace current if key is found.
	 * @param BA (BA) an instance of AB4A
	 * @param Key (String) unique identifier for saved file
	 * @param Dir (String) the file directory
	 * @param FileName (String) the file name
	 * @param EventName (String) the subname used for result event
	 * The event sub to be called back is <EventName>_copydone(Key (String), HasError (boolean))
	 */	
	public final void CopyFileToDisk_Async (final BA ba, final String Key, final String Dir, final String FileName, final String EventName) {
		BA.submitRunnable(new Runnable() {
			public void run() {
				try {
					CopyFileToDisk(Key, Dir, FileName);
					ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul) + "_copydone", EventName != "", new Object[] {Key,false});
				} catch (IOException e) {
					ba.setLastException(e);
					ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul) + "_copydone", EventName != "", new Object[] {Key,true});
				}
			}
		}, null, 0);
	}
 	
	/**
	 * Serialize and save and commit an object for the specified key to disk cache. Will replace current if key is found.
	 * @param Key (String) unique identifier for saved object
	 * @param Input (Object) object to save
	 */
	public final synchronized void PutObjectOnDisk (String Key, Object Input) throws IOException, NotSerializableException {
		final DiskLruCache.Editor editor = diskCache.edit(Key);
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(editor.newOutputStream(0),bufferSize);
			// Input must be Serializable; otherwise writeObject throws NotSerializableException,
			// which reaches the caller after the finally block.
			final ObjectOutputStream s = new ObjectOutputStream(out);
			s.writeObject(Input);
			// s keeps its own buffer, so it is flushed into out before out is flushed to the
			// entry.
			s.flush();
			out.flush();
		} finally {
			if (out != null) out.close();
			editor.commit();
		}
	}
	
	/**
	 * Serialize and save and commit an object for the specified key to disk cache in a background thread. Will replace current if key is found.
	 * @param BA (BA) an instance of AB4A
	 * @param Key (String) unique identifier for saved object
	 * @param Input (Object) object to save
	 * @param EventName (String) the subname used for result event
	 * The event sub to be called back is <EventName>_putdone(Key (String), HasError (boolean))
	 */	
	public final void PutObjectOnDisk_Async (final BA ba, final String Key, final Object Input, final String EventName) {
		BA.submitRunnable(new Runnable() {
			public void run() {
				try {
					PutObjectOnDisk(Key, Input);
					ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul) + "_putdone", EventName != "", new Object[] {Key,false});
				} catch (Exception e) {
					ba.setLastException(e);
					ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul) + "_putdone", EventName != "", new Object[] {Key,true});
				}
			}
		}, null, 0);
	}
	
	/**
	 * Unserialize and get an object for the specified key from disk cache
	 * @param Key (String) unique identifier for saved object
	 * @return Object initialized to Null if key is not found
	 */
	public final synchronized Object GetObjectFromDisk(String Key) throws IOException, ClassNotFoundException {
		// null is returned when the key is missing. Reading needs every class of the stored object
		// graph, or ClassNotFoundException is thrown.
		Object f = null;
		final DiskLruCache.Snapshot snapShot = diskCache.get(Key);
		if (snapShot != null) {
			InputStream in = null;
			try {
				in = new BufferedInputStream(snapShot.getInputStream(0),bufferSize);
				final ObjectInputStream s = new ObjectInputStream(in);
				f = s.readObject();
			} finally {
				if (in != null) in.close();
				snapShot.close();
			}
		}
		return f;
	}
	
	/**
	 * Unserialize and get an object for the specified key from disk cache in a background thread
	 * @param BA (BA) an instance of AB4A
	 * @param Key (String) unique identifier for object
	 * @param EventName (String) the subname used for result event
	 * The event sub to be called back is <EventName>_getdone(Key (String), Result (Object)).
	 * If object is not retrieved sucessfully, Result will be null
	 */	
	public final void GetObjectFromDisk_Async (final BA ba, final String Key, final String EventName) {
		BA.submitRunnable (new Runnable() {
			public void run() {
				Object f = null;
				try {
					f = GetObjectFromDisk(Key);
				} catch (Exception e) {
					ba.setLastException(e);
				}
				// The event is raised in every case. A missing key and a failure both give a null
				// Result, and only a failure sets the last exception.
				ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul) + "_getdone", EventName != "", new Object[] {Key,f});
			}
		}, null, 0);
	}
	
	/**
	 * Get a bitmap for the specified key from disk cache
	 * @param Key (String) unique identifier for bitmap
	 * @param Use565Bitmap (boolean) if True, decode the bitmap as RGB_565
	 * @return Bitmap Null if key is not found
	 */
	public final synchronized Bitmap GetBitmapFromDisk(String Key, boolean Use565Bitmap) throws Exception {
		InputStream in = null;
		Bitmap b = null;
		final DiskLruCache.Snapshot snapShot = diskCache.get(Key);
		// The if governs the whole try/finally, so snapShot is closed only when it exists, and
		// null is returned only for a missing key.
		if (snapShot != null)
		try
		{
			try {
				in = new BufferedInputStream(snapShot.getInputStream(0),bufferSize);
				final BitmapFactory.Options options = new BitmapFactory.Options();
				if (Use565Bitmap) {
					// RGB_565 takes 2 bytes per pixel instead of 4 for the default ARGB_8888, so a
					// 1000 x 1000 bitmap needs 2,000,000 instead of 4,000,000 bytes. The decoder
					// treats this as a preference.
					options.inPreferredConfig = Bitmap.Config.RGB_565;
				}
				b =  BitmapFactory.decodeStream(in, null, options);
				if (b != null) {
					return b;
				} else {
					// A stored entry that cannot be decoded throws rather than returning null.
					throw new Exception("Error loading bitmap (GetBitmapFromDisk)");
				}
			} catch (OutOfMemoryError e) {
				// OutOfMemoryError is an Error, which the catch (Exception) blocks in the async
				// wrappers would not catch. Converting it lets them report the failure.
				throw new Exception("Not enough memory (GetBitmapFromDisk)");
			}
		} finally {
			if (in != null) in.close();
			// This also runs after return b, so the stream and the snapshot are always closed.
			snapShot.close();
		}
		return null;
	}
	
	/**
	 * Get a bitmap for the specified key from disk cache in a background thread
	 * @param BA (BA) an instance of AB4A
	 * @param Key (String) unique identifier for bitmap
	 * @param Use565Bitmap (boolean) if True, decode the bitmap as RGB_565
	 * @param EventName (String) the subname used for result event
	 * The event sub to be called back is <EventName>_getdone(Key (String), Result (BitmapWrapper)).
	 * If bitmap is not retrieved sucessfully, Result will be null
	 */	
	public final void GetBitmapFromDisk_Async (final BA ba, final String Key, final boolean Use565Bitmap, final String EventName) {
		BA.submitRunnable (new Runnable() {
			public void run() {
				Bitmap b = null;
				try {
					b = GetBitmapFromDisk(Key,Use565Bitmap);
				} catch (Exception e) {
					ba.setLastException(e);
				}
				ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul) + "_getdone", EventName != "", new Object[] {Key,b});
			}
		}, null, 0);
	}
	
	/**
	 * Get a bitmap for the specified key first from memory cache, then from
	 * disk cache if not found in memory.
	 * @param Key (String) unique identifier fo bitmap stored
	 * @param PutInMemoryCache (boolean) if the key was found on disk, put it also in memory cache
	 * @return Bitmap null if key not found
	 */
	public final synchronized Bitmap GetBitmap(String Key, boolean PutInMemoryCache) throws Exception {
		// Both lookups run under this lock, and the nested synchronized calls re-enter it. Disk
		// reads here always decode as ARGB_8888.
		if (IsInMemory(Key)) {
			Common.Log("From memory cache: " + Key);
			return GetBitmapFromMemory(Key);
		} else {
			if (PutInMemoryCache) {
				// Throws if the stored entry cannot be decoded; null only means the key is
				// missing.
				final Bitmap b = GetBitmapFromDisk(Key,false);
				Common.Log("From disk cache: " + Key);
				if (b != null) memoryCache.put(Key, b);
				return b;
			} else {
				return GetBitmapFromDisk(Key,false);
			}
		}
	}
	
	/**
	 * Get a bitmap for the specified key first from memory cache, then asynchronously from
	 * disk cache if not found in memory.
	 * Note: the memory cache lookup is not asynchronous
	 * @param BA (BA) an instance of AB4A
	 * @param Key (String) unique identifier fo bitmap stored
	 * @param PutInMemoryCache (boolean) if the value was found on disk, put it also in memory cache
	 * @param EventName (String) the subname used for result event
	 * The event sub to be called back is <EventName>_getdone(Key (String), Result (BitmapWrapper)).
	 * If bitmap is not retrieved sucessfully, Result will be null
	 */	
	public final void GetBitmap_Async (final BA ba, final String Key, final boolean PutInMemoryCache, final String EventName) throws IOException {
		// A memory hit raises the event at once on the calling thread, so the callback can run
		// before this method returns. A miss raises it later from a background thread.
		if (IsInMemory(Key)) {
			final Bitmap b = GetBitmapFromMemory(Key);
			ba.raiseEvent2(this, false, EventName.toLowerCase(BA.cul) + "_getdone", EventName != "", Key, b);
		} else {
			BA.submitRunnable (new Runnable() {
				public void run() {
					Bitmap b = null;
					try {
						b = GetBitmapFromDisk(Key,false);
						// The bitmap is put in memory from the background thread, before the event
						// is raised.
						if (PutInMemoryCache && b != null) memoryCache.put(Key, b);
					} catch (Exception e) {
						ba.setLastException(e);
					}
					ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul) + "_getdone", EventName != "", new Object[] {Key,b});
				}
			}, null, 0);
		}
	}
	
	/**
	 * Returns the files of the disk cache (journal excluded)
	 * @return Map Map of file paths to {last modified time, size in bytes}
	 */
	public final synchronized Map DiskList(){
		Map t1 = new Map();
		t1.Initialize();
		final File filesDir = diskCache.getDirectory();
		// The journal is recognised by comparing full path strings, and every other file in the
		// folder is listed.
		final File journalFile = new File(filesDir, "journal");
		final File[] files = filesDir.listFiles();
		for (File f : files) {
			if (f.toString().compareTo(journalFile.toString()) != 0) {
				// The value is {last modified time in ms since the epoch, length in bytes}, and
				// the key is the full path.
				final Object[] details = new Object[] {(Long) f.lastModified(),(Long) f.length()};
				t1.Put(f.toString(), details);
			}
		}
		return t1;
	}
	
	/**
	 * Returns the list of operations progressively saved in journal file
	 * @return List List of operations progressively saved in journal file
	 */
	public final synchronized List DiskJournal() throws IOException {
		final List t1 = new List();
		t1.Initialize();
		final File filesDir = diskCache.getDirectory();
		final File journalFile = new File(filesDir, "journal");
    final BufferedReader reader = new BufferedReader(new FileReader(journalFile));
    String line;
		// Each journal line becomes one list item, in file order.
		while ((line = reader.readLine()) != null) {
			t1.Add(line);
		}
	  reader.close();
	  return t1;
	}

 	/**
 	 * Get the file read/write buffer size (in bytes)
 	 * @return int The file read/write buffer size (in bytes)
 	 */
  public int getBufferSize() {
    return bufferSize;
  }

  /**
 	 * Change the file read/write buffer size (in bytes)
 	 * @param Size The new size (in bytes)
 	 */
  public synchronized void setBufferSize(int Size) {
    // Applies only to streams opened afterwards. The size must be positive, since
    // BufferedInputStream and BufferedOutputStream reject sizes of 0 or less.
    this.bufferSize = Size;
  }
 		
 	/**
 	 * Get the configured maximum amount of memory
 	 * @return long Maximum amount of memory in bytes
 	 */
	public long getMaxMemory() {
    final Runtime rt = Runtime.getRuntime();
    return(rt.maxMemory());
  }
	
	/**
 	 * Get the estimated amount of free memory
 	 * @return long Amount of free memory in bytes
 	 */
  public long getFreeMemory() {
    final Runtime rt = Runtime.getRuntime();
    final long m = rt.maxMemory();
    final long t = rt.totalMemory();
    final long f = rt.freeMemory();
    final long freeApproxMem;
    // Before API 11, bitmap pixel data lived in the native heap yet counted against the app limit,
    // so native allocations are subtracted as well.
    if(Build.VERSION.SDK_INT < 11) {
    	freeApproxMem = m - t + f - Debug.getNativeHeapAllocatedSize();
    } else	{
    	// The heap can still grow by maxMemory - totalMemory, on top of the free part of the
    	// current heap. Example: max 64 MB, total 20 MB and free 4 MB give 48 MB.
    	freeApproxMem = m - t + f;
    }
    // Native allocations can push the estimate below zero. It is clamped to 0, which then gives a
    // memoryLimit of 0.
    return Math.max(0,freeApproxMem);
  }
  
}
