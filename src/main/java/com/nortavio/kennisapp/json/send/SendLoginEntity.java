/*
 * Wraps a Login under the JSON key i, so the organisation code, mail and password fields travel
 * inside that object.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendLoginEntity implements Serializable {

    private static final long serialVersionUID = 6905246745497926216L;

    public SendLoginEntity(Login login) {
        super();

        this.login = login;
    }

    @SerializedName("i")
    Login login;
}
