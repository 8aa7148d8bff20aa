/*
 * Gives the LruCache base a size for each value, counted as the bitmap's pixel bytes.
 */
package flm.b4a.cache;

import android.graphics.Bitmap;

final class BitmapMemoryCache extends LruCache{

	BitmapMemoryCache(int maxSize) {
		super(maxSize);
	}
	
	@Override
	protected final int sizeOf(Object value) {
		final Bitmap bt = (Bitmap) value;
			// Row stride times height, e.g. 400 bytes per row by 100 rows gives 40000.
			return bt.getRowBytes() * bt.getHeight();
		}

}
