/*
 * Shows a read-only dialog with a title and a text in which search terms are coloured, ignoring
 * case. newInstance stores the values as arguments, and onCreate reads them and splits the search
 * terms. onCreateView reuses the level dialog's layout with its level part and explanation header
 * hidden.
 */
package com.nortavio.kennisapp.filter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.nortavio.kennisapp.ResourceIds.ColorRes;
import com.nortavio.kennisapp.ResourceIds.IdRes;
import com.nortavio.kennisapp.ResourceIds.LayoutRes;

import java.util.ArrayList;

public class TextDialog extends SherlockDialogFragment {

	private TextView headerTitle;
	private TextView toelichtingView;

	public int kennisId;
	public String titel;
	public String tekst;
	public ArrayList<String> zoektermen;

	public static TextDialog newInstance(int kennisId, String titel,
			String tekst, String zoektermen) {
		TextDialog f = new TextDialog();

		Bundle args = new Bundle();
		args.putInt("id", kennisId);
		args.putString("titel", titel);
		args.putString("tekst", tekst);
		args.putString("zoektermen", zoektermen);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			kennisId = bundle.getInt("id");
			titel = bundle.getString("titel");
			tekst = bundle.getString("tekst");
			// A doubled comma leaves an empty piece: "a,,b" splits into "a", "" and "b", and the
			// check below drops the empty one.
			String zoekTermenString = bundle.getString("zoektermen");
			zoektermen = new ArrayList<String>();

			if (zoekTermenString != null) {
				// search terms are separated by commas and/or whitespace
				for (String term : zoekTermenString.split("\\s*(,|\\s)\\s*")) {
					if (term != null && !term.equals("")) {
						zoektermen.add(term);
					}
				}
			}
		}
		// No saved state is read; the fields are rebuilt from the arguments, which the fragment
		// keeps across recreation.
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View v = inflater.inflate(LayoutRes.niveau_fragment_layout, container,
				false);

		headerTitle = (TextView) v.findViewById(IdRes.dialog_header_title);
		headerTitle.setText(titel);
		toelichtingView = (TextView) v.findViewById(IdRes.dialog_toelichting);
		// tekst must not be null, since the SpannableString is built from it directly.
		toelichtingView.setText(highlightSearchTerms(tekst));
		// Hiding these two parts of the shared layout leaves only the header and the text.
		v.findViewById(IdRes.dialog_toelichting_header).setVisibility(
				View.GONE);
		v.findViewById(IdRes.dialog_niveau_box).setVisibility(View.GONE);

		View back = v.findViewById(IdRes.dialog_header_back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getDialog().cancel();
				}
			});
		}
		return v;
	}

	public Spannable highlightSearchTerms(String targetStr) {
		Spannable res = new SpannableString(targetStr);
		for (String zoekterm : zoektermen) {
			res = highlightTerm(res, zoekterm);
		}
		return res;
	}

	/**
	 * The lowercase copy is used only for searching, and the spans go on the original, so the
	 * shown text keeps its case. For example, "Kennis kennis" with "KEN" colours 0–3 and 7–10.
	 */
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

		// Each search starts at the end of the last match, so matches stay apart. Because the term
		// is non-empty, endSpan always grows and the loop ends.
		while (endSpan < lowerText.length()) {
			startSpan = lowerText.indexOf(zoekterm, endSpan);
			if (startSpan == -1) {
				// no further occurrences
				break;
			}
			endSpan = startSpan + zoekterm.length();

			spanString.setSpan(new ForegroundColorSpan(getResources().getColor(
					ColorRes.search_indicator)), startSpan, endSpan,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanString;

	}

}
