/*
 * Wraps an AuthenticationWrapperWithSelectCard under the JSON key i. Its three methods only pass
 * calls on to that wrapper, which handles the rules for null lists, the -1 card id and a null
 * search string.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SendAuthenticationEntityWithIdsWithCardIdAndSearchText implements Serializable {

    private static final long serialVersionUID = 373164104671578613L;

    public SendAuthenticationEntityWithIdsWithCardIdAndSearchText(Authentication auth) {
        super();

        // i is created here, so it is never null and the methods below can call it directly.
        i = new AuthenticationWrapperWithSelectCard(auth);
    }

    public void addSelectedIds(ArrayList<Integer> receivedIds) {

        i.addSelectedIds(receivedIds);

    }

    public void addBusinessCardId(int cardId) {

        i.addBusinessCardId(cardId);

    }

    public void setZoekwoorden(String treffentZoekwoorden) {
        i.setZoekwoorden(treffentZoekwoorden);

    }

    @SerializedName("i")
    AuthenticationWrapperWithSelectCard i;
}
