/*
 * Holds an organisation's name, credentials and parameters as filled by Gson. normalize() replaces
 * null parts with empty ones. toGebied() turns it into a Gebied with id 0 that carries the same
 * name, parameters and credentials. Equality compares the name and credentials only.
 */
package com.nortavio.kennisapp.json.recieve;

import com.nortavio.kennisapp.json.send.Authentication;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Organisatie implements Serializable {

	private static final long serialVersionUID = 1520655244536508060L;
		
		@SerializedName("naam")
		public String naam;
	
		@SerializedName("auth")
		public Authentication auth;
		
		@SerializedName("parameters")
		public OrganisatieParameters parameters;

		public Organisatie(String naam, String cc, String k) {
			this.naam = naam;
			this.auth = new Authentication(cc, k);
			this.parameters = new OrganisatieParameters();
		}

		public void normalize() {
			if (naam == null) {
				naam = "";
			}
			if (auth == null) {
				auth = new Authentication(null);
			} else {
				auth.replaceNullsWithEmpty();
			}
			if (parameters == null) {
				parameters = new OrganisatieParameters();
			} else {
				parameters.normalize();
			}
		}
		/**
		 * Expects auth to be non-null, as the constructor or normalize() leaves it.
		 */
		public Gebied toGebied() {
			Gebied res = new Gebied(0, naam, parameters);
			res.setAuth(auth.cc, auth.k);
			return res;
		}

		@Override
		public boolean equals(Object o) {
			if (o instanceof Organisatie) {
				Organisatie o2 = (Organisatie)o;
				return this.naam.equals(o2.naam) && this.auth.equals(o2.auth);
			}
			return false;
		}
		
	
}
