/*
 * Holds what a user enters in a claim form as a mutable, serializable bean. Values go in through
 * the all-argument constructor or the setters and come back unchanged through the getters. Nothing
 * is validated and no call order is required. toString joins every field into one line.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;
import java.util.Arrays;

/**
 * With default Java serialization every field must itself be serializable; String and String[]
 * both are.
 */
public class ClaimForm implements Serializable {

    private String name;
    private String sub_id;
    private String click_uuid;
    private String email; //User's email
    private String subject;
    private String description;
    private String[] attachments;

    /**
     * Leaves every field null until the setters fill it.
     */
    public ClaimForm() {
    }

    /**
     * Stores each argument as given, with no null checks; the attachments array is kept by
     * reference, so later changes the caller makes to its elements show up in this form.
     */
    public ClaimForm(String name, String sub_id, String click_uuid, String email, String subject, String description, String[] attachments) {
        this.name = name;
        this.sub_id = sub_id;
        this.click_uuid = click_uuid;
        this.email = email;
        this.subject = subject;
        this.description = description;
        this.attachments = attachments;
    }

    /**
     * Returns the stored array itself, so writing to its elements changes this form.
     */
    public String[] getAttachments() {
        return attachments;
    }

    public String getClick_uuid() {
        return click_uuid;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    public void setClick_uuid(String click_uuid) {
        this.click_uuid = click_uuid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the elements, so attachments {"a.png","b.pdf"} appear as [a.png,
        // b.pdf] and a null array as null; null string fields print as 'null'.
        return "ClaimForm{" +
                "name='" + name + '\'' +
                ", sub_id='" + sub_id + '\'' +
                ", click_uuid='" + click_uuid + '\'' +
                ", email='" + email + '\'' +
                ", subject='" + subject + '\'' +
                ", description='" + description + '\'' +
                ", attachments=" + Arrays.toString(attachments) +
                '}';
    }
}
