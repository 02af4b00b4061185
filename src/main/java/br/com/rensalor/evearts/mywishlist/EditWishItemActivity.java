/*
 * Edits an existing wish item. The launching intent carries every field as text, so onCreate
 * copies those values straight into the inputs without reading the database. btnSave reads the
 * inputs back and updates the row with key idWishItem through DBAdapter, then closes.
 * ShowWishItemActivity builds these extras from its loaded row. It also reloads from the database
 * in onResume, so the saved values appear there when this screen finishes.
 */
package br.com.rensalor.evearts.mywishlist;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.rensalor.evearts.mywishlist.utils.Constants;
import br.com.rensalor.evearts.mywishlist.utils.DBAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class EditWishItemActivity extends Activity implements Constants {

    /**
     * idWishItem is the key passed to updateWish. themeColor only colors the action bar.
     */
    private String idWishItem, themeColor;
    private EditText txtWishItemName, txtWishItemDescription, txtWishItemBrand,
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
        setContentView(R.layout.activity_edit_wish_item);

        this.layout = (LinearLayout) findViewById(R.id.layout);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(ID_BANNER);
        this.adView.setAdSize(AdSize.BANNER);

        this.layout.addView(this.adView, 0);

        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        // These keys match the ones ShowWishItemActivity puts in its edit menu action. Every value
        // arrives as a string.
        Bundle bundle = getIntent().getExtras();
        this.idWishItem = bundle.getString("idWishItem");
        String name = bundle.getString("name");
        String description = bundle.getString("description");
        String brand = bundle.getString("brand");
        String store = bundle.getString("store");
        String price = bundle.getString("price");
        String site = bundle.getString("site");
        String whoFor = bundle.getString("whoFor");
        // realized must not be null, because equalsIgnoreCase is called on it further down.
        String realized = bundle.getString("realized");
        this.themeColor = bundle.getString("themeColor");

        // Same theme handling as the add screens: "0" means the default bar, and any other value
        // is a color resource name.
        if (!this.themeColor.equalsIgnoreCase("0")) {
            int resID = getResources().getIdentifier(this.themeColor, "color",
                    "br.com.rensalor.evearts.mywishlist");
            int color = getResources().getColor(resID);

            ActionBar bar = getActionBar();
            ColorDrawable colorDrawable = new ColorDrawable(color);
            bar.setBackgroundDrawable(colorDrawable);
        }

        this.txtWishItemName = (EditText) findViewById(R.id.txtWishItemName);
        this.txtWishItemDescription = (EditText) this
                .findViewById(R.id.txtWishItemDescription);
        this.txtWishItemBrand = (EditText) this
                .findViewById(R.id.txtWishItemBrand);
        this.txtWishItemStore = (EditText) this
                .findViewById(R.id.txtWishItemStore);
        this.txtWishItemPrice = (EditText) this
                .findViewById(R.id.txtWishItemPrice);
        this.txtWishItemSite = (EditText) this
                .findViewById(R.id.txtWishItemSite);
        this.txtWishItemWhoFor = (EditText) this
                .findViewById(R.id.txtWishItemWhoFor);
        this.checkWishItemRealized = (CheckBox) this
                .findViewById(R.id.checkWishItemRealized);

        // The inputs start with the values passed in. A save therefore writes back unchanged
        // fields as they were received.
        this.txtWishItemName.setText(name);
        this.txtWishItemDescription.setText(description);
        this.txtWishItemBrand.setText(brand);
        this.txtWishItemStore.setText(store);
        this.txtWishItemPrice.setText(price);
        this.txtWishItemSite.setText(site);
        this.txtWishItemWhoFor.setText(whoFor);

        // "TRUE" or "true" checks the box, as does any other casing. Every other text, including
        // "false", leaves it unchecked.
        if (realized.equalsIgnoreCase("true")) {
            this.checkWishItemRealized.setChecked(true);
        } else {
            this.checkWishItemRealized.setChecked(false);
        }
    }

    /**
     * Validates the same way as adding an item: only an empty name blocks the save.
     */
    public void btnSave(View v) {
        String name = this.txtWishItemName.getText().toString();
        String description = this.txtWishItemDescription.getText().toString();
        String brand = this.txtWishItemBrand.getText().toString();
        String store = this.txtWishItemStore.getText().toString();
        String price = this.txtWishItemPrice.getText().toString();
        String site = this.txtWishItemSite.getText().toString();
        String whoFor = this.txtWishItemWhoFor.getText().toString();
        boolean realized = this.checkWishItemRealized.isChecked();

        if (name != null && !name.equals("")) {
            DBAdapter db = new DBAdapter(getApplicationContext());
            db.open();
            // Every field is passed, not only the changed ones. The checkbox goes back as "true"
            // or "false", the same form it was read in.
            db.updateWish(this.idWishItem, name, description, brand, store,
                    price, site, whoFor, String.valueOf(realized));
            db.close();

            // When this screen was opened from ShowWishItemActivity, finishing returns there, and
            // that screen reloads the row in onResume.
            finish();
        } else {
            // An empty name writes nothing and keeps the form open with the required message.
            this.txtWishItemName.setError(getResources().getString(
                    R.string.required));
        }
    }

    public void btnCancel(View v) {
        finish();
    }

	/** Called when leaving the activity */
	@Override
	protected void onPause() {
		// Pauses the banner while the screen is not in the foreground.
		adView.pause();
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	/** Called before the activity is destroyed */
	@Override
	protected void onDestroy() {
		// Releases the banner created in onCreate.
		adView.destroy();
		super.onDestroy();
	}

}
