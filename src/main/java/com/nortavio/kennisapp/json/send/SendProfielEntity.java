/*
 * Wraps a ProfileEntity under the JSON key i, so the body nests auth and proUpdate inside that
 * object.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendProfielEntity implements Serializable {

    private static final long serialVersionUID = -7626228995112822042L;

    @SerializedName("i")
    ProfileEntity profileEntity;

    public SendProfielEntity(ProfileEntity profileEntity) {
        super();

        this.profileEntity = profileEntity;
    }

}
