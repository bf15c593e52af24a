/*
 * Shows and edits the signed-in user's profile. If the user is logged out, it opens the login
 * first; otherwise ProfielLoadTask fetches the profile in the background and bindProfile fills the
 * fields, with permissions deciding what is shown and editable. A new photo (camera or gallery) or
 * a new group selection from ListScreen comes back through onActivityResult and sets change flags.
 * On leaving, hasUnsavedChanges compares the fields with the loaded profile and those flags, and
 * ProfielSaveTask sends the edits through ServerConnector.updateProfile. The screen must be able
 * to close while that save is still running.
 */
package com.nortavio.kennisapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nortavio.kennisapp.data.PermissionSet;
import com.nortavio.kennisapp.data.PrefsStore;
import com.nortavio.kennisapp.data.ServerConnector;
import com.nortavio.kennisapp.data.TempImageStore;
import com.nortavio.kennisapp.json.recieve.Profiel;
import com.nortavio.kennisapp.json.recieve.ProfielGroepOnderdeel;
import com.nortavio.kennisapp.json.recieve.ResultData;
import com.nortavio.kennisapp.types.ListType;
import com.nortavio.kennisapp.types.ProfielPermissies;
import com.google.gson.Gson;
import com.loopj.android.image.SmartImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class ProfielScreen extends Screen {

	private SmartImageView photoView;

	private TextView voornaamField;
	private TextView tussenvoegselField;
	private TextView achternaamField;

	private TextView phoneField;
	private TextView mobileField;
	private TextView emailField;
	private TextView groepenHeader;

	/**
	 * Values as loaded from the data store; hasUnsavedChanges compares the fields against it, and
	 * ProfielSaveTask overwrites it with the field text before sending.
	 */
	private Profiel profiel;
	/**
	 * Current group selection: handed to ListScreen, replaced by its result and turned into
	 * selectedIds on save.
	 */
	private ArrayList<ProfielGroepOnderdeel> groepen;
	/**
	 * Groups as last loaded or saved, the reference sameGroepen compares a new selection against.
	 */
	public ArrayList<ProfielGroepOnderdeel> savedGroepen;

	/**
	 * Built from profiel.permissies in bindProfile and read again by PhotoLoadTask, so it is only
	 * valid after a profile was bound.
	 */
	private PermissionSet permissions;
	/**
	 * The scaled bitmap last picked, kept so onProfileSaved can cache it locally.
	 */
	private Bitmap photo;

	/**
	 * Set at the end of bindProfile and cleared when a load starts; while false, hasUnsavedChanges
	 * is false and retry may reload.
	 */
	private boolean profileLoaded;

	private boolean pictureChanged, groepenChanged, showWarningToast;
	/**
	 * Set in the ProfielSaveTask constructor, so a finish() called right after starting a save
	 * closes without the save dialog.
	 */
	private boolean saveInProgress;

	public static Intent createIntent(Screen sc, String title)
	{
		Intent normalIntent = new Intent(sc, ProfielScreen.class);
		normalIntent.putExtra("title", title);
		return normalIntent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Log.v(logTag, "!! oncreate  !!");

		setContentView(R.layout.mijn_profiel_layout);

		voornaamField = (TextView) findViewById(R.id.profiel_voornaam_field);
		tussenvoegselField = (TextView) findViewById(R.id.profiel_tussenvoegsel_field);
		achternaamField = (TextView) findViewById(R.id.profiel_achternaam_field);

		phoneField = (TextView) findViewById(R.id.profiel_phone_field);
		mobileField = (TextView) findViewById(R.id.profiel_mobile_field);
		emailField = (TextView) findViewById(R.id.profiel_email_field);
		photoView = (SmartImageView) findViewById(R.id.profiel_foto);
		groepenHeader = (TextView) findViewById(R.id.profiel_groepen_header);

		// Hidden until bindProfile has data to show.
		findViewById(R.id.profiel_area).setVisibility(View.GONE);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Ask for a login first when needed
		if (PrefsStore.isLoggedOut(this))
		{
			String code = PrefsStore.getString(this, "org_cc");
			String k = PrefsStore.getString(this, "org_k");
			String org = PrefsStore.getString(this, "org_name");
			startActivityForResult(LoginScreen.createIntent(this, org, code, k, false,
					false, true), 2);
		}
		else if (savedInstanceState == null)
			new ProfielLoadTask().execute();
		else
		{
			// The profile, the chosen groups and the change flags are restored from the saved
			// state. The last saved groups are rebuilt from the profile.
			profiel = savedInstanceState.getParcelable("profiel");

			if (profiel == null) {
				new ProfielLoadTask().execute();
			} else {
				// savedGroepen is not in the bundle; rebuilding it from the profile keeps the
				// pre-edit groups as the reference, so a restored selection that differs still
				// counts as changed.
				groepen = savedInstanceState.getParcelableArrayList("groepen");
				savedGroepen = profiel.flattenGroepOnderdelen();
				pictureChanged = savedInstanceState.getBoolean("pictureChanged");
				groepenChanged = savedInstanceState.getBoolean("groepenChanged");
				showWarningToast = savedInstanceState.getBoolean("showWarningToast");

				// The menu item's enabled state depends on profiel, which only became non-null
				// here.
				supportInvalidateOptionsMenu();
				bindProfile();
			}
		}
	}

	/**
	 * Stores what onCreate needs to rebuild the screen without a new fetch.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		outState.putBoolean("pictureChanged", pictureChanged);
		outState.putBoolean("groepenChanged", groepenChanged);
		outState.putBoolean("showWarningToast", showWarningToast);
		outState.putParcelable("profiel", profiel);
		outState.putParcelableArrayList("groepen", groepen);
		super.onSaveInstanceState(outState);
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.profiel_menu, menu);

		// Saving from the menu needs a profile to compare and send, so the item stays disabled
		// until one exists.
		menu.findItem(R.id.menu_item_profiel).setEnabled(profiel != null);

		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.menu_item_profiel)
		{
			// The save task sets saveInProgress in its constructor, so the finish() below skips
			// the dialog and closes at once.
			if (hasUnsavedChanges())
				new ProfielSaveTask().execute();

			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	public void retry(View v)
	{
		// Once a profile is bound a reload is skipped, so edits on screen are not replaced.
		if (!profileLoaded)
			new ProfielLoadTask().execute();
	}

	/**
	 * Shows the feedback area with its text instead of the progress bar, the state from which
	 * retry can reload.
	 */
	@Override
	public void onNoData()
	{
		super.onNoData();
		findViewById(R.id.feedback_area).setVisibility(View.VISIBLE);
		findViewById(R.id.list_progressbar).setVisibility(View.GONE);
		findViewById(R.id.list_text).setVisibility(View.VISIBLE);
	}

	private void bindProfile()
	{
		// Load tasks can complete after the screen has begun closing; binding views then is
		// pointless.
		if (isFinishing())
			return;

		findViewById(R.id.feedback_area).setVisibility(View.GONE);
		permissions = new PermissionSet(profiel.permissies);

		photoView.setBackgroundResource(R.drawable.contact_spacer);

		boolean voornaamEmpty = profiel.voornaam.equals(""), tussenvoegselEmpty = profiel.tussenvoegsel
				.equals(""), achternaamEmpty = profiel.achternaam.equals("");

		// When all three name parts are empty, the whole name block is hidden, even if editing is
		// allowed.
		if (voornaamEmpty && tussenvoegselEmpty && achternaamEmpty) {
			findViewById(R.id.naam_input).setVisibility(View.GONE);
		} else {
			boolean voornaamReadEditable = permissions.hasPermission(ProfielPermissies.VOORNAAM);
			boolean tussenvoegselReadEditable = permissions.hasPermission(ProfielPermissies.TUSSENVOEGSEL);
			boolean achternaamReadEditable = permissions.hasPermission(ProfielPermissies.ACHTERNAAM);

			voornaamField.setText(profiel.voornaam);
			// A field is hidden only when it is both empty and not editable. For example, an empty
			// voornaam with VOORNAAM permission stays visible, empty and enabled.
			if (voornaamEmpty && !voornaamReadEditable)
				voornaamField.setVisibility(View.GONE);

			tussenvoegselField.setText(profiel.tussenvoegsel);
			if (tussenvoegselEmpty && !tussenvoegselReadEditable)
				tussenvoegselField.setVisibility(View.GONE);

			achternaamField.setText(profiel.achternaam);
			if (achternaamEmpty && !achternaamReadEditable)
				achternaamField.setVisibility(View.GONE);

			voornaamField.setEnabled(voornaamReadEditable);
			tussenvoegselField.setEnabled(tussenvoegselReadEditable);
			achternaamField.setEnabled(achternaamReadEditable);
		}

		boolean emailEmpty = profiel.email.equals(""), telefoonEmpty = profiel.telefoon
				.equals(""), mobielEmpty = profiel.mobiel.equals("");

		if (emailEmpty && telefoonEmpty && mobielEmpty) {
			findViewById(R.id.contact_input).setVisibility(View.GONE);
		} else {
			boolean emailReadEditable = permissions.hasPermission(ProfielPermissies.EMAIL);
			boolean telefoonReadEditable = permissions.hasPermission(ProfielPermissies.TELEFOON);
			boolean mobielReadEditable = permissions.hasPermission(ProfielPermissies.MOBIEL);

			emailField.setText(profiel.email);
			// The same rule as for names, but the header label is hidden together with its field.
			if (emailEmpty && !emailReadEditable) {
				findViewById(R.id.profiel_email_header).setVisibility(View.GONE);
				emailField.setVisibility(View.GONE);
			}

			phoneField.setText(profiel.telefoon);
			if (telefoonEmpty && !telefoonReadEditable) {
				findViewById(R.id.profiel_phone_header).setVisibility(View.GONE);
				phoneField.setVisibility(View.GONE);
			}

			mobileField.setText(profiel.mobiel);
			if (mobielEmpty && !mobielReadEditable) {
				findViewById(R.id.profiel_mobile_header).setVisibility(View.GONE);
				mobileField.setVisibility(View.GONE);
			}

			emailField.setEnabled(emailReadEditable);
			phoneField.setEnabled(telefoonReadEditable);
			mobileField.setEnabled(mobielReadEditable);
		}

		// Shows the group count, e.g. three groups give the header text followed by " (3)".
		groepenHeader.setText(getText(R.string.profiel_groepen_header_text) + " ("
				+ groepen.size() + ")");

		findViewById(R.id.profiel_area).setVisibility(View.VISIBLE);

		// Set before the photo loads, so edits count as changes from this point on.
		profileLoaded = true;
		new PhotoLoadTask(profiel.photoUrl).execute();
	}

	public void selecteerMijnGebieden(View v)
	{
		// The current selection is passed along; the new selection returns under request code 8.
		startActivityForResult(ListScreen.createIntent(this, getString(R.string.title_mijn_groepen_zoeken), -1, ListType.ALLEGROEPEN,
				null, null, groepen, null, false), 8);
	}

	@Override
	public void customHomeButtonPressed(View v)
	{
		// Three choices: save and leave, leave without saving, or stay on the screen.
		if (hasUnsavedChanges())
		{
			new AlertDialog.Builder(this)
					.setTitle("Wijzigingen gevonden")
					.setMessage("Wilt u de gemaakte wijzigingen opslaan?")
					.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							new ProfielSaveTask().execute();
							// Leaves right after starting the save; ProfielSaveTask is written to
							// finish its work while the screen closes.
							ProfielScreen.super.customHomeButtonPressed(v);
						}
					})
					.setNegativeButton("Nee", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							ProfielScreen.super.customHomeButtonPressed(v);
						}
					})
					.setNeutralButton("Annuleer", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.cancel();
						}
					})
					.show();
		}
		else
		{
			super.customHomeButtonPressed(v);
		}
	}

	@Override
	public void finish()
	{
		// If a save was already started, its caller has chosen to leave, so no second prompt is
		// shown.
		if (hasUnsavedChanges()  && !saveInProgress)
		{
			new AlertDialog.Builder(this)
					.setTitle("Wijzigingen gevonden")
					.setMessage("Wilt u de gemaakte wijzigingen opslaan?")
					.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							new ProfielSaveTask().execute();
							// Calls the parent's finish directly. Calling finish() here would show
							// the dialog again, because the changes still exist.
							ProfielScreen.super.finish();
						}
					})
					.setNegativeButton("Nee", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							ProfielScreen.super.finish();
						}
					})
					.setNeutralButton("Annuleer", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.cancel();
						}
					})
					.show();
		}
		else
		{
			// Set once a new picture was picked, so the warning is shown when leaving.
			if(showWarningToast)
				showToast(getString(R.string.profiel_image_warning));

			super.finish();
		}

	}

	private String textOf(TextView tv)
	{
		return tv.getText().toString();
	}

	private boolean hasUnsavedChanges()
	{
		// A change is any field whose text differs from the loaded value, or a changed photo or
		// group selection. Before a profile is bound, there is never a change.
		return profileLoaded
				&& (isTextChanged(voornaamField, profiel.voornaam)
						|| isTextChanged(tussenvoegselField, profiel.tussenvoegsel)
						|| isTextChanged(achternaamField, profiel.achternaam)
						|| isTextChanged(phoneField, profiel.telefoon)
						|| isTextChanged(mobileField, profiel.mobiel) || isTextChanged(
						emailField, profiel.email) || pictureChanged || groepenChanged);
	}

	private boolean isTextChanged(TextView tv, String s)
	{
		// Exact string match, so "Jan " against "Jan" counts as a change.
		return !tv.getText().toString().equals(s);
	}

	public void changeProfilePicture(View v)
	{
		AlertDialog.Builder getImageFrom = new AlertDialog.Builder(this);
		getImageFrom.setTitle("Afbeelding bron:");
		// The item index chooses the request code: 0 opens the camera (4), 1 opens a content
		// chooser (3).
		final CharSequence[] opsChars = { "Camera", "Opgeslagen afbeelding" };
		getImageFrom.setItems(opsChars, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				// Which[0] = camera
				if (which == 0)
				{
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(cameraIntent, 4);
				}
				// Which[1] = Gallery
				else if (which == 1)
				{
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(
							Intent.createChooser(intent, "Zoek de afbeelding met:"), 3);
				}
				dialog.dismiss();
			}
		});
		getImageFrom.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.v(logTag, "!! onActivityResult !!");

		// Results that are not OK are ignored, except a cancelled login, which closes the screen.
		if (resultCode == RESULT_OK)
		{
			Bitmap result = null;

			switch (requestCode)
			{
				/*
				 * Returning from the login.
				 */
			case 2:
				new ProfielLoadTask().execute();
				break;
				/*
				 * Gallery OR Camera. Set Bitmap 'result'.
				 */
			case 3:
				Uri targetUri = data.getData();
				try
				{
					InputStream in = getContentResolver().openInputStream(targetUri);
					// BitmapFactory returns null for content it cannot decode, and then result
					// stays null and nothing below runs.
					result = BitmapFactory.decodeStream(in);
					in.close();
				}
				catch (IOException e)
				{
					logDebug("Something went wrong with gallery images!");
					e.printStackTrace();
				}
				break;

			case 4:
				// Without an output URI, the camera returns only a small bitmap in the "data"
				// extra.
				result = (Bitmap) data.getExtras().get("data");
				break;

			case 8:
				if (data != null)
				{
					Bundle extras = data.getExtras();

					if (extras != null)
					{
						ArrayList<ProfielGroepOnderdeel> resultOnderdelen = extras
								.getParcelableArrayList("selectedGroepOnderdelen");

						boolean toHome = extras.getBoolean("goToHome");

						// Compared before groepen is replaced; this needs a non-null list from
						// ListScreen.
						groepenChanged = !sameGroepen(resultOnderdelen);

						groepen = resultOnderdelen;

						// When ListScreen asked to go home, the save starts and the screen closes;
						// saveInProgress stops finish() from prompting.
						if (toHome)
						{
							new ProfielSaveTask().execute();
							finish();
						}
						else
							groepenHeader.setText(getText(R.string.profiel_groepen_header_text)
									+ " (" + groepen.size() + ")");
					}
				}

				break;
			}

			if (result != null)
			{
				// Scales so the longer side is 200 px while keeping the aspect ratio. For example,
				// 800x600 becomes 200x150 and 600x800 becomes 150x200; a square goes through the
				// else branch as 200x200. Smaller images are scaled up.
				int width = result.getWidth(), height = result.getHeight(), m = 200;

				int newWidth = m, newHeight = m;

				if (width > height)
					newHeight = (int) ((m * height) / (double) width);
				else
					newWidth = (int) ((m * width) / (double) height);

				result = Bitmap.createScaledBitmap(result, newWidth, newHeight, true);

				ByteArrayOutputStream stream = new ByteArrayOutputStream();

				// The image is stored as Base64 of a quality-100 JPEG; Base64.DEFAULT inserts line
				// breaks into the text.
				result.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				byte[] byteArray = stream.toByteArray();

				if (profiel == null)
					Log.e(logTag, "!! PROFIEL == null !!");
				else
					profiel.photoBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

				photo = result;
				photoView.setImageBitmap(result);
				photoView.invalidate();

				// Both flags are set even when profiel was null and no Base64 was stored.
				pictureChanged = true;
				showWarningToast = true;
			}
		}
		// Canceled out of the login
		else if (requestCode == 2)
			finish();

		super.onActivityResult(requestCode, resultCode, data);
	}

	private boolean sameGroepen(ArrayList<ProfielGroepOnderdeel> result)
	{
		// Both lists are sorted in place, and then equal-size lists are compared by grId position
		// by position. A size difference, such as 2 against 3, returns false at once. Because
		// savedGroepen may be the same list as groepen, sorting it also reorders groepen.
		Collections.sort(savedGroepen);
		Collections.sort(result);

		if (savedGroepen.size() == result.size())
		{
			for (int i = 0; i < savedGroepen.size(); i++)
			{
				if (savedGroepen.get(i).grId != result.get(i).grId)
					return false;
			}
			return true;
		}

		return false;
	}

	private class PhotoLoadTask extends AsyncTask<Void, Void, Bitmap> {

		String photoUrl;
		ImageView overlayView;

		public PhotoLoadTask(String photoUrl)
		{
			this.photoUrl = photoUrl;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Looked up on the UI thread before the background fetch starts.
			overlayView = (ImageView) findViewById(R.id.profiel_foto_overlay);
		}

		@Override
		protected Bitmap doInBackground(Void... params)
		{
			return ServerConnector.fetchImage(ProfielScreen.this, photoUrl);
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			super.onPostExecute(result);

			if (isFinishing())
				return;

			if (result != null)
			{
				Log.v(logTag, "got an online bitmap: " + result.getWidth() + ","
						+ result.getHeight());
				photoView.setImageBitmap(result);
			}
			else
			{
				// When the online fetch returns null, the bitmap cached by onProfileSaved is used,
				// and after that the placeholder.
				Bitmap saved = TempImageStore.loadTempBitmap();
				if(saved != null)
				{
					Log.v(logTag, "got a saved bitmap: " + saved.getWidth() + ","
							+ saved.getHeight());
					photoView.setImageBitmap(saved);
				}
				else
					photoView.setImageResource(R.drawable.contact_spacer);
			}

			// The overlay is the tap target for changing the photo, so it is removed without FOTO
			// permission.
			if (permissions.hasPermission(ProfielPermissies.FOTO))
				overlayView.setClickable(true);
			else
				overlayView.setVisibility(View.GONE);
		}

	}

	private class ProfielLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params)
		{
			// Runs off the UI thread; both group fields point at the same new list, so there is no
			// change until ListScreen returns another one.
			profiel = getDataStore().getProfiel(getApplicationContext());

			if (profiel != null)
			{
				groepen = profiel.flattenGroepOnderdelen();
				savedGroepen = groepen;
				pictureChanged = false;
				groepenChanged = false;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// A null profile goes to the retry state; otherwise the menu is enabled and the views
			// are bound.
			if (profiel == null)
				onNoData();
			else
			{
				enableMenuItems();
				bindProfile();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute()
		{
			// Clearing these first keeps hasUnsavedChanges false and allows retry while the load
			// runs.
			profiel = null;
			profileLoaded = false;

			findViewById(R.id.feedback_area).setVisibility(View.VISIBLE);
			findViewById(R.id.list_progressbar).setVisibility(View.VISIBLE);
			findViewById(R.id.list_text).setVisibility(View.GONE);
			onDataReady();
			super.onPreExecute();

		}

	}

	private class ProfielSaveTask extends AsyncTask<Void, Void, String> {

		private boolean finishAfter;

		public ProfielSaveTask()
		{
			this(false);
		}

		public ProfielSaveTask(boolean finishAfter)
		{
			this.finishAfter = finishAfter;
			// Set at construction, not in onPreExecute, because callers call finish() right after
			// execute() and the flag must already be true then.
			saveInProgress = true;
		}

		@Override
		protected String doInBackground(Void... params)
		{
			// Every save is followed by finish(), so the screen is already finishing here; the
			// save must run all the same.
			if (profiel == null)
				profiel = new Profiel();

			// Flags are cleared before sending, so anything that checks for changes while the save
			// runs sees none.
			pictureChanged = false;
			groepenChanged = false;

			profiel.voornaam = textOf(voornaamField);
			profiel.tussenvoegsel = textOf(tussenvoegselField);
			profiel.achternaam = textOf(achternaamField);

			profiel.telefoon = textOf(phoneField);
			profiel.mobiel = textOf(mobileField);
			profiel.email = textOf(emailField);

			profiel.selectedIds = new ArrayList<Integer>();

			// The server receives only the group ids, in the current list order.
			for (ProfielGroepOnderdeel pgo : groepen)
				profiel.selectedIds.add(pgo.grId);

			return ServerConnector.updateProfile(ProfielScreen.this, profiel);
		}

		@Override
		protected void onPostExecute(String result)
		{
			onProfileSaved(result);
		}

		protected void onProfileSaved(String result)
		{	
			// The response is parsed only if it is not empty; a toast appears only when the server
			// sets throwError to 1.
			if (!isEmptyResult(result)) {
				Gson gson = new Gson();

				ResultData rd = gson.fromJson(result, ResultData.class);

				if (rd != null && rd.d != null) {
					rd.normalize();

					// Something went wrong with saving the profile.
					if ((rd.d.error != null && rd.d.error.throwError == 1))
						showToast(rd.d.error.title + "\n" + rd.d.error.description);
					
					// The groups just sent become the new reference for sameGroepen.
					savedGroepen = groepen;

					// Keep the new photo locally
					if(photo != null)
						TempImageStore.saveTempBitmap(photo);
				}
			}
			
			// Only true through the one-argument constructor.
			if(finishAfter)
				finish();
		}
	}

}
