// Stand-in for the app's backend at https://backend.example, which can't be had here.
// It serves /api/price, /api/content and /assets/uploads/app/<file> on port 443, computed at each
// request from a data folder (default stubs/data): price.json (the products), article.html (the
// article) and uploads/ (the article's image: its first file). last_update is the file's
// modification time. Run from the project's folder: java stubs/Backend.java [data folder]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    static Path dir;

    public static void main(String[] args) throws Exception {
        dir = Path.of(args.length > 0 ? args[0] : "stubs/data");
        char[] password = "backend".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(KeyStore.getInstance(new File("stubs/backend.p12"), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/price", exchange -> {
            Path price = dir.resolve("price.json");
            reply(exchange, "{\"status\":\"ok\",\"data\":" + Files.readString(price)
                    + ",\"last_update\":\"" + lastUpdate(price) + "\"}");
        });
        server.createContext("/api/content", exchange -> {
            Path article = dir.resolve("article.html");
            reply(exchange, "{\"status\":\"ok\",\"content\":\"" + escape(Files.readString(article))
                    + "\",\"image\":\"" + escape(image()) + "\",\"last_update\":\"" + lastUpdate(article) + "\"}");
        });
        server.createContext("/assets/uploads/app/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/assets/uploads/app/".length());
            Path file = dir.resolve("uploads").resolve(name);
            boolean found = !name.isEmpty() && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("backend stand-in serving " + dir + " at https://backend.example");
    }

    // the app sends its token in the Authorization header; a request without one is refused
    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        boolean authorized = exchange.getRequestHeaders().containsKey("Authorization");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(authorized ? 200 : 401, authorized ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (authorized) out.write(body);
        }
    }

    static String image() {
        String[] names = dir.resolve("uploads").toFile().list();
        Arrays.sort(names);
        return names.length > 0 ? names[0] : "";
    }

    static String lastUpdate(Path file) throws IOException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Files.getLastModifiedTime(file).toMillis()));
    }

    static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.toString();
    }
}
