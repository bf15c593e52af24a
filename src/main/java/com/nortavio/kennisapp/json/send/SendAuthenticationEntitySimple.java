/*
 * Wraps an Authentication under the JSON key i, giving a body of the form
 * {"i":{"cc":...,"k":...}}.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendAuthenticationEntitySimple implements Serializable {

    private static final long serialVersionUID = 5182899170629096225L;

    public SendAuthenticationEntitySimple(Authentication auth) {
        super();

        this.i = auth;
    }

    @SerializedName("i")
    Authentication i;

}
