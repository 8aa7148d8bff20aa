package com.fenvania.device.nfcmemory;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Handles binary NFC memory dumps: device reserved data at offset 0 and
 * mission data (with recordings) from offset 256.
 */
public final class NFCMemory {

    /** Command line: prints the blocks of the dump file named by the one argument. */
    public static void main(String[] args) throws NFCMemoryException, IOException {
        dump(args);
    }

    /**
     * Prints the reserved block and the mission block of a dump file. Any argument count other
     * than one returns without output.
     */
    private static void dump(String[] args) throws NFCMemoryException, IOException {
        if (args.length != 1) {
            return;
        }

        // read contents
        File file = new File(args[0]);
        // The file must hold at least 256 bytes. The reserved copy reads indices 0-114, and the
        // mission copy starts at 256.
        byte[] data = new byte[(int)file.length()];
        DataInputStream stream = new DataInputStream(new FileInputStream(file));
        stream.readFully(data);
        stream.close();

        // process memory as reserved/mission/recordings
        byte[] arr;

        // chunk (1)
        arr = new byte[115];
        // 115 bytes is the smallest block every NFCReserved getter accepts, because getLimit reads
        // index 114.
        for (int i=0; i<arr.length; i++) arr[i] = data[i];
        NFCReserved rs = new NFCReserved(arr);
        System.out.println("--------------RESERVED--------------");
        System.out.println("Model:" + rs.getModel());
        System.out.println("Version:" + rs.getVersion());
        System.out.println("Company:" + rs.getCompany());
        System.out.println("SerialH:" + rs.getSerialH());
        System.out.println("SerialL:" + rs.getSerialL());
        System.out.println("Calibration:" + rs.getCalibration().getTime().toString());
        System.out.println("Expiry:" + rs.getExpiry().getTime().toString());
        System.out.println("Limit:" + rs.getLimit());
        // Round trip from 23.5 Celsius to a raw count and back, showing the quantisation of the
        // count encoding. Both calls throw unless the model is NTC.
        Double temp = 23.5;
        Long count = rs.GetTriggerValue(temp);
        System.out.println("Temperature " + temp + " is " + count);
        temp = rs.getTemperatureValue(count);
        System.out.println("Raw count " + count + " is " + temp);

        // chunk(2)
        System.out.println("--------------MISSION --------------");
        // Everything from offset 256 goes to the mission, so records stored after the mission size
        // stay reachable by getRecords.
        arr = new byte[data.length-256];
        for (int i=0; i<arr.length; i++) arr[i] = data[i+256];
        NFCMission mn = new NFCMission(arr);
        System.out.println("Size:" + mn.getSize());
        System.out.println("Epoch:" + mn.getEpoch().getTime().toString());
        System.out.println("Start:" + mn.getStart());
        System.out.println("Period:" + mn.getPeriod());
        System.out.println("Flags:" + mn.getFlags());
        System.out.println("Trigger:" + mn.getTrigger());
        System.out.println("Check period:" + mn.getCheckPeriod());
        System.out.println("Stop:" + mn.getStop());
        // These limits are raw counts and only become temperatures through the reserved
        // calibration.
        System.out.println("AbsoluteMinimum:" + rs.getTemperatureValue(mn.getAbsoluteMinimum()));
        System.out.println("Minimum:" + rs.getTemperatureValue(mn.getMinimum()));
        System.out.println("Maximum:" + rs.getTemperatureValue(mn.getMaximum()));
        System.out.println("AbsoluteMaximum:" + rs.getTemperatureValue(mn.getAbsoluteMaximum()));
        System.out.println("ActivationEnergy:" + mn.getActivationEnergy());
        System.out.println("Length:" + mn.getLength());
        System.out.println("IgnoreFirst:" + mn.getIgnoreFirst());
        System.out.println("IgnoreLast:" + mn.getIgnoreLast());
        System.out.println("StartLatitude:" + mn.getStartLatitude());
        System.out.println("StartLongitude:" + mn.getStartLongitude());
        System.out.println("StopLatitude:" + mn.getStopLatitude());
        System.out.println("StopLongitude:" + mn.getStopLongitude());
        List<String> flds = mn.getFields();
        for (int i=0; i<flds.size(); i++) {
            System.out.println("Field" + i + ":" + flds.get(i));
        }
        System.out.println("RECORDINGS:");
        List<NFCMission.Record> rec = mn.getRecords(rs);
        for (int i=0; i<rec.size(); i++) {
            NFCMission.Record r = rec.get(i);
            System.out.println(r.getWhen().getTime().toString() + " " + r.getValue());
        }
    }

