/*
 * Shows one list of knowledge items in a mode chosen by one of four factory methods, each of which
 * stores that mode in the argument bundle. onCreate reads the bundle. When the host is a
 * ListScreen, it also selects the area in the activity, finds the current group or area, computes
 * maxIndex over its children and sets the screen title. onCreateView then builds the matching
 * KennisListAdapter, and onResume refreshes that adapter on every return.
 */
package com.nortavio.kennisapp.filter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.nortavio.kennisapp.ListScreen;
import com.nortavio.kennisapp.ResourceIds.IdRes;
import com.nortavio.kennisapp.ResourceIds.LayoutRes;
import com.nortavio.kennisapp.ResourceIds.StringRes;
import com.nortavio.kennisapp.SelectionScreen;
import com.nortavio.kennisapp.SettingsScreen;
import com.nortavio.kennisapp.adapter.KennisListAdapter;
import com.nortavio.kennisapp.json.recieve.Gebied;
import com.nortavio.kennisapp.json.recieve.Groep;
import com.nortavio.kennisapp.json.recieve.ProfielGroep;
import com.nortavio.kennisapp.json.recieve.ProfielGroepOnderdeel;
import com.nortavio.kennisapp.types.ListType;

import java.util.ArrayList;

public class ItemListFragment extends SherlockFragment {

	public boolean settings;
	public boolean mijnKennis;
	/**
	 * Highest index that ListScreen reports for any child of the current group or area. It stays 0
	 * when there are no children or when the list type is neither SECTOREN nor BENCHMARKS.
	 */
	public int maxIndex;
	public int fullBarWidth;
	private Gebied gebied;
	private Groep groep;
	public boolean profielGroepenMode;
	public ArrayList<ProfielGroep> profielGroepen;
	public ArrayList<ProfielGroepOnderdeel> profielGroepOnderdelen;
	public ListView listView;
	public KennisListAdapter adapter;

	public static ItemListFragment newMijnKennis() {
		ItemListFragment f = new ItemListFragment();

		Bundle args = new Bundle();
		args.putBoolean("mijnKennis", true);
		f.setArguments(args);

		return f;
	}

	public static ItemListFragment newSettings() {
		ItemListFragment f = new ItemListFragment();

		Bundle args = new Bundle();
		args.putBoolean("settings", true);
		f.setArguments(args);

		return f;
	}

	/**
	 * The mijnKennis and profielGrpn keys are left out, so both flags read back as false and
	 * onCreateView falls through to the area/group adapter.
	 */
	public static ItemListFragment newGebied(int gebiedId) {
		ItemListFragment f = new ItemListFragment();

		Bundle args = new Bundle();
		args.putInt("gebiedId", gebiedId);
		args.putBoolean("settings", false);
		f.setArguments(args);

		return f;
	}

