/*
 * Wraps a ProfielKennisDetailRequestEntity under the JSON key i, so the area id idgebied and auth
 * travel nested inside that object.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendProfielKennisDetailRequestEntity implements Serializable {

    private static final long serialVersionUID = -4623068852153944694L;

    @SerializedName("i")
    ProfielKennisDetailRequestEntity detailRequest;

    public SendProfielKennisDetailRequestEntity(ProfielKennisDetailRequestEntity detailRequest) {
        super();

        this.detailRequest = detailRequest;
    }

}
