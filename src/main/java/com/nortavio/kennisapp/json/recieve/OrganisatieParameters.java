/*
 * Carries two login text strings for an organisation, read from JSON by Gson and passed between
 * Android components as a Parcel or by Java serialization. normalize() turns null strings into
 * empty ones, and the Parcel constructor reads the two strings in the order writeToParcel writes
 * them.
 */
package com.nortavio.kennisapp.json.recieve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganisatieParameters implements Parcelable,
		Serializable {

	private static final long serialVersionUID = 6677131059329222038L;
	
		@SerializedName("loginTekst")
		public String loginTekst;
		
		@SerializedName("loginTekstBewerken")
		public String loginTekstBewerken;

	
		@SuppressWarnings("unused")
		public OrganisatieParameters() {
			loginTekst = "";
			loginTekstBewerken = "";
		}
		

		/**
		 * Stores the given strings as they are, nulls included; call normalize() afterwards where
		 * empty strings are needed.
		 */
		public OrganisatieParameters(String loginTekst,
				String loginTekstBewerken) {
			this.loginTekst = loginTekst;
			this.loginTekstBewerken = loginTekstBewerken;
		}

		

		public void normalize() {
			if (loginTekst == null) {
				loginTekst = "";
			}
			if (loginTekstBewerken == null) {
				loginTekstBewerken = "";
			}
		}

		public OrganisatieParameters(Parcel in) {
			readFields(in);
		}

		/**
		 * normalize() runs first, and the reads that follow overwrite both fields with the
		 * Parcel's values.
		 */
		private void readFields(Parcel in) {
			normalize();
			loginTekst = in.readString();
			loginTekstBewerken = in.readString();
		}

		public static final Parcelable.Creator<OrganisatieParameters> CREATOR = new Parcelable.Creator<OrganisatieParameters>() {
			public OrganisatieParameters createFromParcel(Parcel in) {
				return new OrganisatieParameters(in);
			}

			public OrganisatieParameters[] newArray(int size) {
				return new OrganisatieParameters[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(loginTekst);
			dest.writeString(loginTekstBewerken);
		}
	

}
