// Stand-in for Facebook's Graph servers (facebook.com's sign-in and Graph API), which can't be reached:
// a small HTTPS server (JDK only) answering the Graph calls that the app makes through Facebook's SDK,
// the place search and the check-in post, from stubs/data/places.json. The SDK is pointed at it by its
// own setting, Settings.setFacebookDomain("localhost:" + port).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Serves, over HTTPS with the key pair in data/graph.p12 (its certificate names localhost,
 * graph.localhost and m.localhost; data/graph-trust.p12 trusts it), under the SDK's API version:
 * <ul>
 * <li>GET /v2.2/search?type=place&amp;center=LAT,LNG&amp;distance=D&amp;limit=N: the places of
 * data/places.json within D metres of the center, nearest first, at most N;</li>
 * <li>POST /v2.2/me/feed: a check-in (message, place), kept in memory and answered with a new post
 * id; a post without an access token is refused with a Graph error;</li>
 * <li>anything else: a 404 with a Graph error.</li>
 * </ul>
 * The SDK sends a single request's parameters in its URL, so they are read from the query.
 * places.json holds one place object per line, located by its "latitude"/"longitude" fields.
 * Run: java -cp target/classes stubserver.GraphStubServer [port] [data dir].
 */
public class GraphStubServer {

    private static final String VERSION = "/v2.2/";
    private static final Pattern POSITION = Pattern.compile("\"latitude\": (-?[\\d.]+), \"longitude\": (-?[\\d.]+)");

    private final List<String> places = new ArrayList<>();
    private final List<Map<String, String>> posts = new ArrayList<>();
    private final HttpsServer server;

    public GraphStubServer(File dataDir, int port) throws Exception {
        for (String line : Files.readAllLines(new File(dataDir, "places.json").toPath(), StandardCharsets.UTF_8)) {
            String row = line.trim().replaceAll(",$", "");
            if (row.startsWith("{\"id\"")) {
                places.add(row);
            }
        }
        server = ApiStubServer.https(new File(dataDir, "graph.p12"), "graphstub", port);
        server.createContext("/", this::handle);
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

    /** The check-ins posted so far, each with its parameters and its post id ("id"). */
    public synchronized List<Map<String, String>> getPosts() {
        return new ArrayList<>(posts);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The body is read and dropped, so parameters sent in a POST body are ignored here, unlike
        // the Graph API, which reads them there too.
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        // A place search is answered here without any access token, while the Graph API refuses a
        // search that lacks one.
        if (path.equals(VERSION + "search") && "place".equals(params.get("type"))) {
            json(exchange, 200, "{\"data\": [" + String.join(",", placesNear(params)) + "]}");
        } else if (path.equals(VERSION + "me/feed") && exchange.getRequestMethod().equals("POST")) {
            // Any token passes here, even an empty one; the Graph API refuses a token that is not
            // valid.
            if (params.get("access_token") == null) {
                json(exchange, 400, error("An active access token must be used to query information about the current user.",
                        "OAuthException", 2500));
                return;
            }
            String id;
            synchronized (this) {
                id = "1_" + (posts.size() + 1);
                params.put("id", id);
                posts.add(params);
            }
            json(exchange, 200, "{\"id\": \"" + id + "\"}");
        } else {
            json(exchange, 404, error("Unknown path components: " + path, "GraphMethodException", 100));
        }
    }

    /** The places within "distance" metres of "center", nearest first, "limit" at most. */
    private List<String> placesNear(Map<String, String> params) {
        String[] center = params.get("center").split(",");
        double latitude = Double.parseDouble(center[0]);
        double longitude = Double.parseDouble(center[1]);
        double distance = Double.parseDouble(params.get("distance"));
        ToDoubleFunction<String> away = place -> metres(place, latitude, longitude);
        return places.stream().filter(place -> away.applyAsDouble(place) <= distance)
                .sorted(Comparator.comparingDouble(away))
                .limit(Integer.parseInt(params.get("limit")))
                .collect(Collectors.toList());
    }

    /** Great-circle distance in metres from the place to that point. */
    private static double metres(String place, double latitude, double longitude) {
        Matcher position = POSITION.matcher(place);
        position.find();
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(Double.parseDouble(position.group(1)));
        double dLng = Math.toRadians(Double.parseDouble(position.group(2)) - longitude);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static String error(String message, String type, int code) {
        return "{\"error\": {\"message\": \"" + message + "\", \"type\": \"" + type + "\", \"code\": " + code + "}}";
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        ApiStubServer.send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8444;
        GraphStubServer server = new GraphStubServer(new File(args.length > 1 ? args[1] : "stubs/data"), port);
        server.start();
        System.out.println("Graph stub server on https://graph.localhost:" + server.getPort()
                + "/ (Settings.setFacebookDomain(\"localhost:" + server.getPort() + "\"))");
    }
}
