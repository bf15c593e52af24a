/*
 * Wraps an Authentication under the JSON key i, with the same JSON shape as the other wrappers
 * that carry only an Authentication.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendProfielRequestEntity implements Serializable {

    private static final long serialVersionUID = -1965671036401463596L;

    public SendProfielRequestEntity(Authentication auth) {
        super();

        this.auth = auth;
    }

    @SerializedName("i")
    Authentication auth;

}
