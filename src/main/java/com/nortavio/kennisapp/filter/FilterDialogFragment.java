package com.nortavio.kennisapp.filter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.nortavio.kennisapp.ListScreen;
import com.nortavio.kennisapp.ResourceIds;

import java.util.ArrayList;

/**
 * This fragment represents a List-dialog where the {@link #items} can be toggled on/off with the checkbox
 * <br />
 * To create a new instance, use the static method {@link #newInstance(ArrayList, ArrayList)}, with a filter list and a blacklist. 
 * <br />
 * In addition to the individual check-boxes, the header also has a master check-box that toggles all items at once.	
 * <br />
 * The modified blacklist is set via {@link ListScreen#setBlacklist(ArrayList)} when the fragment is detached. 
 */
public class FilterDialogFragment extends SherlockDialogFragment{
    
    //All items that can be toggled
    private ArrayList<String> items;
    //Items that are toggled off
    private ArrayList<String> blacklist;
    
    //Views
    private FilterListAdapter adapter;
    private CheckBox headerCheckBox;
    
    //Reference to the containing ListScreen
    private ListScreen listScreen;

	/**
	 * Static method to generate a new {@link FilterDialogFragment}
	 * @param filterItems 	The item list to be shown in the dialog
	 * @param filterBlacklist The blacklist that toggles the enabled/disabled state of the items
	 * @return A new instance of this class
	 */
	public static FilterDialogFragment newInstance(ArrayList<String> filterItems, ArrayList<String> filterBlacklist){
    	FilterDialogFragment newFragment = new FilterDialogFragment();
    	Bundle args = new Bundle();
    	args.putStringArrayList("filterItems", filterItems);
    	args.putStringArrayList("filterBlacklist", filterBlacklist);
    	newFragment.setArguments(args);
    	return newFragment;
    }
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	listScreen = (ListScreen) activity;
    }
    
    @Override
    public void onDetach() {
    	super.onDetach();
    	listScreen.setBlacklist(blacklist);
    	listScreen = null;
    }

	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		//Set up the main content view of this dialog
		View v = getSherlockActivity().getLayoutInflater().inflate(ResourceIds.LayoutRes.filter_fragment_layout, null, false);
		TextView headerTitle = (TextView) v.findViewById(ResourceIds.IdRes.dialog_header_title);
		headerCheckBox = (CheckBox) v.findViewById(ResourceIds.IdRes.dialog_header_checkbox);
		
		headerTitle.setText(ResourceIds.StringRes.custom_filter_button_text);
		
		//Make visible the header checkbox
		headerCheckBox.setVisibility(View.VISIBLE);
		
		headerCheckBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Set all items to the state of this checkbox (that is, after it was clicked). Remove from blacklist if now checked or add if now not checked
				if(headerCheckBox.isChecked()) {
					for (String item : items) {
						blacklist.remove(item);
					}
				} else {
					for (String item : items) {
						if(!blacklist.contains(item)) {
							blacklist.add(item);
						}
					}
				}
				
				//Notify that the data has changed
				adapter.notifyDataSetChanged();
			}
		});
		
		//Check if header has a back button and then add listener
		View back = v.findViewById(ResourceIds.IdRes.dialog_header_back);
		if(back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FilterDialogFragment.this.getDialog().cancel();
				}
			});
		}
		
		//Find the list and set its data and adapter
		ListView listView = (ListView) v.findViewById(ResourceIds.IdRes.list);
		if(listView != null) {
			adapter = new FilterListAdapter();
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(adapter);
		}
		//Update the header state after creating the rest of the views
		updateHeaderCheckBox();
        
        //Build the dialog
    	Dialog dialog = new AlertDialog.Builder(getActivity())
    			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int whichButton) {
                         
                     }
                 }
            )
            .setView(v)
            .create();
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	return dialog;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Check if any required or optional data is present, if so try to get it and assign to local fields
		Bundle args = this.getArguments();
		if(args!= null) {
			items = args.getStringArrayList("filterItems");
			blacklist = args.getStringArrayList("filterBlacklist");
		}
		if(savedInstanceState != null) {
			if(savedInstanceState.containsKey("filterItems"))
				items = savedInstanceState.getStringArrayList("filterItems");
			if(savedInstanceState.containsKey("filterBlacklist"))
				blacklist = savedInstanceState.getStringArrayList("filterBlacklist");
		}
		if(blacklist == null)
			blacklist = new ArrayList<String>();
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putStringArrayList("filterItems", items);
		outState.putStringArrayList("filterBlacklist", blacklist);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Look at the items and the blacklist to determine whether the header should be checked or not, and set it accordingly
	 */
	private void updateHeaderCheckBox() {
		boolean allTrue = true;
		boolean allFalse = true;
		
		for (String item : items) {
			if(blacklist.contains(item)) {
				allTrue = false;
			} else {
				allFalse = false;
			}
		}
		
		if(allTrue) {
			//If all items are in the whitelist (not in blacklist) then make header checked
			headerCheckBox.setChecked(true);
		} else if (allFalse) {
			//If all items are in the blacklist (not in whitelist) then make header unchecked
			headerCheckBox.setChecked(false);
		} else {
			//Else make it unchecked
			headerCheckBox.setChecked(false);
		}
	}
	
	/**
	 * Adapter for the items 
	 */
	private class FilterListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		
		@Override
		public int getCount() {
			//Return the size of the items, if not defined then return 0
			return (items == null) ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			//Return the item, if all items are not set, return null 
			return (items == null) ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			//If no view can be reused then build a new one with a holder
			if(convertview == null) {
				//Build the view
				convertview = listScreen.getLayoutInflater().inflate(ResourceIds.LayoutRes.filter_list_item_layout, null, false);
				
				ViewHolder newHolder = new ViewHolder();
				//Store references to its elements
				newHolder.nameView = (TextView) convertview.findViewById(ResourceIds.IdRes.filter_item_name);
				newHolder.checkBox = (CheckBox) convertview.findViewById(ResourceIds.IdRes.filter_item_check);
				//Set the holder as its tag
				convertview.setTag(newHolder);
			}
			//Retrieve the stored data from its tag
			ViewHolder holder = (ViewHolder) convertview.getTag();
			String name = items.get(position);
			
			//Set its fields based on the current data in the dataset
			holder.nameView.setText(name);
			holder.checkBox.setChecked(!blacklist.contains(name));
			
			return convertview;
		}
		

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			//Get the data for the clicked element
			String item = items.get(position);
			ViewHolder holder = (ViewHolder) view.getTag();
			
			//Determine the new state as the inverse of the current state
			boolean newState = !holder.checkBox.isChecked();
			if(newState) {
				//If true then remove from blacklist
				blacklist.remove(item);
			}else {
				//If false then add to blacklist if not there already
				if(!blacklist.contains(item))
					blacklist.add(item);
			}
			//Then set checkbox to the new state
			holder.checkBox.setChecked(newState);
			//And update the header state
			updateHeaderCheckBox();
		}
		
		/**
		 * This class serves as a data holding object for the views of the item
		 */
		class ViewHolder {
			/**
			 * The textview where the name is displayed in
			 */
			TextView nameView;
			/**
			 * The checkbox showing whether the item is enabled
			 */
			CheckBox checkBox;
		}
	}
}
