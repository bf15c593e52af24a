package com.nortavio.kennisapp;

import android.app.Application;

import com.nortavio.kennisapp.data.KennisCache;

/**
 * Holds the one cache of server data that every screen shares.
 */
public class KennisApplication extends Application {
	private final KennisCache cache = new KennisCache();

	public KennisCache getCache() {
		return cache;
	}
}
