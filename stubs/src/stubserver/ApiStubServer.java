// Stand-in for the app's backend API, which can't be had: a small HTTPS server (JDK only) serving the
// landmark list, the media of a landmark and of a location, and the media images, from stubs/data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves, over HTTPS with the key pair in data/wow.p12 (whose certificate the app ships as
 * res/raw/wow):
 * <ul>
 * <li>GET /landmarks: every row of data/api.json's "landmarks" (a location with its landmark);</li>
 * <li>GET /landmarks/{id}/media and /locations/{id}/media: the "media" rows of that landmark or
 * location;</li>
 * <li>GET /media/{file}: a file of data/media.</li>
 * </ul>
 * api.json holds one row object per line, so rows are picked by their fields without a JSON parser.
 * Run: java -cp target/classes stubserver.ApiStubServer [port] [data dir].
 */
public class ApiStubServer {

    private static final Pattern MEDIA = Pattern.compile("/(landmarks|locations)/(\\d+)/media");

    private final File dataDir;
    private final List<String> landmarks = new ArrayList<>();
    private final List<String> media = new ArrayList<>();
    private final HttpsServer server;

    public ApiStubServer(File dataDir, int port) throws Exception {
        this.dataDir = dataDir;
        for (String line : Files.readAllLines(new File(dataDir, "api.json").toPath(), StandardCharsets.UTF_8)) {
            String row = line.trim().replaceAll(",$", "");
            if (row.startsWith("{\"location_id\"")) {
                landmarks.add(row);
            } else if (row.startsWith("{\"id\"")) {
                media.add(row);
            }
        }

        server = https(new File(dataDir, "wow.p12"), "wowstub", port);
        server.createContext("/", this::handle);
    }

    /** An HTTPS server on localhost at that port (0: a free one), with the key pair of that PKCS12 file. */
    static HttpsServer https(File keyFile, String keyPassword, int port) throws Exception {
        char[] password = keyPassword.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyFile)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return server;
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher matcher = MEDIA.matcher(path);
        if (path.equals("/landmarks")) {
            send(exchange, 200, "application/json", ("[" + String.join(",", landmarks) + "]").getBytes(StandardCharsets.UTF_8));
        } else if (matcher.matches()) {
            String field = matcher.group(1).equals("landmarks") ? "landmark_id" : "location_id";
            List<String> rows = new ArrayList<>();
            for (String row : media) {
                if (row.contains("\"" + field + "\": \"" + matcher.group(2) + "\"")) {
                    rows.add(row);
                }
            }
            send(exchange, 200, "application/json", ("[" + String.join(",", rows) + "]").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/media/") && new File(dataDir, path).isFile() && !path.contains("..")) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, path).toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        ApiStubServer server = new ApiStubServer(data, port);
        server.start();
        System.out.println("API stub server on https://localhost:" + server.getPort() + "/");
    }
}
