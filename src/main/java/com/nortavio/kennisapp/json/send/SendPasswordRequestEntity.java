/*
 * Wraps a PasswordRequest under the JSON key i, giving a body whose i object holds cc and mail.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendPasswordRequestEntity implements Serializable {

    private static final long serialVersionUID = 5463547677951121849L;

    @SerializedName("i")
    PasswordRequest passwordRequest;

    public SendPasswordRequestEntity(PasswordRequest passwordRequest) {
        super();

        this.passwordRequest = passwordRequest;
    }

}
