package com.nortavio.kennisapp.types;

/**
 * The profile fields that the server's permission bit field can open for editing. The value 1 means
 * "all" (see {@link com.nortavio.kennisapp.data.PermissionSet}), so the field bits start at 1.
 */
public enum ProfielPermissies {
	VOORNAAM(1), TUSSENVOEGSEL(2), ACHTERNAAM(3), EMAIL(4), TELEFOON(5), MOBIEL(6), FOTO(7);

	public final int bitLocation;

	ProfielPermissies(int bitLocation) {
		this.bitLocation = bitLocation;
	}
}
