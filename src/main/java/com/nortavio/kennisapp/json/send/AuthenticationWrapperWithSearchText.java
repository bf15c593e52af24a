/*
 * Pairs an Authentication with a search string, written by Gson as auth and zoekstring; the string
 * starts empty and setSearchText replaces it.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// AuthenticationWrapperWithSearchText -  Contains an Authentication and a search string
public class AuthenticationWrapperWithSearchText implements Serializable {
    private static final long serialVersionUID = 2884697376332678189L;

    public AuthenticationWrapperWithSearchText(Authentication auth) {
        super();

        this.auth = auth;
        this.zoekstring = "";

    }

    public void setSearchText(String text) {
        // Stores text as given, so a null text leaves zoekstring null, and Gson by default then
        // leaves it out of the JSON.
        this.zoekstring = text;
    }

    @SerializedName("auth")
    Authentication auth;

    @SerializedName("zoekstring")
    String zoekstring;

}
