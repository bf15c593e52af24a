/*
 * Represents one group part of a profile with two ids, a name and whether it was selected from the
 * start; it comes from JSON and moves as a Parcel or by Java serialization. Equality and hash code
 * use grId only, while sorting uses the name without regard to case. Two parts that sort as equal
 * therefore need not be equal.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfielGroepOnderdeel implements Parcelable,
		Serializable, Comparable<ProfielGroepOnderdeel>{

	private static final long serialVersionUID = -7642294641407089998L;

	@SerializedName("grId")
	public int grId = -1;

	@SerializedName("groep")
	public String groep = "";

	@SerializedName("gpId")
	public int gpId = -1;
	
	@SerializedName("isSelectedFromStart")
	public boolean isSelectedFromStart;

	@SuppressWarnings("unused")
	public ProfielGroepOnderdeel() {

	}

	public void normalize() {
		if (groep == null) {
			groep = "";
		}
	}

	public ProfielGroepOnderdeel(Parcel in) {
		readFields(in);
	}

	private void readFields(Parcel in) {
		normalize();
		grId = in.readInt();
		groep = in.readString();
		gpId = in.readInt();
		// The Parcel carries the boolean as an int: writeToParcel stores 1 for true and 0 for
		// false, and any value other than 1 reads back as false.
		isSelectedFromStart = in.readInt() == 1;
	}

	public static final Parcelable.Creator<ProfielGroepOnderdeel> CREATOR = new Parcelable.Creator<ProfielGroepOnderdeel>() {
		public ProfielGroepOnderdeel createFromParcel(Parcel in) {
			return new ProfielGroepOnderdeel(in);
		}

		public ProfielGroepOnderdeel[] newArray(int size) {
			return new ProfielGroepOnderdeel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(grId);
		dest.writeString(groep);
		dest.writeInt(gpId);
		dest.writeInt(isSelectedFromStart ? 1 : 0);
	}


	@Override
	public boolean equals(Object o) {
		if (o instanceof ProfielGroepOnderdeel) {
			return this.grId == ((ProfielGroepOnderdeel)o).grId;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Returning grId keeps hashCode consistent with equals, which also compares grId alone.
		return grId;
	}


	@Override
	public int compareTo(ProfielGroepOnderdeel another) {
		return compareGroep(another);
	}


	public int compareGroep(ProfielGroepOnderdeel another) {
		return this.groep.compareToIgnoreCase(another.groep);
	}



	
}
