/*
 * Wraps the Data object found under JSON key d; normalize() creates an empty Data when it is
 * absent and otherwise normalizes it.
 */
package com.nortavio.kennisapp.json.recieve;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultData implements Serializable {

	private static final long serialVersionUID = -1097724229192165379L;
		
		@SerializedName("d")
		public Data d;
		
		public void normalize() {
			if (d == null) {
				d = new Data();
			} else {
				d.normalize();
			}
		}
	
}
