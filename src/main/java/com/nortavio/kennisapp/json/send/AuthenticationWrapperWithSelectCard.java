/*
 * Collects an Authentication, selected ids, business card ids and search words for one request,
 * serialized by Gson under the names shown. The constructor starts with two empty lists and an
 * empty string, and the add and set methods build on them.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

// AuthenticationWrapperWithSelectCard -  Contains an Authentication, a list of selected items, business card ids and search words
public class AuthenticationWrapperWithSelectCard implements Serializable {

    private static final long serialVersionUID = 5017767690570577691L;

    public AuthenticationWrapperWithSelectCard(Authentication auth) {
        super();

        this.auth = auth;
        selectedIds = new ArrayList<Integer>();
        businessCardIds = new ArrayList<Integer>();
        zoekwoorden = "";
    }

    public void addSelectedIds(ArrayList<Integer> receivedIds) {

        if (selectedIds == null) {
            selectedIds = new ArrayList<Integer>();
        }

        // Appends to any ids already added; receivedIds must not be null, since addAll is called
        // on it directly.
        selectedIds.addAll(receivedIds);

    }

    public void addBusinessCardId(int cardId) {

        // A card id of -1 is skipped, so it never reaches businessCardIds.
        if (cardId != -1) {
            businessCardIds.add(cardId);
        }

    }

    public void setZoekwoorden(String treffentZoekwoorden) {
        zoekwoorden = treffentZoekwoorden;
        // A null argument becomes an empty string, so zoekwoorden is never null after this call.
        if (zoekwoorden == null) {
            zoekwoorden = "";
        }

    }

    @SerializedName("auth")
    Authentication auth;

    @SerializedName("selectedIds")
    ArrayList<Integer> selectedIds;

    @SerializedName("businessCardIds")
    ArrayList<Integer> businessCardIds;

    @SerializedName("zoekwoorden")
    String zoekwoorden;

}
