/*
 * Tests an NFC logger's codec: command frames and the layout of the tag's memory. image() builds a
 * 512-byte little-endian memory image, with a reserved block of header and calibration values at
 * offset 0 and a mission block at 256. The mission block holds a header, null-terminated text
 * fields at 68 and a list of 16-bit record codes ended by 0xFFFF. The tests check four things: an
 * NFCPacketInfo reply survives encoding and decoding, damaged frames are rejected, temperatures
 * turn into trigger codes and back through NFCReserved, and NFCMission reads fields and records. A
 * last test checks the text that NFCMemory.main prints for an image written to a file.
 */
package com.fenvania.device.nfcmemory;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.Test;

public class NFCCodecTest {

    /** A tag memory image: NTC reserved block (serial of the app's maker) and a mission at 256. */
    static ByteBuffer image(int... codes) {
        // Tests copy either the first 115 bytes (the reserved block) or bytes 256 to 511 (the
        // mission) out of this buffer, so every value is written at an absolute offset.
        ByteBuffer b = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        // The dump test expects a Company line printed from these header bytes.
        b.putShort(0, (short) 1).putShort(2, (short) 3).putInt(4, 778).putInt(8, 0x2B000017);
        b.putInt(12, 86400 * 366).putInt(16, 86400);
        // The single-resistor test overwrites offset 20 with 0, and conversions must still
        // round-trip without it.
        b.putFloat(20, 100000f).putFloat(24, 10000f);
        b.putFloat(28, 1.009249522e-3f).putFloat(32, 2.378405444e-4f).putFloat(36, 0f).putFloat(40, 2.019202697e-7f);
        // Byte 114 is the last of the 115 bytes that tests hand to NFCReserved.
        b.put(114, (byte) 0xFF);
        byte[] fields = "P1\0OP\0".getBytes();
        // Mission size is the 68-byte header plus the fields, each with its terminator: 68 + 6 =
        // 74.
        int size = 68 + fields.length;
        // The dump test expects Period:300 from offset 268, and the record times below are
        // expected 300 s apart.
        b.putShort(258, (short) size).putInt(260, 600).putInt(264, 60).putInt(268, 300);
        b.putShort(272, (short) 0x40).putShort(276, (short) 5);
        // Fields start right after the 68-byte mission header, and the record codes follow the
        // last field terminator.
        b.position(256 + 68);
        b.put(fields);
        for (int c : codes) b.putShort((short) c);
        // 0xFFFF closes the record list, so an image with no codes has no records.
        b.putShort((short) 0xFFFF);
        return b;
    }


    @Test
    public void infoPacketDecodesAndRequestFrameMatchesProtocol() throws Exception {
        NFCCommand.NFCPacketInfo request = new NFCCommand.NFCPacketInfo();
        request.content = new byte[0];
        // Even with empty content the request is a five-byte frame, and these exact bytes are what
        // the protocol fixes.
        assertArrayEquals(new byte[] {1, 0, 0, (byte) 0xFB, 3}, request.getData());

        // Content fields at fixed offsets: seconds from the 2000 epoch at 0, time at 4, next at 8,
        // flags at 12, total acquisitions at 14, battery at 18 and a read value at 20. Bytes 22 to
        // 25 stay zero.
        ByteBuffer c = ByteBuffer.allocate(26).order(ByteOrder.LITTLE_ENDIAN);
        c.putInt(0, 1000).putInt(4, 3600).putInt(8, 12).putShort(12, (short) 0x4000)
                .putInt(14, 42).putShort(18, (short) 3300).putShort(20, (short) 0x8123);
        NFCCommand.NFCPacketInfo reply = new NFCCommand.NFCPacketInfo();
        reply.status = NFCCommand.NFCPacket.STATUS_COMPLETED;
        reply.content = c.array();
        // The reply is encoded with getData and parsed back, so the status byte and the content
        // must both survive the round trip.
        NFCCommand.NFCPacketInfo info = new NFCCommand.NFCPacketInfo(reply.getData());
        // 1000 s after 2000-01-01 00:00:00 is 00:16:40.
        assertEquals(new GregorianCalendar(2000, 0, 1, 0, 16, 40), info.getEpoch());
        assertEquals(3600, info.getTime());
        assertEquals(12, info.getNext());
        assertEquals(NFCCommand.NFCPacketInfo.FLAG_STOPPED, info.getFlags());
        assertEquals(42, info.getTotalAcq());
        // The battery is stored in thousandths: 3300 decodes as 3.3.
        assertEquals(3.3f, info.getBattery(), 1e-6);
        assertEquals(0x8123, info.getRead1());
        assertEquals(NFCCommand.NFCPacketInfo.READ_OK, info.getReadError1());
    }

