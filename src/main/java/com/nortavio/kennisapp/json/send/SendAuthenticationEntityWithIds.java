/*
 * Wraps an AuthenticationWrapperWithSelect under the JSON key i and passes addSelectedIds on to
 * it, so ids added here appear inside i beside auth.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SendAuthenticationEntityWithIds implements Serializable {

    private static final long serialVersionUID = 8390740119877497619L;

    public SendAuthenticationEntityWithIds(Authentication auth) {
        super();

        this.i = new AuthenticationWrapperWithSelect(auth);
    }

    public void addSelectedIds(ArrayList<Integer> receivedIds) {
        i.addSelectedIds(receivedIds);
    }

    @SerializedName("i")
    AuthenticationWrapperWithSelect i;
}
