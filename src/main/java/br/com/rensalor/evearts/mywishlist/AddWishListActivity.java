/*
 * Creates a new wish list from a typed name and a theme chosen in a radio group, then opens the
 * item list for it. onCreate adds the banner ad and finds the radio group. btnSave reads the name,
 * takes the theme key from the tag of the checked button, inserts the list through DBAdapter, and
 * passes the new row id, the name and the theme to WishItemListActivity.
 */
package br.com.rensalor.evearts.mywishlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import br.com.rensalor.evearts.mywishlist.utils.Constants;
import br.com.rensalor.evearts.mywishlist.utils.DBAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AddWishListActivity extends Activity implements Constants {

    private RadioButton themeColorOption;
    private EditText txtWishListName;
    private RadioGroup themeGroup;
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
        setContentView(R.layout.activity_add_wish_list);

        this.layout = (LinearLayout) findViewById(R.id.layout);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(ID_BANNER);
        this.adView.setAdSize(AdSize.BANNER);

        this.layout.addView(this.adView, 0);

        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        this.themeGroup = (RadioGroup) findViewById(R.id.themeGroup);
    }

    public void btnSave(View v) {
        // The name field is looked up on each save rather than in onCreate. The else branch also
        // depends on this assignment to show its error.
        this.txtWishListName = (EditText) findViewById(R.id.txtWishListName);
        String wishList = this.txtWishListName.getText().toString();

        if (wishList != null && !wishList.equals("")) {
            // A button must be checked here, because its tag is read immediately after.
            int selectedId = this.themeGroup.getCheckedRadioButtonId();
            this.themeColorOption = (RadioButton) findViewById(selectedId);
            // Each radio button's tag holds the theme key. The key is stored with the list and
            // later resolved as a color resource name by the item screens.
            String theme = (String) this.themeColorOption.getTag();

            DBAdapter db = new DBAdapter(getApplicationContext());
            db.open();
            // The row id returned by the insert becomes the idWishList extra, passed on as text.
            long idWishList = db.insertWishList(wishList, theme);
            db.close();

            // Finishing before starting the next screen drops this form from the back stack, so
            // pressing back from the new list does not return here.
            finish();

            Bundle bundle = new Bundle();
            bundle.putString("idWishList", String.valueOf(idWishList));
            bundle.putString("nameWishList", wishList);
            bundle.putString("themeColor", theme);
            Intent i = new Intent(getApplicationContext(),
                    WishItemListActivity.class);
            i.putExtras(bundle);
            if (i != null)
                startActivity(i);
        } else {
            // On an empty name nothing is inserted and no navigation happens.
            this.txtWishListName.setError(getResources().getString(
                    R.string.required));
        }
    }

    public void btnCancel(View v) {
        finish();
    }

	/** Called when leaving the activity */
	@Override
	protected void onPause() {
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
		adView.destroy();
		super.onDestroy();
	}

}
