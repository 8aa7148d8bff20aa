// Stand-in for the phone's camera barcode scanner (a device, not rebuilt): a plain "Scanner" view stands
// where the camera preview would be; a tap on it scans the next code of the file named by the system
// property tracer.barcode (one code a line, each scan taking the next) and raises <event>_Result(code).
package barcodescanner;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;

public class BarcodeScanner {
    /** The codes scanned so far from each file. */
    private static final HashMap<String, Integer> scanned = new HashMap<String, Integer>();
    private BA ba;
    private String event;
    private TextView view;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul);
    }

    /** Starts the camera in that place of the panel. */
    public void AddToParent(PanelWrapper parent, int left, int top, int width, int height) {
        view = new TextView(parent.getObject().getContext());
        view.setText("Scanner");
        view.setTag("scanner");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(55, 71, 79));
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scan();
            }
        });
        parent.AddView(view, left, top, width, height);
    }

    private void scan() {
        String file = System.getProperty("tracer.barcode", "");
        if (file.isEmpty()) return;
        try {
            List<String> codes = Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
            int next = scanned.containsKey(file) ? scanned.get(file) : 0;
            if (next >= codes.size()) return;
            scanned.put(file, next + 1);
            ba.raiseEvent(this, event + "_result", codes.get(next).trim());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Stops the camera. */
    public void Stop() {
        if (view != null && view.getParent() != null) ((android.view.ViewGroup) view.getParent()).removeView(view);
    }
}