	public static ItemListFragment newProfielGroepen(String title,
			ArrayList<ProfielGroep> profielGroepen,
			ArrayList<ProfielGroepOnderdeel> profielGroepOnderdelen) {
		ItemListFragment f = new ItemListFragment();

		Bundle args = new Bundle();
		args.putBoolean("profielGrpn", true);
		args.putString("title", title);
		args.putParcelableArrayList("profielGroepen", profielGroepen);
		args.putParcelableArrayList("profielGroepOnderdelen",
				profielGroepOnderdelen);

		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation there is no saved state, so the factory arguments are read instead. A
		// missing key reads as 0, false or null, so a fragment made without gebiedId passes 0 to
		// selectGebied.
		if (savedInstanceState == null) {
			savedInstanceState = this.getArguments();
		}
		if (savedInstanceState != null) {

			int gebiedId = savedInstanceState.getInt("gebiedId");
			settings = savedInstanceState.getBoolean("settings");
			mijnKennis = savedInstanceState.getBoolean("mijnKennis");
			profielGroepenMode = savedInstanceState.getBoolean("profielGrpn");
			profielGroepen = savedInstanceState
					.getParcelableArrayList("profielGroepen");
			profielGroepOnderdelen = savedInstanceState
					.getParcelableArrayList("profielGroepOnderdelen");

			if (getActivity() instanceof ListScreen) {
				ListScreen ls = (ListScreen)getActivity();
				ls.selectGebied(gebiedId);
				fullBarWidth = -1;
				// For sectors, the children come from the activity's current group, and maxIndex
				// is the highest sector index among them. For example, children at indexes 2, 5
				// and 3 give 5.
				if (ls.listType != null && ls.listType.equals(ListType.SECTOREN)) {
					this.groep = ls.currentGroep;
					for (Groep g : groep.groepen) {
						maxIndex = Math.max(maxIndex, ls.getGroepIndex(ls.sectoren, g.id));
					}
	
				} else if (ls.rootGebied != null) {
					// The title is first chosen by list type, then replaced by the area's own name
					// whenever the area is not the root. For example, a BENCHMARKS list opened on
					// a child area shows that area's name.
					gebied = ls.rootGebied.findById(gebiedId);
					String title = "";
					switch (ls.listType) {
					case SEARCHES:
							title = getString(StringRes.title_zoeken);
							break;
					case BENCHMARKS:
						for (Gebied g : gebied.gebieden) {
							maxIndex = Math.max(maxIndex, ls.getGebiedIndex(g.id));
						}
						title = getString(StringRes.title_benchmarks);
						break;
					case ALLEKENNIS:
						title = getString(StringRes.title_mijn_kennis_zoeken);
						break;
					case ALLEGROEPEN:
						// With no group list, the title comes from the arguments. With groups but
						// no parts, the group-search title is used. With both present, the title
						// stays empty unless the area name replaces it.
						if (profielGroepen == null) {
							title = savedInstanceState
									.getString("title");
						} else if (profielGroepOnderdelen == null) {
							title = getString(StringRes.title_mijn_groepen_zoeken);
						}
						break;
					default:
						break;
					}
					if (gebied.id != ls.rootGebied.id) {
						title = gebied.naam;
					}
					ls.setScreenTitle(title);
				} else if (ls.listType != null) {
					switch (ls.listType) {
					case ALLEGROEPEN:
						String title = getString(StringRes.title_mijn_groepen_zoeken);
						if (profielGroepen == null) {
							title = savedInstanceState
							.getString("title");
						}
						ls.setScreenTitle(title);
						break;
					default:
						break;
					}
				}
			} else if (getActivity() instanceof SelectionScreen) {
				gebied = ((SelectionScreen)getActivity()).area;
			} else if (getActivity() instanceof SettingsScreen) {
				// no init needed
			}			
		}
	}

	/**
	 * Keeps the factory's values, which onCreate reads from the saved state when recreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putAll(getArguments());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutRes.list_fragment_layout, container,
				false);
		listView = (ListView) v.findViewById(IdRes.list);

		// If the layout has no list with this id, no adapter is created and only an error is
		// logged.
		if (listView != null) {
			if (settings || mijnKennis) {
				adapter = new KennisListAdapter(this, inflater);
			} else if (profielGroepenMode) {
				adapter = new KennisListAdapter(this, inflater,
						profielGroepen, profielGroepOnderdelen);
			} else {
				adapter = new KennisListAdapter(this, inflater, gebied, groep);
			}
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(adapter);
			// An empty adapter leaves the list at whatever visibility the layout gives it.
			if (adapter.getCount() != 0) {
				listView.setVisibility(View.VISIBLE);
			}
		} else {
			Log.e("KennisApp", "Fatal ListView Error");
		}
		return v;
	}

	@Override
	public void onResume() {
		// Runs on every return to the foreground, not just the first, so the list is redrawn from
		// the adapter's current data each time.
		FragmentActivity activity = getActivity();
		if (activity instanceof SettingsScreen) {
			((SettingsScreen) activity).notifySettings();
		}
		adapter.notifyDataSetChanged();
		super.onResume();
	}

}
