/*
 * Holds three integers received as JSON keys g, r and a, each starting at -1 until set. It moves
 * them between Android components as a Parcel or through Java serialization. writeToParcel and
 * readFromParcel use the same order g, r, a, and the Parcel constructor and CREATOR rebuild an
 * object from that stream.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Benchmark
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
        // The order must match readFromParcel, since a Parcel stores values by position, not by
        // name.
        dest.writeInt(this.g);
        dest.writeInt(this.r);
        dest.writeInt(this.a);
    }
    
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Benchmark createFromParcel(Parcel source){ return new Benchmark(source); }
        
        @Override
        public Benchmark[] newArray(int size){ return new Benchmark[size]; }
    };
    
    private void readFromParcel(Parcel in)
    {
        this.g = in.readInt();
        this.r = in.readInt();
        this.a = in.readInt();
    }
    
    

    // Serializable interface
    private static final long serialVersionUID = -3539106521830920996L;
    
    
    // members
    @SerializedName("g")
    public int g = -1;
    
    @SerializedName("r")
    public int r = -1;
    
    @SerializedName("a")
    public int a = -1;
    

    // initialization
    public Benchmark(){}
    public Benchmark(Parcel in){ this.readFromParcel(in); }
    
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        // Gives the values joined by commas; for example, an object never filled prints -1,-1,-1.
        sb.append(this.g);
        sb.append(",").append(this.r);
        sb.append(",").append(this.a);


        return sb.toString();
    }

    /**
     * Does nothing, since every field is an int with a default; Data.normalize calls it on each
     * benchmark entry in place of a normalize method.
     */
    public void prepare(){}
}
