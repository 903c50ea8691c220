/*
 * Survey entry read from JSON inside IxtarelSurveysProvider. It has getters and no setters, so its
 * fields are set only when the JSON is read.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

/** One survey of a provider. */
public class IxtarelSurvey implements Serializable {

    private String id;
    private int payout;  //points the user earns
    private int loi;  //length of interview, in minutes
    private String link;

    public String getId() {
        return id;
    }

    public int getPayout() {
        return payout;
    }

    public int getLoi() {
        return loi;
    }

    public String getLink() {
        return link;
    }
}
