/*
 * Copies the fields of a ProfielKennisDetail that a knowledge update sends and renames them for
 * the JSON: pgId becomes id, nrId idniveau, pId idpersoon, pgAmb ambitie and pgToel toelichting.
 */
package com.nortavio.kennisapp.json.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileKennisDetailUpdate implements Serializable {

    private static final long serialVersionUID = 7933761746717857005L;

    @SerializedName("id")
    public int id;

    @SerializedName("idniveau")
    public int idniveau;

    @SerializedName("idpersoon")
    public int idpersoon;

    @SerializedName("ambitie")
    public int ambitie;

    @SerializedName("toelichting")
    public String toelichting;

    /**
     * Reads pkd only at construction, so later edits to pkd do not show here; pkd must not be
     * null.
     */
    public ProfileKennisDetailUpdate(ProfielKennisDetail pkd) {
        super();

        this.id = pkd.pgId;
        this.idniveau = pkd.nrId;
        this.idpersoon = pkd.pId;
        this.ambitie = pkd.pgAmb;
        this.toelichting = pkd.pgToel;

    }

}
