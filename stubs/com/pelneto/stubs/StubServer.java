package com.pelneto.stubs;

import android.util.Xml;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocketFactory;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the hosts the app calls, which can't be had here: the lessons SOAP web service and the
 * Korean dictionary site, answered from stubs/lessons.txt and stubs/words.txt. start() points the
 * JVM's proxy settings at it: https through a CONNECT handler that speaks TLS with the key of
 * javax.net.ssl.keyStore and relays the requests to the HTTP server.
 */
public class StubServer {
    private static final int PAGE_SIZE = 5;
    private static final String[] LESSON_FIELDS = {"id", "name", "author", "content", "sound"};
    private static HttpServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/webservice.asmx", StubServer::lessons);
        server.createContext("/m/eng/searchResult", StubServer::dictionary);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();

        ServerSocket tunnels = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        server.getExecutor().execute(() -> {
            while (true) {
                try {
                    Socket client = tunnels.accept();
                    server.getExecutor().execute(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        });

        // Plain http is sent straight to the HttpServer, which picks a handler by path alone, so
        // the host named in a request never matters here.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnels.getLocalPort()));
    }

    private static void tunnel(Socket client) {
        try (Socket raw = client;
             Socket plain = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = raw.getInputStream();
            // The CONNECT request is read up to its blank line and its target host and port are
            // ignored: every tunnel is relayed to this HTTP server. A real proxy instead connects
            // to the host the CONNECT line names.
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                last = last << 8 | b;
            }
            raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Socket secure = ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(raw, null, true);
            server.getExecutor().execute(() -> relay(plain, secure));
            relay(secure, plain);
        } catch (IOException e) {
            // the client closed the tunnel
        }
    }

    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // either side closed
        }
    }

    private static void lessons(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestHeaders().getFirst("SOAPAction");
        String method = action.substring(action.lastIndexOf('/') + 1).replace("\"", "");
        Map<String, String> parameters = parameters(exchange.getRequestBody());
        List<String[]> lessons = read("stubs/lessons.txt");
        String result;
        switch (method) {
            case "getCountLessonKorean":
                result = String.valueOf(lessons.size());
                break;
            case "getLessonKoreanWithPage":
                int from = (Integer.parseInt(parameters.get("page")) - 1) * PAGE_SIZE;
                result = "<isNext>" + (from + PAGE_SIZE < lessons.size()) + "</isNext>"
                        + "<topics>" + topics(page(lessons, from)) + "</topics>";
                break;
            case "getNewLessonKorean":
                Collections.reverse(lessons);
                result = "<topics>" + topics(page(lessons, Integer.parseInt(parameters.get("index")))) + "</topics>";
                break;
            case "searchLessonKorean":
                String query = parameters.getOrDefault("query", "").toLowerCase();
                lessons.removeIf(lesson -> !(lesson[1] + "\n" + lesson[3]).toLowerCase().contains(query));
                result = topics(lessons);
                break;
            case "getShuffleLessonKorean":
                Collections.shuffle(lessons);
                result = "<topics>" + topics(lessons) + "</topics>";
                break;
            default:
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
        }
        send(exchange, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + result
                + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>");
    }

    /** The text of each element of a request, by its name. */
    private static Map<String, String> parameters(InputStream in) throws IOException {
        Map<String, String> parameters = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String name = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    parameters.put(name, parser.getText());
                }
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        return parameters;
    }

    private static List<String[]> page(List<String[]> lessons, int from) {
        return lessons.subList(Math.min(from, lessons.size()), Math.min(from + PAGE_SIZE, lessons.size()));
    }

    private static String topics(List<String[]> lessons) {
        StringBuilder xml = new StringBuilder();
        for (String[] lesson : lessons) {
            xml.append("<Topic>");
            for (int i = 0; i < LESSON_FIELDS.length; i++) {
                xml.append('<').append(LESSON_FIELDS[i]).append('>').append(SoapSerializationEnvelope.escape(lesson[i]))
                        .append("</").append(LESSON_FIELDS[i]).append('>');
            }
            xml.append("</Topic>");
        }
        return xml.toString();
    }

    private static void dictionary(HttpExchange exchange) throws IOException {
        String word = "";
        for (String parameter : exchange.getRequestURI().getRawQuery().split("&")) {
            if (parameter.startsWith("mainSearchWord=")) {
                word = URLDecoder.decode(parameter.substring(15), "UTF-8");
            }
        }
        StringBuilder entries = new StringBuilder();
        for (String[] entry : read("stubs/words.txt")) {
            if (entry[0].equals(word)) {
                entries.append("<li>").append(entry[0]).append(": ").append(entry[1]).append("</li>");
            }
        }
        word = SoapSerializationEnvelope.escape(word);
        send(exchange, "text/html", "<html><head><title>" + word + "</title></head><body>"
                + (entries.length() > 0 ? "<ul>" + entries + "</ul>" : "<p>No entry was found for " + word + ".</p>")
                + "</body></html>");
    }

    /** The lines of a tab-separated data file, each split into its fields. */
    private static List<String[]> read(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(file))) {
            rows.add(line.split("\t"));
        }
        return rows;
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
