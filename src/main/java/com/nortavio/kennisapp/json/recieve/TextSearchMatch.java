/*
 * Holds one text search hit with an id, a title and a text, filled from JSON and passed as a
 * Parcel or by Java serialization. normalize() turns null strings into empty ones, and the Parcel
 * constructor reads id, titel and tekst in the order writeToParcel writes them.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextSearchMatch implements Parcelable, Serializable{

	private static final long serialVersionUID = 900144227285066806L;
		
			@SerializedName("id")
			public int id;
		
			@SerializedName("titel")
			public String titel;
		
			@SerializedName("tekst")
			public String tekst;
			
			@SuppressWarnings("unused")
			public TextSearchMatch() {
				id = -1;
				titel = "";
				tekst = "";
			}

			public void normalize() {
				if (titel == null) {
					titel = "";
				}
				if (tekst == null) {
					tekst = "";
				}
			}

			public TextSearchMatch(Parcel in) {
				readFields(in);
			}

			/**
			 * From the Parcel constructor, titel and tekst are still null, so normalize() sets
			 * them to empty before the reads overwrite them.
			 */
			private void readFields(Parcel in) {
				normalize();
				id = in.readInt();
				titel = in.readString();
				tekst = in.readString();
			}

			public static final Parcelable.Creator<TextSearchMatch> CREATOR = new Parcelable.Creator<TextSearchMatch>() {
				public TextSearchMatch createFromParcel(Parcel in) {
					return new TextSearchMatch(in);
				}

				public TextSearchMatch[] newArray(int size) {
					return new TextSearchMatch[size];
				}
			};

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeInt(id);
				dest.writeString(titel);
				dest.writeString(tekst);
			}

		
	
}
