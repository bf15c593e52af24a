/*
 * Runs a login screen: it collects an email and password, checks them locally, then sends them to
 * the server for the area in areaCode on a background AsyncTask and parses the JSON reply with
 * Gson. A reply with an error shows the server's feedback text, while a reply carrying auth data
 * saves the organisation and user to PrefsStore and closes the screen with RESULT_OK. The area
 * values and the three flags arrive as intent extras from createIntent and survive recreation
 * through onSaveInstanceState under the same keys. A forgot-password dialog writes an edited
 * address back into the email field and then starts a second task that reads it from there.
 */
package com.nortavio.kennisapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nortavio.kennisapp.data.PrefsStore;
import com.nortavio.kennisapp.data.ServerConnector;
import com.nortavio.kennisapp.json.recieve.ResultData;
import com.google.gson.Gson;

public class LoginScreen extends Screen {
	protected boolean firstScreen;
	protected boolean skippedSelection;
	protected boolean knowledgeProfile;
	private String areaName;
	private String areaCode;
	private String areaKey;
	private TextView topText;
	private ProgressBar progressBar;
	private TextView feedbackText;
	
	/**
	 * The extra keys here must match those read in onCreate and written in onSaveInstanceState;
	 * the area name is stored twice, once also under "title".
	 */
	public static Intent createIntent(Screen parent, String gebiedNaam, String gebiedCC, String gebiedK, boolean firstScreen, boolean skippedSelection, boolean kennisProfiel) {
		Intent intent = new Intent(parent, LoginScreen.class);
		intent.putExtra("gebiedNaam", gebiedNaam);
		intent.putExtra("title", gebiedNaam);
		intent.putExtra("gebiedCC", gebiedCC);
		intent.putExtra("gebiedK", gebiedK);
		intent.putExtra("kennisProfiel", kennisProfiel);
		intent.putExtra("firstScreen", firstScreen);
		intent.putExtra("skippedSelection", skippedSelection);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutRes.login_layout);
		
		progressBar = (ProgressBar)findViewById(ResourceIds.IdRes.login_progressbar);
		feedbackText = (TextView) findViewById(ResourceIds.IdRes.login_feedback_text);
		topText = (TextView) findViewById(ResourceIds.IdRes.login_toptekst);

		EditText passwordBox = (EditText) findViewById(ResourceIds.IdRes.login_wachtwoord);
		passwordBox.setTypeface(Typeface.DEFAULT);

		// On a fresh start there is no saved state, so the intent extras are read instead; after
		// recreation the saved bundle wins. If both are null, the fields keep their defaults (null
		// strings, false flags) and the top text is not set.
		if (savedInstanceState == null) {
			savedInstanceState = getIntent().getExtras();
		}
		if (savedInstanceState != null) {
			areaName = savedInstanceState.getString("gebiedNaam");
			areaCode = savedInstanceState.getString("gebiedCC");
			areaKey = savedInstanceState.getString("gebiedK");
			firstScreen = savedInstanceState.getBoolean("firstScreen");
			skippedSelection = savedInstanceState.getBoolean("skippedSelection");
			knowledgeProfile = savedInstanceState.getBoolean("kennisProfiel");

			if (firstScreen) {
				hideBottomBar();
			}
			if (!skippedSelection) {
				actionBar.setDisplayHomeAsUpEnabled(true);
			}
			updateTopText();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only when the boolean resource is false is the action bar title replaced with the login
		// string, and this is redone on every resume.
		if (!getResources().getBoolean(ResourceIds.BoolRes.org_title_on_login)) {
			getSupportActionBar().setTitle(ResourceIds.StringRes.login);
		}
	}

	private void updateTopText() {
		String toptext;

		// The flag chooses which stored text to show; an empty stored text hides the view entirely
		// instead of leaving a blank line.
		if (knowledgeProfile) {
			toptext = PrefsStore.getString(this, "login_tekst_bewerken");
		} else {
			toptext = PrefsStore.getString(this, "login_tekst");
		}

		if (toptext.equals("")) {
			topText.setVisibility(View.GONE);
		} else {
			topText.setText(toptext);
		}

		final View activityRootView = findViewById(ResourceIds.IdRes.login_root);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (getResources().getConfiguration().keyboardHidden != Configuration.KEYBOARDHIDDEN_NO) {
					int keyboardHidden = getResources().getConfiguration().keyboardHidden;
				}
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("gebiedNaam", areaName);
		outState.putString("gebiedCC", areaCode);
		outState.putString("gebiedK", areaKey);
		outState.putBoolean("firstScreen", firstScreen);
		outState.putBoolean("skippedSelection", skippedSelection);
		outState.putBoolean("kennisProfiel", knowledgeProfile);
		
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(ResourceIds.MenuRes.login_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// login ignores its View argument, so passing null from the menu behaves the same as the
		// on-screen button.
		if (item.getItemId() == ResourceIds.IdRes.menu_item_login) {
			login(null);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The field is prefilled with the current email; on OK the edited text is written back into
	 * the email field first, because ForgotPasswordTask reads the address from that field in
	 * onPreExecute.
	 */
	public void forgotPassword(View v) {
		String knownEmail = getEmail();
		final EditText input = new EditText(this);
		input.setText(knownEmail);

		new AlertDialog.Builder(this)
				.setTitle("Wachtwoord vergeten")
				.setMessage(
						"Er zal een email verstuurd worden naar het volgende adres:")
				.setView(input)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Editable email = input.getText();
						setEmail(email.toString());
						new ForgotPasswordTask().execute();
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Do nothing.
							}
						}).show();
	}

