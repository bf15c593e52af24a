/*
 * Describes a user profile: name parts, contact details, a photo as URL or Base64 text, a
 * permission number, the profile's groups and a list of selected ids. Gson fills it from JSON, and
 * normalize() then replaces each null string or list with an empty one and normalizes each group.
 * writeToParcel and readFields move the fields through a Parcel in one fixed order.
 * flattenGroepOnderdelen() merges the parts of all groups into one list.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class Profiel implements Parcelable,
		Serializable {

	private static final long serialVersionUID = -1735967755360390638L;
	
		@SerializedName("id")
		public int id;
	
		@SerializedName("voornaam")
		public String voornaam;
	
		@SerializedName("tussenvoegsel")
		public String tussenvoegsel;
	
		@SerializedName("achternaam")
		public String achternaam;
	
		@SerializedName("email")
		public String email;
	
		@SerializedName("telefoon")
		public String telefoon;
	
		@SerializedName("mobiel")
		public String mobiel;
	
		@SerializedName("photoUrl")
		public String photoUrl;
	
		@SerializedName("photoBase64")
		public String photoBase64;
	
		/**
		 * Kept as a 64-bit value; the no-argument constructor starts it at -1, and it goes through
		 * the Parcel with writeLong/readLong.
		 */
		@SerializedName("permissies")
		public long permissies;
	
		@SerializedName("gss")
		public ArrayList<ProfielGroep> gss;
		
		@SerializedName("selectedIds")
		public ArrayList<Integer> selectedIds;

		@SuppressWarnings("unused")
		public Profiel() {
			id = -1;
			voornaam = "";
			tussenvoegsel = "";
			achternaam = "";
			email = "";
			telefoon = "";
			mobiel = "";
			photoUrl = "";
			photoBase64 = "";
			permissies = -1;
			gss = new ArrayList<>();
			selectedIds = new ArrayList<>();
		}

		public Profiel(Parcel in) {
			readFields(in);
		}

		/**
		 * id and permissies are primitives and are left untouched; only references that may be
		 * null are replaced.
		 */
		public void normalize() {
			if (voornaam == null) {
				voornaam = "";
			}
			if (tussenvoegsel == null) {
				tussenvoegsel = "";
			}
			if (achternaam == null) {
				achternaam = "";
			}
			if (email == null) {
				email = "";
			}
			if (telefoon == null) {
				telefoon = "";
			}
			if (mobiel == null) {
				mobiel = "";
			}
			if (photoUrl == null) {
				photoUrl = "";
			}
			if (photoBase64 == null) {
				photoBase64 = "";
			}
			if (gss == null) {
				gss = new ArrayList<>();
			} else {
				for (ProfielGroep pg : gss) {
					pg.normalize();
				}
			}
			if (selectedIds == null) {
				selectedIds = new ArrayList<>();
			}
		}

		@Override
		public String toString() {
			// Locale.ENGLISH keeps the %d digits independent of the device locale. gss and
			// selectedIds are not printed, and the last slot always receives an empty string.
			return String.format(Locale.ENGLISH,
					"(%d) %s %s %s - %s %s %s - %s %s %d : %s", id, 
					voornaam, tussenvoegsel, achternaam,
					email, telefoon, mobiel,
					photoUrl, photoBase64,
					permissies,
					"");
		}

		/**
		 * Must read in exactly the order writeToParcel writes, since a Parcel stores no field
		 * names. The two lists come back as new ArrayLists built with the given class loaders.
		 */
		private void readFields(Parcel in) {
			id = in.readInt();
			voornaam = in.readString();
			tussenvoegsel = in.readString();
			achternaam = in.readString();
			email = in.readString();
			telefoon = in.readString();
			mobiel = in.readString();
			photoUrl = in.readString();
			photoBase64 = in.readString();
			permissies = in.readLong();
			gss = in.readArrayList(ProfielGroep.class.getClassLoader());
			selectedIds = in.readArrayList(Integer.class.getClassLoader());
		}

		public static final Parcelable.Creator<Profiel> CREATOR = new Parcelable.Creator<Profiel>() {
			public Profiel createFromParcel(Parcel in) {
				return new Profiel(in);
			}

			public Profiel[] newArray(int size) {
				return new Profiel[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeString(voornaam);
			dest.writeString(tussenvoegsel);
			dest.writeString(achternaam);
			dest.writeString(email);
			dest.writeString(telefoon);
			dest.writeString(mobiel);
			dest.writeString(photoUrl);
			dest.writeString(photoBase64);
			dest.writeLong(permissies);
			dest.writeList(gss);
			dest.writeList(selectedIds);
		}

		/**
		 * Concatenates each group's gr list in group order and keeps duplicates, so two groups
		 * holding 2 and 3 parts give 5 entries. Expects gss and each gr to be non-null, as
		 * normalize() leaves them.
		 */
		public ArrayList<ProfielGroepOnderdeel> flattenGroepOnderdelen() {
			ArrayList<ProfielGroepOnderdeel> res = new ArrayList<>();
			for(ProfielGroep pg : gss) {
				res.addAll(pg.gr);
			}
			return res;
		}

		
	
}
