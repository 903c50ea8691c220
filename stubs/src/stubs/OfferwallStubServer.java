package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Stand-in for the offer-wall and surveys SDK's server, an ad service that is not rebuilt here. */
public final class OfferwallStubServer extends JsonStubServer {

    public OfferwallStubServer(String dataFile) throws IOException {
        super(dataFile);
    }

    @Override
    protected Object answer(String method, String path, String query, String body) {
        long now = System.currentTimeMillis();
        switch (method + " " + path) {
            case "GET offers":
                List<String> categories = Arrays.asList(query.replace("categories=", "").split(","));
                JsonArray offers = new JsonArray();
                for (JsonElement offer : data.getAsJsonArray("offers")) {
                    if (categories.contains(offer.getAsJsonObject().get("category").getAsString())) {
                        offers.add(offer);
                    }
                }
                return offers;
            case "GET clicks":
            case "GET claims/pending":
            case "GET claims/accredited":
            case "GET surveys":
                return data.get(path);
            case "POST offers/fulfilled":
                for (JsonElement id : gson.fromJson(body, JsonArray.class)) {
                    for (JsonElement offer : data.getAsJsonArray("offers")) {
                        if (offer.getAsJsonObject().get("id").equals(id)) {
                            data.getAsJsonArray("clicks").add(gson.toJsonTree(Map.of("uuid", UUID.randomUUID().toString(),
                                    "sub_id", data.get("sub_id"), "offer", offer, "date", now)));
                        }
                    }
                }
                return "ok";
            case "POST claims":
                JsonObject form = gson.fromJson(body, JsonObject.class);
                for (JsonElement click : data.getAsJsonArray("clicks")) {
                    if (click.getAsJsonObject().get("uuid").equals(form.get("click_uuid"))) {
                        data.getAsJsonArray("claims/pending").add(gson.toJsonTree(Map.of("id", UUID.randomUUID().toString(),
                                "offer", List.of(click.getAsJsonObject().get("offer")), "date", now, "pending_date", now, "form", form)));
                        return "ok";
                    }
                }
                throw new IllegalArgumentException("unknown click " + form.get("click_uuid"));
            case "POST profile":
                data.getAsJsonArray("profiles").add(gson.fromJson(body, JsonElement.class));
                return "ok";
            default:
                return null;
        }
    }
}
