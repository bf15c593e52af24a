/*
 * Supplies rows to a list hosted either by a NiveauDialog or by an ItemListFragment inside a
 * ListScreen, SelectionScreen or SettingsScreen. Which collection backs the rows depends on which
 * fields are set: the dialog's level set, the fragment's flags, the profile group lists, the
 * children of a Gebied, the host's sector groups, or the host's cards. getView asks the host for
 * its ListType to pick a bind method. onItemClick uses the same ListType to open activities, push
 * nested ItemListFragments, toggle selections, or send a chosen level back to KennisDetailScreen.
 * Much of the state is read from the host activity, and the bar width is cached on the fragment.
 */
package com.nortavio.kennisapp.adapter;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortavio.kennisapp.BuisinessCardScreen;
import com.nortavio.kennisapp.KennisDetailScreen;
import com.nortavio.kennisapp.ListScreen;
import com.nortavio.kennisapp.LoginScreen;
import com.nortavio.kennisapp.R;
import com.nortavio.kennisapp.Screen;
import com.nortavio.kennisapp.SelectionScreen;
import com.nortavio.kennisapp.SettingsScreen;
import com.nortavio.kennisapp.data.PrefsStore;
import com.nortavio.kennisapp.filter.ItemListFragment;
import com.nortavio.kennisapp.filter.NiveauDialog;
import com.nortavio.kennisapp.json.Instelling;
import com.nortavio.kennisapp.json.recieve.Card;
import com.nortavio.kennisapp.json.recieve.Gebied;
import com.nortavio.kennisapp.json.recieve.Groep;
import com.nortavio.kennisapp.json.recieve.Niveau;
import com.nortavio.kennisapp.json.recieve.ProfielGroep;
import com.nortavio.kennisapp.json.recieve.ProfielGroepOnderdeel;
import com.nortavio.kennisapp.json.recieve.ProfielKennis;
import com.nortavio.kennisapp.types.ListType;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

