/*
 * Collects a profile's group parts under a group kind, as received in JSON and passed on as a
 * Parcel or by Java serialization. normalize() fills null fields and normalizes each part.
 * Instances sort by group kind without regard to case.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfielGroep implements Parcelable,
		Serializable, Comparable<ProfielGroep> {

	private static final long serialVersionUID = -4821260464524198367L;

	@SerializedName("id")
	public int id = -1;

	@SerializedName("groepsoort")
	public String groepsoort = "";

	@SerializedName("gr")
	public ArrayList<ProfielGroepOnderdeel> gr = new ArrayList<>();

	@SuppressWarnings("unused")
	public ProfielGroep() {
		
	}
	

	public void normalize() {
		if (groepsoort == null) {
			groepsoort = "";
		}
		if (gr == null) {
			gr = new ArrayList<>();
		} else {
			for (ProfielGroepOnderdeel pgo : gr) {
				pgo.normalize();
			}
		}
	}

	public ProfielGroep(Parcel in) {
		readFields(in);
	}

	/**
	 * normalize() runs on the initializer values, and the reads that follow replace id, groepsoort
	 * and gr with what writeToParcel stored, in the same order.
	 */
	private void readFields(Parcel in) {
		normalize();
		id = in.readInt();
		groepsoort = in.readString();
		gr = in.readArrayList(ProfielGroepOnderdeel.class.getClassLoader());
	}

	public static final Parcelable.Creator<ProfielGroep> CREATOR = new Parcelable.Creator<ProfielGroep>() {
		public ProfielGroep createFromParcel(Parcel in) {
			return new ProfielGroep(in);
		}

		public ProfielGroep[] newArray(int size) {
			return new ProfielGroep[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(groepsoort);
		dest.writeList(gr);
	}


	@Override
	public int compareTo(ProfielGroep another) {
		return compareGroepsoort(another);
	}


	/**
	 * compareToIgnoreCase makes "Team" and "team" compare as 0; groepsoort must be non-null on
	 * both sides.
	 */
	public int compareGroepsoort(ProfielGroep another) {
		return this.groepsoort.compareToIgnoreCase(another.groepsoort);
	}
}
