/*
 * Wraps a Device under the JSON key i; the Java field name device does not appear in the JSON.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendDeviceEntity implements Serializable {

    private static final long serialVersionUID = 7261523137433142366L;

    public SendDeviceEntity(Device device) {
        super();

        this.device = device;
    }

    @SerializedName("i")
    Device device;
}