    /** Embedded class for handling device reserved data. */
    public static class NFCReserved {

        /** Device identifier for NTC thermistor based. */
        public static final int MODEL_NTC = 0x0001;
        /** Device identifier for PT100 RTD based. */
        public static final int MODEL_PT100 = 0x0002;
        /** Device manufacturer id. */
        public static final int COMPANY_FENVANIA = 0x062B;
        /** Device manufacturer id. */
        public static final int COMPANY_VALSATRO = 0x0A2B;
        /** Logging limit of leaving permanently (no time limit). */
        public static final int LIMIT_ANY = 0x00FF;
        /** Logging limit of leaving temporarily (until given date). */
        public static final int LIMIT_EXPIRY = 0x00FE;
        /** Logging limit of no external access. */
        public static final int LIMIT_NONE = 0x0000;

        /**
         * Read in place by every getter. A null or short array makes them throw
         * NFCMemoryException.
         */
        private byte[] data = null;

        /** Returns the 3rd order Steinhart-Hart polynomial for a given logarithm of resistance. */
        private Double evaluate(Double temp) throws NFCMemoryException {
            // Horner form of c0 + c1*x + c2*x^2 + c3*x^3, with c0..c3 at offsets 28, 32, 36 and
            // 40. As used by GetTriggerValue, x is the natural log of resistance and the result is
            // 1/T in kelvin.
            if (data == null || data.length < 44) throw new NFCMemoryException();
            Double res = NFCBytes.readFloat(data, 40);
            res *= temp;
            res += NFCBytes.readFloat(data, 36);
            res *= temp;
            res += NFCBytes.readFloat(data, 32);
            res *= temp;
            res += NFCBytes.readFloat(data, 28);
            return res;
        }

        /** Removes the device data. */
        private void clear() {
            this.data = null;
        }

        /**
         * Given a temperature it provides raw count.
         * <p/>
         * Uses bisection algorithm since the Steinhart-Hart polynomial is assumed monotonically increasing.
         * Also note that the temperature is given in Celsius.
         */
        public long GetTriggerValue(double temp) throws NFCMemoryException {
            if (data == null || data.length < 44) throw new NFCMemoryException();
            if (this.getModel() != MODEL_NTC) throw  new NFCMemoryException("NFC device model not supported");

            // percentage calculation
            Double ret = 0.0;
            // The polynomial yields 1/T with T in kelvin, so the target is put in that form; 23.5
            // Celsius gives 1/296.65.
            Double tmp = 1.0 / (temp + 273.15);
            // Brackets the solution in log-resistance space. The bracket starts at [-10, 10] and
            // widens in steps of 10 until evaluate(T1) <= target <= evaluate(T2). These loops only
            // end if the polynomial reaches the target on both sides.
            Double T1 = -10.0;
            Double T2 = 10.0;
            // ensure existence of solution
            while (this.evaluate(T1) > tmp) {
                T1 -= 10;
            }
            while (this.evaluate(T2) < tmp) {
                T2 += 10;
            }
            // try bisection algorithm for max 1000 iterations
            for (int i = 0; i < 1000; i++) {
                ret = (T1 + T2) / 2.0;
                if (!(this.evaluate(ret) < tmp)) {
                    T2 = ret;
                } else {
                    T1 = ret;
                }
                if (T2 - T1 < 0.000001) {
                    break;
                }
            }
            ret = (T1 + T2) / 2.0;
            // Inverse of getTemperatureValue: exp gives resistance, the resistance at offset 20 (0:
            // none) is combined back in parallel, and dividing by the scale at offset 24 leaves the
            // ratio that gets encoded.
            tmp = NFCBytes.readFloat(data, 20) != 0.0 ? 1.0 / (1.0 / Math.exp(ret) + 1.0 / NFCBytes.readFloat(data, 20)) : Math.exp(ret);
            tmp /= NFCBytes.readFloat(data, 24);

            // convert to tbl and exponent
            if (!(tmp > 0)) return 0;
            // Float-like 16-bit code: a 3-bit exponent z in bits 13-15 and a 13-bit mantissa
            // below. The ratio is normalised to m in [1, 2) with ratio = m * 2^(z-4), and m - 1 is
            // stored in 8192ths. For example, 1.0 gives 4<<13 = 0x8000, 0.75 gives m 1.5 and z 3,
            // so 0x6000 | 0x1000 = 0x7000, and 3.0 gives m 1.5 and z 5, so 0xB000.
            int z = 4;
            while (tmp >= 2.0) {
                tmp /= 2.0;
                if (++z > 7) return 0xFFFF;
            }
            while (tmp < 1.0) {
                // Once z reaches 0 the code becomes subnormal. tmp has been doubled three times by
                // then, so the result is ratio * 65536 with no implicit leading 1. For example,
                // 0.1 gives (long)(0.8 * 8192) = 6553. This matches the e == 0 branch of
                // getTemperatureValue.
                if (--z == 0) return (long)(tmp * 0x2000);
                tmp *= 2.0;
            }
            return (z << 13) | (long)((tmp - 1.0) * 0x2000);
        }

