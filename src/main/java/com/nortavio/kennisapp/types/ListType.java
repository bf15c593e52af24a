package com.nortavio.kennisapp.types;

/**
 * The kinds of list that the list screens and the level dialog show.
 */
public enum ListType {
	ORGANISATIES, SETTINGS, SEARCHES, PERSONEN, BENCHMARKS, SECTOREN, MIJNKENNIS, ALLEKENNIS,
	ALLEGROEPEN, NIVEAU
}
