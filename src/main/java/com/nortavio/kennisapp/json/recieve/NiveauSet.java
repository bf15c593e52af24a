/*
 * Holds a named set of Niveau entries from JSON and lets it travel between Android components as a
 * Parcel or by Java serialization. normalize() replaces a null name or list, normalizes each entry
 * and sorts the list. The Parcel constructor reads the fields in the order writeToParcel writes
 * them.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class NiveauSet implements Parcelable,
		Serializable {

	private static final long serialVersionUID = -5379200364294426874L;

		@SerializedName("id")
		public int id = -1;

		@SerializedName("naam")
		public String naam = "";

		@SerializedName("nivM")
		public int nivM = -1;

		@SerializedName("nrs")
		public ArrayList<Niveau> nrs = new ArrayList<>();

		/**
		 * Sorting needs Niveau to be Comparable and uses its natural order; an empty list stays
		 * empty.
		 */
		public void normalize() {
			if (naam == null) {
				naam = "";
			}
			if (nrs == null) {
				nrs = new ArrayList<>();
			} else {
				for (Niveau n : nrs) {
					n.normalize();
				}
			}
			Collections.sort(nrs);
		}

		@SuppressWarnings("unused")
		public NiveauSet() {

		}

		public NiveauSet(Parcel in) {
			readFields(in);
		}

		private void readFields(Parcel in) {
			normalize();
			id = in.readInt();
			naam = in.readString();
			nivM = in.readInt();
			// readList appends to the empty list made by the field initializer, so entries arrive
			// in the order writeList stored them.
			in.readList(nrs, Niveau.class.getClassLoader());
		}

		public static final Parcelable.Creator<NiveauSet> CREATOR = new Parcelable.Creator<NiveauSet>() {
			public NiveauSet createFromParcel(Parcel in) {
				return new NiveauSet(in);
			}

			public NiveauSet[] newArray(int size) {
				return new NiveauSet[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeString(naam);
			dest.writeInt(nivM);
			dest.writeList(nrs);
		}


	
}
