/*
 * Keeps in memory the server data the app reads: organisations, permissions, the profile, its
 * knowledge list, per-area detail records, areas, benchmarks and level sets. Each getter returns
 * its field while it is non-null and younger than cacheDuration. Otherwise it calls a
 * ServerConnector method, parses the reply with parseResult, and stores the matching member of the
 * result's d along with the current time. A failed fetch returns null, and the next call tries
 * again. clearCache drops everything except organisaties, so those getters refetch on their next
 * call.
 */
package com.nortavio.kennisapp.data;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.nortavio.kennisapp.json.recieve.Benchmark;
import com.nortavio.kennisapp.json.recieve.Gebied;
import com.nortavio.kennisapp.json.recieve.NiveauSet;
import com.nortavio.kennisapp.json.recieve.Organisatie;
import com.nortavio.kennisapp.json.recieve.Permissie;
import com.nortavio.kennisapp.json.recieve.Profiel;
import com.nortavio.kennisapp.json.recieve.ProfielKennis;
import com.nortavio.kennisapp.json.recieve.ResultData;
import com.nortavio.kennisapp.json.send.ProfielKennisDetail;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Date;

public class KennisCache {
	
	/**
	 * Each cached value sits beside its fetch time in epoch milliseconds; a time still at 0 (never
	 * fetched) always counts as expired.
	 */
	private ArrayList<Organisatie> organisaties;			private long organisatiesFetchedAt;
	private ArrayList<Permissie> permissies;				private long permissiesFetchedAt;
	
	private Profiel profiel;								private long profielFetchedAt;
	private ArrayList<ProfielKennis> kennissen;				private long kennissenFetchedAt;
	
	/**
	 * Detail records and their fetch times, both keyed by gebiedID; getDetail recreates both
	 * arrays together whenever details is null.
	 */
	private SparseArray<ProfielKennisDetail> details;		private SparseArray<Long> detailFetchedAt;
	
	private Gebied gebied;									private long gebiedFetchedAt;
	private ArrayList<Benchmark> benchmarks;				private long benchmarksFetchedAt;
	private ArrayList<NiveauSet> niveauSets;				private long niveauSetsFetchedAt;
	
	/**
	 * Eight hours in milliseconds: 60 * 60 * 8 * 1000 = 28,800,000, well inside int range.
	 */
	private int cacheDuration = 60 * 60 * 8 * 1000;	// 8 uur
	
	/**
	 * True only when organisations and permissions are both loaded and neither is older than
	 * cacheDuration; the other cached values play no part, and nothing is fetched here.
	 */
	public boolean isValid() {
		return organisaties != null && permissies != null &&
			   !isExpired(organisatiesFetchedAt) && !isExpired(permissiesFetchedAt);
	}
	
	/**
	 * A value fetched 28,800,001 ms ago is expired, while one fetched exactly 28,800,000 ms ago is
	 * not; a fetch time later than the current clock gives a negative difference and reads as
	 * fresh.
	 */
	public boolean isExpired(long timeToCheck) {
		Date now = new Date();
		
		return (now.getTime() - timeToCheck) > cacheDuration;
	}
	
	/**
	 * Returns null on a JSON syntax error, on an empty response or d, and on a server error
	 * flagged with throwError == 1. Only successful results get normalize().
	 */
	public ResultData parseResult(Context context, String result) {
		try {
			Gson gson = new Gson();
			
			// A null or empty string makes Gson return null, which falls through to the log and
			// the null return below.
			ResultData object = gson.fromJson(result, ResultData.class);
			
			if(object != null && object.d != null) {
				if(object.d.error != null && object.d.error.throwError == 1) {
					Log.e("KennisManager", "SCHOULD THROW ERROR");
					
					// Any exception from showing the toast is swallowed, so the method still
					// returns null instead of throwing.
					try {
						Toast.makeText(context, object.d.error.description, Toast.LENGTH_SHORT).show();
					} catch(Exception ex) {}
				} else {
					object.normalize();
					
					return object;
				}
			} else {
				Log.e("KennisManager", "RETURN DATA IS NULL");
			}
		} catch(JsonSyntaxException ex) {}
		
		return null;
	}
	
	/**
	 * Organisations come from the device registration call rather than a separate list request.
	 */
	public ArrayList<Organisatie> getOrganisaties(Context context) {
		if(organisaties == null || isExpired(organisatiesFetchedAt)) {
			String result = ServerConnector.registerDevice(context);
			// The stale value is dropped before the request, so a failed refresh returns null
			// instead of the expired list; the other list and profile getters below do the same.
			organisaties = null;
			
			if(!result.equals(ServerConnector.failureResult)) {
				ResultData object = parseResult(context, result);
				
				if(object != null) {
					organisaties = object.d.organisaties;
					
					// The timestamp is set only on a parsed success, so after a failure the null
					// field alone triggers the next fetch.
					organisatiesFetchedAt = new Date().getTime();
				}
			}
		}
		
		return organisaties;
	}
	