public class KennisListAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	/**
	 * Null when built for a NiveauDialog; otherwise its activity supplies the list type and most
	 * of the data.
	 */
	private ItemListFragment parentFragment;
	/**
	 * When non-null, it takes precedence in every data, enable and click method, ahead of any
	 * fragment-based source.
	 */
	private NiveauDialog niveauDialog;
	private LayoutInflater layoutInflater;
	/**
	 * While false, isEnabled returns false for every position.
	 */
	private boolean listClickable = true;
	/**
	 * Its gebieden children are the rows; bindBenchmarkGebied also compares it with the host's
	 * rootGebied.
	 */
	Gebied gebied;
	/**
	 * When both group lists are passed, profielGroepen is checked first everywhere and the
	 * onderdelen list is ignored.
	 */
	ArrayList<ProfielGroep> profielGroepen;
	ArrayList<ProfielGroepOnderdeel> profielGroepOnderdelen;

	/**
	 * Holds a row's child views and is stored as the row's tag. The niveau layout fills only
	 * title, subtitle and starBar, so the other fields stay null for those rows.
	 */
	public static class ViewHolder {
		public SmartImageView picture;
		public TextView title;
		public TextView subtitle;
		public RelativeLayout benchmarkBar;
		public ImageView barStart;
		public ImageView barMiddle;
		public ImageView barEnd;
		public TextView benchmarkText;
		public CheckBox checkBox;
		public ImageView lock;
		public ImageView ambition;
		public RatingBar starBar;
		public ImageView overlay;
	}

	/**
	 * Picks the source by a fixed precedence: dialog levels, then profile knowledge, settings,
	 * group kinds, group parts, gebied children, sector groups, and finally cards. It returns 0
	 * when the cards list is null. getView indexes by ListType instead, so both must resolve to
	 * the same list for a position to be valid.
	 */
	@Override
	public int getCount() {
		int size = 0;
		if (niveauDialog != null) {
			size = niveauDialog.niveauSet.nrs.size();
		} else if (parentFragment.mijnKennis) {
			size = getProfielKennissen().size();
		} else if (parentFragment.settings) {
			size = getInstellingen().size();
		} else if (profielGroepen != null) {
			size = profielGroepen.size();
		} else if (profielGroepOnderdelen != null) {
			size = profielGroepOnderdelen.size();
		} else if (gebied != null) {
			size = getGebieden().size();
		} else if (getGroepen() != null) {
			size = getGroepen().size();
		} else {
			ArrayList<Card> cards = getCards();
			if (cards != null) {
				size = cards.size();
			}
		}
		return size;
	}

	/**
	 * Follows the same precedence as getCount, so isEnabled sees the same object that the row
	 * shows.
	 */
	@Override
	public Object getItem(int position) {
		Object o = null;
		if (niveauDialog != null) {
			o = niveauDialog.niveauSet.nrs.get(position);
		} else if (parentFragment.mijnKennis) {
			o = getProfielKennissen().get(position);
		} else if (profielGroepen != null) {
			o = profielGroepen.get(position);
		} else if (profielGroepOnderdelen != null) {
			o = profielGroepOnderdelen.get(position);
		} else if (gebied != null) {
			o = getGebieden().get(position);
		} else if (getGroepen() != null) {
			o = getGroepen().get(position);
		} else {

			ArrayList<Card> cards = getCards();
			if (cards != null) {
				o = cards.get(position);
			}

		}
		return o;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is used only for a new row; a recycled row replaces it with the holder
		// from its tag.
		ViewHolder holder = new ViewHolder();

		if (convertView == null) {
			if (niveauDialog != null) {

				convertView = layoutInflater.inflate(
						R.layout.niveau_list_item_layout, parent, false);
				holder.title = (TextView) convertView
						.findViewById(R.id.list_item_title);
				holder.starBar = (RatingBar) convertView
						.findViewById(R.id.list_item_star_bar);
				holder.subtitle = (TextView) convertView
						.findViewById(R.id.list_item_text);
				convertView.setTag(holder);
			} else {
				convertView = layoutInflater.inflate(R.layout.list_item_layout,
						parent, false);
				holder.picture = (SmartImageView) convertView
						.findViewById(R.id.list_item_picture);
				holder.title = (TextView) convertView
						.findViewById(R.id.list_item_title);
				holder.subtitle = (TextView) convertView
						.findViewById(R.id.list_item_subtitle);
				holder.benchmarkBar = (RelativeLayout) convertView
						.findViewById(R.id.list_item_benchmark);
				holder.barStart = (ImageView) convertView
						.findViewById(R.id.list_item_benchmark_bar_start);
				holder.barMiddle = (ImageView) convertView
						.findViewById(R.id.list_item_benchmark_bar_middle);
				holder.barEnd = (ImageView) convertView
						.findViewById(R.id.list_item_benchmark_bar_end);
				holder.benchmarkText = (TextView) convertView
						.findViewById(R.id.list_item_benchmark_text);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.list_item_checkbox);
				// New rows start unchecked; the list-type binds below set the real checked state
				// where a checkbox is shown.
				holder.checkBox.setChecked(false);
				holder.lock = (ImageView) convertView
						.findViewById(R.id.list_item_lock);
				holder.ambition = (ImageView) convertView
						.findViewById(R.id.list_item_ambitie);
				holder.overlay = (ImageView) convertView
						.findViewById(R.id.list_item_overlay);
				holder.starBar = (RatingBar) convertView
						.findViewById(R.id.list_item_star_bar);
				convertView.setTag(holder);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The dialog always gives NIVEAU; otherwise the type comes from whichever of the three
		// host activities is present. For any other host, lt stays null and the row is returned
		// without binding.
		ListType lt = null;
		if (niveauDialog != null) {
			lt = ListType.NIVEAU;
		} else if (parentFragment.getActivity() instanceof ListScreen) {
			lt = ((ListScreen) parentFragment.getActivity()).listType;
		} else if (parentFragment.getActivity() instanceof SelectionScreen) {
			lt = ((SelectionScreen) parentFragment.getActivity()).listType;
		} else if (parentFragment.getActivity() instanceof SettingsScreen) {
			lt = ((SettingsScreen) parentFragment.getActivity()).listType;
		}

		if (lt != null) {
			// always hide the lock, only show when organisaties
			setLockVisible(holder, false);
			switch (lt) {
			case NIVEAU: {
				// Appends the suffix to the row whose level equals the dialog's current level, and
				// fills the stars up to that row's level out of the set's maximum.
				Niveau n = niveauDialog.niveauSet.nrs.get(position);
				int currentNiveau = niveauDialog.currentNiveau;

				if (holder != null) {
					if (n.niv == currentNiveau) {
						holder.title.setText(n.naam + " (Huidig)");
					} else {
						holder.title.setText(n.naam);
					}
					holder.subtitle.setText(n.omschrijving);
					bindRating(holder, n.niv, niveauDialog.niveauSet.nivM);
				}

				break;
			}
			case MIJNKENNIS: {
				ProfielKennis pk = getProfielKennissen().get(position);
				bindProfielKennis(holder, pk);
				break;
			}
			case SETTINGS: {
				Instelling i = getInstellingen().get(position);
				bindInstelling(holder, i);
				break;
			}
			case SECTOREN: {
				Groep g = getGroepen().get(position);
				bindGroep(holder, g);
				break;
			}
			case PERSONEN: {
				Card c = getCards().get(position);
				bindCard(holder, c);
				break;
			}
			case ORGANISATIES: {
				Gebied g = getGebieden().get(position);
				bindGebiedSimple(holder, g);
				hideCheckBox(holder);

				// A Gebied with no k shows the lock; onItemClick sends the same rows to
				// LoginScreen.
				if (g.isKEmpty()) {
					setLockVisible(holder, true);
				}
				break;
			}
			case BENCHMARKS: {
				Gebied g = getGebieden().get(position);
				bindBenchmarkGebied(holder, g);

				// Rows with children or an auth cc never show a checkbox. Leaf rows go through
				// hideCheckBoxForBenchmarks, which also hides it when the host is a ListScreen or
				// SelectionScreen of this type.
				if (g.hasChildren() || g.hasAuthCc()) {
					hideCheckBox(holder);
				} else {
					hideCheckBoxForBenchmarks(holder);
				}
				break;
			}
			case ALLEKENNIS: {
				Gebied g = getGebieden().get(position);
				bindGebied(holder, g);
				// Leaf rows get a visible checkbox here unless all their items are blacklisted,
				// because the host's type is not BENCHMARKS.
				if (g.hasChildren() || g.hasAuthCc() || g.AllItemsAreBlacklisted) {
					hideCheckBox(holder);
				} else {
					hideCheckBoxForBenchmarks(holder);
				}
				break;
			}
			// Group kinds show only a title and no checkbox. Group parts show a checkbox whose
			// state is read from the host's isGroepSelected, so recycled rows reflect the current
			// selection.
			case ALLEGROEPEN: {
				holder.benchmarkBar.setVisibility(View.GONE);
				if (profielGroepen != null) {
					ProfielGroep pg = profielGroepen.get(position);
					holder.title.setText(pg.groepsoort);
					hideCheckBox(holder);

				} else if (profielGroepOnderdelen != null) {
					ProfielGroepOnderdeel pg = profielGroepOnderdelen
							.get(position);
					holder.title.setText(pg.groep);
					holder.checkBox.setChecked(((ListScreen) parentFragment
							.getActivity()).isGroepSelected(pg.grId));
				}
				break;
			}
			// Uses the same checkbox rule as ALLEKENNIS, without the blacklist test.
			case SEARCHES: {
				Gebied g = getGebieden().get(position);
				bindGebied(holder, g);
				if (g.hasChildren() || g.hasAuthCc()) {
					hideCheckBox(holder);
				} else {
					hideCheckBoxForBenchmarks(holder);
				}
				break;
			}
			default:
				break;
			}
		}

		return convertView;
	}

	private void bindGebied(ViewHolder holder, Gebied g) {
		holder.title.setText(g.naam);
		holder.benchmarkBar.setVisibility(View.GONE);
		// The checked state comes from the host's selected ids, not from the row, so a recycled
		// row shows the right state for its new Gebied.
		holder.checkBox.setChecked(((ListScreen) parentFragment.getActivity())
				.getSelectedIds().contains(g.id));
		if (g.AllItemsAreBlacklisted) {
			// color this red

			holder.title.setTextColor(parentFragment.getResources().getColor(
					R.color.red_dark));
		} else {
			// Resetting to black is needed because rows are recycled; otherwise a row once colored
			// red would stay red for the next Gebied.
			holder.title.setTextColor(parentFragment.getResources().getColor(
					R.color.black));
		}
	}

	private void bindBenchmarkGebied(ViewHolder holder, Gebied g) {
		int benchmark = ((ListScreen) parentFragment.getActivity())
				.getGebiedBenchmark(g.id);
		// Negative benchmarks from the host are clamped, for example -1 becomes 0, so both the
		// label and the bar width read 0.
		benchmark = Math.max(0, benchmark);
		holder.benchmarkText.setText(String.valueOf(benchmark));
		holder.title.setText(g.naam);
		setBenchmarkBarWidth(holder, benchmark, 3);

		// The root start drawable is used only when this adapter lists the children of the host's
		// root Gebied.
		if (gebied.id == ((ListScreen) parentFragment.getActivity()).rootGebied.id) {
			holder.barStart
					.setBackgroundResource(R.drawable.benchmark_start_root);
		}

		// The end cap shows only for rows with children.
		if (g.hasChildren()) {
			holder.barEnd.setVisibility(View.VISIBLE);
		} else {
			holder.barEnd.setVisibility(View.INVISIBLE);
		}
	}

	private void bindGebiedSimple(ViewHolder holder, Gebied g) {
		holder.title.setText(g.naam);
		holder.benchmarkBar.setVisibility(View.GONE);
	}

	private void bindGroep(ViewHolder holder, Groep g) {
		ListScreen ls = (ListScreen) parentFragment.getActivity();
		// Uses two spacings instead of three when sizing the bar, and always the root start
		// drawable, because sector groups are listed at the top level.
		int benchmark = ls.getGroepBenchmark(ls.groepBenchmarks, g.id);
		benchmark = Math.max(0, benchmark);
		holder.benchmarkText.setText(String.valueOf(benchmark));
		holder.title.setText(g.naam);
		setBenchmarkBarWidth(holder, benchmark, 2);
		holder.barStart.setBackgroundResource(R.drawable.benchmark_start_root);
		hideCheckBox(holder);
	}

	private void bindCard(ViewHolder holder, Card card) {
		holder.benchmarkBar.setVisibility(View.GONE);
		holder.picture.setVisibility(View.VISIBLE);
		// Without a thumbnail URL the spacer image is set directly; with one, the spacer is passed
		// as the fallback resource for the image load.
		if (card.thumbUrl == null) {
			holder.picture.setImageResource(R.drawable.contact_spacer);
		} else {
			holder.picture.setImageUrl(card.thumbUrl, R.drawable.contact_spacer);
		}
		holder.title.setText(card.naam);
		holder.subtitle.setVisibility(View.VISIBLE);

		String subtitle;
		// A non-empty result counts its characters and uses the plural resource. For example, a
		// result of length 3 gives "3 " plus the plural form chosen for 3. Otherwise the subtitle
		// shows the match percentage.
		if (card.result != null && !card.result.equals("")) {
			int count = card.result.length();
			subtitle = count + " " + parentFragment.getResources()
					.getQuantityString(R.plurals.search_hits, count);

		} else {
			subtitle = card.percentage + "% overeenkomst";
		}
		holder.subtitle.setText(subtitle);

		hideCheckBox(holder);
	}

	private void bindInstelling(ViewHolder holder, Instelling i) {
		holder.benchmarkBar.setVisibility(View.GONE);
		holder.title.setText(i.getTitle());
		// The subtitle is hidden when the setting asks for no subtitle, but its text is still set
		// to the formatted value.
		holder.subtitle.setVisibility(i.isShowSubtitle() ? View.VISIBLE
				: View.GONE);
		holder.subtitle.setText(i.getFancyValue());
		hideCheckBox(holder);
	}

	private void bindProfielKennis(ViewHolder holder, ProfielKennis pk) {
		holder.benchmarkBar.setVisibility(View.GONE);
		holder.title.setText(pk.gNaam);

		// INVISIBLE rather than GONE keeps the star bar's space, so titles line up whether or not
		// a level is present.
		if (pk.hasNivA()) {
			holder.starBar.setVisibility(View.VISIBLE);
			bindRating(holder, pk.nivA, pk.nivM);
		} else {
			holder.starBar.setVisibility(View.INVISIBLE);
		}

		// The overlay is shown only for entries whose pgId is -1.
		if (pk.pgId == -1) {
			holder.overlay.setVisibility(View.VISIBLE);
		} else {
			holder.overlay.setVisibility(View.INVISIBLE);
		}

		hideCheckBox(holder);
	}

	/**
	 * With a non-null Gebied, the rows are its children; with a null one, they fall through to the
	 * host's sector groups or cards.
	 */
	public KennisListAdapter(ItemListFragment parent, LayoutInflater factory,
			Gebied g, Groep s) {
		this.layoutInflater = factory;
		parentFragment = parent;
		gebied = g;
	}

	/**
	 * Leaves parentFragment null; every method checks niveauDialog before touching the fragment.
	 */
	public KennisListAdapter(NiveauDialog parent, LayoutInflater factory) {
		this.layoutInflater = factory;
		niveauDialog = parent;
	}

	public KennisListAdapter(ItemListFragment parent, LayoutInflater factory,
			ArrayList<ProfielGroep> pgs, ArrayList<ProfielGroepOnderdeel> pgos) {
		this.layoutInflater = factory;
		parentFragment = parent;
		profielGroepen = pgs;
		profielGroepOnderdelen = pgos;
	}

	/**
	 * Leaves all lists unset, so the rows come from the fragment's flags or from the host's groups
	 * or cards.
	 */
	public KennisListAdapter(ItemListFragment parent, LayoutInflater factory) {
		this.layoutInflater = factory;
		parentFragment = parent;
	}

	private ArrayList<Instelling> getInstellingen() {
		// Assumes the host is a SettingsScreen; only reached when the fragment's settings flag is
		// set or the type is SETTINGS.
		return ((SettingsScreen) parentFragment.getActivity()).settings;
	}

	private ArrayList<Gebied> getGebieden() {
		return this.gebied != null ? this.gebied.gebieden : null;
	}

	private ArrayList<ProfielKennis> getProfielKennissen() {
		return ((ListScreen) parentFragment.getActivity()).profielKennissen;
	}

	/**
	 * Returns null without a fragment, so the card branches of getCount, getItem and onItemClick
	 * are skipped in the dialog.
	 */
	private ArrayList<Card> getCards() {
		return parentFragment != null ? ((ListScreen) parentFragment
				.getActivity()).cards : null;
	}

	private ArrayList<Groep> getGroepen() {
		Groep g = ((ListScreen) parentFragment.getActivity()).sectorGroep;
		// Null when the host has no sector groep, which lets getCount and getItem fall through to
		// cards.
		return g != null ? g.groepen : null;
	}

	/**
	 * Uses nivM as both the maximum and the star count, and nivA as the filled amount. For
	 * example, nivA 2 and nivM 5 shows five stars with two filled. It does nothing if the holder
	 * has no star bar.
	 */
	public void bindRating(ViewHolder holder, int nivA, int nivM) {
		if (holder.starBar != null) {
			holder.starBar.setMax(nivM);
			holder.starBar.setNumStars(nivM);
			holder.starBar.setRating(nivA);
			holder.starBar.setProgress(nivA);
		}
	}

	private void setBenchmarkBarWidth(ViewHolder holder, int benchmark,
			int numberOfSpacings) {
		// fullBarWidth acts as a cache on the fragment; -1 means not yet computed. The usable
		// width is the screen width minus numberOfSpacings times the bar-end width. Example: 720 -
		// 3 * 40 = 600.
		if (parentFragment.fullBarWidth == -1) {
			int padding = holder.barEnd.getLayoutParams().width;
			int width;
			// Display.getSize exists only from API 13; on older platforms the call throws
			// NoSuchMethodError and the older getWidth is used instead.
			try {
				width = getScreenWidthCompat();
			} catch (NoSuchMethodError e) {
				width = getScreenWidth();
			}
			// The cache lives on the fragment, so every later call on that fragment reuses the
			// width computed with the first call's spacing count.
			parentFragment.fullBarWidth = width - numberOfSpacings * padding;
		}

		// The maximum is clamped to at least 1 so the division cannot be by zero. Integer math
		// truncates: fullBarWidth 600, benchmark 3 and maxIndex 12 give 150.
		int maxBenchmark = Math.max(parentFragment.maxIndex, 1);
		int width = parentFragment.fullBarWidth * benchmark / maxBenchmark;

		holder.barMiddle.getLayoutParams().width = width;
	}

	private int getScreenWidth() {
		return parentFragment.getActivity().getWindowManager()
				.getDefaultDisplay().getWidth();
	}

	/**
	 * The annotation only tells lint that this uses an API 13 method; the catch in
	 * setBenchmarkBarWidth handles older devices.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private int getScreenWidthCompat() {
		Display display = parentFragment.getActivity().getWindowManager()
				.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	private void hideCheckBox(ViewHolder holder) {
		holder.checkBox.setVisibility(View.GONE);
	}

	private void setLockVisible(ViewHolder holder, boolean b) {
		// The null checks cover holders from the niveau layout, which has no lock view.
		if (holder != null && holder.lock != null)
			if (b) {
				holder.lock.setVisibility(View.VISIBLE);
			} else {
				holder.lock.setVisibility(View.GONE);
			}
	}

	private void hideCheckBoxForBenchmarks(ViewHolder holder) {
		// A SettingsScreen host leaves lt null, so the checkbox is shown.
		ListType lt = null;
		if (parentFragment.getActivity() instanceof ListScreen) {
			lt = ((ListScreen) parentFragment.getActivity()).listType;
		} else if (parentFragment.getActivity() instanceof SelectionScreen) {
			lt = ((SelectionScreen) parentFragment.getActivity()).listType;
		}

		// Only hides the checkbox when the activity's list type is BENCHMARKS. Otherwise the
		// checkbox is shown, also in a row that last hid it.
		if (lt != null && lt.equals(ListType.BENCHMARKS)) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Read by isEnabled; turning it off disables every row without changing the data.
	 */
	public void setListClickable(boolean listIsClickable) {
		listClickable = listIsClickable;
	}

	/**
	 * In a ListScreen of type BENCHMARKS or SECTOREN, a Gebied row is enabled only if it has
	 * children, and a Groep row never is. In every other case BaseAdapter's default decides,
	 * unless clicking is switched off.
	 */
	@Override
	public boolean isEnabled(int position) {
		boolean isEnabled = true;
		if (listClickable) {
			if (niveauDialog != null) {
				isEnabled = true;
			} else {
				if (parentFragment.getActivity() instanceof ListScreen) {
					ListScreen ls = (ListScreen) parentFragment.getActivity();
					if (ls.listType.equals(ListType.BENCHMARKS)
							|| ls.listType.equals(ListType.SECTOREN)) {
						Object o = getItem(position);
						if (o instanceof Gebied) {
							if (((Gebied) o).hasChildren()) {
								isEnabled = super.isEnabled(position);
							} else {
								isEnabled = false;
							}
						} else if (o instanceof Groep) {
							isEnabled = false;
						} else {
							isEnabled = super.isEnabled(position);
						}
					} else {
						isEnabled = super.isEnabled(position);
					}
				} else {
					isEnabled = super.isEnabled(position);
				}
			}
		} else {
			isEnabled = false;
		}
		return isEnabled;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Resolves the clicked item by precedence: settings, then gebied children, then cards.
		// Each branch below uses only the variable that matches its list type.
		Instelling selectedInstelling = null;
		Gebied selectedGebied = null;
		Card selectedCard = null;

		if (parentFragment != null && parentFragment.settings) {
			selectedInstelling = getInstellingen().get(position);
		} else if (gebied != null) {
			selectedGebied = getGebieden().get(position);
		} else if (getCards() != null) {
			selectedCard = getCards().get(position);
		}

		ListType lt = null;
		Screen s = null;
		if (parentFragment != null) {
			s = (Screen) parentFragment.getActivity();
			if (s instanceof ListScreen) {
				lt = ((ListScreen) s).listType;
			} else if (s instanceof SelectionScreen) {
				lt = ((SelectionScreen) s).listType;
			} else if (s instanceof SettingsScreen) {
				lt = ((SettingsScreen) s).listType;
			} else {
				Log.e("KennisApp", "Dont know the type of my parent....");
			}
		} else {
			// With no fragment, the adapter belongs to the dialog, so the type is NIVEAU.
			lt = ListType.NIVEAU;
		}

		// Reports the level's id, its level and the set's maximum to the KennisDetailScreen
		// hosting the dialog, then closes the dialog.
		if (niveauDialog != null) {
			((KennisDetailScreen) niveauDialog.getActivity()).onNiveauSelected(
					niveauDialog.niveauSet.nrs.get(position).id,
					niveauDialog.niveauSet.nrs.get(position).niv,
					niveauDialog.niveauSet.nivM);
			niveauDialog.dismiss();
		} else if (s != null && lt != null) {
			switch (lt) {
			case MIJNKENNIS: {
				ProfielKennis selectedProfielKennis = getProfielKennissen()
						.get(position);
				// Opens the detail screen for the chosen entry from the host activity, so the
				// result returns to that activity rather than to the fragment.
				parentFragment.getActivity().startActivityForResult(
						KennisDetailScreen.createIntent((Screen) parentFragment
								.getActivity(), selectedProfielKennis), 6);
				break;
			}
			case SETTINGS: {
				selectedInstelling = getInstellingen().get(position);
				// Only the setting with key "org_cc" reacts to a click; it opens a SelectionScreen
				// whose result comes back to the fragment.
				if (selectedInstelling.key.equals("org_cc")) {
					parentFragment.startActivityForResult(SelectionScreen
							.createIntent(s.getApplicationContext(), false), 0);
				}
				break;
			}
			case ORGANISATIES: {
				// The login texts are saved before branching, so both the login path and the
				// direct path see the chosen organisation's parameters.
				PrefsStore.saveLoginTexts(s, selectedGebied.parameters);
				if (selectedGebied.isKEmpty()) {

					// An organisation without k goes to LoginScreen; the host must be a
					// SelectionScreen for the isFirstScreen cast to succeed.
					parentFragment
							.getActivity()
							.startActivityForResult(
									LoginScreen.createIntent(s,
											selectedGebied.naam,
											selectedGebied.cc, selectedGebied.k,
											((SelectionScreen) parentFragment
													.getActivity())
													.isFirstScreen(), false,
											false), 2);
				} else {
					// clearIfCCChanged runs before saveOrganisatie so it can compare the new cc
					// with the one still stored. The data cache is cleared before the host
					// finishes with RESULT_OK.
					PrefsStore.clearIfCCChanged(s, selectedGebied.cc);
					s.getDataStore().clearCache();
					PrefsStore.saveOrganisatie(s, selectedGebied.naam,
							selectedGebied.cc, selectedGebied.k);
					s.setResult(SelectionScreen.RESULT_OK);
					s.finish();
				}
				break;
			}
			case PERSONEN: {
				ListScreen ls = (ListScreen) s;
				// Passes the host's current selection and search info along with the card, so the
				// card screen opens in the context of the search.
				parentFragment.startActivity(BuisinessCardScreen.createIntent(ls,
						ls.getSelectedIds(), selectedCard, ls.getSearchInfo()));
				break;
			}
			// No action, matching isEnabled, which disables Groep rows in this type.
			case SECTOREN:
				break;
			case BENCHMARKS: {
				// A Gebied with children opens a new list fragment stacked on list_screen, tagged
				// and named on the back stack as "id:" plus its id (for example "id:42"), so Back
				// returns to this level. Leaf rows are disabled by isEnabled and do nothing here.
				if (selectedGebied.hasChildren()) {
					FragmentManager fm = parentFragment.getActivity()
							.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					ft.add(R.id.list_screen,
							ItemListFragment.newGebied(selectedGebied.id),
							"id:" + selectedGebied.id);
					ft.addToBackStack("id:" + selectedGebied.id);
					ft.commit();
				}
				break;
			}
			case ALLEKENNIS: {
				if (selectedGebied.hasChildren()) {

					FragmentManager fm = parentFragment.getActivity()
							.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					ft.add(R.id.list_screen,
							ItemListFragment.newGebied(selectedGebied.id),
							"id:" + selectedGebied.id);
					ft.addToBackStack("id:" + selectedGebied.id);
					ft.commit();

				} else {
					// Toggles the visible checkbox at once and updates the host's selection. The
					// next bind reads getSelectedIds, so both must change together.
					ViewHolder holder = (ViewHolder) view.getTag();
					if (holder.checkBox.isChecked()) {
						holder.checkBox.setChecked(false);
						((ListScreen) parentFragment.getActivity())
								.deselectGebied(selectedGebied);
					} else {
						holder.checkBox.setChecked(true);
						((ListScreen) parentFragment.getActivity())
								.selectGebied(selectedGebied);
					}
				}
				break;
			}
			case ALLEGROEPEN: {
				// A group kind opens a fragment listing its parts; every such push uses the same
				// back stack name.
				if (profielGroepen != null) {
					FragmentManager fm = parentFragment.getActivity()
							.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					ft.add(R.id.list_screen, ItemListFragment.newProfielGroepen(
							profielGroepen.get(position).groepsoort, null,
							profielGroepen.get(position).gr), "id:"
							+ profielGroepen.get(position).id);
					ft.addToBackStack("MijnKennisProfielGroepSoorten");
					ft.commit();
				} else if (profielGroepOnderdelen != null) {
					// A group part toggles like a Gebied leaf; the next bind reads isGroepSelected
					// from the host.
					ViewHolder holder = (ViewHolder) view.getTag();
					if (holder.checkBox.isChecked()) {
						holder.checkBox.setChecked(false);
						((ListScreen) parentFragment.getActivity())
								.deselectGroepOnderdeel(profielGroepOnderdelen
										.get(position));
					} else {
						holder.checkBox.setChecked(true);
						((ListScreen) parentFragment.getActivity())
								.selectGroepOnderdeel(profielGroepOnderdelen
										.get(position));
					}

				}
				break;
			}
			case SEARCHES: {
				// Same drill-down and toggle behavior as ALLEKENNIS.
				if (selectedGebied.hasChildren()) {
					FragmentManager fm = parentFragment.getActivity()
							.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					ft.add(R.id.list_screen,
							ItemListFragment.newGebied(selectedGebied.id),
							"id:" + selectedGebied.id);
					ft.addToBackStack("id:" + selectedGebied.id);
					ft.commit();
				} else {
					ViewHolder holder = (ViewHolder) view.getTag();
					if (holder.checkBox.isChecked()) {
						holder.checkBox.setChecked(false);
						((ListScreen) parentFragment.getActivity())
								.deselectGebied(selectedGebied);
					} else {
						holder.checkBox.setChecked(true);
						((ListScreen) parentFragment.getActivity())
								.selectGebied(selectedGebied);
					}
				}
				break;
			}

			// catch unhandled
			default:
				// Any other list type is only logged.
				Log.e("<", ";)");
			}
		}

	}
}
