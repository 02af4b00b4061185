/*
 * Shows a form for adding one item to an existing wish list and stores the item through DBAdapter.
 * onCreate reads the list id and the theme color key from the intent extras, colors the action
 * bar, puts a banner ad at the top of the layout and finds the input views. btnSave later reads
 * those same views and inserts a row tied to the stored list id. The ad view made in onCreate is
 * paused, resumed and destroyed along with the activity, and analytics tracking runs from onStart
 * to onStop.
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

public class AddWishItemActivity extends Activity implements Constants {

    /**
     * Both values come from the launching intent. idWishList links the new item to its list.
     * themeColor is either "0" for the default action bar or the name of a color resource.
     */
    private String idWishList, themeColor;
    private LinearLayout layout;
    private AdView adView;
    private EditText txtWishItemName, txtWishItemDescription, txtWishItemBrand,
            txtWishItemStore, txtWishItemPrice, txtWishItemSite,
            txtWishItemWhoFor;
    private CheckBox checkWishItemRealized;

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so tracking covers the span in which the screen is
        // visible.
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
        setContentView(R.layout.activity_add_wish_item);

        this.layout = (LinearLayout) findViewById(R.id.layout);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(ID_BANNER);
        this.adView.setAdSize(AdSize.BANNER);

        // Index 0 places the banner above every view already inflated into the layout.
        this.layout.addView(this.adView, 0);

        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        // The caller must supply both extras. themeColor is dereferenced right below, so a missing
        // value cannot be tolerated.
        Bundle b = getIntent().getExtras();
        this.idWishList = b.getString("idWishList");
        this.themeColor = b.getString("themeColor");

        // The value "0" keeps the default bar. Any other key is looked up by name among the app's
        // color resources; for example a key "blue" resolves to the color resource named blue.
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
    }

    /**
     * Has the shape of a layout click handler, and the View argument is not read. Only the name is
     * required; every other field is stored as typed, even when empty.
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

        // getText().toString() yields a string, so the empty test decides the case. A name of only
        // spaces still passes.
        if (name != null && !name.equals("")) {
            DBAdapter db = new DBAdapter(getApplicationContext());
            db.open();
            // The checkbox state is stored as the text "true" or "false". EditWishItemActivity and
            // ShowWishItemActivity compare against that text.
            db.insertWishItem(this.idWishList, name, description, brand, store,
                    price, site, whoFor, String.valueOf(realized));
            db.close();

            // The activity closes only after the insert and close have run. It is not closed on
            // the validation path.
            finish();
        } else {
            // With an empty name nothing is written and the form stays open, showing the required
            // message on the name field.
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
		// The ad is paused before the superclass pause, mirroring resume, where the superclass
		// goes first.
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
		// Destroys the banner before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}

}
