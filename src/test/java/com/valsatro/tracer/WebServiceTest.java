/*
 * Tests main's Web button against webservice.MissionServer, started on this machine over a
 * temporary missions file whose first two lines hold user tracer and its password. web() passes
 * port 0 and reads the real port back from getAddress, edits the bundled config.xml so webmission,
 * webuser and webpwd point at that server, and writes it into the app's files directory. It then
 * starts main, clicks cmdweberror, lets App.settle finish the request and returns lblweberror's
 * text. The tests check the started and arrived lists, the one-mission case, a SOAP fault for a
 * wrong password and a ConnectException once the server is gone; stop() shuts the server after
 * each test.
 */
package com.valsatro.tracer;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** main's Web button against the mission service's replacement (stubs/webservice) started on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class WebServiceTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Starts the service on the missions (password d'Arco&1), and main with a configuration pointing at it with that password (XML text). */
    private String web(String password, String... missions) throws Exception {
        File f = File.createTempFile("missions", ".txt");
        // The password in the file is raw text while web's argument is inserted into XML, so tests
        // pass the matching value escaped as d'Arco&amp;1.
        Files.write(f.toPath(), ("user=tracer\npwd=d'Arco&1\n" + String.join("\n", missions) + "\n").getBytes(StandardCharsets.UTF_8));
        server = webservice.MissionServer.start(f.getPath(), 0);
        String c = new String(Files.readAllBytes(new File("src/main/assets/config.xml").toPath()), StandardCharsets.UTF_8)
                .replace("<webmission></webmission>", "<webmission>http://127.0.0.1:" + server.getAddress().getPort() + "/</webmission>")
                .replace("<webuser></webuser>", "<webuser>tracer</webuser>").replace("<webpwd></webpwd>", "<webpwd>" + password + "</webpwd>");
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "config.xml").toPath(), c.getBytes(StandardCharsets.UTF_8));
        App.start(null);
        main.mostCurrent.findViewById(R.id.cmdweberror).performClick();
        App.settle();
        return main.mostCurrent._lblweberror.getText();
    }

    @Test
    public void missionsOfTodayAreShown() throws Exception {
        String today = LocalDate.now().toString();
        // Each mission line holds id, logger, start and arrival; M1 has an empty arrival so it is
        // only started, and M3, with a fixed date instead of today's, is expected in neither list.
        assertEquals("Missioni avviate: M1, M2\nMissioni arrivate: M2", web("d'Arco&amp;1",
                "mission=M1,TEMPBLE_0001," + today + " 08:10:00,", "mission=M2,BLUELOG_0002," + today + " 09:30:00," + today + " 11:45:00",
                "mission=M3,TEMPBLE_0003,2026-01-10 07:00:00,2026-01-10 12:00:00"));
    }

    @Test
    public void aSingleMissionIsAList() throws Exception {
        // With one mission the started list holds just M1, and the empty arrived list is shown as
        // a dash.
        assertEquals("Missioni avviate: M1\nMissioni arrivate: -", web("d'Arco&amp;1", "mission=M1,TEMPBLE_0001," + LocalDate.now() + " 08:10:00,"));
    }

    @Test
    public void serviceErrorsAreShown() throws Exception {
        String fault = web("sbagliata", "mission=M1,TEMPBLE_0001," + LocalDate.now() + " 08:10:00,");
        assertTrue(fault, fault.startsWith("ER-WS: ") && fault.contains("<faultstring>Utente o password non validi</faultstring>"));
        // Nulling the field keeps stop() from stopping the server twice; the second click then
        // finds nothing listening on the port.
        server.stop(0);
        server = null;
        main.mostCurrent.findViewById(R.id.cmdweberror).performClick();
        App.settle();
        assertTrue(main.mostCurrent._lblweberror.getText(), main.mostCurrent._lblweberror.getText().startsWith("ER-WS: java.net.ConnectException"));
    }
}