	/**
	 * Only the values are nulled; the fetch times stay, but each getter refetches because its
	 * field is null. After this, isValid returns false until getPermissies succeeds again.
	 */
	public void clearCache() {
		permissies = null;
		
		profiel = null;
		kennissen = null;
		
		details = null;
		
		gebied = null;
		benchmarks = null;
		niveauSets = null;
	}
	
	public ArrayList<Permissie> getPermissies(Context context) {
		if(permissies == null || isExpired(permissiesFetchedAt)) {
			String result = ServerConnector.fetchPermissions(context);	
			permissies = null;
			
			if(!result.equals(ServerConnector.failureResult)) {
				ResultData object = parseResult(context, result);
				
				if(object != null) {
					permissies = object.d.permissies;
					
					permissiesFetchedAt = new Date().getTime();
				}
			}
		}
		
		return permissies;
	}
	
	public Profiel getProfiel(Context context) {
		if(profiel == null || isExpired(profielFetchedAt)) {
			String result = ServerConnector.readProfile(context);
			profiel = null;
			
			if(!result.equals(ServerConnector.failureResult)) {
				ResultData object = parseResult(context, result);
				
				if(object != null) {
					profiel = object.d.proRead;
					
					profielFetchedAt = new Date().getTime();
				}
			}
		}
		
		return profiel;
	}
	
	public ArrayList<ProfielKennis> getKennissen(Context context) {
		if(kennissen == null || isExpired(kennissenFetchedAt)) {
			String result = ServerConnector.listProfileKennis(context);
			kennissen = null;
			
			if(!result.equals(ServerConnector.failureResult)) {
				ResultData object = parseResult(context, result);
				
				if(object != null) {
					kennissen = object.d.pgs;
					
					kennissenFetchedAt = new Date().getTime();
				}
			}
		}
		
		return kennissen;
	}
	
	public ProfielKennisDetail getDetail(Context context, int gebiedID) {
		if(details == null) {
			details = new SparseArray<ProfielKennisDetail>();
			detailFetchedAt = new SparseArray<Long>();
		}
		
		// SparseArray.get gives null for an unknown id, and the 0L default below makes a missing
		// fetch time count as expired.
		ProfielKennisDetail detail = details.get(gebiedID);
		
		// Each gebiedID keeps its own fetch time, and an expired entry is refetched on its next request.
		if(detail == null || isExpired(detailFetchedAt.get(gebiedID, 0L))) {
			// Unlike the other getters, the old entry is not cleared first: when the refetch
			// fails, the expired record is returned and kept, and when nothing was cached the
			// result is null.
			String result = ServerConnector.readProfileKennisDetail(context, gebiedID);
			
			if(!result.equals(ServerConnector.failureResult)) {
				ResultData object = parseResult(context, result);
				
				if(object != null) {
					// A successful reply whose pgRead is null is stored as well, so the next call
					// for this id fetches again.
					detail = object.d.pgRead;
					
					details.put(gebiedID, detail);
					
					detailFetchedAt.put(gebiedID, new Date().getTime());
				}
			}
		}
		 
		return detail;
	}
	
	public Gebied getGebied(Context context) {
		if(gebied == null || isExpired(gebiedFetchedAt)) {
			String result = ServerConnector.fetchAreas(context);
			gebied = null;
			
			if(!result.equals(ServerConnector.failureResult)) {
				ResultData object = parseResult(context, result);
				
				if(object != null) {
					gebied = object.d.gebied;
					
					gebiedFetchedAt = new Date().getTime();
				}
			}
		}
		
		return gebied;
	}
	
	public ArrayList<Benchmark> getBenchmarks(Context context) {
		if(benchmarks == null || isExpired(benchmarksFetchedAt)) {
			String result = ServerConnector.fetchBenchmark(context);
			benchmarks = null;
			
			if(!result.equals(ServerConnector.failureResult)) {
				ResultData object = parseResult(context, result);
				
				if(object != null) {
					benchmarks = object.d.benchmark;
					
					benchmarksFetchedAt = new Date().getTime();
				}
			}
		}
		
		return benchmarks;
	}

	public ArrayList<NiveauSet> getNiveauSets(Context context) {
		if(niveauSets == null || isExpired(niveauSetsFetchedAt)) {
			String result = ServerConnector.fetchLevels(context);
			niveauSets = null;
			
			if(!result.equals(ServerConnector.failureResult)) {
				ResultData object = parseResult(context, result);
				
				if(object != null) {
					niveauSets = object.d.niveausets;
					
					niveauSetsFetchedAt = new Date().getTime();
				}
			}
		}
		
		return niveauSets;
	}
}
