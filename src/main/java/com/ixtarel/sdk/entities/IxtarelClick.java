/*
 * Record of an offer the user opened. Gson reads it from the SDK server's JSON, and it is
 * Serializable so it can travel in an Intent or a Bundle.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

/** An offer the user opened, as the SDK's server recorded it. */
public class IxtarelClick implements Serializable {

    private String uuid;
    private String sub_id;  //the user's id at the app
    private IxtarelOffer offer;
    private long date;

    public String getUuid() {
        return uuid;
    }

    public String getSub_id() {
        return sub_id;
    }

    public IxtarelOffer getOffer() {
        return offer;
    }

    public long getDate() {
        return date;
    }
}
