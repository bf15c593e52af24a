/*
 * Bundles an Authentication with either one knowledge detail update or a list of area ids,
 * depending on the constructor used. The other field stays null, so Gson by default leaves it out.
 * SendProfielKennisEntity wraps it under i.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileKennisEntity implements Serializable {

    private static final long serialVersionUID = 4413971973573159485L;

    @SerializedName("auth")
    public Authentication auth;

    @SerializedName("pgUpdate")
    public ProfileKennisDetailUpdate pgUpdate;

    @SerializedName("gebiedenIds")
    public ArrayList<Integer> gebiedenIds;

    public ProfileKennisEntity(Authentication auth, ProfileKennisDetailUpdate pgUpdate) {
        super();
        this.auth = auth;
        this.pgUpdate = pgUpdate;
    }

    public ProfileKennisEntity(Authentication auth, ArrayList<Integer> gebiedenIds) {
        super();
        this.auth = auth;
        this.gebiedenIds = gebiedenIds;
    }

}
