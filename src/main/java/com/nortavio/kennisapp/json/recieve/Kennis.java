/*
 * Describes one knowledge entry on a card: name, level text, several int fields and a pgToel
 * string, filled from JSON or a Parcel. Businescard.normalize calls normalize on each entry, which
 * replaces null strings with "" so that hasPgToel can compare without a null check.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Kennis
	implements Parcelable, Serializable
{
	// Parcelable interface
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match readFromParcel field by field, since the Parcel stores no
        // names.
        dest.writeInt(this.id);
        dest.writeString(this.naam);
        dest.writeInt(this.v);
        dest.writeString(this.niveau);
        dest.writeInt(this.nivA);
        dest.writeInt(this.nivM);
        dest.writeInt(this.nsId);
        dest.writeInt(this.hit);
        dest.writeString(this.pgToel);
    }
    
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Kennis createFromParcel(Parcel source){ return new Kennis(source); }
        
        @Override
        public Kennis[] newArray(int size){ return new Kennis[size]; }
    };
    
    private void readFromParcel(Parcel in)
    {
        this.id = in.readInt();
        this.naam = in.readString();
        this.v = in.readInt();
        this.niveau = in.readString();
        this.nivA = in.readInt();
        this.nivM = in.readInt();
        this.nsId = in.readInt();
        this.hit = in.readInt();
        this.pgToel = in.readString();
    }
    
    
	// Serializable interface
    private static final long serialVersionUID = -8266158536009047219L;
    
    
    // members
    @SerializedName("id")
    public int id;
    
    @SerializedName("naam")
    public String naam;
    
    @SerializedName("v")
    public int v;
    
    @SerializedName("niveau")
    public String niveau;
    
    @SerializedName("nivA")
    public int nivA;
    
    @SerializedName("nivM")
    public int nivM;
    
    @SerializedName("nsId")
    public int nsId;
    
    @SerializedName("hit")
    public int hit;
    
    @SerializedName("pgToel")
    public String pgToel;
    
    
    // intialization
    public Kennis(Parcel in){ this.readFromParcel(in); }
    
    public void normalize()
    {
    	if (this.naam == null){ this.naam = ""; }
    	if (this.niveau == null){ this.niveau = ""; }
    	if (this.pgToel == null){ this.pgToel = ""; }
    }
    
    
    /**
     * True for any non-empty pgToel; throws on null, so call it only after normalize.
     */
    public boolean hasPgToel(){ return !this.pgToel.equals(""); }
}
