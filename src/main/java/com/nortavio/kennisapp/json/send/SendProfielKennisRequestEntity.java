/*
 * Wraps an Authentication under the JSON key i, its only field, so the request carries nothing
 * beyond cc and k.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendProfielKennisRequestEntity implements Serializable {

    private static final long serialVersionUID = 8395921365624296210L;

    @SerializedName("i")
    Authentication auth;

    public SendProfielKennisRequestEntity(Authentication auth) {
        super();

        this.auth = auth;
    }

}
