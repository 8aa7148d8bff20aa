// Stand-in for the Threading library (outside code): Sleep blocks the calling thread.
package anywheresoftware.b4a.agraham.threading;

import anywheresoftware.b4a.BA;

public class Threading {
    public void Initialise(BA ba, String eventName) {
    }

    public void Sleep(int ms) throws InterruptedException {
        Thread.sleep(ms);
    }
}