	/**
	 * The progress bar is shown before validation, and each error path hides it again. Hiding
	 * feedbackText clears any earlier server message. For example, email "a@b" with password "abc"
	 * (3 characters) fails isPasswordValid and never reaches the server.
	 */
	public void login(View v) {
		setProgressVisible(true);
		feedbackText.setVisibility(View.INVISIBLE);
		
		if (isEmailEntered()) {
			if (isPasswordValid()) {
				new LoginTask().execute();
			} else {
				showPasswordError();
			}
		} else {
			showEmailError();
		}
	}

	private void showEmailError() {
		setProgressVisible(false);
		((TextView)findViewById(ResourceIds.IdRes.login_email)).setError(getString(ResourceIds.StringRes.login_feedback_incorrect_email));
		((TextView)findViewById(ResourceIds.IdRes.login_email)).requestFocus();
	}

	private void showPasswordError() {
		setProgressVisible(false);
		((TextView)findViewById(ResourceIds.IdRes.login_wachtwoord)).setError(getString(ResourceIds.StringRes.login_feedback_password_too_short));
		((TextView)findViewById(ResourceIds.IdRes.login_wachtwoord)).requestFocus();
	}

	private void scrollToTop() {
		final ScrollView sv = (ScrollView) findViewById(ResourceIds.IdRes.login_scrollview);
		// The scroll is posted with a 30 ms delay on the scroll view's queue rather than run at
		// once.
		sv.postDelayed(new Runnable() {
			public void run() {
				sv.smoothScrollTo(0, 0);
			}
		}, 30);
	}

	/**
	 * INVISIBLE instead of GONE keeps the bar's space in the layout. Every call also scrolls to
	 * the top.
	 */
	private void setProgressVisible(boolean visible) {
		if (visible) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.INVISIBLE);
		}
		scrollToTop();
	}

	private String getEmail() {
		return ((TextView)findViewById(ResourceIds.IdRes.login_email)).getText().toString();
	}

	private void setEmail(String email) {
		((TextView)findViewById(ResourceIds.IdRes.login_email)).setText(email);
	}

	private String getPassword() {
		return ((TextView)findViewById(ResourceIds.IdRes.login_wachtwoord)).getText().toString();
	}

	private boolean isPasswordValid() {
		String password = getPassword();
		// Four characters is the lowest length accepted: "abcd" passes and "abc" fails.
		return password.length() >= 4;
	}

	private boolean isEmailEntered() {
		String email = getEmail();
		return email.length() > 0;
	}

	/**
	 * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
	 * thread, so the view values are copied into fields before the request starts.
	 */
	private class LoginTask extends AsyncTask<Void, Void, String> {
		
		protected String doInBackground(Void... v) {
			return requestLogin(v);
		}
		
		@Override
		protected void onPostExecute(String result) {
			handleLoginResult(result);
		}
		
		private String email, password;

		@Override
		protected void onPreExecute() {
			// The fields are read on the main thread
			email = getEmail();
			password = getPassword();
		}

		protected String requestLogin(Void... v) {
			return ServerConnector.login(LoginScreen.this, areaCode,
					email,
					password);
		}

		protected void handleLoginResult(String resultJSON) {
			Gson gson = new Gson();
			ResultData result = gson.fromJson(resultJSON, ResultData.class);
			// Gson yields null for a null or empty reply, and a reply without a "d" object also
			// counts as no data.
			if (result == null || result.d == null) {
				onNoData();
			} else {
				result.normalize();
				logDebug(resultJSON);
				
				// On a reported error the server's message is preferred, and the error description
				// is used only when that message is empty.
				if (result.d.error.throwError == 1) {
					setProgressVisible(false);
					String feedback = result.d.message;
					if (feedback.equals("")) {
						feedback = result.d.error.description;
					}
					feedbackText.setText(feedback);
					feedbackText.setVisibility(View.VISIBLE);
				} else if (result.d.auth != null) {
					// The organisation is saved with the cc returned by the server rather than the
					// areaCode sent. Email and password are read again from the fields here, not
					// taken from the task's copies.
					PrefsStore.saveOrganisatie(LoginScreen.this, areaName, result.d.auth.cc, areaKey);
					PrefsStore.saveUser(LoginScreen.this, getEmail(),
							getPassword(), result.d.auth.k);
					setResult(RESULT_OK);
					finish();
				}
			}
		}
	}
	
	/**
	 * Follows the same pattern as LoginTask: the address is copied on the main thread, sent on a
	 * worker thread, and handled back on the main thread.
	 */
	private class ForgotPasswordTask extends AsyncTask<Void, Void, String>{

		protected String doInBackground(Void... v) {
			return requestForgotPassword(v);
		}
		
		@Override
		protected void onPostExecute(String result) {
			handleForgotPasswordResult(result);
		}
		
		private String email;

		@Override
		protected void onPreExecute() {
			email = getEmail();
		}

		protected String requestForgotPassword(Void... v) {
			return ServerConnector.forgotPassword(LoginScreen.this,
					areaCode, email);
		}

		/**
		 * The reply is only logged. Hiding the progress bar also scrolls the view back to the top.
		 */
		protected void handleForgotPasswordResult(String result) {
			logDebug(result);
			setProgressVisible(false);
		}
		
	}
	
}