    @Test
    public void badFramesThrow() throws Exception {
        byte[] frame = new NFCCommand.NFCPacketStop().getData();
        // A single changed byte must be rejected as a checksum error, not parsed.
        frame[4]++;
        try {
            new NFCCommand.NFCPacketStop(frame);
            fail();
        } catch (NFCCommandException e) {
            assertEquals(NFCCommandException.MESSAGE_CHECKSUM_ERROR, e.getMessage());
        }
        try {
            // A frame cut to 4 bytes fails as invalid data before any checksum check.
            new NFCCommand.NFCPacketStop(Arrays.copyOf(frame, 4));
            fail();
        } catch (NFCCommandException e) {
            assertEquals(NFCCommandException.MESSAGE_INVALID_DATA, e.getMessage());
        }
        frame = new NFCCommand.NFCPacketStop().getData();
        frame[2] = (byte) 0x80; // a length byte with its high bit set, and too few bytes for it
        try {
            new NFCCommand.NFCPacketStop(frame);
            fail();
        } catch (NFCCommandException e) {
            assertEquals(NFCCommandException.MESSAGE_INVALID_DATA, e.getMessage());
        }
        try {
            // A Stop frame read as Info must throw, either while it is built or when getTime reads
            // it; both sit inside the try.
            new NFCCommand.NFCPacketInfo(new NFCCommand.NFCPacketStop().getData()).getTime();
            fail();
        } catch (NFCCommandException expected) {
        }
    }

    @Test
    public void reservedAndMissionReadTheImage() throws Exception {
        byte[] mem = image().array();
        NFCMemory.NFCReserved rs = new NFCMemory.NFCReserved(Arrays.copyOf(mem, 115));
        // Steinhart-Hart: 10 kOhm at 25 C; a threshold code converts back to its temperature.
        for (double t : new double[] {-20.0, 2.0, 8.0, 25.0, 40.0}) {
            // Each temperature turns into a trigger code and back to within 0.05 across the whole
            // range from -20 to 40.
            assertEquals(t, rs.getTemperatureValue(rs.GetTriggerValue(t)), 0.05);
        }
        // No parallel resistor (0 at offset 20): a threshold still converts back to its temperature.
        NFCMemory.NFCReserved single = new NFCMemory.NFCReserved(Arrays.copyOf(image().putFloat(20, 0f).array(), 115));
        assertEquals(8.0, single.getTemperatureValue(single.GetTriggerValue(8.0)), 0.05);
        // The codes are cast to int, and truncating them still keeps the readings within 0.05.
        int cold = (int) rs.GetTriggerValue(4.0), warm = (int) rs.GetTriggerValue(6.5);

        byte[] m = Arrays.copyOfRange(image(cold, warm, 0xFF03).array(), 256, 512);
        NFCMemory.NFCMission mn = new NFCMemory.NFCMission(m);
        assertEquals(Arrays.asList("P1", "OP"), mn.getFields());
        List<NFCMemory.NFCMission.Record> rec = mn.getRecords(rs);
        assertEquals(3, rec.size());
        assertEquals(4.0, rec.get(0).getValue(), 0.05);
        assertEquals(6.5, rec.get(1).getValue(), 0.05);
        // The third code, 0xFF03, comes back as a record whose status is 3.
        assertEquals(3, rec.get(2).getStatus());
        GregorianCalendar first = new GregorianCalendar(2000, 0, 1, 0, 11, 0);
        // 00:11:00 is 660 s after 2000-01-01.
        assertEquals(first, rec.get(0).getWhen());
        first.add(GregorianCalendar.SECOND, 600);
        // The third record comes two 300 s periods after the first.
        assertEquals(first, rec.get(2).getWhen());

        mn.setFields(Arrays.asList("A", "BC"));
        // "A\0BC\0" is 5 bytes, so the size becomes 68 + 5 = 73.
        assertEquals(73, mn.getSize());
        assertEquals(Arrays.asList("A", "BC"), mn.getFields());
        // After the fields are rewritten, no records are read back.
        assertEquals(0, mn.getRecords(rs).size());
        try {
            // A 10-byte buffer is shorter than the mission header, so reading the period throws.
            new NFCMemory.NFCMission(new byte[10]).getPeriod();
            fail();
        } catch (NFCMemoryException expected) {
        }
    }

    @Test
    public void dumpCommandPrintsBlocks() throws Exception {
        NFCMemory.NFCReserved rs = new NFCMemory.NFCReserved(image().array());
        File f = File.createTempFile("dump", ".bin");
        f.deleteOnExit();
        // The file holds a single record, converted from 5.0 °C.
        Files.write(f.toPath(), image((int) rs.GetTriggerValue(5.0)).array());
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // stdout is swapped for a buffer and restored in finally, so a failing main cannot leave
        // it redirected for later tests.
        System.setOut(new PrintStream(out, true));
        try {
            NFCMemory.main(new String[] {f.getPath()});
        } finally {
            System.setOut(old);
        }
        String text = out.toString();
        assertTrue(text, text.contains("--------------RESERVED--------------"));
        assertTrue(text, text.contains("Company:" + 0x0A2B));
        assertTrue(text, text.contains("Period:300"));
        assertTrue(text, text.contains("Field0:P1"));
        assertTrue(text, text.contains("Field1:OP"));
        // "RECORDINGS:\n" is 12 characters long. The last space-separated token after it is the
        // single record's value.
        String last = text.substring(text.indexOf("RECORDINGS:\n") + 12).trim();
        assertEquals(5.0, Double.parseDouble(last.substring(last.lastIndexOf(' ') + 1)), 0.05);
    }
}
