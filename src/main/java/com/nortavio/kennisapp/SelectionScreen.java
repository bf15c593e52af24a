/*
 * Lets the user pick an organisation from a list, or skips the list when the build defines a
 * default organisation. With an empty default_cc it loads organisations from the cache in a
 * background task, puts them as child Gebied nodes under one root and shows that root in an
 * ItemListFragment. The root is saved so a recreated screen shows the list without reloading. With
 * a default_cc it stores the default login texts and either opens LoginScreen with request code 2,
 * when default_k is empty, or saves the organisation straight away and finishes with RESULT_OK.
 */
package com.nortavio.kennisapp;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.nortavio.kennisapp.data.PrefsStore;
import com.nortavio.kennisapp.filter.ItemListFragment;
import com.nortavio.kennisapp.json.recieve.Gebied;
import com.nortavio.kennisapp.json.recieve.Organisatie;
import com.nortavio.kennisapp.json.recieve.OrganisatieParameters;
import com.nortavio.kennisapp.types.ListType;

import java.util.ArrayList;

public class SelectionScreen extends Screen {

    public ListType listType;
    /**
     * Root node with one child per organisation. It stays null until loaded, is written on the
     * background thread in doInBackground and read on the UI thread in showList.
     */
    public Gebied area;
    /**
     * Set once the list fragment is committed; retry does nothing after that.
     */
    public boolean listShown;
    private boolean firstScreen;
    /**
     * The most recent load task, kept so onDestroy can cancel it.
     */
    private OrganisatieLoader loader;

    /**
     * firstScreen makes the screen hide its bottom bar and not offer an up button; it is also
     * passed on to LoginScreen.
     */
    public static Intent createIntent(Context context, boolean firstScreen) {
        Intent intent = new Intent(context, SelectionScreen.class);

        intent.putExtra("firstScreen", firstScreen);
        intent.putExtra("title", context.getString(R.string.title_selection));

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A restored list reads the organisations while super.onCreate rebuilds it
        if (savedInstanceState != null)
            area = savedInstanceState.getParcelable("organisatieGebieden");
        super.onCreate(savedInstanceState);

        String default_cc = getString(R.string.default_cc);
        String default_k = getString(R.string.default_k);

        /* if the default organisatie is not set */
        if (default_cc.equals("")) {
            // Only this branch sets a content view, so the progress bar and message views used by
            // loadOrganisaties, onNoData and showList exist only here.
            setContentView(R.layout.selection_layout);

            // On a first start the flags come from the intent built by createIntent. When both the
            // saved state and the extras are null, nothing is loaded and the list area stays
            // empty.
            if (savedInstanceState == null)
                savedInstanceState = getIntent().getExtras();

            if (savedInstanceState != null) {
                firstScreen = savedInstanceState.getBoolean("firstScreen");

                if (firstScreen)
                    hideBottomBar();
                else
                    actionBar.setDisplayHomeAsUpEnabled(true);

                listType = ListType.ORGANISATIES;

                // Null on a first start, which triggers a load; after recreation the saved root is
                // shown again without a reload.
                area = savedInstanceState.getParcelable("organisatieGebieden");

                if (area == null)
                    loadOrganisaties();
                else
                    showList();
            }
        } else {
            // Default organisation set at build time: the list is never shown on this path.
            String default_naam = getString(R.string.default_naam);

            String default_loginTekst = getString(R.string.default_logintekst);
            String default_loginTekstBewerken = getString(R.string.default_logintekstbewerken);
            
            if (savedInstanceState == null)
                savedInstanceState = getIntent().getExtras();

            if (savedInstanceState != null) {
                firstScreen = savedInstanceState.getBoolean("firstScreen");
            }

        	
        	// The default login texts are saved on both paths below.
        	OrganisatieParameters loginParams = new OrganisatieParameters(default_loginTekst, default_loginTekstBewerken);
        	PrefsStore.saveLoginTexts(this, loginParams);
            
            // With an empty default key the user must log in, and the result arrives in
            // onActivityResult under request code 2. Otherwise PrefsStore.clearIfCCChanged runs
            // with the default cc and the cache is cleared before the organisation is saved and
            // the screen closes with RESULT_OK.
            if (default_k.equals("")) {
	            startActivityForResult(LoginScreen.createIntent(this, default_naam,
	                    default_cc, default_k, isFirstScreen(), isFirstScreen(),
	                    false), 2);
            } else {
                PrefsStore.clearIfCCChanged(this, default_cc);
                getDataStore().clearCache();
                PrefsStore.saveOrganisatie(this, default_naam,
                        default_cc, default_k);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("firstScreen", firstScreen);
        outState.putParcelable("organisatieGebieden", area);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login from request code 2 clears the cache and closes with RESULT_OK.
        // Any other result closes the screen when a default cc exists, leaving the caller the
        // default cancelled result, since there is no list to return to. Without a default cc
        // other results are ignored and the list stays open.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            getDataStore().clearCache();
            setResult(RESULT_OK);
            finish();
        } else if (!getString(R.string.default_cc).equals("")) {
            finish();
        }
    }

    public boolean isFirstScreen() {
        return firstScreen;
    }

    /**
     * Click handler for the retry view; it is ignored once the list has been shown.
     */
    public void retry(View v) {
        if (!listShown)
            loadOrganisaties();
    }

    private void loadOrganisaties() {
        // Swaps the message for the progress bar; onNoData swaps them back if loading fails.
        findViewById(R.id.selection_progressbar).setVisibility(View.VISIBLE);
        findViewById(R.id.selection_text).setVisibility(View.GONE);

        loader = new OrganisatieLoader();
        loader.execute();
    }

    @Override
    protected void onDestroy() {
        // A screen rebuilt after a rotation loads the list again itself
        if (loader != null)
            loader.cancel(false);
        super.onDestroy();
    }

    @Override
    public void onNoData() {
        findViewById(R.id.selection_progressbar).setVisibility(View.GONE);
        findViewById(R.id.selection_text).setVisibility(View.VISIBLE);
        super.onNoData();
    }

    /**
     * Runs getOrganisaties off the UI thread and reports back on it: a null result calls onNoData
     * and anything else calls showList. An empty list still counts as data and shows a root with
     * no children.
     */
    private class OrganisatieLoader extends
            AsyncTask<Void, Void, Void> {
        ArrayList<Organisatie> organisaties;

        @Override
        protected void onPreExecute() {
            organisaties = null;
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            organisaties = getDataStore().getOrganisaties(
                    SelectionScreen.this.getApplicationContext());
            if (organisaties != null) {
                // Root with id 0; each organisation becomes a child through toGebied, in the order
                // returned.
                area = new Gebied(0, "Organisaties", null);

                for (Organisatie o : organisaties) {
                    area.addChild(o.toGebied());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (organisaties == null)
                onNoData();
            else
                showList();
        }
    }

    public void showList() {
        if (isFinishing() || area == null)
            return; // nothing to show, or the activity is finishing

        enableMenuItems();

        this.listShown = true;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The fragment receives only the root's id, not the node itself.
        ItemListFragment clf = ItemListFragment.newGebied(area.id);
        // Takes the place of a list that the system restored
        ft.replace(R.id.list_area, clf, "id:" + area);

        ft.commit();

        findViewById(R.id.selection_progressbar).setVisibility(View.GONE);
    }
}
