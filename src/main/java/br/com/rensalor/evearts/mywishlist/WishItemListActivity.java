/*
 * Shows the items of one wish list, whose id is the only extra read from the starting intent. On
 * each resume the list's name, theme and items are read again from the database. The name becomes
 * the title, and a theme other than "0" colours the action bar. Those freshly read name and theme
 * fields are what the row tap and the menu pass on, so they hold values only once onResume has
 * run. The menu opens the add-item or edit-list form, or confirms, deletes the list and finishes.
 * The banner ad and analytics follow the lifecycle as on the launcher screen.
 */
package br.com.rensalor.evearts.mywishlist;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.rensalor.evearts.mywishlist.utils.Constants;
import br.com.rensalor.evearts.mywishlist.utils.DBAdapter;
import br.com.rensalor.evearts.mywishlist.utils.WishItem;
import br.com.rensalor.evearts.mywishlist.utils.WishItemListAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * The items of the wish list whose id arrives in the "idWishList" extra. From here an item is
 * opened or added, and the list itself is edited or deleted.
 */
public class WishItemListActivity extends Activity implements Constants {

    /**
     * nameWishList and themeColor are null until onResume fills them from the database. idWishList
     * is fixed in onCreate and is the key for every database call here.
     */
    private String idWishList, nameWishList, themeColor;
    private ListView listView;
    private LinearLayout layout;
    private AdView adView;

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_item_list);

        this.layout = (LinearLayout) findViewById(R.id.layout);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(ID_BANNER);
        this.adView.setAdSize(AdSize.BANNER);

        // As on the launcher screen, index 0 places the banner before the layout's own children.
        this.layout.addView(this.adView, 0);

        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        // Name and theme are read from the database in onResume, so only the id is taken here.
        Bundle b = getIntent().getExtras();
        this.idWishList = b.getString("idWishList");

        this.listView = (ListView) findViewById(R.id.listView);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter set in the last onResume. The list name and
                // theme forwarded with it are the values read there, not those the intent carried.
                WishItem wishItem = (WishItem) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("idWishItem", wishItem.getId());
                bundle.putString("nameWishList", nameWishList);
                bundle.putString("themeColor", themeColor);
                Intent i = new Intent(WishItemListActivity.this, ShowWishItemActivity.class);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wish_item_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Add-item and edit-list build the same bundle and differ only in the target class chosen
        // below. Both send the list id and the theme from the last resume. Handled cases break out
        // to return true, while anything unmatched returns the superclass result.
        switch (item.getItemId()) {
        case R.id.menu_add_item:
        case R.id.menu_edit_list:
            Bundle bundle = new Bundle();
            bundle.putString("idWishList", this.idWishList);
            bundle.putString("themeColor", this.themeColor);
            Intent i = new Intent(this,
                    item.getItemId() == R.id.menu_add_item ? AddWishItemActivity.class
                            : EditWishListActivity.class);
            i.putExtras(bundle);
            startActivity(i);
            break;

        case R.id.menu_delete_list:

            // Nothing is deleted until OK is pressed. Cancel only dismisses the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.delete))
                    .setMessage(
                            getResources().getString(
                                    R.string.delete_question_list))
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    // The delete is by list id. DBAdapterTest expects it to remove
                                    // the list's items too and to return whether a list was found.
                                    DBAdapter db = new DBAdapter(
                                            getApplicationContext());
                                    db.open();
                                    db.deleteWishList(idWishList);
                                    db.close();

                                    // Finishing reveals the screen underneath. When that is
                                    // MainActivity, its onResume reads the lists again, so the
                                    // deleted one no longer shows.
                                    finish();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

            break;

        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

	/** Called when leaving the activity */
	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	/**
	 * Called when returning to the activity. The list and its items are read again, so that a
	 * rename, a new theme or a changed item shows.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();

		// getWishListById's cursor is read at column 1 for the name and column 2 for the theme.
		// These are the same positions WishListFormsTest checks after an edit.
		DBAdapter db = new DBAdapter(this);
		db.open();
		Cursor cursor = db.getWishListById(this.idWishList);
		this.nameWishList = cursor.getString(1);
		this.themeColor = cursor.getString(2);
		cursor.close();
		List<WishItem> wishItems = db.getAllWishItemsFromList(this.idWishList);
		db.close();

		setTitle(this.nameWishList);

		// "0" means no theme and leaves the action bar as styled. Any other value is looked up as
		// a color resource name in this package: for example, "green" resolves to R.color.green,
		// and that colour fills the bar.
		if (!this.themeColor.equalsIgnoreCase("0")) {
			int resID = getResources().getIdentifier(this.themeColor, "color",
					"br.com.rensalor.evearts.mywishlist");
			int color = getResources().getColor(resID);

			ActionBar bar = getActionBar();
			ColorDrawable colorDrawable = new ColorDrawable(color);
			bar.setBackgroundDrawable(colorDrawable);
		}

		this.listView.setAdapter(new WishItemListAdapter(this, R.layout.wish_item_info, wishItems));
	}

	/** Called before the activity is destroyed */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

}
