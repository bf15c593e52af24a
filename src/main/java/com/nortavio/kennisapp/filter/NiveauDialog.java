/*
 * Shows a dialog with a title, an explanation in which search terms are highlighted, and the level
 * set of a knowledge rule. onCreate reads the arguments and lets saved state override them.
 * onCreateView builds the view and starts a background NiveauLoader unless a set with levels was
 * restored. The loader takes all level sets from the application cache and keeps the one matching
 * the set id and maximum level, and updateTitle then shows its level count and name and hides the
 * progress bar.
 */
package com.nortavio.kennisapp.filter;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.nortavio.kennisapp.KennisApplication;
import com.nortavio.kennisapp.ResourceIds.ColorRes;
import com.nortavio.kennisapp.ResourceIds.IdRes;
import com.nortavio.kennisapp.ResourceIds.LayoutRes;
import com.nortavio.kennisapp.ResourceIds.PluralsRes;
import com.nortavio.kennisapp.ResourceIds.StringRes;
import com.nortavio.kennisapp.Screen;
import com.nortavio.kennisapp.adapter.KennisListAdapter;
import com.nortavio.kennisapp.data.KennisCache;
import com.nortavio.kennisapp.json.recieve.NiveauSet;

import java.util.ArrayList;

public class NiveauDialog extends SherlockDialogFragment {

	private TextView headerTitle;
	private TextView niveauTitle;
	private TextView toelichtingView;
	private ProgressBar progressBar;
	private View toelichtingBox;

	/**
	 * Holds an empty placeholder while loading, which the loader's match replaces; a restored set
	 * is kept as is.
	 */
	public NiveauSet niveauSet;
	public int currentNiveau;
	public int currentMaxNiveau;
	public int niveauRegelId;
	public int niveauSetId;
	public String title;
	public String toelichting;
	public ArrayList<String> zoektermen;
	private boolean listIsClickable;
	private KennisListAdapter adapter;
	private Screen screen;

