// Stand-in for the mission web service (a server that can't be had): a small SOAP server on 127.0.0.1
// answering GetMissionStarted and GetMission from a missions file. The file holds user=, pwd= and one
// mission= line each: code, logger code, start time, arrival time (yyyy-MM-dd HH:mm:ss, the arrival may
// be empty), comma separated. Usage: java webservice.MissionServer FILE PORT
package webservice;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class MissionServer {
    public static void main(String[] args) throws IOException {
        start(args[0], Integer.parseInt(args[1]));
        System.out.println("Mission service on http://127.0.0.1:" + args[1] + "/");
    }

    /** Starts the server on 127.0.0.1:port; each request reads the missions file anew. */
    public static HttpServer start(final String file, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] reply;
            int status = 200;
            try {
                Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
                String operation = request.getElementsByTagName("soap:Body").item(0).getFirstChild().getNodeName();
                reply = answer(Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8), operation,
                        text(request, "user"), text(request, "pwd"), text(request, "DataFrom"), text(request, "DataTo"))
                        .getBytes(StandardCharsets.UTF_8);
            } catch (SecurityException e) {
                status = 500;
                reply = envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + e.getMessage()
                        + "</faultstring></soap:Fault>").getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 500;
                reply = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + e
                        + "</faultstring></soap:Fault>").getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return server;
    }

    private static String text(Document d, String tag) {
        return d.getElementsByTagName(tag).getLength() == 0 ? "" : d.getElementsByTagName(tag).item(0).getTextContent();
    }

    /** The missions started (GetMissionStarted) or arrived (GetMission) within the dates. */
    static String answer(List<String> lines, String operation, String user, String pwd, String from, String to) {
        String fileUser = "", filePwd = "";
        for (String l : lines) {
            if (l.startsWith("user=")) fileUser = l.substring(5).trim();
            if (l.startsWith("pwd=")) filePwd = l.substring(4).trim();
        }
        if (!fileUser.equals(user) || !filePwd.equals(pwd)) throw new SecurityException("Utente o password non validi");
        boolean started = operation.equals("GetMissionStarted");
        if (!started && !operation.equals("GetMission")) throw new IllegalArgumentException(operation);
        String item = started ? "BA_MissionStarted" : "BA_Mission";
        StringBuilder out = new StringBuilder();
        for (String l : lines) {
            if (!l.startsWith("mission=")) continue;
            String[] f = (l.substring(8) + ", ").split(",");
            String when = f[started ? 2 : 3].trim();
            if (when.isEmpty() || when.compareTo(from) < 0 || when.compareTo(to) > 0) continue;
            // The service lists a started mission's logger first, an arrived mission's code first.
            String mission = "<CodiceMission>" + f[0].trim() + "</CodiceMission>", logger = "<Codice_DL>" + f[1].trim() + "</Codice_DL>";
            out.append("<").append(item).append(">").append(started ? logger + mission : mission + logger).append("</").append(item).append(">");
        }
        String name = started ? "GetMissionStarted" : "GetMission";
        return envelope("<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + out + "</" + name
                + "Result></" + name + "Response>");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }
}
