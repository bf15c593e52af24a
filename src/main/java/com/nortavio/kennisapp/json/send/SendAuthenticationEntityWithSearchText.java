/*
 * Wraps an AuthenticationWrapperWithSearchText under the JSON key i and passes setSearchText on to
 * it, so the search string appears inside i next to auth and stays empty until set.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendAuthenticationEntityWithSearchText implements Serializable {

    private static final long serialVersionUID = -4886708587823331145L;

    public SendAuthenticationEntityWithSearchText(Authentication auth) {
        super();

        this.i = new AuthenticationWrapperWithSearchText(auth);
    }

    public void setSearchText(String text) {
        i.setSearchText(text);
    }

    @SerializedName("i")
    AuthenticationWrapperWithSearchText i;
}
