/*
 * Shows the settings list, which holds a single organisation entry, in an ItemListFragment below
 * an action bar with up enabled. onCreate builds the list only when there is saved state or intent
 * extras. Any RESULT_OK from a screen started here is passed back to the caller and closes this
 * screen, and the custom home button just finishes it and does not go to GridScreen.
 */
package com.nortavio.kennisapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.nortavio.kennisapp.filter.ItemListFragment;
import com.nortavio.kennisapp.json.Instelling;
import com.nortavio.kennisapp.types.ListType;

import java.util.ArrayList;

public class SettingsScreen extends Screen {

    public ListType listType;
    /**
     * Rebuilt on every showSettings call and null before the first one, so notifySettings must not
     * run earlier.
     */
    public ArrayList<Instelling> settings;
    ItemListFragment listFragment;

    public static Intent createIntent(Screen parent, String resultJSON) {
        Intent intent = new Intent(parent, SettingsScreen.class);

        intent.putExtra("startJSON", resultJSON);
        intent.putExtra("title",
                parent.getString(R.string.title_intellingen));

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_layout);

        if (savedInstanceState == null)
            savedInstanceState = getIntent().getExtras();

        if (savedInstanceState != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            listType = ListType.SETTINGS;
            showSettings();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void showSettings() {
        if (isFinishing())
            return; // do not show the list, app is already shutting down

        enableMenuItems();
        // A new list each time, so a recreated screen gets fresh Instelling entries rather than
        // restored ones.
        settings = new ArrayList<Instelling>();
        settings.add(new Instelling(this, "org_cc", "org_name",
                R.string.setting_organisation,
                R.bool.setting_organisation_subtitle));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        this.listFragment = ItemListFragment.newSettings();

        // Takes the place of a list that the system restored
        ft.replace(R.id.list_area, listFragment, "id:" + settings);
        ft.commit();
    }

    public void notifySettings() {
        for (Instelling i : settings)
            i.refresh(this);
    }

    /**
     * Overrides the base jump to GridScreen, returning to whichever screen opened this one.
     */
    @Override
    public void customHomeButtonPressed(View v) {
        finish();
    }
}
