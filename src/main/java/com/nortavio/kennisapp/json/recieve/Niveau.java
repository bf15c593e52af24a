/*
 * Defines one level with an id, name, order number volgorde, description and niv, sortable by
 * volgorde. The no-arg constructor fills in -1 and empty strings as defaults. The Parcel
 * constructor reads id, naam, volgorde, omschrijving and niv in the same order that writeToParcel
 * writes them.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Comparable is raw, so compareTo takes an Object and casts it to Niveau; passing another type
 * throws ClassCastException. Ordering subtracts the volgorde values: volgorde 3 against 5 gives
 * -2, so the 3 comes first in an ascending sort.
 */
public class Niveau
	implements Parcelable, Serializable, Comparable
{
	// Parcelable interface
    @Override
    public int describeContents(){ return 0; }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeString(this.naam);
        dest.writeInt(this.volgorde);
        dest.writeString(this.omschrijving);
        dest.writeInt(this.niv);
    }
    
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Niveau createFromParcel(Parcel source){ return new Niveau(source); }
        
        @Override
        public Niveau[] newArray(int size){ return new Niveau[size]; }
    };
    
    private void readFromParcel(Parcel in)
    {
        // Runs before any field is read, so naam and omschrijving become empty strings and are
        // then replaced by the parcel values.
        this.normalize();
        
        this.id = in.readInt();
        this.naam = in.readString();
        this.volgorde = in.readInt();
        this.omschrijving = in.readString();
        this.niv = in.readInt();
    }
    
    
    // Comparable interface
    @Override
    public int compareTo(Object other){ return this.compareByVolgorde((Niveau)other); }
	
	
    // Serializable interface
    private static final long serialVersionUID = -9164319388723463875L;
    
    
    // members
    @SerializedName("id")
    public int id;
    
    @SerializedName("naam")
    public String naam;
    
    @SerializedName("volgorde")
    public int volgorde;
    
    @SerializedName("omschrijving")
    public String omschrijving;
    
    @SerializedName("niv")
    public int niv;
    
    
    // initialization
    public Niveau()
    {
    	// -1 marks the int fields that have not been set yet.
    	this.id = -1;
    	this.naam = "";
    	this.volgorde = -1;
    	this.omschrijving = "";
    	this.niv = -1;
    }
    public Niveau(Parcel in){ this.readFromParcel(in); }
    
    public void normalize()
    {
        if (this.naam == null){ this.naam = ""; }
        if (this.omschrijving == null){ this.omschrijving = ""; }
    }
    
    // Sorting
    public int compareByVolgorde(Niveau other){ return this.volgorde - other.volgorde; }
}
