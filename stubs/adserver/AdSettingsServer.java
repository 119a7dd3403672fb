// Stand-in for the app maker's ad-settings service (POST /AppAds/getAds.php): a local JDK
// HttpServer on 127.0.0.1 that answers every POST with the bytes of a JSON settings file.
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AdSettingsServer {
    private AdSettingsServer() {
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port); the file is read on each request. */
    public static HttpServer start(int port, File settingsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/AppAds/getAds.php", exchange -> {
            try {
                exchange.getRequestBody().readAllBytes();
                if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                    exchange.getResponseHeaders().set("Allow", "POST");
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                byte[] body = Files.readAllBytes(settingsFile.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** Args: port [settings file, default stubs/ad-settings.json]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File file = new File(args.length > 1 ? args[1] : "stubs/ad-settings.json");
        HttpServer server = start(port, file);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/AppAds/getAds.php");
    }
}
