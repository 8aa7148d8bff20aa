/*
 * Robolectric tests exercise Cache through a class module: open() builds a process BA, then a BA
 * for Module whose subs come from loadHtSubs, so events c_getdone and c_putdone reach Module's
 * methods, and initialises a cache with memory argument 10 and a 100-byte disk limit under the
 * app's cache directory. The tests cover memory puts, lookups and usage, disk eviction by recent
 * use, the journal and reopening, and async calls whose done events arrive only when the main
 * looper is idled.
 */
package flm.b4a.cache;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache library as a module uses it: memory and disk caches, the journal and the async events. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    /** A module with the result subs of the async calls. */
    public static class Module extends B4AClass.ImplB4AClass {
        /**
         * Each raised event is stored as kind, key and result or error flag, in arrival order; the
         * async test reads them by index.
         */
        final ArrayList<Object[]> events = new ArrayList<Object[]>();

        /**
         * loadHtSubs files this under c_getdone by dropping the underscore and lower-casing, which
         * matches the event prefix C passed to the async calls.
         */
        public void _c_getdone(String key, Object result) {
            events.add(new Object[] {"get", key, result});
        }

        public void _c_putdone(String key, boolean hasError) {
            events.add(new Object[] {"put", key, hasError});
        }
    }

    private Module module;
    private Cache cache;
    private File dir;

    @Before
    public void open() throws Exception {
        // The process BA has no layout and no shared BA, so it gets its own SharedProcessBA; the
        // module BA takes it as root and uses Module as its events target.
        BA process = new BA(RuntimeEnvironment.getApplication(), null, null, "com.valsatro.tracer", "com.valsatro.tracer.main");
        module = new Module();
        module.ba = new BA(process, module, null, Module.class.getName());
        // Without a subs table the module BA would fall back to the process BA, which has none,
        // and raised events would be dropped.
        module.ba.loadHtSubs(Module.class);
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c");
        cache = new Cache();
        // The 100-byte disk limit is what the disk test relies on: DiskUsed 70 plus DiskFree 30.
        cache.Initialize(module.ba, (byte) 10, 100, dir.getPath());
    }

    private static CanvasWrapper.BitmapWrapper bitmap(int side) {
        return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void memoryCacheKeepsAndRemovesBitmaps() throws Exception {
        CanvasWrapper.BitmapWrapper b = bitmap(10);
        // ARGB_8888 takes 4 bytes a pixel: 10 * 10 * 4 = 400.
        assertEquals(400, cache.BitmapSize(b));
        assertTrue(cache.PutBitmapInMemory("a", b));
        assertTrue(cache.IsInMemory("a"));
        assertSame(b.getObject(), cache.GetBitmapFromMemory("a"));
        assertNull(cache.GetBitmapFromMemory("x"));
        assertEquals(400, cache.MemoryUsed());
        cache.RemoveBitmapFromMemory("a");
        assertEquals(0, cache.MemoryUsed());
        cache.PutBitmapInMemory("a", b);
        cache.ClearMemoryCache(module.ba);
        assertFalse(cache.IsInMemory("a"));
    }

    @Test
    public void diskCacheKeepsRecentEntriesWithinItsSize() throws Exception {
        // The first two strings are 40 characters each, 80 of the 100 bytes; the 30-character
        // third one would make 110 and forces an eviction.
        cache.PutStringOnDisk("one", "0123456789012345678901234567890123456789");
        cache.PutStringOnDisk("two", "abcdefghijabcdefghijabcdefghijabcdefghij");
        // Reading one makes it the more recently used entry, so two is the one evicted.
        assertEquals("0123456789012345678901234567890123456789", cache.GetStringFromDisk("one"));
        cache.PutStringOnDisk("three", "ABCDEFGHIJABCDEFGHIJABCDEFGHIJ");
        // Eviction happens on the cache's own thread, so the test polls up to 50 times at 20 ms,
        // about one second, before asserting.
        for (int i = 0; i < 50 && cache.IsOnDisk("two"); i++) Thread.sleep(20); // evicted on the cache's own thread
        assertFalse(cache.IsOnDisk("two"));
        assertTrue(cache.IsOnDisk("one"));
        // 70 is 40 for one plus 30 for three; 100 - 70 leaves 30 free.
        assertEquals(70, cache.DiskUsed());
        assertEquals(30, cache.DiskFree());
        // A key that is not on disk reads back as the empty string, not null.
        assertEquals("", cache.GetStringFromDisk("two"));
        assertTrue(cache.RemoveFromDisk("one"));
        assertFalse(cache.RemoveFromDisk("one"));
        // With two evicted and one removed, only three is listed.
        assertEquals(1, cache.DiskList().getSize());

        cache.PutObjectOnDisk("obj", new java.util.ArrayList<String>(java.util.Arrays.asList("x")));
        cache.CloseDiskCache();
        assertTrue(cache.IsClosed());
        // The journal records the clean write of three with its size 30 and the removals of two
        // and one.
        assertTrue(cache.DiskJournal().getObject().containsAll(java.util.Arrays.asList("CLEAN three 30", "REMOVE two", "REMOVE one")));
        // A second Cache on the same directory, with memory argument 0 and a 200-byte limit, reads
        // back what the first one wrote, including the list object.
        Cache reopened = new Cache();
        reopened.Initialize(module.ba, (byte) 0, 200, dir.getPath());
        assertEquals(java.util.Arrays.asList("x"), reopened.GetObjectFromDisk("obj"));
        assertEquals("ABCDEFGHIJABCDEFGHIJABCDEFGHIJ", reopened.GetStringFromDisk("three"));
        reopened.ClearDiskCache();
        assertEquals(0, reopened.DiskUsed());
        assertFalse(reopened.IsOnDisk("three"));
    }

    @Test
    public void asyncCallsRaiseTheirEvents() throws Exception {
        Cache big = new Cache();
        // A separate cache in its own subdirectory with a 100000-byte limit keeps this test apart
        // from the 100-byte one.
        big.Initialize(module.ba, (byte) 10, 100000, new File(dir, "big").getPath());
        // Arguments: the BA that receives the event, key, bitmap, format, quality 100 and the
        // event prefix C.
        big.PutBitmapOnDisk_Async(module.ba, "pic", bitmap(4), "png", 100, "C");
        // Done events are posted to the main looper, which Robolectric runs only when idled, so
        // each pass sleeps and idles until the first event arrives or about one second passes.
        for (int i = 0; i < 50 && module.events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(new Object[] {"put", "pic", false}, module.events.get(0));
        // The final assertion shows that a get with true leaves the bitmap in the memory cache.
        big.GetBitmap_Async(module.ba, "pic", true, "C");
        for (int i = 0; i < 50 && module.events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The result of the get event is the bitmap read back, still 4 pixels wide.
        assertEquals(4, ((Bitmap) module.events.get(1)[2]).getWidth());
        assertTrue(big.IsInMemory("pic"));
    }
}
