/*
 * Holds a named group with an id and nested child groups from JSON, and can be written to and
 * rebuilt from a Parcel in the order id, naam, groepen.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Groep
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
		dest.writeInt(this.id);
		dest.writeString(this.naam);
        dest.writeList(this.groepen);
    }

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Groep createFromParcel(Parcel source){ return new Groep(source); }
        
        @Override
        public Groep[] newArray(int size) { return new Groep[size]; }
    };

    private void readFromParcel(Parcel in)
    {
    	this.id = in.readInt();
        this.naam = in.readString();
        // readList appends into an existing list, so one is created first; the class loader lets
        // nested Groep elements be rebuilt through CREATOR.
        this.groepen = new ArrayList<Groep>();
        in.readList(this.groepen, Groep.class.getClassLoader());
    }



    // Serializable interface
    private static final long serialVersionUID = 3904687339675347053L;

    @SerializedName("id")
    public int id;

    @SerializedName("naam")
    public String naam;
    
    /**
     * No method here replaces a null groepen, so code reading a Groep parsed from JSON without
     * this key has to allow for null.
     */
    @SerializedName("groepen")
    public ArrayList<Groep> groepen;


    // initialization
    public Groep(Parcel in){ this.readFromParcel(in); }
}
