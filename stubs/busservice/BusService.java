// Stand-in for the maker's arrivals and info service, which can't be had here. JDK only. It
// computes each answer from its data file and the clock, in the plain text that UtilityLibrary
// reads (UTF-8, one row a line, two fields split by a tab):
//   GET /arrivals?app=&stop=  a "line TAB time" row for each line that serves the stop: its next
//                             pass in whole minutes, or "in arrivo" when it is due now; none for
//                             a stop that the data does not name
//   GET /info?app=            a "MSG TAB text" row for each message that the data has for the app
// It stands in for the maker's licence server too, and always refuses: it never sends a TRIAL row.
// Data rows (# starts a comment):
//   stop <stop> <line> <first pass HH:mm> <then every N minutes>
//   msg <app package> <text>
// Run: java stubs/busservice/BusService.java stubs/busdata.txt 8080
package busservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

public class BusService {
    private final List<String[]> rows = new ArrayList<>();
    private final Clock clock;
    private HttpServer server;

    public BusService(Path data, Clock clock) throws IOException {
        for (String line : Files.readAllLines(data)) {
            line = line.trim();
            if (line.startsWith("stop ")) {
                rows.add(line.split("\\s+", 5));
            } else if (line.startsWith("msg ")) {
                rows.add(line.split("\\s+", 3));
            }
        }
        this.clock = clock;
    }

    /** Listens on the loopback address at the port (0 for a free one); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/arrivals", ex -> reply(ex, arrivals(query(ex, "stop"))));
        server.createContext("/info", ex -> reply(ex, info(query(ex, "app"))));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String arrivals(String stop) {
        int now = LocalTime.now(clock).toSecondOfDay() / 60;
        StringBuilder out = new StringBuilder();
        for (String[] row : rows) {
            if (row[0].equals("stop") && row[1].equals(stop)) {
                int first = LocalTime.parse(row[3]).toSecondOfDay() / 60;
                int every = Integer.parseInt(row[4]);
                int wait = now <= first ? first - now : (every - (now - first) % every) % every;
                out.append(row[2]).append('\t').append(wait == 0 ? "in arrivo" : String.valueOf(wait)).append('\n');
            }
        }
        return out.toString();
    }

    private String info(String app) {
        StringBuilder out = new StringBuilder();
        for (String[] row : rows) {
            if (row[0].equals("msg") && row[1].equals(app)) {
                out.append("MSG\t").append(row[2]).append('\n');
            }
        }
        return out.toString();
    }

    private static String query(HttpExchange ex, String name) {
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new BusService(Path.of(args[0]), Clock.systemDefaultZone()).start(Integer.parseInt(args[1]));
        System.out.println("BusService listening on http://localhost:" + port);
    }
}
