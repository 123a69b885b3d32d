// Stand-in for the app store's app pages (https://play.google.com/store/apps/details?id=...),
// which the update checker reads with Jsoup (DownLoadAppDetails, AppVersionRequest) and which
// can't be reached here. It listens on 127.0.0.1 and renders the page of the requested package
// from a data file the caller writes, one app a line: "package<TAB>current version<TAB>date".
// The page has the shape the code reads: a div "Current Version" followed by the element that
// holds the version. A package not in the file gets 404, as the store answers for an unknown
// app. Point the app at it with the default SharedPreferences string "store_base_url" set to
// baseUrl(). Run alone: java -cp <classes> server.StoreStubServer <port> <data file>
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The store-page stand-in. The data file is read on every request, so a test may rewrite it.
 */
public class StoreStubServer {

    /** Package ids asked for, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final HttpServer server;
    private final File dataFile;

    private StoreStubServer(HttpServer server, File dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static StoreStubServer start(int port, File dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StoreStubServer stub = new StoreStubServer(http, dataFile);
        http.createContext("/store/apps/details", stub::handle);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's "store_base_url" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String id = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("id="))
                    id = URLDecoder.decode(pair.substring(3), "UTF-8");
            }
        }
        requests.add(String.valueOf(id));
        String[] app = id == null ? null : find(id);
        int status = app == null ? 404 : 200;
        String body = app == null
                ? "<html><body><p>We're sorry, the requested URL was not found on this server.</p></body></html>"
                : "<html><head><title>" + escape(app[0]) + "</title></head><body>"
                + "<h1>" + escape(app[0]) + "</h1>"
                + "<div class=\"hAyfc\"><div class=\"BgcNfc\">Updated</div><span class=\"htlgb\">" + escape(app.length > 2 ? app[2] : "") + "</span></div>"
                + "<div class=\"hAyfc\"><div class=\"BgcNfc\">Current Version</div><span class=\"htlgb\">" + escape(app[1]) + "</span></div>"
                + "</body></html>";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The data line of the package split on tabs, or null. */
    private String[] find(String packageName) throws IOException {
        if (!dataFile.isFile())
            return null;
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields.length >= 2 && fields[0].trim().equals(packageName))
                return fields;
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        StoreStubServer stub = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("store stand-in on " + stub.baseUrl());
    }
}
