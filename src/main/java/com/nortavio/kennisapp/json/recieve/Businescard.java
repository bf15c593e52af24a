/*
 * Models one person's card from a JSON response: name, job, contact fields, employer text and
 * three lists of Kennis, ProfielGroep and TextSearchMatch entries. It can pass between Android
 * components through the Parcel methods, whose write and read sequences line up field by field, or
 * through Java serialization. normalize replaces each null string with an empty one and each null
 * list with an empty list, and calls normalize on every element, so later reads such as toString
 * can skip null checks.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Businescard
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
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.function);
        dest.writeString(this.photoUrl);
        dest.writeString(this.workPhone);
        dest.writeString(this.cellPhone);
        dest.writeString(this.email);
        dest.writeString(this.werkzaambij);
        // writeList writes each element together with its type, so readFromParcel needs a class
        // loader that can find the element classes; a list written as null comes back as null.
        dest.writeList(this.kennis);
        dest.writeList(this.gss);
        dest.writeList(this.AppTekst);
    }
    
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Businescard createFromParcel(Parcel source){ return new Businescard(source); }
        
        @Override
        public Businescard[] newArray(int size){ return new Businescard[size]; }
    };
    
    private void readFromParcel(Parcel in)
    {
        this.id = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.function = in.readString();
        this.photoUrl = in.readString();
        this.workPhone = in.readString();
        this.cellPhone = in.readString();
        this.email = in.readString();
        this.werkzaambij = in.readString();
        
        // Each list is read with the class loader of its element type so the element CREATOR can
        // be found; the three reads must stay in the same order as the three writes.
        this.kennis = in.readArrayList(Kennis.class.getClassLoader());
        this.gss = in.readArrayList(ProfielGroep.class.getClassLoader());
        this.AppTekst = in.readArrayList(TextSearchMatch.class.getClassLoader());
    }
    
    

    // Serializable interface
    private static final long serialVersionUID = -4212282863928668785L;
    
    
    // members
    @SerializedName("id")
    public int id;
    
    @SerializedName("firstName")
    public String firstName;
    
    @SerializedName("lastName")
    public String lastName;
    
    @SerializedName("function")
    public String function;
    
    @SerializedName("photoUrl")
    public String photoUrl;
    
    @SerializedName("workPhone")
    public String workPhone;
    
    @SerializedName("cellPhone")
    public String cellPhone;
    
    @SerializedName("email")
    public String email;
    
    @SerializedName("werkzaambij")
    public String werkzaambij;
    
    @SerializedName("kennis")
    public ArrayList<Kennis> kennis;
    
    @SerializedName("gss")
    public ArrayList<ProfielGroep> gss;
    
    @SerializedName("AppTekst")
    public ArrayList<TextSearchMatch> AppTekst;
    
    public Businescard(Parcel in){ this.readFromParcel(in); }
    
    public void normalize()
    {
    	if (this.firstName == null){ this.firstName = ""; }
    	if (this.lastName == null){ this.lastName = ""; }
    	if (this.function == null){ this.function = ""; }
    	if (this.photoUrl == null){ this.photoUrl = ""; }
    	if (this.workPhone == null){ this.workPhone = ""; }
    	if (this.cellPhone == null){ this.cellPhone = ""; }
    	if (this.email == null){ this.email = ""; }
    	if (this.werkzaambij == null){ this.werkzaambij = ""; }
    	
    	// An existing list is kept and each element is normalized in place; a missing list becomes
    	// empty rather than null.
    	if (this.kennis == null){ this.kennis = new ArrayList<Kennis>(); }
    	else
    	{
    		for (Kennis k : this.kennis){ k.normalize(); }
    	}
    	
    	if (this.gss == null){ this.gss = new ArrayList<ProfielGroep>(); }
    	else
    	{
    		for (ProfielGroep pg : this.gss){ pg.normalize(); }
    	}
    	
    	if (this.AppTekst == null){ this.AppTekst = new ArrayList<TextSearchMatch>(); }
    	else
    	{
    		for (TextSearchMatch t : this.AppTekst){ t.normalize(); }
    	}
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(this.firstName);
        sb.append(" ").append(this.lastName);
        sb.append(" : ").append(this.email);
        sb.append(", ").append(this.workPhone);
        sb.append(", ").append(this.cellPhone);
        sb.append(", ").append(this.werkzaambij);
        // Expects normalize to have run, because size() on a null kennis or gss list would throw;
        // AppTekst is not printed.
        sb.append(" | ").append(this.kennis.size());
        sb.append(" | ").append(this.gss.size());


        return sb.toString();
    }
}