        /** Sets the reference data byte array. */
        public void Set(byte[] reserved) {
            // Keeps the caller's array without copying, so later changes to it show up in every
            // getter.
            data = reserved;
        }

        /** The date of last device calibration. */
        public GregorianCalendar getCalibration() throws NFCMemoryException {
            // The stored value is a count of seconds added to the fixed base calendar below, in
            // the default time zone. The count is narrowed to int because add takes an int.
            if (data == null || data.length < 20) throw new NFCMemoryException();
            try {
                // convert time
                GregorianCalendar gc = new GregorianCalendar(2000, 0, 1, 0, 0, 0);
                gc.add(Calendar.SECOND, (int)NFCBytes.readLong(data, 16));
                return gc;
            } catch (Exception ex) {
                throw new NFCMemoryException(ex.getMessage(), ex.getCause());
            }
        }

        /** Device manufacturer's identifier. */
        public int getCompany() throws NFCMemoryException {
            // Builds a 12-bit id. The low nibble of SerialH supplies the top 4 bits and the top
            // byte of SerialL the low 8. For example, COMPANY_FENVANIA 0x062B needs nibble 0x6
            // and top byte 0x2B. Data shorter than 12 bytes throws through getSerialL.
            long high = getSerialH() & 0xF;
            long low = (int)(getSerialL() & 0xFF000000) >> 24;
            return (int)((high << 8) + low);
        }

        /** Device expiry date. */
        public GregorianCalendar getExpiry() throws NFCMemoryException {
            if (data == null || data.length < 16) throw new NFCMemoryException();
            try {
                // convert time
                GregorianCalendar gc = new GregorianCalendar(2000, 0, 1, 0, 0, 0);
                gc.add(Calendar.SECOND, (int)NFCBytes.readLong(data, 12));
                return gc;
            } catch (Exception ex) {
                throw new NFCMemoryException(ex.getMessage(), ex.getCause());
            }
        }

        /** Logging limit (see LIMIT_ constants). */
        public byte getLimit() throws NFCMemoryException {
            // The value is a signed byte, so LIMIT_ANY comes back as -1 and LIMIT_EXPIRY as -2.
            // Mask with 0xFF before comparing to the LIMIT_ constants.
            if (data == null || data.length < 115) throw new NFCMemoryException();
            return data[114];
        }

        /** Device type or identifier. */
        public int getModel() throws NFCMemoryException {
            if (data == null || data.length < 2) throw new NFCMemoryException();
            return NFCBytes.readInt(data, 0);
        }

        /** First half (4 bytes) of device serial number. */
        public long getSerialH() throws NFCMemoryException {
            if (data == null || data.length < 8) throw new NFCMemoryException();
            return NFCBytes.readLong(data, 4);
        }

        /** Second half (4 bytes) of device serial number. */
        public long getSerialL() throws NFCMemoryException {
            if (data == null || data.length < 12) throw new NFCMemoryException();
            return NFCBytes.readLong(data, 8);
        }

