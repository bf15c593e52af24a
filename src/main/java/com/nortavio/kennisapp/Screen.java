/*
 * Base activity for the app's screens, holding the shared title, action bar, options menu and
 * helper methods. onCreate reads the title from the saved state or, on a first start, from the
 * launching intent's extras. onSaveInstanceState writes it back under the same "title" key, so it
 * survives recreation. Subclasses call the helpers for toasts, debug logging, hiding the bottom
 * bar and enabling menu items. onNoData by default just calls the empty onDataReady, so subclasses
 * override either hook. Both home paths start GridScreen with the "alreadyStarted" extra set.
 */
package com.nortavio.kennisapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.ActionBarSherlock;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nortavio.kennisapp.data.KennisCache;
import com.nortavio.kennisapp.data.ServerConnector;

public abstract class Screen extends SherlockFragmentActivity implements
        ActionBarSherlock.OnCreateOptionsMenuListener {
    /**
     * Changing this field directly does not change the action bar; updateTitle or refreshTitle
     * must run for the new value to show.
     */
    public String title;
    public String logTag;
    public ActionBar actionBar;
    public Menu optionsMenu;
    /**
     * Null unless a subclass sets it; when set, selecting an item with its id goes to GridScreen
     * before the android.R.id.home handling runs.
     */
    protected MenuItem homeMenuItem;
    ActionBarSherlock sherlock = ActionBarSherlock.wrap(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logTag = getString(R.string.TAG);
        actionBar = getSupportActionBar();
        // Falls back to the intent extras on a first start, so a title put there by a subclass's
        // createIntent is shown. Only the local variable is reassigned; super.onCreate has already
        // received the original value.
        if (savedInstanceState == null)
            savedInstanceState = getIntent().getExtras();
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            refreshTitle();
        }
        if (getResources().getBoolean(
                R.bool.custom_action_bar_icon))
            getSupportActionBar().setIcon(
                R.drawable.actionbar_icon);
    }

    public void updateTitle(String newTitle) {
        title = newTitle;
        refreshTitle();
    }

    /**
     * GridScreen shows a blank title unless the title_on_gridscreen resource is true, while every
     * other screen shows title. It uses actionBar, so it must not run before onCreate has set it.
     */
    public void refreshTitle() {
        if (getResources().getBoolean(
                R.bool.title_on_gridscreen)
                || !(this instanceof GridScreen))
            actionBar.setTitle(title);
        else
            actionBar.setTitle("");
    }

    public void showToast(String message) {
        showToastWithIcon(message, Toast.LENGTH_SHORT, false);
    }

    /**
     * Builds a custom toast from toast_layout instead of the default toast view. The icon keeps
     * the visibility the layout gives it unless shouldShowIcon is true; showToast always passes
     * false and the short duration.
     */
    private void showToastWithIcon(String message, int toastLength,
            boolean shouldShowIcon) {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(
            R.layout.toast_layout, null);

        TextView text = (TextView) layout.findViewById(
            R.id.toast_text);
        text.setText(message);

        if (shouldShowIcon) {
            ImageView icon = (ImageView) layout.findViewById(
                    R.id.toast_icon);
            icon.setVisibility(View.VISIBLE);
        }

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(toastLength);
        toast.setView(layout);

        toast.show();
    }

    /**
     * Output is gated by the debug_log resource and uses the tag read in onCreate; logTag is null
     * before that.
     */
    public void logDebug(String message) {
        if (getResources().getBoolean(R.bool.debug_log))
            Log.d(logTag, message);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("title", title);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so setMenuItemsEnabled can reach the items later; until this runs optionsMenu is
        // null and enabling items does nothing.
        this.optionsMenu = menu;
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only layouts containing a bottom_bar are affected. The bar is hidden while a hardware
        // keyboard is exposed and shown again when it is hidden; any other keyboardHidden value
        // leaves it as it is.
        View bottomBar = findViewById(R.id.bottom_bar);

        if (bottomBar != null)
            if (newConfig.keyboardHidden == Configuration.KEYBOARDHIDDEN_NO)
                bottomBar.setVisibility(View.GONE);
            else if (newConfig.keyboardHidden == Configuration.KEYBOARDHIDDEN_YES)
                bottomBar.setVisibility(View.VISIBLE);
    }

    public void enableMenuItems() {
        setMenuItemsEnabled(true);
    }

    /**
     * Empty hook for subclasses; onNoData calls it by default.
     */
    public void onDataReady() {
    }

    public void hideBottomBar() {
        View v = findViewById(R.id.bottom_bar);
        if (v != null)
            v.setVisibility(View.GONE);
    }

    /**
     * Returns to GridScreen as the root of a task. CLEAR_TOP and NEW_TASK remove screens above it,
     * and CLEAR_TASK, which exists only from Honeycomb on, also clears the rest of the task on
     * those versions.
     */
    public void customHomeButtonPressed(View v) {
        Intent intent = new Intent(this, GridScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("alreadyStarted", true);
        startActivity(intent);
    }

    private void setMenuItemsEnabled(boolean enabled) {
        if (optionsMenu != null)
            for (int i = 0; i < optionsMenu.size(); i++)
                optionsMenu.getItem(i).setEnabled(enabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // A subclass-supplied home item is checked first and takes priority over the switch below;
        // it brings GridScreen forward with CLEAR_TOP and does not start a new task.
        if (homeMenuItem != null) {
            int homeId = homeMenuItem.getItemId();
            if (item.getItemId() == homeId) {
                Intent intent = new Intent(this, GridScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("alreadyStarted", true);
                startActivity(intent);
                return true;
            }
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fm = getSupportFragmentManager();

                // The up button unwinds fragment back stack entries one at a time and closes the
                // screen with RESULT_CANCELED only once the stack is empty. After a pop it reports
                // the item as not handled.
                if (fm.getBackStackEntryCount() == 0) {
                    setResult(RESULT_CANCELED);
                    finish();
                    handled = true;
                } else {
                    fm.popBackStack();
                    handled = false;
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Null, an empty string, an empty JSON object or array, and the connector's failure marker all
     * count as no data. The checks are exact string matches, so text such as " {}" with a leading
     * space counts as a result.
     */
    public static boolean isEmptyResult(String resultJSON) {
        return resultJSON == null
                || resultJSON.equals("")
                || resultJSON.equals("{}")
                || resultJSON.equals("[]")
                || resultJSON.equals(ServerConnector.failureResult);
    }

    /**
     * Does the same as a successful load by default, so a screen that overrides only onDataReady
     * runs it in both cases.
     */
    public void onNoData() {
        onDataReady();
    }

    /**
     * Sends plain text made of the description and app URL on separate lines through a chooser
     * with request code 1. If no activity can take it, the exception is only printed and nothing
     * is shown to the user.
     */
    public void shareApp() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_description)
                + "\n" + getString(R.string.share_app_url));

        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
        try {
            startActivityForResult(Intent.createChooser(i,
                    getString(R.string.share_app_header_text)), 1);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public void openMenu() {
        openOptionsMenu();
    }

    /**
     * The cache is shared across screens through the application object; the cast requires the
     * running application to be a KennisApplication.
     */
    public KennisCache getDataStore() {
        return ((KennisApplication) getApplication()).getCache();
    }

}
