package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Stand-in for the app's API server (https://server-v2.example/), which cannot be reached here. */
public final class ApiStubServer extends JsonStubServer {

    public ApiStubServer(String dataFile) throws IOException {
        super(dataFile);
    }

    @Override
    protected Object answer(String method, String path, String query, String body) {
        // Every endpoint takes one form field, token: the request's parameters as JSON.
        JsonObject params = gson.fromJson(URLDecoder.decode(body.substring(body.indexOf("token=") + 6), StandardCharsets.UTF_8), JsonObject.class);
        switch (path) {
            case "AppTaskReport/getData":
                return first(data.getAsJsonArray("task_reports"), params.get("item_count").getAsInt());
            case "AppPayoutHistory/getData":
                return first(data.getAsJsonArray("payout_history"), params.get("item_count").getAsInt());
            case "AppPayout/setData":
                int amount = params.get("amount").getAsInt();
                int balance = data.get("balance").getAsInt();
                if (amount < 1 || amount > balance) {
                    return Map.of("status", false);
                }
                data.addProperty("balance", balance - amount);
                JsonArray history = gson.toJsonTree(List.of(Map.of("modAmount", amount, "modStatus", 0,
                        "modEventDateTime", new SimpleDateFormat("dd-MM-yyyy").format(new Date())))).getAsJsonArray();
                history.addAll(data.getAsJsonArray("payout_history"));
                data.add("payout_history", history);
                return Map.of("status", true);
            default:
                return null;
        }
    }

    private static JsonArray first(JsonArray list, int count) {
        JsonArray items = new JsonArray();
        for (JsonElement item : list) {
            if (items.size() == count) {
                break;
            }
            items.add(item);
        }
        return items;
    }
}
