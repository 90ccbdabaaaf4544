// Stand-in for the status service: GET /check?service=HOST answers {"HOST":"COLOUR"} for the hosts it was given, else 404.
package stub;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;
import org.json.simple.JSONObject;

public class StatusService {
    public static void main(final String[] args) throws Exception {
        final Map<String, String> colours = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            final String[] hostAndColour = args[i].split("=");
            colours.put(hostAndColour[0], hostAndColour[1]);
        }
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/check", exchange -> {
            final String host = exchange.getRequestURI().getQuery().replaceFirst("^service=", "");
            final String colour = colours.get(host);
            final byte[] body = colour == null ? new byte[0] : JSONObject.toJSONString(Map.of(host, colour)).getBytes();
            exchange.sendResponseHeaders(colour == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
