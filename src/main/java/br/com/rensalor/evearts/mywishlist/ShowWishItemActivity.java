/*
 * Shows one wish item read-only, loaded by id from the database, with action bar actions to go up
 * to its list, edit the item or delete it. onCreate queries the row, keeps its columns in fields
 * and fills the views. Those same fields later feed the extras for the up navigation and for
 * EditWishItemActivity. onResume reruns onCreate, so both the display and the fields are refreshed
 * after an edit. The ad view is replaced on each rerun, and the one held last is paused and
 * destroyed with the activity.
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
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.rensalor.evearts.mywishlist.utils.Constants;
import br.com.rensalor.evearts.mywishlist.utils.DBAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ShowWishItemActivity extends Activity implements Constants {

    /**
     * idWishItem, nameWishList and themeColor come from the intent. The rest come from the
     * database row and are kept so the menu actions can pass them on without another query.
     */
    private String idWishItem, idWishList, nameWishList, themeColor, name,
            description, brand, store, price, site, whoFor, realized;
    private TextView txtWishItemName, txtWishItemDescription, txtWishItemBrand,
            txtWishItemStore, txtWishItemPrice, txtWishItemSite,
            txtWishItemWhoFor;
    private CheckBox checkWishItemRealized;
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
        setContentView(R.layout.activity_show_wish_item);

        this.layout = (LinearLayout) findViewById(R.id.layout);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(ID_BANNER);
        this.adView.setAdSize(AdSize.BANNER);

        this.layout.addView(this.adView, 0);

        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        // Shows the up arrow. Its press reaches onOptionsItemSelected as android.R.id.home.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // The intent supplies only the item id, list name and theme. The list id is taken from the
        // row below.
        Bundle b = getIntent().getExtras();
        this.idWishItem = b.getString("idWishItem");
        this.nameWishList = b.getString("nameWishList");
        this.themeColor = b.getString("themeColor");

        // The title shows the list name, not the item name.
        setTitle(this.nameWishList);

        if (!this.themeColor.equalsIgnoreCase("0")) {
            int resID = getResources().getIdentifier(this.themeColor, "color",
                    "br.com.rensalor.evearts.mywishlist");
            int color = getResources().getColor(resID);

            ActionBar bar = getActionBar();
            ColorDrawable colorDrawable = new ColorDrawable(color);
            bar.setBackgroundDrawable(colorDrawable);
        }

        DBAdapter db = new DBAdapter(this);

        db.open();

        // Columns of the row as read below: 1 list id, 2 name, 3 description, 4 brand, 5 store, 6
        // price, 7 site, 8 whoFor, 9 realized. Column 0 is not read.
        Cursor cursor = db.getWishById(this.idWishItem);
        int totalWishItem = cursor.getCount();

        db.close();

        // With no row the fields keep their earlier values: null on the first run, or the previous
        // load on a rerun. The views then show those values.
        if (totalWishItem > 0) {
            this.idWishList = cursor.getString(1);
            this.name = cursor.getString(2);
            this.description = cursor.getString(3);
            this.brand = cursor.getString(4);
            this.store = cursor.getString(5);
            this.price = cursor.getString(6);
            this.site = cursor.getString(7);
            this.whoFor = cursor.getString(8);
            this.realized = cursor.getString(9);
        }
        cursor.close();

        // Views are looked up again on every run because each onCreate call inflates a fresh
        // layout with setContentView.
        this.txtWishItemName = (TextView) findViewById(R.id.txtWishItemName);
        this.txtWishItemDescription = (TextView) this
                .findViewById(R.id.txtWishItemDescription);
        this.txtWishItemBrand = (TextView) this
                .findViewById(R.id.txtWishItemBrand);
        this.txtWishItemStore = (TextView) this
                .findViewById(R.id.txtWishItemStore);
        this.txtWishItemPrice = (TextView) this
                .findViewById(R.id.txtWishItemPrice);
        this.txtWishItemSite = (TextView) this
                .findViewById(R.id.txtWishItemSite);
        this.txtWishItemWhoFor = (TextView) this
                .findViewById(R.id.txtWishItemWhoFor);
        this.checkWishItemRealized = (CheckBox) this
                .findViewById(R.id.checkWishItemRealized);

        this.txtWishItemName.setText(this.name);
        this.txtWishItemDescription.setText(this.description);
        this.txtWishItemBrand.setText(this.brand);
        this.txtWishItemStore.setText(this.store);
        this.txtWishItemPrice.setText(this.price);
        this.txtWishItemSite.setText(this.site);
        this.txtWishItemWhoFor.setText(this.whoFor);

        // realized holds "true" or "false" as text, and the comparison ignores case. It stays null
        // when no row was found, and the box is then left unchecked.
        if ("true".equalsIgnoreCase(this.realized)) {
            this.checkWishItemRealized.setChecked(true);
        } else {
            this.checkWishItemRealized.setChecked(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    	adView.resume();
        // Runs onCreate again on every resume, so values saved in EditWishItemActivity are queried
        // and shown when this screen returns to the front. This also happens right after the first
        // onCreate. onCreate builds a new ad view, so the one it replaces is destroyed first.
        adView.destroy();
        onCreate(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the edit and delete actions for this screen.
        getMenuInflater().inflate(R.menu.show_wish_item, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Rebuilds the three extras the list screen reads. The list id comes from the loaded row,
        // because the incoming intent does not carry one.
        case android.R.id.home:
            Intent intent = NavUtils.getParentActivityIntent(this);
            Bundle bundle = new Bundle();
            bundle.putString("idWishList", this.idWishList);
            bundle.putString("nameWishList", this.nameWishList);
            bundle.putString("themeColor", this.themeColor);
            intent.putExtras(bundle);
            // navigateUpTo returns to the parent activity with these extras, rather than relying
            // on the back stack.
            NavUtils.navigateUpTo(this, intent);
            break;

        // Every column is passed as text so EditWishItemActivity can fill its inputs without a
        // query. realized is passed as loaded.
        case R.id.menu_edit:
            bundle = new Bundle();
            bundle.putString("idWishItem", this.idWishItem);
            bundle.putString("idWishList", this.idWishList);
            bundle.putString("name", this.name);
            bundle.putString("description", this.description);
            bundle.putString("brand", this.brand);
            bundle.putString("store", this.store);
            bundle.putString("price", this.price);
            bundle.putString("site", this.site);
            bundle.putString("whoFor", this.whoFor);
            bundle.putString("realized", this.realized);
            bundle.putString("themeColor", this.themeColor);
            Intent i = new Intent(this, EditWishItemActivity.class);
            i.putExtras(bundle);
            startActivity(i);
            break;

        // Nothing is deleted until the user confirms. OK removes the row and closes this screen;
        // Cancel has an empty listener, so the dialog just closes.
        case R.id.menu_delete:

            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.delete))
                    .setMessage(
                            getResources().getString(
                                    R.string.delete_question_item))
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    DBAdapter db = new DBAdapter(
                                            getApplicationContext());
                                    db.open();
                                    // Uses the idWishItem field as it stands when OK is pressed.
                                    db.deleteWish(idWishItem);
                                    db.close();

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
        // Each handled case consumes the selection by returning true. Only unhandled ids reach the
        // superclass.
        return true;
    }

	/** Called when leaving the activity */
	@Override
	protected void onPause() {
		// Pauses whichever ad view the latest onCreate run created.
		adView.pause();
		super.onPause();
	}

	/** Called before the activity is destroyed */
	@Override
	protected void onDestroy() {
		// Destroys the current ad view. Earlier ones were already destroyed in onResume before
		// being replaced.
		adView.destroy();
		super.onDestroy();
	}

}
