/*
 * Asks for the knowledge details of one area: Gson writes the area id as idgebied beside auth, and
 * SendProfielKennisDetailRequestEntity wraps it under i.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfielKennisDetailRequestEntity implements Serializable {

    private static final long serialVersionUID = 7542784332832747301L;

    public ProfielKennisDetailRequestEntity(int gebiedId, Authentication auth) {
        super();

        this.idgebied = gebiedId;
        this.auth = auth;

    }

    @SerializedName("idgebied")
    int idgebied;

    @SerializedName("auth")
    Authentication auth;

}
