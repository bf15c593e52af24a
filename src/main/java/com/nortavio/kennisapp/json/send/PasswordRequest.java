/*
 * Carries the organisation code and mail address for a password request, serialized by Gson as cc
 * and mail; SendPasswordRequestEntity wraps it under i.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PasswordRequest implements Serializable {

    private static final long serialVersionUID = -5773315884682555856L;

    @SerializedName("cc")
    public String cc;

    @SerializedName("mail")
    public String mail;

    public PasswordRequest(String cc, String mail) {
        super();

        this.cc = cc;
        this.mail = mail;
    }
}
