// Stand-in for the link-extractor server behind app.network.ApiClient (the code's
// "https://www.media-service.example") and for the media sites it reads, which can't be had
// here. It listens on 127.0.0.1 and serves the files of a folder (pages and media, with byte
// ranges so paused downloads resume); POST /engine/socialdownload/extracttag with the form field
// "url" reads the page at that URL and answers the MediaResponse JSON from the page's own media
// meta tags (og:video, else og:image): {"media":"video"|"image","downloadUrl":...}, an empty
// downloadUrl when the page has none, HTTP 502 when the page can't be read. Point the app at it
// with the default SharedPreferences string "media_service_base_url" set to baseUrl().
// Run alone: java -cp <classes:jsoup:gson> server.MediaStubServer FOLDER [port]
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The extractor and media host stand-in. Tests lay pages and media files in the folder.
 */
public class MediaStubServer {

    /** Each request received: "METHOD path [url]". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final HttpServer server;
    private final ExecutorService executor;
    private final File root;

    private MediaStubServer(HttpServer server, ExecutorService executor, File root) {
        this.server = server;
        this.executor = executor;
        this.root = root;
    }

    /** Starts on 127.0.0.1 (port 0: any free port), serving the files under root. */
    public static MediaStubServer start(File root, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Several threads: the extractor reads pages from this same server.
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "media-stub");
            thread.setDaemon(true);
            return thread;
        });
        MediaStubServer stub = new MediaStubServer(http, executor, root);
        http.createContext("/engine/socialdownload/extracttag", stub::extractTag);
        http.createContext("/", stub::serveFile);
        http.setExecutor(executor);
        http.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void extractTag(HttpExchange exchange) throws IOException {
        String url = formField(readBody(exchange), "url");
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + url);
        if (!"POST".equals(exchange.getRequestMethod()) || url == null || url.isEmpty()) {
            send(exchange, 400, "text/plain", "url required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Document page;
        try {
            page = Jsoup.connect(url).get();
        } catch (IOException e) {
            send(exchange, 502, "text/plain", ("cannot read " + url).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String video = metaContent(page, "og:video:secure_url", "og:video:url", "og:video");
        String image = metaContent(page, "og:image:secure_url", "og:image");
        JsonObject reply = new JsonObject();
        reply.addProperty("media", video != null ? "video" : image != null ? "image" : null);
        reply.addProperty("downloadUrl", video != null ? video : image != null ? image : "");
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The absolute link of the first of these meta tags the page has. */
    private static String metaContent(Document page, String... properties) {
        for (String property : properties) {
            Element meta = page.selectFirst("meta[property='" + property + "'], meta[name='" + property + "']");
            if (meta != null && !meta.attr("abs:content").isEmpty()) {
                return meta.attr("abs:content");
            }
        }
        return null;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        requests.add(exchange.getRequestMethod() + " " + path);
        File file = new File(root, path);
        if (!file.getCanonicalPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long length = file.length();
        long from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            from = Long.parseLong(range.substring(6, range.length() - 1));
        }
        if (from >= length && length > 0) {
            send(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        byte[] bytes = new byte[(int) (length - from)];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(from);
            in.readFully(bytes);
        }
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        }
        send(exchange, from > 0 ? 206 : 200, contentType(file.getName()), bytes);
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".html") || lower.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        MediaStubServer stub = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("Media stub server at " + stub.baseUrl());
    }
}
