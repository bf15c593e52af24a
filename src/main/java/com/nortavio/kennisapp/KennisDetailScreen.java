/*
 * Shows one knowledge area of the profile and lets the user edit its rating, explanation text and
 * ambition flag, then save it to or delete it from the server. The record comes from saved state,
 * or LoadKennisTask loads it in the background, and showKennis draws it. hasChanges compares the
 * widgets with the loaded record, and finish and customHomeButtonPressed use it to offer a save
 * first. SaveKennisTask reads the screen into the editedKennis draft on the main thread, sends it
 * in the background and copies it back into kennis on success. The result intent returns gebiedId,
 * nivA, nivM and deleted to the caller.
 */
package com.nortavio.kennisapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nortavio.kennisapp.data.ServerConnector;
import com.nortavio.kennisapp.filter.NiveauDialog;
import com.nortavio.kennisapp.json.recieve.Niveau;
import com.nortavio.kennisapp.json.recieve.NiveauSet;
import com.nortavio.kennisapp.json.recieve.ProfielKennis;
import com.nortavio.kennisapp.json.recieve.ResultData;
import com.nortavio.kennisapp.json.send.ProfielKennisDetail;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class KennisDetailScreen extends Screen {

	private TextView titleView;
	private TextView descriptionView;
	private RatingBar ratingBar;
	private EditText explanationEdit;
	private ToggleButton ambitieToggle;
	/**
	 * The record as loaded or restored. After a successful save it takes the draft's explanation,
	 * level and ambition, so hasChanges then compares against the saved state.
	 */
	private ProfielKennisDetail kennis;

	/**
	 * True when no load is running. retry only starts a new LoadKennisTask while it is set.
	 */
	private boolean idle;
	private int gebiedId;
	/**
	 * Set once the user confirms deletion. It makes finish skip the save prompt and is passed back
	 * in the result.
	 */
	private boolean deleted;
	/**
	 * While true, finish does not show the save prompt. onSaveResult clears it before its own
	 * finish call, which then relies on kennis already holding the saved values.
	 */
	private boolean saving;
	/**
	 * Draft built from the widgets by copyEditsToDraft. Null means there was nothing to send.
	 */
	private ProfielKennisDetail editedKennis;

	/**
	 * A record with nivA set counts as existing and gets the title Aanpassen, otherwise Toevoegen.
	 * An intent built here carries no kennis parcel, so onCreate loads the detail by gebiedId.
	 */
	public static Intent createIntent(Screen parent, ProfielKennis pk) {
		Intent intent = new Intent(parent, KennisDetailScreen.class);

		if (pk.hasNivA()) {
			intent.putExtra("title", "Aanpassen");
		} else {
			intent.putExtra("title", "Toevoegen");
		}

		intent.putExtra("gebiedId", pk.gId);
		intent.putExtra("gebiedNaam", pk.gNaam);
		intent.putExtra("fromServer", pk.hasNivA());

		return intent;
	}

	/**
	 * Click handler for the retry view shown by onNoData. The idle check keeps a second load from
	 * starting while one is running.
	 */
	public void retry(View v) {
		if (idle) {
			new LoadKennisTask().execute(gebiedId);
		}
	}

	/*
	 * Creating Lifecycle methods
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.mijn_kennis_layout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// On first start the intent extras are read in place of saved state, so the same keys
		// (kennis, gebiedId, deleted) come from either source.
		if (savedInstanceState == null) {
			savedInstanceState = getIntent().getExtras();
		}

		if (savedInstanceState != null) {
			// Hide the edit area until the kennis is shown
			findViewById(R.id.kennis_area).setVisibility(View.GONE);

			kennis = savedInstanceState.getParcelable("kennis");
			titleView = (TextView) findViewById(R.id.kennis_title);
			descriptionView = (TextView) findViewById(R.id.kennis_omschrijving);
			ratingBar = (RatingBar) findViewById(R.id.kennis_rating);
			explanationEdit = (EditText) findViewById(R.id.kennis_toelichting);
			ambitieToggle = (ToggleButton) findViewById(R.id.kennis_ambitie);

			gebiedId = savedInstanceState.getInt("gebiedId");
			deleted = savedInstanceState.getBoolean("deleted");

			// Without a stored record the detail is fetched by area id. A restored record is shown
			// at once, with no server round trip.
			if (kennis == null) {
				new LoadKennisTask().execute(gebiedId);
			} else {
				showKennis();
			}
		}

		// super.onCreate receives the intent extras when there was no saved state, because the
		// parameter was reassigned above.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onNoData() {
		// Marks the screen idle so retry works again, and swaps the spinner for the no-data text.
		idle = true;

		findViewById(R.id.list_progressbar).setVisibility(View.GONE);
		findViewById(R.id.list_text).setVisibility(View.VISIBLE);

		super.onNoData();
	}

	/**
	 * Loads the detail for one area id off the main thread, writing straight into the activity's
	 * kennis field. onPostExecute then runs on the main thread and either shows the record or
	 * falls back to onNoData.
	 */
	private class LoadKennisTask extends AsyncTask<Integer, Void, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			return loadKennis(params);
		}

		protected Void loadKennis(Integer... params) {
			int gebiedId = params[0];
			// Runs on the background thread. The field is only read in onPostExecute, which runs
			// after this returns.
			kennis = getDataStore().getDetail(
					getApplicationContext(), gebiedId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			onKennisLoaded(result);
		}

		protected void onKennisLoaded(Void result) {
			if (kennis == null) {
				onNoData();
			} else {
				idle = true;
				showKennis();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// Clears idle so retry is ignored until this load finishes.
			idle = false;

			findViewById(R.id.list_progressbar).setVisibility(View.VISIBLE);
			findViewById(R.id.list_text).setVisibility(View.INVISIBLE);

			onDataReady();

			super.onPreExecute();
		}
	}

	public void showKennis() {
		// Skipped while the activity is finishing, for example when a load ends after the user has
		// already left.
		if (!isFinishing()) {
			enableMenuItems();

			findViewById(R.id.feedback_area).setVisibility(View.GONE);

			titleView.setText(kennis.gNaam);

			// Hide description if empty
			if (kennis.gOms.equals("")) {
				findViewById(R.id.kennis_omschrijving_blok).setVisibility(
						View.GONE);
			} else {
				descriptionView.setText(kennis.gOms);
			}

			explanationEdit.setText(kennis.pgToel);
			// pgAmb 1 means ambition. Any other value shows the toggle unchecked.
			ambitieToggle.setChecked(kennis.pgAmb == 1);
			if (ambitieToggle.isChecked()) {
				ambitieToggle
						.setBackgroundResource(R.drawable.button_ja);
			} else {
				ambitieToggle
						.setBackgroundResource(R.drawable.button_nee);
			}

			// Sizes the bar to nivM stars, sets the rating to nivA and stores nrId back into
			// kennis.
			applyRating(kennis.nrId, kennis.nivA, kennis.nivM);

			// Show edit area
			findViewById(R.id.kennis_area).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds a new editedKennis whose identity fields are copied from kennis and whose edited
	 * fields come from the widgets. The rating is rounded to a whole star, so 3.5 becomes nivA 4.
	 * nrId is still the one held in kennis; SaveKennisTask may replace it.
	 */
	public void copyEditsToDraft() {
		// copy edits to a draft
		editedKennis = new ProfielKennisDetail();
		editedKennis.pgId = kennis.pgId;
		editedKennis.nsId = kennis.nsId;
		editedKennis.nrId = kennis.nrId;
		editedKennis.nrNaam = kennis.nrNaam;
		editedKennis.pgAmb = ambitieToggle.isChecked() ? 1 : 0;
		editedKennis.pgToel = explanationEdit.getText().toString();
		editedKennis.pId = kennis.pId;
		editedKennis.gId = kennis.gId;
		editedKennis.gNaam = kennis.gNaam;
		editedKennis.gOms = kennis.gOms;
		editedKennis.nivA = Math.round(ratingBar.getRating());
		editedKennis.nivM = kennis.nivM;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.kennis_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Saving from the menu goes through SaveKennisTask, which sends nothing when hasChanges is
		// false.
		if (item.getItemId() == R.id.menu_item_kennis_save) {
			new SaveKennisTask().execute();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("deleted", deleted);
		outState.putParcelable("kennis", kennis);
		outState.putInt("gebiedId", gebiedId);
		// idle is stored too, so a retry view restored after rotation still reacts.
		outState.putBoolean("idle", idle);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		deleted = savedInstanceState.getBoolean("deleted");
		kennis = savedInstanceState.getParcelable("kennis");
		gebiedId = savedInstanceState.getInt("gebiedId");
		idle = savedInstanceState.getBoolean("idle");
		super.onRestoreInstanceState(savedInstanceState);

		if (kennis != null) {
			showKennis();
		}
	}

	/**
	 * Saves the draft in three steps. onPreExecute builds it on the main thread, the background
	 * step maps the rating to a level id and posts it, and onSaveResult parses the reply. When
	 * homeAfter is set, a successful save runs home navigation before finishing.
	 */
	private class SaveKennisTask extends AsyncTask<Void, Void, String> {
		View homeAfter;

		@Override
		protected String doInBackground(Void... params) {
			return saveInBackground(params);
		}

		protected String saveInBackground(Void... params) {
			String combinedResult = null;

			if (editedKennis != null) {
				// Stars set by hand carry no level id: take the level of that number in the set.
				ArrayList<NiveauSet> sets = getDataStore().getNiveauSets(getApplicationContext());
				// With no sets loaded nothing matches and nrId stays as it was. A match needs both
				// this record's set id and the star number: nsId 2 with nivA 3 picks the level in
				// set 2 whose niv is 3.
				for (NiveauSet set : sets != null ? sets : new ArrayList<NiveauSet>()) {
					for (Niveau n : set.nrs) {
						if (set.id == editedKennis.nsId && n.niv == editedKennis.nivA) {
							editedKennis.nrId = n.id;
						}
					}
				}

				// push changes
				combinedResult = ServerConnector.updateProfileKennis(
						KennisDetailScreen.this, editedKennis);
			}

			// Null when there was no draft. Gson turns null into null, so onSaveResult only logs
			// and the screen stays open.
			return combinedResult;
		}

		@Override
		protected void onPreExecute() {
			// Save in progress
			saving = true;
			// The screen is read here, on the main thread; without changes nothing is sent
			editedKennis = null;
			if (hasChanges()) {
				// set values from screen in draft
				copyEditsToDraft();
			}

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			onSaveResult(result);
		}

		protected void onSaveResult(String result) {
			// Save finished
			saving = false;

			// A reply with throwError 1 only shows a toast and keeps the screen open with the
			// edits. Any other reply that has data counts as success.
			try {
				Gson gson = new Gson();
				ResultData resultData = gson.fromJson(result,
						ResultData.class);
				if (resultData != null && resultData.d != null) {
					if (resultData.d.error != null
							&& resultData.d.error.throwError == 1) {
						Log.e(logTag, "SHOULD THROW ERROR");
						// Give message
						Toast.makeText(getApplicationContext(),
								resultData.d.error.description,
								Toast.LENGTH_SHORT).show();
					} else {
						// update our kennis object
						kennis.pgToel = editedKennis.pgToel;
						kennis.nivA = editedKennis.nivA;
						kennis.pgAmb = editedKennis.pgAmb;

						// homeAfter is only set by the Ja button in customHomeButtonPressed.
						// Calling the superclass version skips the change check there.
						if (homeAfter != null) {
							KennisDetailScreen.super.customHomeButtonPressed(homeAfter);
						}
						// kennis now matches the widgets, so hasChanges is false and this finish
						// closes without prompting.
						finish();
					}
				} else {
					Log.e(logTag, "RETURN DATA IS NULL");
				}
			} catch (JsonSyntaxException e) {
				Log.e(logTag, e.getLocalizedMessage());
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Every close passes through here. When there are unsaved edits, the record is not deleted and
	 * no save is running, the user is asked to save (Ja), discard (Nee) or stay (Annuleren).
	 */
	@Override
	public void finish() {
		if (hasChanges() && !deleted && !saving) {
			// First ask if user wants to save his changes
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Wijzigingen gevonden")
					.setMessage("Wilt u de gemaakte wijzigingen opslaan?")
					.setPositiveButton("Ja",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The result is set from kennis before saving. On success, the
									// finish in onSaveResult sets it again from the updated
									// kennis.
									KennisDetailScreen.this
											.setResult(
													RESULT_OK,
													new Intent().putExtra(
															"gebiedId",
															kennis.gId)
															.putExtra("nivA",
																	kennis.nivA)
															.putExtra(
																	"nivM",
																	kennis.nivM)
															.putExtra("deleted",
																	deleted));
									new SaveKennisTask().execute();
								}
							})
					.setNegativeButton("Nee",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									KennisDetailScreen.this
											.setResult(
													RESULT_OK,
													new Intent().putExtra(
															"gebiedId",
															kennis.gId)
															.putExtra("deleted",
																	deleted)
															.putExtra("nivA",
																	kennis.nivA)
															.putExtra(
																	"nivM",
																	kennis.nivM));
									// super.finish bypasses this override, so the dialog is not
									// shown again.
									KennisDetailScreen.super.finish();
								}
							})
					.setNeutralButton("Annuleren",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Canceled.
									dialog.cancel();
								}
							}).show();
		} else {
			// kennis is null when the screen closes before a load succeeded, and then no result is
			// set.
			if (kennis != null) {
				setResult(
						RESULT_OK,
						new Intent()
								.putExtra("gebiedId", kennis.gId)
								.putExtra("nivA", kennis.nivA)
								.putExtra("deleted", deleted)
								.putExtra("nivM", kennis.nivM));
			}

			super.finish();
		}
	}

	/**
	 * Offers the same save prompt for the custom home button, except that Ja delays navigation
	 * until the save succeeds, and there is no deleted or saving check.
	 */
	@Override
	public void customHomeButtonPressed(final View v) {
		if (hasChanges()) {
			// First ask if user wants to save his changes
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Wijzigingen gevonden")
					.setMessage("Wilt u de gemaakte wijzigingen opslaan?")
					.setPositiveButton("Ja",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Home follows once the save has gone through
									SaveKennisTask save = new SaveKennisTask();
									save.homeAfter = v;
									save.execute();
								}
							})
					.setNegativeButton("Nee",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									KennisDetailScreen.super
											.customHomeButtonPressed(v);
								}
							})
					.setNeutralButton("Annuleren",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Canceled.
									dialog.cancel();
								}
							}).show();

		} else {
			super.customHomeButtonPressed(v);
		}
	}

	public void showNiveauDialog(View v) {
		// Opens the level picker with the current rounded rating, the maximum nivM and the
		// record's level and set ids.
		NiveauDialog niveauDialog = NiveauDialog.newInstance(
				Math.round(ratingBar.getRating()), kennis.nivM, kennis.nrId,
				kennis.nsId, kennis.gNaam, kennis.pgToel, true, null);
		niveauDialog.show(getSupportFragmentManager(), "NiveauNiveauDialog");
	}

	/**
	 * Flips the toggle in code, then refreshes its background through toggleAmbitie.
	 */
	public void forceTogleAmbitie(View v) {
		ambitieToggle.toggle();
		toggleAmbitie(v);
	}

	/**
	 * Compares the widgets with kennis: the explanation text, the rounded rating against nivA, and
	 * the toggle against pgAmb == 1. With kennis null it reports no changes, so closing before a
	 * load never prompts.
	 */
	private boolean hasChanges() {
		boolean hasChanges = false;
		if (kennis != null) {
			// see if user has made any changes
			boolean toelDiff = !explanationEdit.getText().toString()
					.equals(kennis.pgToel);
			boolean blockDiff = Math.round(ratingBar.getRating()) != kennis.nivA;
			// XOR for the ambitie setting
			boolean ambitieDiff = kennis.pgAmb == 1 ^ ambitieToggle
					.isChecked();

			// only intercept finish if we really have changes
			if (toelDiff || blockDiff || ambitieDiff) {
				hasChanges = true;
			}
		}
		return hasChanges;
	}

	public void toggleAmbitie(View v) {
		// Picks the ja or nee background to match the toggle's checked state.
		if (ambitieToggle.isChecked()) {
			ambitieToggle
					.setBackgroundResource(R.drawable.button_ja);
		} else {
			ambitieToggle
					.setBackgroundResource(R.drawable.button_nee);
		}
	}

	public void verwijderKennis(View v) {
		// ask confirmation
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Kennis verwijderen")
				.setMessage("Weet u zeker dat u deze kennis wilt verwijderen?")
				.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The delete request runs in the background while the screen closes at
						// once. deleted is set before finish, so finish skips the save prompt and
						// its else branch sets the result again with nivA and nivM added.
						new DeleteKennisTask().execute();

						deleted = true;

						Intent intent = new Intent();
						intent.putExtra("deleted", true);
						intent.putExtra("gebiedId", kennis.gId);
						KennisDetailScreen.this.setResult(RESULT_OK, intent);

						finish();
					}
				})
				.setNegativeButton("Nee", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
						dialog.cancel();
					}
				}).show();
	}

	/**
	 * Posts a delete for the single area id of kennis. The reply is not read.
	 */
	private class DeleteKennisTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			return deleteOnServer(params);
		}

		protected String deleteOnServer(Void... params) {
			ArrayList<Integer> ids = new ArrayList<Integer>();
			ids.add(kennis.gId);
			return ServerConnector.deleteProfileKennis(KennisDetailScreen.this,
					ids);
		}
	}

	/**
	 * The level picked in the level dialog.
	 */
	public void onNiveauSelected(int nrId, int niv, int nivM) {
		applyRating(nrId, niv, nivM);
	}

	public void applyRating(int nivAID, int nivA, int nivM) {
		// Sets the star count and the max to nivM, then fills nivA of them: nivM 5 and nivA 3
		// shows 3 of 5 stars. nrId is stored only when the bar exists.
		if (ratingBar != null) {
			ratingBar.setNumStars(nivM);
			ratingBar.setMax(nivM);
			ratingBar.setRating(nivA);
			kennis.nrId = nivAID;
		}
	}
}
