// Stand-in for the geocoding service behind GeoTools.getLocation: a small HTTP server answering
// /AL_Web/ALRespXml.aspx?addr=... from a gazetteer file (lines: address,latitude,longitude).
package geocoder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

/**
 * Replies "address,score,latitude,longitude": score 1 with the gazetteer's coordinates for a known
 * address, score 0 with 0,0 for an unknown one. Listens on the loopback address only.
 */
public class GeocoderServer {

    public static HttpServer start(int port, Path gazetteer) throws IOException {
        Map<String, String> places = new HashMap<String, String>();
        for (String line : Files.readAllLines(gazetteer, StandardCharsets.UTF_8)) {
            String[] fields = line.split(",");
            if (fields.length == 3) {
                places.put(fields[0].trim(), fields[1].trim() + "," + fields[2].trim());
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/AL_Web/ALRespXml.aspx", exchange -> {
            String addr = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("addr=")) {
                    addr = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            String coordinates = places.get(addr);
            byte[] body = (addr + "," + (coordinates == null ? "0,0,0" : "1," + coordinates))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Arguments: port (default 8089), gazetteer file (default stubs/geocoder/gazetteer.csv). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path gazetteer = Paths.get(args.length > 1 ? args[1] : "stubs/geocoder/gazetteer.csv");
        HttpServer server = start(port, gazetteer);
        System.out.println("Geocoder stand-in at http://localhost:" + server.getAddress().getPort()
                + "/AL_Web/ALRespXml.aspx?addr=");
    }
}
