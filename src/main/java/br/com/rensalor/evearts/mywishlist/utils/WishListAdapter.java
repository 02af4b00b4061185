/*
 * Binds each wish list to a row view showing a colour strip for its theme, its name and its item
 * count read from the database.
 */
package br.com.rensalor.evearts.mywishlist.utils;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.rensalor.evearts.mywishlist.R;

import java.util.List;

public class WishListAdapter extends ArrayAdapter<WishList>{

	private List<WishList> objects;
	
	public WishListAdapter(Context context, int textViewResourceId, List<WishList> objects) {
		super(context, textViewResourceId, objects);
		this.objects = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.wish_list_info, null);
		}
		
		// position comes from the list view and indexes the same list the superclass holds.
		WishList wishList = objects.get(position);
		
		if (wishList != null) {
			View theme = v.findViewById(R.id.theme);
			TextView name = (TextView) v.findViewById(R.id.wishListName);
			TextView countItems = (TextView) v.findViewById(R.id.txtCountItems);

			// The theme holds the name of a color resource; "0" means no theme
			if (theme != null && wishList.getTheme() != null && !wishList.getTheme().equalsIgnoreCase("0")) {
				// getIdentifier looks the theme string up as a color resource name in the app
				// package and returns 0 when there is none.
				int resID = v.getResources().getIdentifier(wishList.getTheme(), "color", "br.com.rensalor.evearts.mywishlist");
				int color = v.getResources().getColor(resID);
				theme.setBackgroundColor(color);
			} else if (theme != null) {
				// A recycled row may still show the colour of the list it showed before.
				theme.setBackgroundResource(0);
			}

			if (name != null) name.setText(wishList.getName());
			
			if (countItems != null) {
				// Each bound row opens the database, counts the list's wish_item rows and closes
				// it again; a list with 3 items shows "3 items".
				DBAdapter db = new DBAdapter(this.getContext());
				db.open();
				Cursor cursor = db.getWishesFromList(wishList.getId());
				int totalItems = cursor.getCount();
				cursor.close();
				db.close();
				countItems.setText(totalItems + " items");
			}
		}
		 
		return v;
	}
}
