// Stand-in for the printer maker's Android SDK (outside code): the Bluetooth receipt printer is a device,
// not rebuilt. Its driver appends what is printed to the file named by the system property
// tracer.printout; without that file the printer cannot be reached.
package it.custom.printer.api.android;

import android.bluetooth.BluetoothDevice;

import java.io.IOException;

public class CustomAndroidAPI {
    /** The driver of the paired printer at the device's address. */
    public CustomPrinter getPrinterDriverBT(BluetoothDevice device) throws IOException {
        String out = System.getProperty("tracer.printout", "");
        if (out.isEmpty()) throw new IOException("Printer " + device.getAddress() + " not reachable");
        return new CustomPrinter(out, device.getAddress());
    }
}