	public static NiveauDialog newInstance(int currentNiveau, int maxNiveau,
			int kennisRegelId, int kennisSetId, String title,
			String toelichting, boolean listIsClickable, String zoektermen) {
		NiveauDialog f = new NiveauDialog();

		Bundle args = new Bundle();
		args.putInt("currentNiveau", currentNiveau);
		args.putInt("currentMaxNiveau", maxNiveau);
		args.putInt("niveauRegelId", kennisRegelId);
		args.putInt("niveauSetId", kennisSetId);
		args.putString("title", title);
		args.putString("toelichting", toelichting);
		args.putBoolean("listIsClickable", listIsClickable);
		args.putString("zoektermen", zoektermen);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			currentNiveau = bundle.getInt("currentNiveau");
			currentMaxNiveau = bundle.getInt("currentMaxNiveau");
			niveauRegelId = bundle.getInt("niveauRegelId");
			niveauSetId = bundle.getInt("niveauSetId");
			toelichting = bundle.getString("toelichting");
			title = bundle.getString("title");
			listIsClickable = bundle.getBoolean("listIsClickable");
			String zoekTermenString = bundle.getString("zoektermen");
			zoektermen = new ArrayList<String>();
			// For example, "Apps, web data" splits into "Apps", "web" and "data". A leading
			// separator yields an empty first piece, which the check below drops.
			if (zoekTermenString != null) {
				// search terms are separated by commas and/or whitespace
				for (String term : zoekTermenString.split("\\s*(,|\\s)\\s*")) {
					if (term != null && !term.equals("")) {
						zoektermen.add(term);
					}
				}
			}
		}
		// After a restore, saved values override the arguments. The set id is stored under
		// currentId, and the search terms are not saved but are parsed again from the arguments
		// above.
		if (savedInstanceState != null) {
			currentNiveau = savedInstanceState.getInt("currentNiveau");
			currentMaxNiveau = savedInstanceState.getInt("currentMaxNiveau");
			niveauSetId = savedInstanceState.getInt("currentId");
			niveauSet = savedInstanceState.getParcelable("niveauSet");
			toelichting = savedInstanceState.getString("toelichting");
			title = savedInstanceState.getString("title");
			listIsClickable = savedInstanceState.getBoolean("listIsClickable");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		screen = (Screen) getActivity();
	
		// Must come before the dialog gets its content, because Android rejects window features
		// after that point; the layout supplies its own header instead.
		this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View v = inflater.inflate(LayoutRes.niveau_fragment_layout, container,
				false);
		
		headerTitle = (TextView) v.findViewById(IdRes.dialog_header_title);
		toelichtingBox = v.findViewById(IdRes.dialog_toelichting_box);
		niveauTitle = (TextView) v.findViewById(IdRes.dialog_niveau_title);
		toelichtingView = (TextView) v.findViewById(IdRes.dialog_toelichting);

		headerTitle.setText(title);
		niveauTitle.setText(getString(StringRes.info_niveau_loading_header));
		// An empty explanation hides its whole box. toelichting must not be null here, since
		// equals is called on it.
		if (toelichting.equals("")) {
			toelichtingBox.setVisibility(View.GONE);
		} else {
			toelichtingView.setText(highlightSearchTerms(toelichting));
		}
		View back = v.findViewById(IdRes.dialog_header_back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getDialog().cancel();
				}
			});
		}

		// A restored set with levels skips loading. Otherwise an empty set fills the field until
		// the loader replaces it.
		if (niveauSet == null || niveauSet.nrs.isEmpty()) {
			niveauSet = new NiveauSet();
			new NiveauLoader().execute();
		}

		ListView listView = (ListView) v.findViewById(IdRes.list);
		progressBar = (ProgressBar) v.findViewById(IdRes.dialog_progress_bar);
		// At this point only a restored set has levels, so its title is filled at once. Otherwise
		// the loading header and progress bar stay until the loader finishes.
		if (!niveauSet.nrs.isEmpty()) {
			updateTitle();
		}

		if (listView != null) {
			this.adapter = new KennisListAdapter(this, inflater);
			adapter.setListClickable(listIsClickable);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(adapter);
			listView.setVisibility(View.VISIBLE);
		}

		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saving the loaded set lets a recreated dialog skip the loader. The set id goes under
		// currentId, which is the key onCreate reads back.
		outState.putParcelable("niveauSet", niveauSet);
		outState.putInt("currentNiveau", currentNiveau);
		outState.putInt("currentMaxNiveau", currentMaxNiveau);
		outState.putInt("niveauRegelId", niveauRegelId);
		outState.putInt("currentId", niveauSetId);
		outState.putString("toelichting", toelichting);
		outState.putString("title", title);
		outState.putBoolean("listIsClickable", listIsClickable);
		super.onSaveInstanceState(outState);
	}

	/**
	 * doInBackground only fetches and stores the list. onPostExecute, on the main thread, is where
	 * the dialog's fields and views are changed.
	 */
	private class NiveauLoader extends AsyncTask<Void, Void, Void> {

		ArrayList<NiveauSet> niveauSets;

		@Override
		protected Void doInBackground(Void... params) {
			niveauSets = getRepository().getNiveauSets(
					screen.getApplicationContext());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (niveauSets != null && niveauSets.size() > 0) {
				for (NiveauSet n : niveauSets) {
					// The first set matching both id and maximum level wins. With no match, the
					// empty placeholder from onCreateView stays, and the title shows it with a
					// count of zero.
					if (n.id == niveauSetId && n.nivM == currentMaxNiveau) {
						niveauSet = n;
						break;
					}
				}
				updateTitle();
			} else {
				// A null or empty result closes the dialog.
				// Through the dialog, which allows a close after the state was saved
				getDialog().dismiss();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Writes the plural header for the number of levels, then a space and the set name. For
	 * example, three levels give the plural form for 3 followed by the name.
	 */
	private void updateTitle() {
		try {
			if (niveauSet == null) {
				niveauTitle.setText(getString(StringRes.info_niveau_no_result));
			} else {
				niveauTitle
						.setText(getResources()
								.getQuantityString(
										PluralsRes.info_niveau_header_prefix,
										niveauSet.nrs.size())
								+ " "
								+ niveauSet.naam);
			}
			// Reached only when no exception was thrown, so a detached fragment keeps its progress
			// bar showing.
			progressBar.setVisibility(View.GONE);
		} catch (IllegalStateException e) {
			// nieuw toegevoegde fragment heeft geen activity
			// veroorzaakt soms een crash
		}
	}

	/**
	 * Each term adds its spans to the same Spannable, so the highlights from all terms build up in
	 * one result.
	 */
	public Spannable highlightSearchTerms(String targetStr) {
		Spannable res = new SpannableString(targetStr);
		for (String zoekterm : zoektermen) {
			res = highlightTerm(res, zoekterm);
		}
		return res;
	}

	@SuppressLint("DefaultLocale")
	public Spannable highlightTerm(Spannable spanString, String zoekterm) {
		// Colour the occurrences of the term with the search indicator colour.
		int startSpan = 0;
		int endSpan = 0;

		if (zoekterm == null || zoekterm.equals("")) {
			return spanString;
		}
		// Text and term are both lowercased, so matches ignore case.
		String lowerText = spanString.toString().toLowerCase();
		zoekterm = zoekterm.toLowerCase();

		// Each search starts at the end of the previous match, so matches never overlap. For
		// example, "abab" with "ab" colours 0–2 and then 2–4, after which endSpan 4 equals the
		// length and the loop stops. The empty-term check above keeps endSpan growing, so the loop
		// always ends.
		while (endSpan < lowerText.length()) {
			startSpan = lowerText.indexOf(zoekterm, endSpan);
			if (startSpan == -1) {
				// no further occurrences
				break;
			}
			endSpan = startSpan + zoekterm.length();

			// A new span object is made for each match, because setting the same span instance
			// again would only move it to the new range.
			spanString.setSpan(new ForegroundColorSpan(getResources().getColor(
					ColorRes.search_indicator)), startSpan, endSpan,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanString;
	}

	/**
	 * Uses the screen found in onCreateView, because the cache hangs off the application object
	 * and the dialog may be detached by the time the loader runs.
	 */
	public KennisCache getRepository() {
		return ((KennisApplication) screen.getApplication())
				.getCache();
	}

}
