/*
 * Stands in for the app's backend servers (api.campus.example, ports 18016 and 18516) and for the
 * Weibo web API (weibo.example), which can't be had. One JDK HTTP server, reached through the JVM's
 * HTTP proxy settings: it takes the absolute-form requests, undoes the app's URL and header
 * encodings and hands each call to Backend (campus calls) or WeiboService (Weibo calls), which
 * answer from their in-memory state.
 *
 * Start: java -cp target/classes stubserver.StubServer 18016
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {

    /** The key of the app's header encoding (BaseApplication.getEncodeKey()). */
    static final String ENCODE_KEY = "liuxue-campus-key";

    private final HttpServer server;
    private final ExecutorService pool;
    private final Backend backend;
    private final WeiboService weibo;

    /** An answer: status, content type, body and, for redirects, the location. */
    static final class Answer {
        final int code;
        final String type;
        final byte[] body;
        String location;

        Answer(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Answer status(int code) {
            return new Answer(code, "text/plain", new byte[0]);
        }
    }

    /** Ends a call with the given answer (an empty body with a status by default). */
    static final class Fail extends RuntimeException {
        final Answer answer;

        Fail(int code) {
            this(Answer.status(code));
        }

        Fail(Answer answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }

    public StubServer(int port) {
        List<String[]> seed = seed();
        backend = new Backend(seed);
        weibo = new WeiboService(seed);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The verification code last "sent" to this phone by lxGetUserVerificationCode, or null. */
    public String lastSmsCode(String phone) {
        return backend.lastSmsCode(phone);
    }

    /** Sets the two lines of ANDROID_NEWEST_VERSION_NEW.txt. */
    public void setNewestVersion(String name, String url) {
        backend.setNewestVersion(name, url);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 18016);
        s.start();
        System.out.println("Stub server listening on port " + s.getPort());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer a;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost()
                    : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Map<String, String> p = params(uri.getRawQuery());
            if (host.equalsIgnoreCase("weibo.example")) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    p.putAll(params(new String(body, StandardCharsets.UTF_8)));
                }
                a = weibo.call(uri.getPath(), p, body);
            } else {
                // "s?u=..&d=..&i=..": u is the call ("method?query"), d the device id, i the device info.
                if (!"/s".equals(uri.getPath()) || p.get("u") == null) throw new Fail(404);
                String u = unBase64Url(p.get("u"));
                int q = u.indexOf('?');
                a = backend.call(q < 0 ? u : u.substring(0, q), params(q < 0 ? null : u.substring(q + 1)),
                        unBase64Url(p.get("d")), unBase64Url(p.get("i")), ex.getRequestHeaders(), body);
            }
        } catch (Fail f) {
            a = f.answer;
        } catch (IllegalArgumentException e) {
            a = Answer.status(400);
        } catch (RuntimeException e) {
            e.printStackTrace();
            a = Answer.status(500);
        }
        if (a.location != null) ex.getResponseHeaders().set("Location", a.location);
        ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(a.code, a.body.length == 0 ? -1 : a.body.length);
        if (a.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(a.body);
            }
        }
        ex.close();
    }

    /** "a=1&b=x%20y" into a map, values URL-decoded. */
    static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            m.put(urlDecode(e < 0 ? pair : pair.substring(0, e)), urlDecode(e < 0 ? "" : pair.substring(e + 1)));
        }
        return m;
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** URL-safe Base64 without padding, as the app's composeUri writes it. */
    static String unBase64Url(String s) {
        return s == null ? "" : new String(Base64.getUrlDecoder().decode(s), StandardCharsets.UTF_8);
    }

    /** Plain Base64 (X-FB-Description). */
    static String unBase64(String s) {
        return s == null ? "" : new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
    }

    /** Reverses the app's composePassword: Base64, then XOR with the repeated key (X-FB-User, X-FB-Category). */
    static String unmask(String s) {
        byte[] b = s == null ? new byte[0] : Base64.getDecoder().decode(s.trim());
        byte[] key = ENCODE_KEY.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) b[i] ^= key[i % key.length];
        return new String(b, StandardCharsets.UTF_8);
    }

    /** The seed lines (tags, teachers, the Weibo account), split on '|'. */
    static List<String[]> seed() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.txt")) {
            byte[] b = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs", "stubserver", "seed.txt"));
            List<String[]> rows = new ArrayList<>();
            for (String line : new String(b, StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\\|", -1));
            }
            return rows;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A one-colour PNG, the placeholder picture of seeded people. */
    static byte[] placeholder(int rgb) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        return write(img, "png");
    }

    /** The picture scaled down to at most max pixels a side, or the same bytes when it can't be read. */
    static byte[] scaled(byte[] bytes, int max) {
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(bytes));
            if (src == null || Math.max(src.getWidth(), src.getHeight()) <= max) return bytes;
            double f = (double) max / Math.max(src.getWidth(), src.getHeight());
            BufferedImage dst = new BufferedImage(Math.max(1, (int) (src.getWidth() * f)),
                    Math.max(1, (int) (src.getHeight() * f)), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = dst.createGraphics();
            g.drawImage(src, 0, 0, dst.getWidth(), dst.getHeight(), null);
            g.dispose();
            return write(dst, "jpg");
        } catch (Throwable e) {
            return bytes;
        }
    }

    /** {width, height} of a picture, or null when it can't be read. */
    static int[] size(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            return img == null ? null : new int[] {img.getWidth(), img.getHeight()};
        } catch (Throwable e) {
            return null;
        }
    }

    static String imageType(byte[] b) {
        return b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "image/png" : "image/jpeg";
    }

    private static byte[] write(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
