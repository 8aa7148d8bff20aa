// Stand-in for the Basic-for-Android bitmap wrapper (outside code).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws java.io.IOException {
            File.InputStreamWrapper in = File.OpenInput(dir, fileName);
            try {
                setObject(BitmapFactory.decodeStream(in.getObject()));
            } finally {
                in.Close();
            }
        }
    }
}
