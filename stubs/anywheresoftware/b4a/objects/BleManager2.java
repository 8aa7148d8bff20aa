// Stand-in for the BLE library's central manager (outside code). The loggers are devices, not rebuilt:
// they are read from the text file named by the system property tracer.ble (README: its format) and
// answer as a TempBLE or a BlueLog logger (by name) would, from that file and from what the app writes.
// Their memory (start, rate, recording, readings, note) is written back to the file. The phone's one
// Bluetooth switch, which Serial.BluetoothAdmin turns too, is off while the file holds a block bluetooth=off.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class BleManager2 {
    public static final int STATE_POWERED_OFF = 10, STATE_POWERED_ON = 12, STATE_UNSUPPORTED = 0;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final LocalDateTime Y2000 = LocalDateTime.of(2000, 1, 1, 0, 0);
    private static final long UNIX_2000 = 946684800L;
    private BA ba;
    private String event;
    private Path file;
    private final ArrayList<LinkedHashMap<String, String>> loggers = new ArrayList<LinkedHashMap<String, String>>();
    private LinkedHashMap<String, String> connected;
    private final HashSet<String> notified = new HashSet<String>();
    private final ArrayList<byte[]> download = new ArrayList<byte[]>();
    private int noteBlock;

    public void Initialize(BA ba, String eventName) throws java.io.IOException {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul);
        loggers.clear();
        String path = System.getProperty("tracer.ble");
        if (path != null && !path.isEmpty()) {
            file = Paths.get(path);
            LinkedHashMap<String, String> d = null;
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                int eq = line.indexOf('=');
                if (eq < 0) {
                    d = null;
                    continue;
                }
                if (d == null) loggers.add(d = new LinkedHashMap<String, String>());
                d.put(line.substring(0, eq).trim().toLowerCase(BA.cul), line.substring(eq + 1).trim());
            }
        }
        raise("statechanged", getState());
    }

    public int getState() throws java.io.IOException {
        return bluetoothOn() ? STATE_POWERED_ON : STATE_POWERED_OFF;
    }

    private static boolean offWithoutFile;

    private static Path bleFile() {
        String path = System.getProperty("tracer.ble");
        return path == null || path.isEmpty() ? null : Paths.get(path);
    }

    /** Whether the phone's Bluetooth is on. */
    static boolean bluetoothOn() throws java.io.IOException {
        Path f = bleFile();
        if (f == null || !Files.exists(f)) return !offWithoutFile;
        for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) if (line.trim().equalsIgnoreCase("bluetooth=off")) return false;
        return true;
    }

    /** Turns the phone's Bluetooth on or off: the file's bluetooth=off block goes or comes. */
    static void setBluetooth(boolean on) throws java.io.IOException {
        Path f = bleFile();
        if (f == null || !Files.exists(f)) {
            offWithoutFile = !on;
            return;
        }
        StringBuilder t = new StringBuilder(on ? "" : "bluetooth=off\n\n");
        boolean leading = true;
        for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) {
            if (line.trim().equalsIgnoreCase("bluetooth=off") || leading && line.trim().isEmpty()) continue;
            leading = false;
            t.append(line).append('\n');
        }
        Files.write(f, t.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void raise(final String name, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                ba.raiseEvent(BleManager2.this, event + "_" + name, args);
            }
        });
    }

    /** Every logger of the file in range advertises once: its name, MAC, data and signal. */
    public void Scan2(List serviceFilter, boolean allowDuplicates) throws java.io.IOException {
        // Both arguments are ignored here, and each logger with a mac is reported at once; the
        // library's Scan2 keeps to devices that advertise the listed services.
        if (!bluetoothOn()) return;
        for (LinkedHashMap<String, String> d : loggers) {
            if (!d.containsKey("mac")) continue;
            Map adv = new Map();
            adv.Initialize();
            ByteBuffer b = le(isBlueLog(d) ? 19 : 11);
            if (isBlueLog(d)) {
                b.put(new byte[] {0x4f, 0x46, 0x01, 0x00}).put((byte) 0).putInt(seconds(d, LocalDateTime.now()));
                b.put((byte) 0x80).putFloat(number(d, "temperature")).put((byte) 0);
                adv.Put(-1, b.array());
            } else if (name(d).contains("TEMPBLE")) {
                b.put((byte) 1).put((byte) 0).putInt(seconds(d, LocalDateTime.now()));
                b.putFloat(number(d, "temperature")).put((byte) number(d, "battery"));
                adv.Put(22, b.array());
            }
            raise("devicefound", d.get("name"), d.get("mac"), adv, (double) number(d, "rssi"));
        }
    }

    /**
     * The body is empty here, because Scan2 above finishes at once; the library's StopScan stops a
     * scan that is running.
     */
    public void StopScan() {
    }

    public void Connect2(String mac, boolean autoConnect) throws java.io.IOException {
        for (LinkedHashMap<String, String> d : loggers) {
            if (mac.equalsIgnoreCase(d.get("mac")) && bluetoothOn()) {
                connected = d;
                notified.clear();
                download.clear();
                List services = new List();
                services.Initialize();
                services.Add(isBlueLog(d) ? "4f460001-6357-4391-af80-a7adcca8026d" : "0000181a-0000-1000-8000-00805f9b34fb");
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

    /**
     * Only records the choice for WriteData to check later; the library also asks the device to
     * turn notifications on or off.
     */
    public void SetNotify(String service, String characteristic, boolean notify) {
        if (notify) notified.add(characteristic.toLowerCase(BA.cul));
        else notified.remove(characteristic.toLowerCase(BA.cul));
    }

    public void ReadData2(String service, String characteristic) throws java.io.IOException {
        if (connected == null) throw new IllegalStateException("Not connected");
        String c = characteristic.toLowerCase(BA.cul);
        byte[] value = read(c.substring(0, 8));
        save();
        Map m = new Map();
        m.Initialize();
        m.Put(c, value);
        raise("dataavailable", service, m);
    }

    public void WriteData(String service, String characteristic, byte[] data) throws java.io.IOException {
        if (connected == null) throw new IllegalStateException("Not connected");
        String c = characteristic.toLowerCase(BA.cul);
        write(c.substring(0, 8), data);
        save();
        raise("writecomplete", characteristic, 0);
        String stream = "4f46000b-6357-4391-af80-a7adcca8026d";
        if (c.startsWith("4f46000a") && notified.contains(stream)) {
            for (byte[] p : download) {
                Map m = new Map();
                m.Initialize();
                m.Put(stream, p);
                raise("dataavailable", service, m);
            }
            download.clear();
        }
    }

    /** The reply of the connected logger to a read of the characteristic (first 8 hex digits). */
    private byte[] read(String c) {
        LinkedHashMap<String, String> d = connected;
        boolean recording = "1".equals(d.get("recording"));
        if (c.equals("00002a19") || c.equals("4f462a19")) return new byte[] {(byte) number(d, "battery")};
        if (c.equals("00002a21")) return le(2).putShort((short) (recording ? number(d, "rate") : 0)).array();
        if (c.equals("4f460005")) {
            ByteBuffer b = le(20).putInt(d.containsKey("start") ? seconds(d, start(d)) : 0).putInt(-1).putLong(0);
            return b.putShort((short) (recording ? number(d, "rate") : 0)).put((byte) 1).put((byte) 1).array();
        }
        if (c.equals("00002a08")) {
            LocalDateTime s = d.containsKey("start") ? start(d) : Y2000;
            return le(7).putShort((short) s.getYear()).put((byte) s.getMonthValue()).put((byte) s.getDayOfMonth())
                    .put((byte) s.getHour()).put((byte) s.getMinute()).put((byte) s.getSecond()).array();
        }
        LocalDate calibrated = d.containsKey("calibrated") ? LocalDate.parse(d.get("calibrated")) : Y2000.toLocalDate();
        if (c.equals("0000fff7")) return le(4).putInt((int) Duration.between(Y2000, calibrated.atStartOfDay()).getSeconds()).array();
        if (c.equals("4f460002")) return le(8).putInt(0).putShort((short) 0)
                .putShort((short) Duration.between(Y2000, calibrated.atStartOfDay()).toDays()).array();
        if (c.equals("0000fff6") || c.equals("4f46000b")) {
            if (download.isEmpty()) return filled(c.equals("0000fff6") ? 16 : 20);
            return download.remove(0);
        }
        byte[] note = d.containsKey("note") ? d.get("note").getBytes(StandardCharsets.UTF_8) : new byte[0];
        if (c.equals("0000fff8") || c.equals("0000fff9")) {
            noteBlock = c.equals("0000fff8") ? 0 : noteBlock + 1;
            byte[] r = new byte[20];
            r[0] = (byte) noteBlock;
            if (noteBlock * 19 < note.length) System.arraycopy(note, noteBlock * 19, r, 1, Math.min(19, note.length - noteBlock * 19));
            return r;
        }
        if (c.equals("4f460003")) {
            int n = noteBlock++, left = note.length - n * 16;
            byte[] r = new byte[20];
            r[0] = 2;
            r[2] = (byte) n;
            r[3] = (byte) (left > 16 ? 16 : 128 + Math.max(0, left));
            if (left > 0) System.arraycopy(note, n * 16, r, 4, Math.min(16, left));
            return r;
        }
        return new byte[0];
    }

    /** What the connected logger does with a write of the characteristic (first 8 hex digits). */
    private void write(String c, byte[] data) {
        LinkedHashMap<String, String> d = connected;
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (c.equals("00002a21") || c.equals("4f460005")) {
            int rate = b.getShort(c.equals("00002a21") ? 0 : 16) & 0xffff;
            if (rate == 0) {
                record(d);
                d.put("recording", "0");
                return;
            }
            if (c.equals("4f460005")) start(d, Y2000.plusSeconds(b.getInt(0)).plusSeconds(offset()));
            d.put("rate", String.valueOf(rate));
            d.put("recording", "1");
        } else if (c.equals("00002a08")) {
            start(d, LocalDateTime.of(b.getShort(0), data[2], data[3], data[4], data[5], data[6]));
        } else if (c.equals("0000fff5") || c.equals("4f46000a")) {
            LocalDateTime from = c.equals("0000fff5") ? LocalDateTime.of(b.getShort(0), data[2], data[3], data[4], data[5], data[6])
                    : Y2000.plusSeconds(b.getInt(0)).plusSeconds(offset());
            queue(d, from, c.equals("0000fff5"));
        } else if (c.equals("0000fff8") || (c.equals("4f460003") && data[0] == 2)) {
            boolean tempble = c.equals("0000fff8");
            int block = data[tempble ? 0 : 2] & 0xff, size = tempble ? 19 : 16;
            int length = tempble ? data.length - 1 : (data[3] & 0xff) >= 128 ? (data[3] & 0xff) - 128 : 16;
            byte[] note = d.containsKey("note") && block > 0 ? d.get("note").getBytes(StandardCharsets.UTF_8) : new byte[0];
            byte[] all = Arrays.copyOf(note, Math.max(note.length, block * size + length));
            System.arraycopy(data, tempble ? 1 : 4, all, block * size, Math.min(length, data.length - (tempble ? 1 : 4)));
            int end = all.length;
            while (end > 0 && all[end - 1] == 0) end--;
            d.put("note", new String(all, 0, end, StandardCharsets.UTF_8));
        } else if (c.equals("4f460003") && data[0] == 3) {
            noteBlock = 0;
        }
    }

    /** A new mission: the start time, no readings yet. */
    private static void start(LinkedHashMap<String, String> d, LocalDateTime start) {
        d.put("start", TIME.format(start));
        d.put("readings", "");
        d.put("recording", "0");
    }

    private static LocalDateTime start(LinkedHashMap<String, String> d) {
        return LocalDateTime.parse(d.get("start"), TIME);
    }

    /** While recording, one reading of the current temperature is taken every rate seconds since the start. */
    private static ArrayList<String> record(LinkedHashMap<String, String> d) {
        ArrayList<String> r = new ArrayList<String>();
        for (String s : d.getOrDefault("readings", "").split(",")) if (!s.trim().isEmpty()) r.add(s.trim());
        if ("1".equals(d.get("recording")) && d.containsKey("start")) {
            LocalDateTime now = LocalDateTime.now();
            while (!start(d).plusSeconds((long) (r.size() * number(d, "rate"))).isAfter(now)) r.add(d.get("temperature"));
            d.put("readings", String.join(",", r));
        }
        return r;
    }

    /** The readings at or after from, as the logger sends them: TempBLE two per block, BlueLog one per packet. */
    private void queue(LinkedHashMap<String, String> d, LocalDateTime from, boolean tempble) {
        download.clear();
        ArrayList<String> r = record(d);
        ByteBuffer block = null;
        for (int k = 0; k < r.size(); k++) {
            LocalDateTime t = start(d).plusSeconds((long) (k * number(d, "rate")));
            if (t.isBefore(from)) continue;
            if (!tempble) {
                download.add(le(20).putShort((short) download.size()).put((byte) 0).putInt(seconds(d, t))
                        .put((byte) 0x80).putFloat(Float.parseFloat(r.get(k))).array());
                continue;
            }
            if (block == null) block = ByteBuffer.wrap(filled(16)).order(ByteOrder.LITTLE_ENDIAN);
            block.putInt(seconds(d, t)).putFloat(Float.parseFloat(r.get(k)));
            if (!block.hasRemaining()) {
                download.add(block.array());
                block = null;
            }
        }
        if (block != null) download.add(block.array());
        download.add(filled(tempble ? 16 : 20));
    }

    /** TempBLE counts seconds from 2000-01-01 on its local clock, BlueLog from 2000-01-01 UTC. */
    private static int seconds(LinkedHashMap<String, String> d, LocalDateTime t) {
        return (int) (Duration.between(Y2000, t).getSeconds() - (isBlueLog(d) ? offset() : 0));
    }

    /** Seconds the local clock is ahead of UTC. */
    private static long offset() {
        return ZoneId.systemDefault().getRules().getOffset(java.time.Instant.now()).getTotalSeconds();
    }

    private static boolean isBlueLog(LinkedHashMap<String, String> d) {
        return name(d).contains("BLUELOG");
    }

    private static String name(LinkedHashMap<String, String> d) {
        return d.getOrDefault("name", "").toUpperCase(BA.cul);
    }

    private static float number(LinkedHashMap<String, String> d, String key) {
        String v = d.get(key);
        return v == null || v.isEmpty() ? 0 : Float.parseFloat(v);
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] filled(int size) {
        byte[] b = new byte[size];
        Arrays.fill(b, (byte) 0xff);
        return b;
    }

    private void save() throws java.io.IOException {
        if (file == null) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bluetoothOn()) out.write("bluetooth=off\n".getBytes(StandardCharsets.UTF_8));
        for (LinkedHashMap<String, String> d : loggers) {
            if (d.containsKey("bluetooth")) continue;
            if (out.size() > 0) out.write('\n');
            for (java.util.Map.Entry<String, String> e : d.entrySet())
                out.write((e.getKey() + "=" + e.getValue() + "\n").getBytes(StandardCharsets.UTF_8));
        }
        Files.write(file, out.toByteArray());
    }
}
