/*
 * Binds each wish item of a list to a row view showing its name and an icon for whether it is
 * realized.
 */
package br.com.rensalor.evearts.mywishlist.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.rensalor.evearts.mywishlist.R;

import java.util.List;

public class WishItemListAdapter extends ArrayAdapter<WishItem>{

	private List<WishItem> objects;
	
	public WishItemListAdapter(Context context, int textViewResourceId, List<WishItem> objects) {
		super(context, textViewResourceId, objects);
		// Keeps the same list given to the superclass, so getView reads the items the adapter
		// counts.
		this.objects = objects;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Inflates the row layout only when no recycled view is offered; otherwise the old row is
		// reused and overwritten.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.wish_item_info, null);
		}
		
		WishItem wishItem = objects.get(position);
		
		if (wishItem != null) {
			TextView name = (TextView) v.findViewById(R.id.wishItemName);
			ImageView realized = (ImageView) v.findViewById(R.id.imgRealized);

			if (name != null) name.setText(wishItem.getName());
			
			if (realized != null) {
				// Any case of "true", such as "TRUE", shows the check icon; every other value
				// shows the clear icon.
				if (wishItem.getRealized().equalsIgnoreCase("true"))
					realized.setImageDrawable(v.getResources().getDrawable(R.drawable.check_16));
				else 
					realized.setImageDrawable(v.getResources().getDrawable(R.drawable.clear_32));
			}
		}
		 
		return v;
	}
}
