package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Login - Contains the organisation code (cc), mail address (mail) and plain (wachtwoord) or hashed (ww_hash) password
public class Login implements Serializable {

    private static final long serialVersionUID = 1841871708830772104L;

    @SerializedName("cc")
    public String cc;

    @SerializedName("ww_hash")
    public String ww_hash;

    @SerializedName("wachtwoord")
    public String wachtwoord;

    @SerializedName("mail")
    public String mail;

    /**
     * Either password field may be null. Gson omits null fields by default, so a null password
     * field is left out of the JSON.
     */
    public Login(String cc, String ww_hash, String wachtwoord, String mail) {
        super();

        this.cc = cc;
        this.ww_hash = ww_hash;
        this.wachtwoord = wachtwoord;
        this.mail = mail;
    }

}
