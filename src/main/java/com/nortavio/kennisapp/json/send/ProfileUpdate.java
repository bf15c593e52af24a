/*
 * Builds the profile fields sent in an update from a received Profiel, serialized by Gson under
 * the names shown, including photoBase64 and selectedIds. ProfileEntity pairs it with an
 * Authentication for sending.
 */
package com.nortavio.kennisapp.json.send;

import com.nortavio.kennisapp.json.recieve.Profiel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileUpdate implements Serializable {

    private static final long serialVersionUID = 28515606512722096L;

    @SerializedName("id")
    public int id;

    @SerializedName("voornaam")
    public String voornaam;

    @SerializedName("tussenvoegsel")
    public String tussenvoegsel;

    @SerializedName("achternaam")
    public String achternaam;

    @SerializedName("telefoon")
    public String telefoon;

    @SerializedName("mobiel")
    public String mobiel;

    @SerializedName("email")
    public String email;

    @SerializedName("photoBase64")
    public String photoBase64;

    @SerializedName("selectedIds")
    public ArrayList<Integer> selectedIds;

    /**
     * profiel must not be null, since each of its fields is read.
     */
    public ProfileUpdate(Profiel profiel) {
        super();

        this.id = profiel.id;
        this.voornaam = profiel.voornaam;
        this.tussenvoegsel = profiel.tussenvoegsel;
        this.achternaam = profiel.achternaam;
        this.telefoon = profiel.telefoon;
        this.mobiel = profiel.mobiel;
        this.email = profiel.email;
        this.photoBase64 = profiel.photoBase64;
        // selectedIds is the same list object as in profiel, not a copy, so a change to either
        // list shows in both.
        this.selectedIds = profiel.selectedIds;

    }
}
