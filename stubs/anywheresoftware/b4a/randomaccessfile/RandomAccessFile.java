// Stand-in for the RandomAccessFile library (outside code), over a byte buffer.
package anywheresoftware.b4a.randomaccessfile;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Unlike the library, reads here never advance CurrentPosition.
 */
public class RandomAccessFile {
    private ByteBuffer buffer;

    public void Initialize3(byte[] data, boolean littleEndian) {
        buffer = ByteBuffer.wrap(data).order(littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
    }

    public int ReadUnsignedByte(long position) {
        return buffer.get((int) position) & 0xFF;
    }

    public float ReadFloat(long position) {
        return buffer.getFloat((int) position);
    }
}
