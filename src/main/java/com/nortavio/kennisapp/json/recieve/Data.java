/*
 * Top-level container for a parsed JSON reply, mapped by Gson through the SerializedName keys; one
 * reply may fill only some fields, such as results, businescards or gebied. normalize walks every
 * field except groep. It replaces a missing string with "", a missing list with an empty list and
 * a missing object with a default instance, and calls the matching repair method on values that
 * are present. Callers should run normalize once after parsing so later code can read fields
 * without null checks; groep may still be null afterwards.
 */
package com.nortavio.kennisapp.json.recieve;

import com.nortavio.kennisapp.json.send.Authentication;
import com.nortavio.kennisapp.json.send.ProfielKennisDetail;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Data
    implements Serializable
{
    private static final long serialVersionUID = 1960217804536725300L;


    @SerializedName("__type")
    public String __type;
    
    /**
     * This Error is the package's own class, not java.lang.Error, because a type in the same
     * package takes precedence over the implicit java.lang import.
     */
    @SerializedName("error")
    public Error error;
    
    @SerializedName("auth")
    public Authentication auth;
    
    
    @SerializedName("organisaties")
    public ArrayList<Organisatie> organisaties;

    @SerializedName("benchmark")
    public ArrayList<Benchmark> benchmark;

    @SerializedName("results")
    public ArrayList<Card> results;
    
    @SerializedName("businescards")
    public ArrayList<Businescard> businescards;
    
    @SerializedName("groep")
    public Groep groep;
    
    @SerializedName("permissies")
    public ArrayList<Permissie> permissies;
    
    @SerializedName("gebied")
    public Gebied gebied;
    
    @SerializedName("message")
    public String message;
    
    @SerializedName("proRead")
    public Profiel proRead;
    
    @SerializedName("pgs")
    public ArrayList<ProfielKennis> pgs;
    
    @SerializedName("pgRead")
    public ProfielKennisDetail pgRead;
    
    @SerializedName("gss")
    public ArrayList<ProfielGroep> gss;
    
    @SerializedName("niveausets")
    public ArrayList<NiveauSet> niveausets;


    public void normalize()
    {
        if (this.__type == null){ this.__type = ""; }

        if (this.error == null){ this.error = new Error(); }
        else { this.error.normalize(); }

        if (this.organisaties == null){ this.organisaties = new ArrayList<Organisatie>(); }
        else
        {
            for (Organisatie o : this.organisaties){ o.normalize(); }
        }

        if (this.benchmark == null){ this.benchmark = new ArrayList<Benchmark>(); }
        else
        {
            // Benchmark holds only ints, so prepare is called here instead of a normalize method.
            for (Benchmark b : this.benchmark){ b.prepare(); }
        }

        if (this.results == null){ this.results = new ArrayList<Card>(); }
        else
        {
            for (Card c : this.results){ c.normalize(); }
        }
        
        if (this.businescards == null){ this.businescards = new ArrayList<Businescard>(); }
        else
        {
            for (Businescard bc : this.businescards){ bc.normalize(); }
        }

        if (this.permissies == null){ this.permissies = new ArrayList<Permissie>(); }
        else
        {
            for (Permissie p : this.permissies){ p.normalize(); }
        }

        if (this.gebied == null){ this.gebied = new Gebied(); }
        else
        {
            this.gebied.normalize();
        }
        
        if (this.message == null){ this.message = ""; }
        
        // Authentication comes from the send package and is built here with a null argument; a
        // present auth is repaired through replaceNullsWithEmpty rather than normalize.
        if (this.auth == null){ this.auth = new Authentication(null); }
        else
        {
            this.auth.replaceNullsWithEmpty();
        }
        
        if (this.proRead == null){ this.proRead = new Profiel(); }
        else
        {
            this.proRead.normalize();
        }
        
        if (this.pgs == null){ this.pgs = new ArrayList<ProfielKennis>(); }
        else
        {
            for (ProfielKennis p : this.pgs){ p.normalize(); }
        }
        
        // ProfielKennisDetail also comes from the send package and uses replaceNullStrings as its
        // repair method.
        if (this.pgRead == null){ this.pgRead = new ProfielKennisDetail(); }
        else
        {
            this.pgRead.replaceNullStrings();
        }
        
        if (this.gss == null){ this.gss = new ArrayList<ProfielGroep>(); }
        else
        {
            for (ProfielGroep pg : this.gss){ pg.normalize(); }
        }
        
        if (this.niveausets == null){ this.niveausets = new ArrayList<NiveauSet>(); }
        else
        {
            for (NiveauSet ns : this.niveausets){ ns.normalize(); }
        }
    }
}
