// Stand-in for the outside web services that Vita calls (weather, maps, lyrics, ...), for running Vita here:
// one local HTTP (127.0.0.1:80) and HTTPS (:443) server that the JVM reaches through the host names in
// stubs/services/hosts (-Djdk.net.hosts.file). Each service's handlers register in defaults().
package stubs.web;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WebStub {

	/** A request: method, host, raw target, decoded path, query and form parameters, headers, body. */
	public static final class Req {
		public String method, host, target, path;
		public final Map<String, String> params = new HashMap<>(), headers = new HashMap<>();
		public byte[] body = new byte[0];

		public String param(String name) {
			return params.get(name);
		}

		public String param(String name, String def) {
			return params.getOrDefault(name, def);
		}
	}

	/** An answer: status, Content-Type and body. */
	public record Reply(int status, String type, byte[] body) {
		public static Reply of(int status, String type, String body, Charset cs) {
			return new Reply(status, type + "; charset=" + cs.name(), body.getBytes(cs));
		}

		/** A solid w x h PNG, sent as application/octet-stream as image downloads need. */
		public static Reply png(int w, int h, int rgb) throws IOException {
			BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			for (int p = 0; p < w * h; p++) {
				img.setRGB(p % w, p / w, rgb);
			}
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ImageIO.write(img, "png", b);
			return new Reply(200, "application/octet-stream", b.toByteArray());
		}
	}

	public interface Handler {
		Reply handle(Req r) throws Exception;
	}

	private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
	private static final Set<String> DOWN = ConcurrentHashMap.newKeySet();
	private static ServerSocket http, https;
	private static ExecutorService pool;

	static {
		defaults();
	}

	/** The services answered: each service's class adds its own handlers in its register(). */
	private static void defaults() {
		ROUTES.clear();
		DOWN.clear();
		Weather.register();
		Lotteries.register();
		Places.register();
		Knowledge.register();
		Leisure.register();
		Searches.register();
	}

	/** Answers every path of host that starts with prefix ("/..."); the longest prefix wins. */
	public static void on(String host, String prefix, Handler h) {
		ROUTES.put(host + prefix, h);
	}

	/** Lowercase, without accents: how the stand-ins compare what is asked with their data. */
	public static String norm(String s) {
		return Normalizer.normalize(s.toLowerCase(Locale.ROOT), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** Makes host unreachable (its connections are closed unanswered) until up(host) or stop(). */
	public static void down(String host) {
		DOWN.add(host);
	}

	public static void up(String host) {
		DOWN.remove(host);
	}

	/** Starts listening, once; the certificate is the JVM's trust store (target/stub-keystore.p12). */
	public static synchronized void start() throws Exception {
		if (pool != null) {
			return;
		}
		String ks = System.getProperty("javax.net.ssl.trustStore", "target/stub-keystore.p12");
		char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "vitastub").toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(ks)) {
			store.load(in, pw);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, pw);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		InetAddress lo = InetAddress.getByName(System.getProperty("stub.address", "127.0.0.1"));
		http = new ServerSocket(80, 50, lo);
		https = ssl.getServerSocketFactory().createServerSocket(443, 50, lo);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "web-stub");
			t.setDaemon(true);
			return t;
		});
		for (ServerSocket ss : new ServerSocket[] { http, https }) {
			pool.execute(() -> accept(ss));
		}
	}

	/** Stops listening and restores the default services. */
	public static synchronized void stop() throws IOException {
		if (pool != null) {
			http.close();
			https.close();
			pool.shutdownNow();
			pool = null;
		}
		defaults();
	}

	/** Runs the stand-in until the process ends. */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Web stand-in on 127.0.0.1:80 and :443");
		Thread.currentThread().join();
	}

	private static void accept(ServerSocket ss) {
		while (!ss.isClosed()) {
			try {
				Socket s = ss.accept();
				pool.execute(() -> serve(s));
			} catch (Exception e) {
				// closed by stop()
			}
		}
	}

	private static void serve(Socket s) {
		try (s) {
			s.setSoTimeout(20000);
			InputStream in = new BufferedInputStream(s.getInputStream());
			String line = readLine(in);
			// Lenient request line: the JDK client sends raw spaces and raw UTF-8 in the target.
			int a = line == null ? -1 : line.indexOf(' '), b = a < 0 ? -1 : line.lastIndexOf(' ');
			if (b <= a) {
				return;
			}
			Req r = new Req();
			r.method = line.substring(0, a);
			r.target = line.substring(a + 1, b).trim();
			for (String h; (h = readLine(in)) != null && !h.isEmpty();) {
				int c = h.indexOf(':');
				if (c > 0) {
					r.headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
				}
			}
			r.host = r.headers.getOrDefault("host", "").replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
			int q = r.target.indexOf('?');
			r.path = decode(q < 0 ? r.target : r.target.substring(0, q), false, null);
			if (q >= 0) {
				parse(r.target.substring(q + 1), null, r.params);
			}
			String len = r.headers.get("content-length");
			if (len != null) {
				r.body = in.readNBytes(Integer.parseInt(len));
			}
			String type = r.headers.getOrDefault("content-type", "");
			if (type.contains("x-www-form-urlencoded")) {
				int cs = type.indexOf("charset=");
				parse(new String(r.body, StandardCharsets.ISO_8859_1), cs < 0 ? null : Charset.forName(type.substring(cs + 8).trim()), r.params);
			}
			if (DOWN.contains(r.host)) {
				return;
			}
			Reply rep;
			try {
				Handler h = route(r.host + r.path);
				rep = h == null ? Reply.of(404, "text/plain", "Not Found", StandardCharsets.UTF_8) : h.handle(r);
			} catch (Exception e) {
				rep = Reply.of(500, "text/plain", e.toString(), StandardCharsets.UTF_8);
			}
			OutputStream out = s.getOutputStream();
			out.write(("HTTP/1.1 " + rep.status() + (rep.status() == 200 ? " OK" : " Error") + "\r\nContent-Type: " + rep.type()
					+ "\r\nContent-Length: " + rep.body().length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			if (!r.method.equals("HEAD")) {
				out.write(rep.body());
			}
			out.flush();
		} catch (Exception e) {
			// client gone or bad handshake
		}
	}

	private static Handler route(String hostPath) {
		String best = null;
		for (String k : ROUTES.keySet()) {
			if (hostPath.startsWith(k) && (best == null || k.length() > best.length())) {
				best = k;
			}
		}
		return best == null ? null : ROUTES.get(best);
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				b.write(c);
			}
		}
		return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
	}

	/** name=value&... into params (the first of a repeated name wins). */
	static void parse(String s, Charset cs, Map<String, String> params) {
		for (String kv : s.split("&")) {
			int e = kv.indexOf('=');
			if (!kv.isEmpty()) {
				params.putIfAbsent(decode(e < 0 ? kv : kv.substring(0, e), true, cs), e < 0 ? "" : decode(kv.substring(e + 1), true, cs));
			}
		}
	}

	/** Percent-decodes raw bytes (held as ISO-8859-1 chars) as cs, or as UTF-8 when valid, else ISO-8859-1. */
	static String decode(String s, boolean plus, Charset cs) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int h = c == '%' && i + 2 < s.length() ? Character.digit(s.charAt(i + 1), 16) : -1;
			int l = h < 0 ? -1 : Character.digit(s.charAt(i + 2), 16);
			if (l >= 0) {
				b.write(h * 16 + l);
				i += 2;
			} else {
				b.write(plus && c == '+' ? ' ' : c);
			}
		}
		byte[] a = b.toByteArray();
		if (cs != null) {
			return new String(a, cs);
		}
		try {
			return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(a)).toString();
		} catch (CharacterCodingException e) {
			return new String(a, StandardCharsets.ISO_8859_1);
		}
	}
}
