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

    /**
     * The event name is ignored here, while the library's Serial raises its Connected event under
     * that name.
     */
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

    /**
     * Does nothing in this stub; the library's Serial closes its open connection.
     */
    public void Disconnect() {
    }

    /** The phone's Bluetooth switch, the one BleManager2 sees; raises <event>_StateChanged(new, old). */
    public static class BluetoothAdmin {
        private BA ba;
        private String event;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.event = eventName.toLowerCase(BA.cul) + "_statechanged";
        }

        public boolean IsEnabled() throws java.io.IOException {
            return BleManager2.bluetoothOn();
        }

        public boolean Enable() throws java.io.IOException {
            return change(true);
        }

        public boolean Disable() throws java.io.IOException {
            return change(false);
        }

        private boolean change(boolean on) throws java.io.IOException {
            final int old = BleManager2.bluetoothOn() ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF;
            BleManager2.setBluetooth(on);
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
