/*
 * One settings entry for display: a title and subtitle flag from resources, plus a value and a
 * "fancy" value read from PrefsStore under key and fancyKey. The constructor sets both keys before
 * loading so the loads can use them, and refresh re-reads both values after the preferences
 * change.
 */
package com.nortavio.kennisapp.json;

import com.nortavio.kennisapp.Screen;
import com.nortavio.kennisapp.data.PrefsStore;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Instelling implements Serializable {
	private static final long serialVersionUID = -6025446228056764472L;

	@SerializedName("title")
	private String title;
	@SerializedName("showSubtitle")
	private boolean showSubtitle;
	
	@SerializedName("key")
	public String key;
	@SerializedName("value")
	private String value;
	@SerializedName("fancyKey")
	private String fancyKey;
	@SerializedName("fancyValue")
	private String fancyValue;
	
	public Instelling(Screen context, String key, String fancyKey, int titleID, int showSubtitleID) {
		this.key = key;
		this.fancyKey = fancyKey;
		
		this.title = context.getString(titleID);
		this.showSubtitle = context.getResources().getBoolean(showSubtitleID);
		
		this.value = loadValue(context);
		this.fancyValue = loadFancyValue(context);
	}
	
	public void refresh(Screen context) {
		this.value = loadValue(context);
		this.fancyValue = loadFancyValue(context);
	}
	
	private String loadValue(Screen context) {
		// A missing key falls back to "NotFound", which PrefsStore passes through decrypt like any
		// stored value.
		return PrefsStore.getStringOrDefault(context, key, "NotFound");
	}
	
	private String loadFancyValue(Screen context) {
		return PrefsStore.getStringOrDefault(context, fancyKey, "NotFound");
	}
	
	public String getTitle() {
		return title;
	}
	
	public boolean isShowSubtitle() {
		return showSubtitle;
	}
	
	public String getFancyValue() {
		return fancyValue;
	}
}
