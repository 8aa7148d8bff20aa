// Stand-in for the Serial library's Bluetooth classes (outside code): a device, not rebuilt. The
// paired printers come from the file named by the system property tracer.printer, one
// "name=MAC" line each.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Serial {
    @SuppressWarnings("unused")
    private BluetoothAdapter blueAdapter;

    public void Initialize(String eventName) {
        blueAdapter = ((BluetoothManager) BA.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public Map GetPairedDevices() throws java.io.IOException {
        Map m = new Map();
        m.Initialize();
        String path = System.getProperty("tracer.printer");
        if (path != null && !path.isEmpty())
            for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
                int eq = line.indexOf('=');
                if (eq > 0) m.Put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        return m;
    }

    public void Disconnect() {
    }

    /** The Bluetooth adapter switch; raises <event>_StateChanged(new, old). */
    public static class BluetoothAdmin {
        private BA ba;
        private String event;
        private boolean enabled = true;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.event = eventName.toLowerCase(BA.cul) + "_statechanged";
        }

        public boolean IsEnabled() {
            return enabled;
        }

        public boolean Enable() {
            return change(true);
        }

        public boolean Disable() {
            return change(false);
        }

        private boolean change(boolean on) {
            final int old = enabled ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF;
            enabled = on;
            final int now = on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF;
            BA.handler.post(new Runnable() {
                public void run() {
                    ba.raiseEvent(BluetoothAdmin.this, event, now, old);
                }
            });
            return true;
        }
    }
}
