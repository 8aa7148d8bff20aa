// Stand-in for the plmlog log class (outside code): appends one line per call to
// File.DirInternal/log.txt.
package b4a.example;

import anywheresoftware.b4a.objects.streams.File;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class plmlog {
    public String _fatal_0 = "FATAL";
    public String _junk_6 = "DEBUG";

    public void _writelog(String position, String message, String level) throws IOException {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + level + " [" + position + "] "
                + message + "\n";
        try (FileWriter w = new FileWriter(new java.io.File(File.getDirInternal(), "log.txt"), true)) {
            w.write(line);
        }
    }
}
