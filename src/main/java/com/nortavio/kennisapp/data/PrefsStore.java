/*
 * Reads and writes the app's settings in the default SharedPreferences and keeps organisation,
 * login-text and user values in encrypted form. Each save method encrypts every value and commits
 * a single editor, and readers go through getString or getStringOrDefault, which decrypt. encrypt
 * and decrypt derive a PBEWithMD5AndDES key from the app_name string resource and salt it with the
 * device's ANDROID_ID at 20 iterations, so values read back only with the same app name and device
 * id. Empty text, and any failure, yields an empty string both ways; the clear methods and
 * isLoggedOut rely on that as the "not set" value.
 */
package com.nortavio.kennisapp.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;
import android.util.Base64;
import android.util.Log;

import com.nortavio.kennisapp.ResourceIds;
import com.nortavio.kennisapp.Screen;
import com.nortavio.kennisapp.json.recieve.Organisatie;
import com.nortavio.kennisapp.json.recieve.OrganisatieParameters;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PrefsStore {
	private static SharedPreferences getPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	private static SharedPreferences.Editor getEditor(Screen context) {
		return getPrefs(context).edit();
	}
	
	private static SharedPreferences.Editor openEditor(SharedPreferences prefs) {
		return prefs.edit();
	}
	
	/**
	 * Overwrites the stored active organisation; empty arguments end up stored as empty strings
	 * because encrypt returns empty for them.
	 */
	public static void saveOrganisatie(Screen context, String name, String CC, String k) {
		Editor editor = getEditor(context);
		editor.putString("org_name", encrypt(context, name));
		editor.putString("org_cc", encrypt(context, CC));
		editor.putString("org_k", encrypt(context, k));
		// commit writes synchronously before returning and reports success as a boolean, which is
		// not used here.
		editor.commit();
	}

	public static void saveLoginTexts(Screen context, OrganisatieParameters parameters) {
		Editor editor = getEditor(context);
		editor.putString("login_tekst", encrypt(context, parameters.loginTekst));
		editor.putString("login_tekst_bewerken", encrypt(context, parameters.loginTekstBewerken));
		editor.commit();
	}
	
	public static void saveUser(Screen context, String email, String password, String k) {
		Editor editor = getEditor(context);
		editor.putString("user_email", encrypt(context, email));
		editor.putString("user_password", encrypt(context, password));
		editor.putString("user_k", encrypt(context, k));
		editor.commit();
	}
	
	public static String getString(Context context, String key) {
		return getStringOrDefault(context, key, "");
	}
	
	/**
	 * The stored value, or defaultValue when key is absent, is passed through decrypt; an empty
	 * string stays empty, and anything that fails to decode or decrypt also becomes empty.
	 */
	public static String getStringOrDefault(Context context, String key, String defaultValue) {
		return decrypt(context, getPrefs(context).getString(key, defaultValue));
	}
	
	/**
	 * Returnt de opgeslagen actieve organisatie
	 */
	public static Organisatie getOrganisatie(Context context) {
		String name = getString(context, "org_name");
		String CC = getString(context, "org_cc");
		String k = getString(context, "org_k");
		
		// Missing keys read as empty strings, so an unset organisation comes back as an
		// Organisatie of three empty fields rather than null.
		return new Organisatie(name, CC, k);
	}
	
	/**
	 * The user's key wins once a login has stored one; until then the organisation key is used,
	 * and with neither stored the result is empty.
	 */
	public static String getActiveKey(Context context) {
		String k = getString(context, "user_k");
		
		if(k.equals("")) {
			k = getString(context, "org_k");
		}
		
		return k;
	}
	
	public static boolean isLoggedOut(Screen context) {
		// Reads the raw stored string without decrypting: encrypt stores an empty key as empty and
		// clearUser writes empty, so emptiness alone marks the logged-out state.
		return getPrefs(context).getString("user_k", "").equals("");
	}
	
	/**
	 * Matching uses Organisatie.equals against the stored organisation; an empty list returns
	 * false.
	 */
	public static boolean containsOrganisatie(Context context, ArrayList<Organisatie> organisaties) {
		Organisatie prefOrganisatie = getOrganisatie(context);
		
		for(Organisatie o : organisaties) {
			if(o.equals(prefOrganisatie)) {
				return true;
			}
		}
		
		return false;
	}
	
	public static void clearOrganisatie(Screen context) {
		Editor editor = getEditor(context);
		editor.putString("org_name", "");
		editor.putString("org_cc", "");
		editor.putString("org_k", "");
		editor.commit();
	}
	
	public static void clearUser(Screen context) {
		SharedPreferences prefs = getPrefs(context);
		Editor editor = openEditor(prefs);
		
		editor.putString("user_email", "");
		editor.putString("user_password", "");
		editor.putString("user_k", "");
		
		// Permissies
		int counter = 0;
		
		// counter++ tests index counter and then advances, so counter - 1 is the index just found.
		// With user_grid_permissie0 to 2 present, the loop blanks those three and stops when index
		// 3 is absent. Indexes must run from 0 without gaps, and the loop ends because contains
		// reads the committed prefs, not the pending edits.
		while(prefs.contains("user_grid_permissie" + counter++)) {
			editor.putString("user_grid_permissie" + (counter - 1), "");
		}
		
		// Kennis
		counter = 0;
		
		// The same gap-free sweep from index 0, applied to the user_kennis keys.
		while(prefs.contains("user_kennis" + counter++)) {
			editor.putString("user_kennis" + (counter - 1), "");
		}
		
		editor.commit();
	}
	
	public static void clearProfiel(Screen context) {
		SharedPreferences prefs = getPrefs(context);
		Editor editor = openEditor(prefs);
		
		// Numeric fields are reset to -1 and text fields to empty; keys are overwritten rather
		// than removed, and the extra fields use the same index sweep as clearUser.
		editor.putInt("profiel_id", -1);
		editor.putString("profiel_photoBase64", "");
		editor.putString("profiel_voornaam", "");
		editor.putString("profiel_tussenvoegsel", "");
		editor.putString("profiel_achternaam", "");
		editor.putString("profiel_email", "");
		editor.putString("profiel_telefoon", "");
		editor.putString("profiel_mobiel", "");
		editor.putInt("profiel_permissie", -1);
		
		int counter = 0;
		
		while(prefs.contains("profiel_extra" + counter++)) {
			editor.putString("profiel_extra" + (counter - 1), "");
		}
		
		editor.commit();
	}
	
	/**
	 * Compares the decrypted stored code with newCC. Any difference, including no stored code when
	 * newCC is non-empty, wipes organisation, profile and user data together.
	 */
	public static void clearIfCCChanged(Screen context, String newCC) {
		String cc = PrefsStore.getString(context, "org_cc");
		
		if(!cc.equals(newCC)) {
			PrefsStore.clearOrganisatie(context);
			PrefsStore.clearProfiel(context);
			PrefsStore.clearUser(context);
		}
	}
	
	public static String encrypt(Context context, String text) {
		// Lege waarden worden niet versleuteld
		if(text != null && !text.equals("")) {
			try {
				String password = context.getString(ResourceIds.StringRes.app_name);
				byte[] input = text != null ? text.getBytes("utf-8") : new byte[]{};
	
				// Create the Pbe secret key
				SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
				SecretKey key = factory.generateSecret(new PBEKeySpec(password.toCharArray()));
	
				// Create the cipher with parameters for password-based encryption
				Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
				// The salt is the UTF-8 bytes of ANDROID_ID and the iteration count is 20; decrypt
				// must use the same password, salt and count to invert this.
				cipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(Secure.getString(context.getContentResolver(), Secure.ANDROID_ID).getBytes("utf-8"), 20));
	
				
				// NO_WRAP keeps the Base64 text on one line, and decrypt's DEFAULT flag still
				// reads it.
				return new String(Base64.encode(cipher.doFinal(input), Base64.NO_WRAP), "utf-8");
			} catch(Exception ex) {
				// Any failure is logged and becomes the empty result below, so callers cannot tell
				// it apart from empty input.
				Log.e("encrypt", ex.getLocalizedMessage());
			}
		}
		
		return "";
	}
	
	public static String decrypt(Context context, String text) {
		// Lege waarden worden niet ontsleuteld
		if(text != null && !text.equals("")) {
			try {
				String password = context.getString(ResourceIds.StringRes.app_name);
				byte[] input = text != null ? Base64.decode(text, Base64.DEFAULT) : new byte[]{};
	
				// Create the Pbe secret key
				SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
				SecretKey key = factory.generateSecret(new PBEKeySpec(password.toCharArray()));
	
				// Create the cipher with parameters for password-based encryption
				Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
				cipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(Secure.getString(context.getContentResolver(), Secure.ANDROID_ID).getBytes("utf-8"), 20));
				
				// Bytes are turned back into text as UTF-8, matching the encoding used by encrypt.
				return new String(cipher.doFinal(input), "utf-8");
			} catch(Exception ex) {
				Log.e("decrypt", ex.getLocalizedMessage());
			}
		}
		
		return "";
	}
}
