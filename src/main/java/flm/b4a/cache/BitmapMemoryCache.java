package flm.b4a.cache;

import android.graphics.Bitmap;

final class BitmapMemoryCache extends b{

	BitmapMemoryCache(int maxSize) {
		super(maxSize);
	}
	
	/**
	 * Reports a bitmap's size in bytes, the same measure BitmapSize uses.
	 */
	@Override
	protected final int a(Object value) {
		final Bitmap bt = (Bitmap) value;
			return bt.getRowBytes() * bt.getHeight();
		}

}
