/*
 * Represents one search result from JSON: id, name, rank, hit count, percentage, thumbnail link
 * and a comma-separated list of result groups. Besides Parcel and serialization support, it tests
 * the groups against a blacklist and splits them into an array, both with the same separator
 * pattern.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class Card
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
        // The Parcel order must match readFromParcel position by position.
        dest.writeInt(this.id);
        dest.writeString(this.naam);
        dest.writeInt(this.rang);
        dest.writeInt(this.hits);
        dest.writeInt(this.percentage);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.resultgroup);
        dest.writeString(this.result);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Card createFromParcel(Parcel source){ return new Card(source); }
        
        @Override
        public Card[] newArray(int size){ return new Card[size]; }
    };

    private void readFromParcel(Parcel in)
    {
        this.id = in.readInt();
        this.naam = in.readString();
        this.rang = in.readInt();
        this.hits = in.readInt();
        this.percentage = in.readInt();
        this.thumbUrl = in.readString();
        this.resultgroup = in.readString();
        this.result = in.readString();
    }



    // Serializable interface
    private static final long serialVersionUID = 986923186825361529L;


    // members
    @SerializedName("id")
    public int id;
    
    @SerializedName("naam")
    public String naam;
    
    @SerializedName("rang")
    public int rang;
    
    @SerializedName("hits")
    public int hits;
    
    @SerializedName("percentage")
    public int percentage;
    
    @SerializedName("thumbUrl")
    public String thumbUrl;
    
    @SerializedName("resultgroup")
    public String resultgroup;
    
    @SerializedName("result")
    public String result;
    
    
    // initialization
    public Card(Parcel in){ this.readFromParcel(in); }
    
    public void normalize()
    {
        if (this.naam == null){ this.naam = ""; }
        if (this.thumbUrl == null){ this.thumbUrl = ""; }
        if (this.resultgroup == null){ this.resultgroup = ""; }
        if (this.result == null){ this.result = ""; }
    }
    
    
    @Override
    public String toString()
    {
        // Locale.ENGLISH keeps number formatting fixed; for example, id 7, naam "X", rang 2, hits
        // 5, percentage 80 and thumbUrl "t" give "(7) X - 2 5 80% : t".
        return String.format(
            Locale.ENGLISH,
            "(%d) %s - %d %s %d%% : %s",
            this.id,
            this.naam,
            this.rang,
            this.hits,
            this.percentage,
            this.thumbUrl
        );
    }
    
    
    // Resultgroups
    private static String SEPARATOR_PATTERN = "\\s*,\\s*";
    /**
     * Splits resultgroup on commas with any surrounding whitespace and returns true as soon as one
     * non-empty group is missing from the blacklist. For example, "a, b,,c" splits to a, b, "" and
     * c; the empty entry is skipped, and with blacklist [a, b] the group c gives true. A null
     * resultgroup gives false and a null blacklist gives true. An empty resultgroup splits to one
     * empty string and so gives false.
     */
    public boolean hasUnblacklistedGroup(ArrayList<String> blacklist)
    {
    	if (this.resultgroup == null){ return false; }
    	
    	if (blacklist == null){ return true; }
    	
    	String[] groepen = this.resultgroup.split(SEPARATOR_PATTERN);
    	if (groepen.length > 0)
    	{
    		for (String g : groepen)
        	{
        		if (g.equals("")){ continue; }
        		
        		if (!blacklist.contains(g)){ return true; }
        	}
    	}
    	return false;
    }
    /**
     * Throws NullPointerException when resultgroup is null, so call normalize first; String.split
     * drops trailing empty strings, so "a,b," gives two entries.
     */
    public String[] splitResultGroups(){ return this.resultgroup.split(SEPARATOR_PATTERN); }
}
