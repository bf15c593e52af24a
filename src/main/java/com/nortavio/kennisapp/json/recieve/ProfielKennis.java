/*
 * Holds one record of ids and names (pgId, nrNaam, gId, gNaam, nsId, nrId), a sort key gV and two
 * levels, nivA and nivM. Gson fills it from JSON, and normalize() replaces null names with empty
 * strings. The record moves as a Parcel in the fixed field order of writeToParcel, and records
 * sort by gV ascending.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfielKennis implements Parcelable,
		Serializable, Comparable<ProfielKennis> {

	private static final long serialVersionUID = -3388057633605169272L;
	
		@SerializedName("pgId")
		public int pgId = -1;

		@SerializedName("nrNaam")
		public String nrNaam = "";

		@SerializedName("gId")
		public int gId = -1;

		@SerializedName("gNaam")
		public String gNaam = "";

		@SerializedName("gV")
		public int gV = -1;

		@SerializedName("nivA")
		public int nivA = -1;

		@SerializedName("nivM")
		public int nivM = -1;

		@SerializedName("nsId")
		public int nsId = -1;
		
		@SerializedName("nrId")
		public int nrId = -1;

		@Override
		public String toString() {
			return pgId + " " + nrNaam + ": " + gId + " " + gNaam + ": " + nivA + "|"
					+ nivM;
		}

		public void normalize() {
			if (nrNaam == null) {
				nrNaam = "";
			}
			if (gNaam == null) {
				gNaam = "";
			}
		}

		@SuppressWarnings("unused")
		public ProfielKennis() {

		}
		
		/**
		 * Sets nivA to 1, while pgId, nsId and nrId stay -1 and nrNaam stays empty, so
		 * isPgMissing() is true for such a record.
		 */
		public ProfielKennis(int gId, String gNaam, int nivM, int gV) {
			this.gId = gId;
			this.gNaam = gNaam;
			this.gV = gV;
			this.nivA = 1;
			this.nivM = nivM;
		}
		

		public ProfielKennis(Parcel in) {
			readFields(in);
		}

		private void readFields(Parcel in) {
			normalize();
			pgId = in.readInt();
			nrNaam = in.readString();
			gId = in.readInt();
			gNaam = in.readString();
			gV = in.readInt();
			nivA = in.readInt();
			nivM = in.readInt();
			nsId = in.readInt();
			nrId = in.readInt();
		}

		public static final Parcelable.Creator<ProfielKennis> CREATOR = new Parcelable.Creator<ProfielKennis>() {
			public ProfielKennis createFromParcel(Parcel in) {
				return new ProfielKennis(in);
			}

			public ProfielKennis[] newArray(int size) {
				return new ProfielKennis[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(pgId);
			dest.writeString(nrNaam);
			dest.writeInt(gId);
			dest.writeString(gNaam);
			dest.writeInt(gV);
			dest.writeInt(nivA);
			dest.writeInt(nivM);
			dest.writeInt(nsId);
			dest.writeInt(nrId);
		}

		/**
		 * True for any nivA above 0; the default -1 and 0 both give false.
		 */
		public boolean hasNivA() {
			return nivA > 0;
		}

		public boolean isPgMissing() {
			return pgId < 0;
		}

		@Override
		public int compareTo(ProfielKennis another) {
			return compareGV(another);
		}

		public int compareGV(ProfielKennis another) {
			// Subtracting gives ascending order by gV: gV 2 against gV 5 returns -3.
			return this.gV - another.gV;
		}

		
	
}
