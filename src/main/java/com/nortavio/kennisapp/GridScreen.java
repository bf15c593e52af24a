package com.nortavio.kennisapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.nortavio.kennisapp.adapter.GridAdapter;
import com.nortavio.kennisapp.data.PrefsStore;
import com.nortavio.kennisapp.grid.GridItemInfo;
import com.nortavio.kennisapp.json.recieve.Permissie;
import com.nortavio.kennisapp.types.GridItemType;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The home screen: one tile per permission of the organisation. Without a stored organisation it
 * asks for one first.
 */
public class GridScreen extends Screen {

	private boolean loading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout);

		if (PrefsStore.getString(this, "org_cc").equals("")) {
			startActivityForResult(SelectionScreen.createIntent(this, true), 0);
		} else {
			loadPermissies();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 is the first choice of organisation, 7 the settings screen.
		if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 7)) {
			loadPermissies();
		} else if (requestCode == 0) {
			finish();
		}
	}

	public void retry(View v) {
		if (!loading) {
			loadPermissies();
		}
	}

	private void loadPermissies() {
		updateTitle(PrefsStore.getString(this, "org_name"));
		findViewById(R.id.feedback_area).setVisibility(View.VISIBLE);
		findViewById(R.id.list_progressbar).setVisibility(View.VISIBLE);
		findViewById(R.id.list_text).setVisibility(View.GONE);
		new PermissieLoader().execute();
	}

	@Override
	public void onNoData() {
		findViewById(R.id.list_progressbar).setVisibility(View.GONE);
		findViewById(R.id.list_text).setVisibility(View.VISIBLE);
		super.onNoData();
	}

	private class PermissieLoader extends AsyncTask<Void, Void, ArrayList<Permissie>> {
		@Override
		protected void onPreExecute() {
			loading = true;
		}

		@Override
		protected ArrayList<Permissie> doInBackground(Void... unused) {
			return getDataStore().getPermissies(getApplicationContext());
		}

		@Override
		protected void onPostExecute(ArrayList<Permissie> permissies) {
			loading = false;
			if (permissies == null) {
				onNoData();
			} else {
				showGrid(permissies);
			}
		}
	}

	private void showGrid(ArrayList<Permissie> permissies) {
		ArrayList<Permissie> sorted = new ArrayList<Permissie>(permissies);
		Collections.sort(sorted);

		ArrayList<GridItemInfo> items = new ArrayList<GridItemInfo>();
		for (Permissie p : sorted) {
			GridItemType type = GridItemType.fromPermissieId(p.id);
			if (type != null) {
				items.add(new GridItemInfo(this, type));
			}
		}

		findViewById(R.id.feedback_area).setVisibility(View.GONE);
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new GridAdapter(this, getLayoutInflater(), items));
		onDataReady();
	}
}
