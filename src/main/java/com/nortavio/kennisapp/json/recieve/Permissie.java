/*
 * Represents a permission as an id and a name, received as JSON and passable as a Parcel or by
 * Java serialization. Ordering and equality both rest on the id alone, so two permissions with the
 * same id but different names count as equal and sort together.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Permissie implements Parcelable,
		Serializable, Comparable<Permissie> {
	
	private static final long serialVersionUID = 4224397299743516839L;
		
		@SerializedName("id")
		public int id = -1;

		@SerializedName("naam")
		public String naam = "";

		@Override
		public String toString() {
			// For id 7 and name Admin this gives 7,Admin.
			return id + "," + naam;
		}
		

		public void normalize() {
			if (naam == null) {
				naam = "";
			}
		}

		@SuppressWarnings("unused")
		public Permissie() {

		}

		public Permissie(Parcel in) {
			readFields(in);
		}

		private void readFields(Parcel in) {
			id = in.readInt();
			naam = in.readString();
		}

		public static final Parcelable.Creator<Permissie> CREATOR = new Parcelable.Creator<Permissie>() {
			public Permissie createFromParcel(Parcel in) {
				return new Permissie(in);
			}

			public Permissie[] newArray(int size) {
				return new Permissie[size];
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
		}

		@Override
		public int compareTo(Permissie another) {
			return compareId(another);
		}

		public boolean equals(Object x) {
			// x may be of another class
			if (x instanceof Permissie) {
				Permissie other = (Permissie) x;
				return this.id == other.id;
			}
			return false;
		}
		/**
		 * Returns the difference of the ids, so 3 against 10 gives -7 and lower ids sort first;
		 * each call also writes a verbose log line.
		 */
		public int compareId(Permissie another) {
			Log.v("KennisApp", "Comparing " + this.id + " to " + another.id);
			return this.id - another.id;
		}

		


}
