package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

// AuthenticationWrapperWithSelect -  Contains an Authentication and a list of selected items
public class AuthenticationWrapperWithSelect implements Serializable {

    private static final long serialVersionUID = -8655691389359054842L;

    public AuthenticationWrapperWithSelect(Authentication auth) {
        super();

        this.auth = auth;
        selectedIds = new ArrayList<Integer>();
    }

    /**
     * Appends to any ids already added. A null or empty list instead sets the field to null, which
     * drops earlier ids and leaves "selectedIds" out of the JSON until a later list starts it again.
     */
    public void addSelectedIds(ArrayList<Integer> receivedIds) {
        if (receivedIds != null && receivedIds.size() > 0) {
            if (selectedIds == null) {
                selectedIds = new ArrayList<Integer>();
            }
            selectedIds.addAll(receivedIds);
        } else {
            selectedIds = null;
        }

    }

    @SerializedName("auth")
    Authentication auth;

    @SerializedName("selectedIds")
    ArrayList<Integer> selectedIds;
}