        /**
         * Given raw count it provides temperature.
         * <p/>
         * Uses Steinhart-Hart equation. Also note that the temperature is translated to Celsius.
         */
        public Double getTemperatureValue(long count) throws NFCMemoryException {
            // The length is checked before the model, so a short array throws the generic message
            // rather than "model not supported".
            if (data == null || data.length < 44) throw new NFCMemoryException();
            if (this.getModel() != MODEL_NTC) throw  new NFCMemoryException("NFC device model not supported");
            Double ret = Double.NaN;
            // convert tbl / exponent to percentage
            long t = count & 0x1FFF;
            long e = count >> 13;
            Double r = (e == 0 ? t / (double)(1 << 16) : NFCBytes.readFloat(NFCBytes.toBytes((e + 123) << 23 | t << 10), 0));
            // A count of 0 gives a zero ratio here, and its log below is -Infinity.
            r *= NFCBytes.readFloat(data, 24);
            // Steinhart-Hart equation
            if (NFCBytes.readFloat(data, 20) != 0.0) {
                r = 1.0 / (1.0 / r - 1.0 / NFCBytes.readFloat(data, 20));
            }
            // Steinhart-Hart on ln(R) yields 1/T in kelvin, hence the reciprocal and the 273.15
            // shift.
            r = Math.log(r);
            ret = NFCBytes.readFloat(data, 40);
            ret = r * ret + NFCBytes.readFloat(data, 36);
            ret = r * ret + NFCBytes.readFloat(data, 32);
            ret = r * ret + NFCBytes.readFloat(data, 28);
            ret = 1 / ret;

            return ret - 273.15;
        }

        /** Device version. */
        public int getVersion() throws NFCMemoryException {
            if (data == null || data.length < 4) throw new NFCMemoryException();
            return NFCBytes.readInt(data, 2);
        }

        /** Constructor with reference data. */
        public NFCReserved(byte[] reserved) { this.Set(reserved); }

        /** Constructor initialising object without data. */
        public NFCReserved() {}
    }

    /** Embedded class for handling device mission data. */
    public static class NFCMission {

        /** Wake flag. */
        public static final int FLAG_WAKE    = 0x0040;
        /** Flag for starting recording if above lower trigger. */
        public static final int FLAG_START_ABOVE    = 0x0100;
        /** Flag for starting recording if below upper trigger. */
        public static final int FLAG_START_BELOW    = 0x0080;
        /** Flag for waiting for release. */
        public static final int FLAG_WAITRELEASE    = 0x0800;
        /** Flag for memory full. */
        public static final int FLAG_MEM_FULL       = 0x2000;
        /** Flag for device stopped. */
        public static final int FLAG_STOPPED        = 0x4000;

        /** Security flag for hiding data. */
        public static final int SECURITY_FLAG_HIDE_DATA = 0x0001;

        /**
         * Every getter and setter requires the array to reach offset plus field width, e.g. 26 + 2
         * = 28 for the absolute minimum. Int fields take 2 bytes, long and double fields 4. Null
         * or shorter data throws NFCMemoryException.
         */
        private byte[] data = null;

        /** Removes the device data. */
        private void clear() {
            this.data = null;
        }

        /** Sets the size in the mission. */
        private void setSize(short value) throws NFCMemoryException {
            // Writes the same slot that getSize reads.
            if (data == null || data.length < 4) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value);
            for (int i=0; i<arr.length; i++)
                data[i+2] = arr[i];
        }

        /** Returns the byte array of this mission. */
        public byte[] Get() {
            // Returns the live array, not a copy. Setter writes show up in it, and changes to it
            // show up in the getters.
            return data;
        }

        /** Sets the byte array of this mission. */
        public void Set(byte[] value) {
            this.data = value;
        }

        /** The maximum allowed value. */
        public int getAbsoluteMaximum() throws NFCMemoryException {
            if (data == null || data.length < 34) throw new NFCMemoryException();
            return NFCBytes.readInt(data, 32);
        }

        /** The minimum allowed value. */
        public int getAbsoluteMinimum() throws NFCMemoryException {
            if (data == null || data.length < 28) throw new NFCMemoryException();
            return NFCBytes.readInt(data, 26);
        }

        /** The activation energy. */
        public double getActivationEnergy() throws NFCMemoryException {
            if (data == null || data.length < 38) throw new NFCMemoryException();
            return NFCBytes.readFloat(data, 34);
        }

        /** The interval in seconds for checking the trigger temperature. */
        public int getCheckPeriod() throws NFCMemoryException {
            if (data == null || data.length < 22) throw new NFCMemoryException();
            return NFCBytes.readInt(data, 20);
        }

