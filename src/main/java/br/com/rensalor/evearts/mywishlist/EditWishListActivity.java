/*
 * Renames a wish list and changes its theme. It receives only the list id and theme color. It
 * reads the current name and theme key from the database in onCreate, then checks the radio button
 * whose tag matches that key. btnSave reads the name and the tag of the checked button and updates
 * the list row through DBAdapter. The banner ad and analytics follow the same lifecycle as the
 * other forms.
 */
package br.com.rensalor.evearts.mywishlist;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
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

public class EditWishListActivity extends Activity implements Constants {

    private RadioButton themeColorOption;
    /**
     * idWishList is the row key for both the lookup in onCreate and the update in btnSave.
     * themeColor only colors the action bar.
     */
    private String idWishList, themeColor;
    private RadioGroup themeGroup;
    private EditText txtWishListName;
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
        setContentView(R.layout.activity_edit_wish_list);

        this.layout = (LinearLayout) findViewById(R.id.layout);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(ID_BANNER);
        this.adView.setAdSize(AdSize.BANNER);

        this.layout.addView(this.adView, 0);

        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        Bundle bundle = getIntent().getExtras();
        this.idWishList = bundle.getString("idWishList");
        this.themeColor = bundle.getString("themeColor");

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
        // The cursor is read as one row. Column 1 holds the list name and column 2 the theme key
        // that is compared with the radio tags below.
        Cursor cursor = db.getWishListById(this.idWishList);
        String name = cursor.getString(1);
        String img = cursor.getString(2);
        // Cursor and adapter are released here because both values are already copied into locals.
        cursor.close();
        db.close();

        this.txtWishListName = (EditText) findViewById(R.id.txtWishListName);
        this.txtWishListName.setText(name);

        this.themeGroup = (RadioGroup) findViewById(R.id.themeGroup);
        // Walks the group's direct children in order and stops at the first tag equal to the
        // stored key, ignoring case. If no tag matches, no button is checked by this loop.
        int count = this.themeGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            this.themeColorOption = (RadioButton) this.themeGroup.getChildAt(i);
            // Every direct child is cast to RadioButton and its tag read, so each child must be a
            // radio button that carries a tag.
            if (this.themeColorOption != null
                    && this.themeColorOption.getTag().toString()
                            .equalsIgnoreCase(img)) {
                this.themeColorOption.setChecked(true);
                break;
            }
        }

    }

    public void btnSave(View v) {
        // Looked up again on save, the same way the add screen does.
        this.txtWishListName = (EditText) findViewById(R.id.txtWishListName);
        String wishList = this.txtWishListName.getText().toString();

        if (wishList != null && !wishList.equals("")) {
            // The checked button's tag becomes the new theme key. As in AddWishListActivity, a
            // button must be checked when save is pressed.
            int selectedId = this.themeGroup.getCheckedRadioButtonId();
            this.themeColorOption = (RadioButton) findViewById(selectedId);
            String theme = (String) this.themeColorOption.getTag();

            DBAdapter db = new DBAdapter(getApplicationContext());
            db.open();
            // Writes both the name and the theme together, even when only one of them changed.
            db.updateWishList(this.idWishList, wishList, theme);
            db.close();

            // Closes after the update, and only when the name was non-empty.
            finish();
        } else {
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
