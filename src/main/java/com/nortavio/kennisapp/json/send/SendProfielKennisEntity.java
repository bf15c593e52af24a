/*
 * Wraps a ProfileKennisEntity under the JSON key i, nesting auth together with pgUpdate or
 * gebiedenIds inside that object.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendProfielKennisEntity implements Serializable {

    private static final long serialVersionUID = 6157592220849790808L;

    @SerializedName("i")
    ProfileKennisEntity profileKennisEntity;

    public SendProfielKennisEntity(ProfileKennisEntity profileKennisEntity) {
        super();

        this.profileKennisEntity = profileKennisEntity;
    }

}
