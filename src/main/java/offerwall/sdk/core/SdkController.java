package offerwall.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The offer-wall SDK's state and its link to the SDK's server. The app sets it up with a context
 * before it opens an SDK screen.
 */
public final class SdkController {
    private static final SdkController instance = new SdkController();

    public int primaryColorCode = 0xFF3F51B5;
    public int secondaryColorCode = 0xFF00897B;
    public SharedPreferences preferences;

    public final Gson gson = new Gson();
    private final Set<String> openedOfferIds = new CopyOnWriteArraySet<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SdkController() {
    }

    public static SdkController getInstance() {
        return instance;
    }

    public void setup(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("offerwall.sdk", Context.MODE_PRIVATE);
    }

    /** The SDK's server: the system property offerwall.base.url, read on each use. */
    public String getBaseUrl() {
        return System.getProperty("offerwall.base.url", "https://offerwall.example/");
    }

    /** Opens an offer's link and keeps its id for the next report. */
    public void openOffer(Context context, String offerId, String link) {
        openedOfferIds.add(offerId);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Posts the offers opened since the last report to the server in the background, then forgets
     * them. A failed post keeps them for the next report.
     */
    public void reportFulfilledOffers() {
        if (openedOfferIds.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>(openedOfferIds);
        executor.execute(() -> {
            try {
                request("POST", "offers/fulfilled", gson.toJson(ids));
                openedOfferIds.removeAll(ids);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /** Posts body as JSON in the background, then tells done on the activity's main thread whether it was taken. */
    public void post(String path, Object body, Activity activity, Consumer<Boolean> done) {
        executor.execute(() -> {
            boolean sent;
            try {
                request("POST", path, gson.toJson(body));
                sent = true;
            } catch (IOException e) {
                e.printStackTrace();
                sent = false;
            }
            boolean result = sent;
            activity.runOnUiThread(() -> done.accept(result));
        });
    }

    /** One request to the server (body null for a GET); returns the answer. Not for the main thread. */
    public String request(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        }
        return answer.toString("UTF-8");
    }
}
