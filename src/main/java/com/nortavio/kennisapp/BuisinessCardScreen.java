package com.nortavio.kennisapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.nortavio.kennisapp.data.ServerConnector;
import com.nortavio.kennisapp.filter.NiveauDialog;
import com.nortavio.kennisapp.filter.TextDialog;
import com.nortavio.kennisapp.json.recieve.Businescard;
import com.nortavio.kennisapp.json.recieve.Card;
import com.nortavio.kennisapp.json.recieve.Kennis;
import com.nortavio.kennisapp.json.recieve.ProfielGroep;
import com.nortavio.kennisapp.json.recieve.ProfielGroepOnderdeel;
import com.nortavio.kennisapp.json.recieve.ResultData;
import com.nortavio.kennisapp.json.recieve.TextSearchMatch;

import java.util.ArrayList;

/**
 * A colleague's business card: contact data, photo, knowledge with levels, groups and the texts
 * that match the search.
 */
public class BuisinessCardScreen extends Screen {

	private int cardId;
	private ArrayList<Integer> selectedIds;
	private String searchText;
	private Businescard card;

	public static Intent createIntent(ListScreen parent, ArrayList<Integer> selectedIds, Card card,
			String searchText) {
		Intent intent = new Intent(parent, BuisinessCardScreen.class);
		intent.putExtra("title", card.naam);
		intent.putExtra("cardId", card.id);
		intent.putExtra("selectedIds", new ArrayList<Integer>(selectedIds));
		intent.putExtra("searchText", searchText);
		return intent;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buisiness_card_layout);
		actionBar.setDisplayHomeAsUpEnabled(true);

		Bundle extras = getIntent().getExtras();
		cardId = extras.getInt("cardId");
		selectedIds = (ArrayList<Integer>) extras.getSerializable("selectedIds");
		searchText = extras.getString("searchText");

		load();
	}

	public void retry(View v) {
		if (card == null) {
			load();
		}
	}

	private void load() {
		findViewById(R.id.list_progressbar).setVisibility(View.VISIBLE);
		findViewById(R.id.list_text).setVisibility(View.GONE);
		new CardLoader().execute();
	}

	@Override
	public void onNoData() {
		findViewById(R.id.list_progressbar).setVisibility(View.GONE);
		findViewById(R.id.list_text).setVisibility(View.VISIBLE);
		super.onNoData();
	}

	private class CardLoader extends AsyncTask<Void, Void, Businescard> {
		@Override
		protected Businescard doInBackground(Void... unused) {
			String json = searchText != null
					? ServerConnector.businessCardWithKeywords(BuisinessCardScreen.this, cardId, searchText)
					: ServerConnector.businessCard(BuisinessCardScreen.this, cardId, selectedIds);
			ResultData result = getDataStore().parseResult(getApplicationContext(), json);
			return result == null || result.d.businescards.isEmpty() ? null
					: result.d.businescards.get(0);
		}

		@Override
		protected void onPostExecute(Businescard loaded) {
			card = loaded;
			if (card == null) {
				onNoData();
			} else {
				showCard();
			}
		}
	}

	private void showCard() {
		if (isFinishing()) {
			return;
		}
		findViewById(R.id.feedback_area).setVisibility(View.GONE);
		findViewById(R.id.card_area).setVisibility(View.VISIBLE);
		String naam = (card.firstName + " " + card.lastName).trim();
		updateTitle(naam);

		SmartImageView photo = (SmartImageView) findViewById(R.id.card_foto);
		if (card.photoUrl.equals("")) {
			photo.setImageResource(R.drawable.contact_spacer);
		} else {
			photo.setImageUrl(getString(R.string.image_url) + card.photoUrl, R.drawable.contact_spacer);
		}

		String employment = card.function;
		if (!card.werkzaambij.equals("")) {
			employment = employment.equals("") ? card.werkzaambij
					: employment + ", " + card.werkzaambij;
		}
		showField(R.id.card_naam_box, R.id.card_naam, naam);
		showField(R.id.card_employment_box, R.id.card_employment, employment);
		showField(R.id.card_telefoon_box, R.id.card_telefoon, card.workPhone);
		showField(R.id.card_mobiel_box, R.id.card_mobiel, card.cellPhone);
		showField(R.id.card_email_box, R.id.card_email, card.email);

		ViewGroup kennisBox = (ViewGroup) findViewById(R.id.card_niveau_box);
		for (final Kennis k : card.kennis) {
			View row = addRow(kennisBox, k.naam, k.niveau);
			RatingBar stars = (RatingBar) row.findViewById(R.id.list_item_star_bar);
			stars.setNumStars(k.nivM);
			stars.setMax(k.nivM);
			stars.setRating(k.nivA);
			stars.setVisibility(View.VISIBLE);
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					NiveauDialog.newInstance(k.nivA, k.nivM, k.id, k.nsId, k.naam, k.pgToel, false,
							searchText).show(getSupportFragmentManager(), "NiveauDialog");
				}
			});
		}
		kennisBox.setVisibility(card.kennis.isEmpty() ? View.GONE : View.VISIBLE);

		ViewGroup groepenBox = (ViewGroup) findViewById(R.id.card_groepen_box);
		for (ProfielGroep pg : card.gss) {
			StringBuilder names = new StringBuilder();
			for (ProfielGroepOnderdeel pgo : pg.gr) {
				names.append(names.length() == 0 ? "" : ", ").append(pgo.groep);
			}
			addRow(groepenBox, pg.groepsoort, names.toString());
		}
		groepenBox.setVisibility(card.gss.isEmpty() ? View.GONE : View.VISIBLE);

		ViewGroup textBox = (ViewGroup) findViewById(R.id.card_textmatch_box);
		for (final TextSearchMatch t : card.AppTekst) {
			addRow(textBox, t.titel, t.tekst).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TextDialog.newInstance(t.id, t.titel, t.tekst, searchText)
							.show(getSupportFragmentManager(), "TextDialog");
				}
			});
		}
		textBox.setVisibility(card.AppTekst.isEmpty() ? View.GONE : View.VISIBLE);
	}

	private void showField(int boxId, int fieldId, String value) {
		((TextView) findViewById(fieldId)).setText(value);
		findViewById(boxId).setVisibility(value.equals("") ? View.GONE : View.VISIBLE);
	}

	private View addRow(ViewGroup box, String title, String text) {
		View row = getLayoutInflater().inflate(R.layout.niveau_list_item_layout, box, false);
		((TextView) row.findViewById(R.id.list_item_title)).setText(title);
		((TextView) row.findViewById(R.id.list_item_text)).setText(text);
		row.findViewById(R.id.list_item_star_bar).setVisibility(View.GONE);
		box.addView(row);
		return row;
	}
}