        /** The mission epoch. */
        public GregorianCalendar getEpoch() throws NFCMemoryException {
            // Same base calendar plus seconds as the reserved dates.
            if (data == null || data.length < 8) throw new NFCMemoryException();
            try {
                // convert time
                GregorianCalendar gc = new GregorianCalendar(2000, 0, 1, 0, 0, 0);
                gc.add(Calendar.SECOND, (int)NFCBytes.readLong(data, 4));
                return gc;
            } catch (Exception ex) {
                throw new NFCMemoryException(ex.getMessage(), ex.getCause());
            }
        }

        /**
         * The list of fields.
         * <p/>
         * Fields are NUL-terminated strings stored from offset 68 up to the mission size.
         */
        public List<String> getFields() throws NFCMemoryException {
            // Fields occupy offsets 68 up to getSize(), and each ends at a 0 byte. Bytes after the
            // last terminator are dropped, adjacent terminators give an empty string, and a size
            // beyond the array yields an empty list.
            if (data == null) throw new NFCMemoryException();
            List<String> ret = new ArrayList<String>();
            try {
                if (data.length >= 68 && data.length >= getSize()) {
                    int j = 68;
                    for (int i = 68; i < getSize(); i++) {
                        if (data[i] == 0) {
                            char[] chars = new char[i-j];
                            for (int k=0; k<i-j; k++)
                                chars[k] = (char)data[j+k];
                            ret.add(new String(chars));
                            j = i+1;
                        }
                    }
                }
            } catch (Exception ex) {
                throw new NFCMemoryException(ex.getMessage(), ex.getCause());
            }
            return ret;
        }

        /** Mission flags. */
        public int getFlags() throws NFCMemoryException {
            if (data == null || data.length < 18) throw new NFCMemoryException();
            return NFCBytes.readInt(data, 16);
        }

        /** Number of seconds during which the first values will be ignored. */
        public long getIgnoreFirst() throws NFCMemoryException {
            if (data == null || data.length < 42) throw new NFCMemoryException();
            return NFCBytes.readLong(data, 38);
        }

        /** Number of seconds during which the last values will be ignored. */
        public long getIgnoreLast() throws NFCMemoryException {
            if (data == null || data.length < 46) throw new NFCMemoryException();
            return NFCBytes.readLong(data, 42);
        }

        /** The mission duration in seconds (0 if indefinite). */
        public long getLength() throws NFCMemoryException {
            if (data == null || data.length < 50) throw new NFCMemoryException();
            return NFCBytes.readLong(data, 46);
        }

        /** The maximum value. */
        public int getMaximum() throws NFCMemoryException {
            if (data == null || data.length < 32) throw new NFCMemoryException();
            return NFCBytes.readInt(data, 30);
        }

        /** The minimum value. */
        public int getMinimum() throws NFCMemoryException {
            if (data == null || data.length < 30) throw new NFCMemoryException();
            return NFCBytes.readInt(data, 28);
        }

        /** The mission period in seconds. */
        public long getPeriod() throws NFCMemoryException {
            if (data == null || data.length < 16) throw new NFCMemoryException();
            return NFCBytes.readLong(data, 12);
        }

        /**
         * The list of recorded values.
         * <p/>
         * Doesn't provide empty values at end, but does count error entries.
         */
        public List<Record> getRecords(NFCReserved reserved) throws NFCMemoryException {
            // Records begin right after the mission structure, at offset getSize(), and are read
            // two bytes at a time. 0xFFFF ends the list, so a blank area yields no records.
            if (data == null) throw new NFCMemoryException();
            List<Record> records = new ArrayList<Record>();
            int i = getSize();
            // Cloned so the epoch calendar itself is not shifted. The first record is at epoch +
            // start, and each next one is period seconds later.
            GregorianCalendar when = (GregorianCalendar)getEpoch().clone();
            when.add(Calendar.SECOND, (int)getStart());
            while (i + 1 < data.length) {
                byte st = 0;
                int v = NFCBytes.readInt(data, i);
                if (v == 0xFFFF) // neither error nor measure
                    break;
                // Codes 0xFF00-0xFFFE mark errors, and the status keeps their low byte. Their
                // value still comes from converting the whole code as a count. Ordinary
                // measurements keep status ERROR_OK.
                if ((v & 0xFF00) == 0xFF00) // error code in low byte
                    st = (byte)v;
                // Throws unless the reserved data is an NTC model, since every record is
                // converted.
                records.add(new Record(st, when, reserved.getTemperatureValue(v).floatValue()));
                i += 2;
                // Each record needs its own calendar. Advancing a shared instance would give every
                // record the last time.
                when = (GregorianCalendar)when.clone();
                when.add(Calendar.SECOND, (int)getPeriod());
            }
            return records;
        }

