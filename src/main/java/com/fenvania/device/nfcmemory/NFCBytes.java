package com.fenvania.device.nfcmemory;

/**
 * Conversioni statiche tra campi dei pacchetti NFC e <tt>byte[]</tt>.
 * Ordine dei byte little-endian, lo stesso dell'immagine di memoria (<tt>NFCMemory</tt>):
 * <tt>long</tt> occupa 4 byte (u32), <tt>int</tt> 2 byte (u16), <tt>float</tt> 4 byte (IEEE float32).
 */
final public class NFCBytes
{
	private NFCBytes()
	{
	}

	/** Campo u32 all'offset dato. */
	static public long readLong(final byte[] data, final int offset)
	{
		return (long)readInt(data, offset) | ((long)readInt(data, offset + 2) << 16);
	}

	/** Campo u16 all'offset dato. */
	static public int readInt(final byte[] data, final int offset)
	{
		return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
	}

	/** Campo float32 all'offset dato. */
	static public double readFloat(final byte[] data, final int offset)
	{
		return Float.intBitsToFloat((int)readLong(data, offset));
	}

	/** I 32 bit bassi di value in 4 byte. */
	static public byte[] toBytes(final long value)
	{
		return new byte[] { (byte)value, (byte)(value >> 8), (byte)(value >> 16), (byte)(value >> 24) };
	}

	/** I 16 bit bassi di value in 2 byte. */
	static public byte[] toBytes(final int value)
	{
		return new byte[] { (byte)value, (byte)(value >> 8) };
	}

	/** I bit IEEE di value in 4 byte. */
	static public byte[] toBytes(final float value)
	{
		return toBytes((long)Float.floatToIntBits(value));
	}
}
