package com.fenvania.device.nfcmemory;

/**
 * Field codec of the NFC memory image (reserved and mission blocks): u16, u32 and IEEE
 * float32 fields, little-endian like the packets of {@link NFCBytes}.
 */
final class a {

    private a() {}

    /** u16 at off. */
    static int a(byte[] data, int off) {
        return NFCBytes.readInt(data, off);
    }

    /** u32 at off. */
    static long b(byte[] data, int off) {
        return NFCBytes.readLong(data, off);
    }

    /** float32 at off. */
    static double c(byte[] data, int off) {
        return Float.intBitsToFloat((int) b(data, off));
    }

    /** 2 bytes of value. */
    static byte[] a(short value) {
        return NFCBytes.toBytes((int) value);
    }

    /** The low 32 bits of value in 4 bytes. */
    static byte[] a(long value) {
        return NFCBytes.toBytes(value);
    }

    /** The IEEE bits of value in 4 bytes. */
    static byte[] a(float value) {
        return a((long) Float.floatToIntBits(value));
    }
}