        /** The security flags. */
        public int getSecurityFlags() throws NFCMemoryException {
            if (data == null || data.length < 52) throw new NFCMemoryException();
            return NFCBytes.readInt(data, 50);
        }

        /** The size of this mission structure in bytes. */
        public int getSize() throws NFCMemoryException {
            if (data == null || data.length < 4) throw new NFCMemoryException();
            return NFCBytes.readInt(data, 2);
        }

        /** The seconds past epoch when logging or waiting to start logging. */
        public long getStart() throws NFCMemoryException {
            if (data == null || data.length < 12) throw new NFCMemoryException();
            return NFCBytes.readLong(data, 8);
        }

        /** Position latitude at start of mission. */
        public double getStartLatitude() throws NFCMemoryException {
            if (data == null || data.length < 56) throw new NFCMemoryException();
            return NFCBytes.readFloat(data, 52);
        }

        /** Position longitude at start of mission. */
        public double getStartLongitude() throws NFCMemoryException {
            if (data == null || data.length < 60) throw new NFCMemoryException();
            return NFCBytes.readFloat(data, 56);
        }

        /** Seconds from mission start to autostop (0 if none). */
        public long getStop() throws NFCMemoryException {
            if (data == null || data.length < 26) throw new NFCMemoryException();
            return NFCBytes.readLong(data, 22);
        }

        /** Position latitude at stop of mission. */
        public double getStopLatitude() throws NFCMemoryException {
            if (data == null || data.length < 64) throw new NFCMemoryException();
            return NFCBytes.readFloat(data, 60);
        }

        /** Position longitude at stop of mission. */
        public double getStopLongitude() throws NFCMemoryException {
            if (data == null || data.length < 68) throw new NFCMemoryException();
            return NFCBytes.readFloat(data, 64);
        }

        /** The raw count trigger for the logging start. */
        public int getTrigger() throws NFCMemoryException {
            if (data == null || data.length < 20) throw new NFCMemoryException();
            return NFCBytes.readInt(data, 18);
        }

