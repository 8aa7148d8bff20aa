// Stand-in for the BLE library's central manager (outside code): a device, not rebuilt. The
// loggers it finds are read from the text file named by the system property tracer.ble: one block
// per device, separated by blank lines, of lines name=, mac=, rssi=, adv=<hex service data>,
// service=<uuid>, and <characteristic uuid>=<hex value>. Writes are kept in memory.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

public class BleManager2 {
    private static final ByteConverter HEX = new ByteConverter();
    public static final int STATE_POWERED_OFF = 10, STATE_POWERED_ON = 12, STATE_UNSUPPORTED = 0;
    private BA ba;
    private String event;
    private final ArrayList<LinkedHashMap<String, String>> devices = new ArrayList<LinkedHashMap<String, String>>();
    private LinkedHashMap<String, String> connected;

    public void Initialize(BA ba, String eventName) throws java.io.IOException {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul);
        devices.clear();
        String path = System.getProperty("tracer.ble");
        if (path == null) return;
        LinkedHashMap<String, String> d = null;
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            int eq = line.indexOf('=');
            if (eq < 0) {
                d = null;
                continue;
            }
            if (d == null) devices.add(d = new LinkedHashMap<String, String>());
            d.put(line.substring(0, eq).trim().toLowerCase(BA.cul), line.substring(eq + 1).trim());
        }
    }

    public int getState() {
        return STATE_POWERED_ON;
    }

    private void raise(final String name, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                ba.raiseEvent(BleManager2.this, event + "_" + name, args);
            }
        });
    }

    public void Scan2(List serviceFilter, boolean allowDuplicates) {
        for (LinkedHashMap<String, String> d : devices) {
            Map adv = new Map();
            adv.Initialize();
            if (d.containsKey("adv")) adv.Put(22, HEX.HexToBytes(d.get("adv")));
            raise("devicefound", d.get("name"), d.get("mac"), adv, Double.parseDouble(d.get("rssi")));
        }
    }

    public void StopScan() {
    }

    public void Connect2(String mac, boolean autoConnect) {
        for (LinkedHashMap<String, String> d : devices) {
            if (d.get("mac").equalsIgnoreCase(mac)) {
                connected = d;
                List services = new List();
                services.Initialize();
                if (d.containsKey("service")) services.Add(d.get("service"));
                raise("connected", services);
                return;
            }
        }
        raise("disconnected");
    }

    public void Disconnect() {
        if (connected != null) raise("disconnected");
        connected = null;
    }

    public void ReadData2(String service, String characteristic) {
        Map m = new Map();
        m.Initialize();
        String c = characteristic.toLowerCase(BA.cul);
        if (connected != null && connected.containsKey(c)) m.Put(c, HEX.HexToBytes(connected.get(c)));
        raise("dataavailable", service, m);
    }

    public void WriteData(String service, String characteristic, byte[] data) {
        if (connected != null) connected.put(characteristic.toLowerCase(BA.cul), HEX.HexFromBytes(data));
        raise("writecomplete", characteristic, 0);
    }

    public void SetNotify(String service, String characteristic, boolean notify) {
    }

    /** The connected logger's service with its characteristics. */
    public BluetoothGattService getService(Object uuid) {
        BluetoothGattService s = new BluetoothGattService(UUID.fromString(String.valueOf(uuid)), 0);
        if (connected != null)
            for (String k : connected.keySet())
                if (k.length() == 36) s.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(k), 0, 0));
        return s;
    }
}
