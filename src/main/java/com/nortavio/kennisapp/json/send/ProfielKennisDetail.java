/*
 * Holds one knowledge profile record that Gson can read, that can pass between Android components
 * as a Parcelable, and that ProfileKennisDetailUpdate turns into an update. The no-argument
 * constructor sets every int to -1 and every string to empty. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them and then replaces null strings with
 * empty ones. toString gives a pipe-separated line of the twelve data fields.
 */
package com.nortavio.kennisapp.json.send;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfielKennisDetail implements Parcelable, Serializable {

    private static final long serialVersionUID = -4391911835839143646L;

    @SerializedName("pgId")
    public int pgId;
    @SerializedName("nsId")
    public int nsId;
    @SerializedName("nrId")
    public int nrId;
    @SerializedName("nrNaam")
    public String nrNaam;
    @SerializedName("pgAmb")
    public int pgAmb;
    @SerializedName("pgToel")
    public String pgToel;
    @SerializedName("pId")
    public int pId;
    @SerializedName("gId")
    public int gId;
    @SerializedName("gNaam")
    public String gNaam;
    @SerializedName("gOms")
    public String gOms;
    @SerializedName("nivA")
    public int nivA;
    @SerializedName("nivM")
    public int nivM;

    @SerializedName("isUpdated")
    public boolean isUpdated;

    public String toDelimitedString() {
        // For example, the defaults give -1|-1|-1||-1||-1|-1|||-1|-1, while a null string field
        // prints as null.
        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", pgId, nsId, nrId, nrNaam, pgAmb, pgToel, pId, gId, gNaam, gOms, nivA, nivM);
    }

    public ProfielKennisDetail() {
        super();

        pgId = -1;
        nsId = -1;
        nrId = -1;
        nrNaam = "";
        pgAmb = -1;
        pgToel = "";
        pId = -1;
        gId = -1;
        gNaam = "";
        gOms = "";
        nivA = -1;
        nivM = -1;

    }

    public ProfielKennisDetail(Parcel in) {
        super();
        readFromParcel(in);
    }

    /**
     * Android uses this to rebuild instances from a Parcel; its typed helpers return a
     * ProfielKennisDetail and an array of them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return createProfielKennisDetail(source);
        }

        public ProfielKennisDetail createProfielKennisDetail(Parcel parcel) {
            return new ProfielKennisDetail(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createProfielKennisDetailArray(size);
        }

        public ProfielKennisDetail[] createProfielKennisDetailArray(int size) {
            return new ProfielKennisDetail[size];
        }
    };

    @Override
    public String toString() {
        return toDelimitedString();
    }

    public void replaceNullStrings() {
        if (nrNaam == null) {
            nrNaam = "";
        }
        if (pgToel == null) {
            pgToel = "";
        }
        if (gNaam == null) {
            gNaam = "";
        }
        if (gOms == null) {
            gOms = "";
        }
    }

    /**
     * The reads must keep the exact order and types of writeToParcel; adding or moving a field in
     * only one of the two methods shifts every later value.
     */
    private void readFromParcel(Parcel source) {
        pgId = source.readInt();
        nsId = source.readInt();
        nrId = source.readInt();
        nrNaam = source.readString();
        pgAmb = source.readInt();
        pgToel = source.readString();
        pId = source.readInt();
        gId = source.readInt();
        gNaam = source.readString();
        gOms = source.readString();
        nivA = source.readInt();
        nivM = source.readInt();

        // readString returns null where a null was written, so this keeps the string fields
        // non-null after reading from a Parcel.
        replaceNullStrings();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pgId);
        dest.writeInt(nsId);
        dest.writeInt(nrId);
        dest.writeString(nrNaam);
        dest.writeInt(pgAmb);
        dest.writeString(pgToel);
        dest.writeInt(pId);
        dest.writeInt(gId);
        dest.writeString(gNaam);
        dest.writeString(gOms);
        dest.writeInt(nivA);
        dest.writeInt(nivM);
    }

}
