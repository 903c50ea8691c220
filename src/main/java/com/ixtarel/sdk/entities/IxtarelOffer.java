/*
 * Offer-wall entry that Gson fills from the server's JSON. Its field names must match the JSON
 * keys, so renaming a field leaves it unset.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

/** One offer of the offer wall, as the SDK's server sends it. */
public class IxtarelOffer implements Serializable {

    private String id;
    private String name;
    private String description;
    private int payout;  //points the user earns
    private String link;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPayout() {
        return payout;
    }

    public String getLink() {
        return link;
    }
}
