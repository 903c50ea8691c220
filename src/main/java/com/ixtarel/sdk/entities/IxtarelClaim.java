/*
 * Carries one claim record as a mutable, serializable bean: an identifier, an array of offers, a
 * tracked address and country, and five long values. Values go in through the full constructor or
 * the setters and come back unchanged through the getters. There is no validation and no derived
 * state. toString joins every field into one line.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;
import java.util.Arrays;

public class IxtarelClaim implements Serializable {

    private String id;
    /**
     * Held by reference: the constructor, the setter and the getter all pass the same array, so
     * edits to its elements through any of them show here. For this object to serialize with a
     * non-null array, IxtarelOffer must be serializable too.
     */
    private IxtarelOffer[] offer;
    private String ip;  //tracked ip
    private String country;  //tracked country
    /**
     * These default to 0 after the no-argument constructor, and nothing here checks how they
     * relate to each other.
     */
    private long date;
    private long pending_date;
    private long sending_date;
    private long sent_date;
    private long postback_after;

    public IxtarelClaim() {
    }

    /**
     * The five trailing longs are positional, so swapping two of them, such as sending_date and
     * sent_date, still compiles and silently stores the wrong values.
     */
    public IxtarelClaim(String id, IxtarelOffer[] offer, String ip, String country, long date, long pending_date, long sending_date, long sent_date, long postback_after) {
        this.id = id;
        this.offer = offer;
        this.ip = ip;
        this.country = country;
        this.date = date;
        this.pending_date = pending_date;
        this.sending_date = sending_date;
        this.sent_date = sent_date;
        this.postback_after = postback_after;
    }

    public String getCountry() {
        return country;
    }

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public IxtarelOffer[] getOffer() {
        return offer;
    }

    public long getPending_date() {
        return pending_date;
    }

    public long getPostback_after() {
        return postback_after;
    }

    public long getSending_date() {
        return sending_date;
    }

    public long getSent_date() {
        return sent_date;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOffer(IxtarelOffer[] offer) {
        this.offer = offer;
    }

    public void setPending_date(long pending_date) {
        this.pending_date = pending_date;
    }

    public void setPostback_after(long postback_after) {
        this.postback_after = postback_after;
    }

    public void setSending_date(long sending_date) {
        this.sending_date = sending_date;
    }

    public void setSent_date(long sent_date) {
        this.sent_date = sent_date;
    }

    @Override
    public String toString() {
        // Arrays.toString renders each offer through its own toString and prints a null element or
        // a null array as null; the long fields print as raw numbers.
        return "IxtarelClaim{" +
                "id='" + id + '\'' +
                ", offer=" + Arrays.toString(offer) +
                ", ip='" + ip + '\'' +
                ", country='" + country + '\'' +
                ", date=" + date +
                ", pending_date=" + pending_date +
                ", sending_date=" + sending_date +
                ", sent_date=" + sent_date +
                ", postback_after=" + postback_after +
                '}';
    }
}
