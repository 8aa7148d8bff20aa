// Stand-in for the NFC library's ISO 15693 tag access (outside code): a device, not rebuilt. The
// tag is a text file named by the intent's "tagfile" extra: lines uid=<hex>, mem=<hex memory from
// byte 0, erased 0xFF beyond>, info=<hex INFO reply content>, rec=<hex u16 temperature codes the
// logger has recorded, placed after the mission>. Writes are stored back into the file. Like the
// logger, it answers a command packet written at byte 128: START copies its fields into the
// mission header, STOP sets the mission's stopped flag.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;

public class NFC {
    public static class NfcvWrapper {
        private static final ByteConverter HEX = new ByteConverter();
        public static final String EXTRA_TAG_FILE = "tagfile";
        private Path file;
        private final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();
        private byte[] memory;
        private byte[] readData;

        public void Initialize(Intent intent) throws IOException {
            String name = intent == null ? null : intent.getStringExtra(EXTRA_TAG_FILE);
            if (name == null) throw new IOException("No NFC tag.");
            file = Paths.get(name);
            fields.clear();
            for (String line : Files.readAllLines(file, StandardCharsets.US_ASCII)) {
                int eq = line.indexOf('=');
                if (eq > 0) fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
            byte[] m = HEX.HexToBytes(fields.containsKey("mem") ? fields.get("mem") : "");
            memory = new byte[8188];
            java.util.Arrays.fill(memory, (byte) 0xFF);
            System.arraycopy(m, 0, memory, 0, Math.min(m.length, memory.length));
            if (fields.containsKey("rec")) {
                byte[] r = HEX.HexToBytes(fields.get("rec"));
                int size = (memory[258] & 0xFF) | (memory[259] & 0xFF) << 8;
                if (size >= 68 && 256 + size + r.length <= memory.length) System.arraycopy(r, 0, memory, 256 + size, r.length);
            }
        }

        public void SetDebug(boolean debug) {
        }

        public boolean getSystemInfo() {
            return memory != null;
        }

        public String getUid() {
            return fields.containsKey("uid") ? fields.get("uid") : "";
        }

        /** Reads count 4-byte blocks from block first (both big-endian): [status 0, data...]. */
        public void readTag(byte[] first, byte[] count) {
            int start = ((first[0] & 0xFF) << 8 | (first[1] & 0xFF)) * 4;
            int len = ((count[0] & 0xFF) << 8 | (count[1] & 0xFF)) * 4;
            if (start + len > memory.length) {
                readData = null;
                return;
            }
            readData = new byte[len + 1];
            System.arraycopy(memory, start, readData, 1, len);
        }

        public byte[] getReadData() {
            return readData;
        }

        /** Stores data at offset; a command packet at 128 is answered by the tag at once. */
        public byte[] WriteFromByte(int offset, byte[] data) throws IOException {
            System.arraycopy(data, 0, memory, offset, data.length);
            if (offset == 128) {
                if (data[1] == 0 && fields.containsKey("info")) {
                    byte[] reply = reply(HEX.HexToBytes(fields.get("info")));
                    System.arraycopy(reply, 0, memory, 128, reply.length);
                } else {
                    if (data[1] == 1 && data.length >= 29) {
                        System.arraycopy(data, 3, memory, 256 + 4, 14);
                        System.arraycopy(data, 3 + 18, memory, 256 + 18, 8);
                    } else if (data[1] == 2) memory[256 + 17] |= 0x40;
                    memory[128] = 3;
                }
            }
            fields.put("mem", HEX.HexFromBytes(memory));
            StringBuilder sb = new StringBuilder();
            for (java.util.Map.Entry<String, String> e : fields.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            Files.write(file, sb.toString().getBytes(StandardCharsets.US_ASCII));
            return new byte[] {0};
        }

        /** A completed INFO frame around content: status 3, type 0, length, content, check bytes. */
        private static byte[] reply(byte[] content) {
            byte[] f = new byte[content.length + 5];
            f[0] = 3;
            f[2] = (byte) content.length;
            System.arraycopy(content, 0, f, 3, content.length);
            int s1 = 0, s2 = 0;
            for (int i = 0; i < f.length - 2; i++) {
                s1 = (s1 + (f[i] & 0xFF)) % 255;
                s2 = (s2 + s1) % 255;
            }
            f[f.length - 2] = (byte) (255 - (s1 + s2) % 255);
            f[f.length - 1] = (byte) s2;
            return f;
        }
    }
}
