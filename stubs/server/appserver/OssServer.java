/*
 * Stand-in for Aliyun OSS (the object store the app uploads attachments to). It runs in-process on a
 * free port of 127.0.0.1, keeps the bytes of every PUT under "bucket/key" (the SDK sends path-style
 * requests to an IP endpoint), and answers with the ETag and x-oss-request-id headers the SDK reads.
 * It does not check signatures. Built on okhttp's MockWebServer, because the SDK looks these headers
 * up case-sensitively and the JDK's HttpServer rewrites their case.
 */
package appserver;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public class OssServer {
    private final MockWebServer http = new MockWebServer();
    /** What was PUT, by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private OssServer() {
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = new MockResponse()
                        .setHeader("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
                if (!request.getMethod().equals("PUT")) {
                    return response.setResponseCode(405);
                }
                byte[] body = request.getBody().readByteArray();
                List<String> segments = request.getRequestUrl().pathSegments();
                objects.put(String.join("/", segments), body);
                return response.setHeader("ETag", "\"" + ByteString.of(body).md5().hex().toUpperCase() + "\"");
            }
        });
    }

    /** Starts the server and points the app's OSS client at it (system property bangya.oss). */
    public static OssServer start() throws IOException {
        OssServer server = new OssServer();
        server.http.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("bangya.oss", "http://127.0.0.1:" + server.http.getPort());
        return server;
    }

    public void stop() throws IOException {
        http.shutdown();
    }
}
