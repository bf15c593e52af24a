/*
 * Backs a grid of menu tiles with a list of GridItemInfo entries, showing each entry's image and
 * name and running an action chosen by its type when tapped. getView binds a cell and installs a
 * touch listener that shows the pressed image while touched, restores the normal image on release
 * or cancel, and on release calls onItemClick with that cell's position. onItemClick launches a
 * list, settings or profile screen, or asks the owning Screen to share or show a toast. The
 * adapter keeps a reference to the caller's list, so positions index straight into it.
 */
package com.nortavio.kennisapp.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavio.kennisapp.ListScreen;
import com.nortavio.kennisapp.ProfielScreen;
import com.nortavio.kennisapp.ResourceIds;
import com.nortavio.kennisapp.Screen;
import com.nortavio.kennisapp.SettingsScreen;
import com.nortavio.kennisapp.grid.GridItemInfo;
import com.nortavio.kennisapp.types.ListType;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter implements OnItemClickListener {

	private Screen screen;
	private ArrayList<GridItemInfo> items;
	private LayoutInflater inflater;

	public GridAdapter(Screen parent, LayoutInflater layoutInflater, ArrayList<GridItemInfo> items) {
		this.screen = parent;
		this.items = items;
		this.inflater = layoutInflater;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View view, ViewGroup viewGroup) {
		// A recycled cell is reused as is; inflating with attach set to false leaves attaching the
		// cell to the grid.
		if (view == null) {
			view = inflater.inflate(ResourceIds.LayoutRes.grid_item_layout, viewGroup, false);
		}

		// These locals are final so the listener can capture them; the listener is replaced on
		// every bind, so a recycled cell acts for its current position.
		final GridItemInfo item = items.get(position);

		final ImageView image = (ImageView) view.findViewById(ResourceIds.IdRes.grid_item_image);
		image.setBackgroundResource(item.getImage());
		TextView text = (TextView) view.findViewById(ResourceIds.IdRes.grid_item_text);
		text.setText(item.getName());

		view.setLongClickable(true);
		// Swaps the image while pressed and treats a release as a click
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					image.setBackgroundResource(item.getPressedImage());
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					image.setBackgroundResource(item.getImage());
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// Parent, view and id are unused by onItemClick, so nulls and zero are
						// passed; only position matters.
						GridAdapter.this.onItemClick(null, null, position, 0);
					}
					break;
				}
				// Returning true consumes every touch event, so the click comes only from the
				// release branch above.
				return true;
			}
		});

		return view;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GridItemInfo gi = items.get(position);
		// An item whose type has no case here does nothing when tapped.
		switch (gi.getType()) {
		case SEARCH:
			screen.startActivity(ListScreen.createIntent(screen, gi.getName(), -1, ListType.SEARCHES, null, null, null, null, false));
			break;
		case TEXTSEARCH:
			// Differs from the other list launches by listing PERSONEN and passing true as the
			// last flag.
			screen.startActivity(ListScreen.createIntent(screen, gi.getName(), -1, ListType.PERSONEN, null, null, null, null, true));
			break;
		case BENCHMARK:
			screen.startActivity(ListScreen.createIntent(screen, gi.getName(), -1, ListType.BENCHMARKS, null, null, null, null, false));
			break;
		case SETTINGS:
			// Started for a result, so the outcome returns to the Screen under request code 7.
			screen.startActivityForResult(SettingsScreen.createIntent(screen, ""), 7);
			break;
		case SHARE:
			screen.shareApp();
			break;
		case PROFIEL:
			screen.startActivity(ProfielScreen.createIntent(screen, gi.getName()));
			break;
		case KENNIS:
			screen.startActivity(ListScreen.createIntent(screen, gi.getName(), -1, ListType.MIJNKENNIS, null, null, null, null, false));
			break;
		case BERICHTEN:
			screen.showToast("TODO:\nBerichten");
			break;
		}
	}

}
