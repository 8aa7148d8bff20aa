// Stand-in for the Basic-for-Android MediaPlayer (outside code), on android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper {
    private MediaPlayer mp;

    /**
     * The event name is ignored, so no Complete event is raised, unlike the library's MediaPlayer.
     */
    public void Initialize2(BA ba, String eventName) {
        mp = new MediaPlayer();
    }

    public void Load(String dir, String fileName) throws java.io.IOException {
        mp.reset();
        if (File.getDirAssets().equals(dir)) {
            AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } else mp.setDataSource(new java.io.File(dir, fileName).getPath());
        mp.prepare();
    }

    public void Play() {
        mp.start();
    }
}
