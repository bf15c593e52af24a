/*
 * Pairs an Authentication with a ProfileUpdate to send a profile change, serialized by Gson as
 * auth and proUpdate; SendProfielEntity wraps it under i.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileEntity implements Serializable {

    private static final long serialVersionUID = -2058023670419738532L;

    @SerializedName("auth")
    public Authentication auth;

    @SerializedName("proUpdate")
    public ProfileUpdate proUpdate;

    public ProfileEntity(Authentication auth, ProfileUpdate proUpdate) {
        super();
        this.auth = auth;
        this.proUpdate = proUpdate;
    }

}
