/*
 * Single shared controller of the offer-wall SDK. It holds the theme colors, the preferences set
 * by setup, a Gson and an OkHttp client, and it runs every post on one background thread, so posts
 * go out in the order they were queued. It also keeps the ids of offers the user opened until
 * reportFulfilledOffers gets them to the server.
 */
package offerwall.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The offer-wall SDK's state and server; the app sets it up before opening an SDK screen. */
public final class SdkController {
    private static final SdkController instance = new SdkController();

    public int primaryColorCode = 0xFF3F51B5;
    public int secondaryColorCode = 0xFF00897B;
    public SharedPreferences preferences;

    public final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * A concurrent set, because openOffer adds ids on the caller's thread while the executor
     * thread removes the reported ones.
     */
    private final Set<String> openedOfferIds = new CopyOnWriteArraySet<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SdkController() {
    }

    public static SdkController getInstance() {
        return instance;
    }

    public void setup(Context context) {
        // The application context keeps the preferences from holding an activity; until this runs,
        // preferences is null.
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

    /** Posts the offers opened since the last report in the background, then forgets them. */
    public void reportFulfilledOffers() {
        if (openedOfferIds.isEmpty()) {
            return;
        }
        // A snapshot, so only the ids actually sent are removed: with A and B sent, a C opened in
        // the meantime stays for the next report, and a failed send keeps all three.
        List<String> ids = new ArrayList<>(openedOfferIds);
        executor.execute(() -> {
            if (send("offers/fulfilled", ids)) {
                openedOfferIds.removeAll(ids);
            }
        });
    }

    /** Posts body as JSON in the background; done learns on the main thread if it was taken. */
    public void post(String path, Object body, Activity activity, Consumer<Boolean> done) {
        executor.execute(() -> {
            boolean sent = send(path, body);
            // done runs on the main thread, so it may touch the activity's views.
            activity.runOnUiThread(() -> done.accept(sent));
        });
    }

    private boolean send(String path, Object body) {
        try {
            // Only an IOException counts as a failure, and the answer itself is ignored.
            request(path, gson.toJson(body));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** One request to the server (a GET when body is null); returns the answer. Not for the main thread. */
    public String request(String path, String body) throws IOException {
        Request.Builder request = new Request.Builder().url(getBaseUrl() + path);
        if (body != null) {
            request.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body));
        }
        // try-with-resources closes the response, and a non-2xx status becomes an IOException, so
        // callers see one kind of failure.
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + path);
            }
            return response.body().string();
        }
    }
}
