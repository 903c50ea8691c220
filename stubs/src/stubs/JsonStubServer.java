package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in plumbing shared by the stand-in servers: an HTTP server on this machine's loopback
 * address that keeps its data file's JSON in memory and answers every request with JSON.
 */
public abstract class JsonStubServer extends Dispatcher {
    protected final Gson gson = new Gson();
    protected final JsonObject data;
    private final MockWebServer server = new MockWebServer();

    protected JsonStubServer(String dataFile) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), JsonObject.class);
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** The base URL to point the app's setting at. */
    public final String baseUrl() {
        return server.url("/").toString();
    }

    public final void stop() throws IOException {
        server.shutdown();
    }

    /** Answers one request: the path without its leading slash, its query and its body; null for none. */
    protected abstract Object answer(String method, String path, String query, String body);

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        try {
            Object answer = answer(request.getMethod(), url.encodedPath().substring(1), url.encodedQuery(), request.getBody().readUtf8());
            return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(gson.toJson(answer));
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
        }
    }
}
