/*
 * Wraps an Authentication under the JSON key i, so the resulting JSON has the same shape as
 * SendAuthenticationEntitySimple.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendPermissionsRequestEntity implements Serializable {

    private static final long serialVersionUID = 3133663531985043906L;

    @SerializedName("i")
    Authentication auth;

    public SendPermissionsRequestEntity(Authentication auth) {
        super();

        this.auth = auth;
    }

}