        /** Writes the maximum allowed value. */
        public void setAbsoluteMaximum(short value) throws NFCMemoryException {
            if (data == null || data.length < 34) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value);
            for (int i=0; i<arr.length; i++)
                data[i+32] = arr[i];
        }

        /** Writes the minimum allowed value. */
        public void setAbsoluteMinimum(short value) throws NFCMemoryException {
            if (data == null || data.length < 28) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value);
            for (int i=0; i<arr.length; i++)
                data[i+26] = arr[i];
        }

        /** Writes the activation energy. */
        public void setActivationEnergy(Double value) throws NFCMemoryException {
            if (data == null || data.length < 38) throw new NFCMemoryException();
            // Narrowed to float before writing, so precision beyond float is lost.
            byte[] arr = NFCBytes.toBytes(value.floatValue());
            for (int i=0; i<arr.length; i++)
                data[i+34] = arr[i];
        }

        /** Writes the list of fields as NUL-terminated ASCII strings from offset 68 and updates the size. */
        public void setFields(List<String> value) throws NFCMemoryException {
            int len = 0;
            // len counts one terminator per field plus each field's character count, while the
            // bytes themselves come from US-ASCII encoding.
            for (int i=0; i<value.size(); i++) {
                len += (value.get(i).length() + 1);
            }
            // The array is rebuilt to exactly header plus fields, so anything stored after the old
            // size is not carried over. Current data of at least 68 bytes is required.
            byte[] arr = new byte[len+68];
            for (int i=0; i<68; i++)
                arr[i] = data[i];
            int p = 68;
            for (int i=0; i<value.size(); i++) {
                byte[] txt = null;
                try { txt = value.get(i).getBytes("US-ASCII"); }
                catch (UnsupportedEncodingException ex) {
                    throw new NFCMemoryException(ex.getMessage(), ex.getCause());
                }
                for (int j=0; j<txt.length; j++) {
                    arr[p++] = txt[j];
                }
                arr[p++] = 0;
            }
            // Set must come before setSize, which writes the new size into the new array. For
            // example, the fields "A" and "BC" give p = 68 + 2 + 3 = 73.
            this.Set(arr);
            this.setSize((short)p);
        }

        /** Writes number of seconds during which the first values will be ignored. */
        public void setIgnoreFirst(long value) throws NFCMemoryException {
            if (data == null || data.length < 42) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value);
            for (int i=0; i<arr.length; i++)
                data[i+38] = arr[i];
        }

        /** Writes number of seconds during which the last values will be ignored. */
        public void setIgnoreLast(long value) throws NFCMemoryException {
            if (data == null || data.length < 46) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value);
            for (int i=0; i<arr.length; i++)
                data[i+42] = arr[i];
        }

        /** Writes mission duration seconds (0 if indefinite). */
        public void setLength(long value) throws NFCMemoryException {
            if (data == null || data.length < 50) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value);
            for (int i=0; i<arr.length; i++)
                data[i+46] = arr[i];
        }

        /** Writes the maximum value. */
        public void setMaximum(short value) throws NFCMemoryException {
            if (data == null || data.length < 32) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value);
            for (int i=0; i<arr.length; i++)
                data[i+30] = arr[i];
        }

        /** Writes the minimum value. */
        public void setMinimum(short value) throws NFCMemoryException {
            if (data == null || data.length < 30) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value);
            for (int i=0; i<arr.length; i++)
                data[i+28] = arr[i];
        }

        /** Writes the security flags. */
        public void setSecurityFlags(short value) throws NFCMemoryException {
            if (data == null || data.length < 52) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value);
            for (int i=0; i<arr.length; i++)
                data[i+50] = arr[i];
        }

        /** Writes the position latitude at start of mission. */
        public void setStartLatitude(Double value) throws NFCMemoryException {
            if (data == null || data.length < 56) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value.floatValue());
            for (int i=0; i<arr.length; i++)
                data[i+52] = arr[i];
        }

        /** Writes the position longitude at start of mission. */
        public void setStartLongitude(Double value) throws NFCMemoryException {
            if (data == null || data.length < 60) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value.floatValue());
            for (int i=0; i<arr.length; i++)
                data[i+56] = arr[i];
        }

        /** Writes the position latitude of mission stop. */
        public void setStopLatitude(Double value) throws NFCMemoryException {
            if (data == null || data.length < 64) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value.floatValue());
            for (int i=0; i<arr.length; i++)
                data[i+60] = arr[i];
        }

        /** Writes the position longitude of mission stop. */
        public void setStopLongitude(Double value) throws NFCMemoryException {
            if (data == null || data.length < 68) throw new NFCMemoryException();
            byte[] arr = NFCBytes.toBytes(value.floatValue());
            for (int i=0; i<arr.length; i++)
                data[i+64] = arr[i];
        }

        /** Configuration constructor with data. */
        public NFCMission(byte[] data) {
            this.Set(data);
        }

        /** Configuration constructor without data. */
        public NFCMission() {}

        /** Embedded class for handling record data. */
        public static class Record {

            /** No error. */
            public static final byte ERROR_OK = 0;
            // error codes, reported in the low byte of a 0xFFxx record
            public static final byte ERROR_E1 = 1;
            public static final byte ERROR_E2 = 2;
            public static final byte ERROR_E3 = 3;
            public static final byte ERROR_E4 = 4;
            public static final byte ERROR_E5 = 5;
            public static final byte ERROR_E6 = 6;
            public static final byte ERROR_E7 = 7;
            public static final byte ERROR_E8 = 8;

            private byte status;
            private GregorianCalendar when;
            private float value;

            /** Default constructor. */
            public Record() {
                this.setDefaults();
            }

            /** Constructor with value. */
            public Record(byte status, GregorianCalendar when, float value) {
                // Defaults are set first and then overwritten, so status ERROR_E1 only remains for
                // the no-argument constructor.
                this.setDefaults();
                this.status = status;
                this.when = when;
                this.value = value;
            }

            /** Initialises this record without value. */
            private void setDefaults() {
                // Calendar months count from 0, so 7 is August. Together with the NaN value, this
                // marks a record built without data.
                when = new GregorianCalendar(1966, 7, 11, 0, 0, 0);
                value = Float.NaN;
                status = ERROR_E1;
            }

            /** The status of this record. */
            public byte getStatus() {
                return this.status;
            }

            /** The value in temperature units (NaN if not set). */
            public float getValue() {
                return this.value;
            }

            /** The time of this record. */
            public GregorianCalendar getWhen() {
                // Returns the stored calendar itself, so changing it changes the record.
                return this.when;
            }
        }


    }

}
