/*
 * Launcher screen that builds its list from a fresh database read on every resume and shows it
 * through WishListAdapter. A banner ad sits above the list, and analytics start and stop with the
 * activity's visibility. Tapping a row hands that list's id, name and theme to
 * WishItemListActivity as string extras, and the menu's single entry opens AddWishListActivity.
 * The ad view is created in onCreate and then paused, resumed and destroyed alongside the
 * activity, so the other lifecycle methods rely on onCreate having run first.
 */
package br.com.rensalor.evearts.mywishlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.rensalor.evearts.mywishlist.utils.Constants;
import br.com.rensalor.evearts.mywishlist.utils.DBAdapter;
import br.com.rensalor.evearts.mywishlist.utils.WishList;
import br.com.rensalor.evearts.mywishlist.utils.WishListAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Launcher screen: every wish list with its theme colour and item count. Tapping one opens it.
 */
public class MainActivity extends Activity implements Constants {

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
        setContentView(R.layout.activity_main);

        this.layout = (LinearLayout) findViewById(R.id.layout);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(ID_BANNER);
        this.adView.setAdSize(AdSize.BANNER);

        // Index 0 makes the banner the layout's first child, ahead of the views declared in the
        // layout file.
        this.layout.addView(this.adView, 0);

        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        this.listView = (ListView) findViewById(R.id.listView);
        // The listener is set only once, but it asks the parent for the tapped item, so it keeps
        // working after onResume swaps in a new adapter.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same three extras that AddWishListActivity sends to the list screen.
                WishList wishList = (WishList) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("idWishList", wishList.getId());
                bundle.putString("nameWishList", wishList.getName());
                bundle.putString("themeColor", wishList.getTheme());
                Intent i = new Intent(MainActivity.this, WishItemListActivity.class);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-list entry is handled here. Anything else goes to the superclass, whose
        // default reports it as not handled.
        if (item.getItemId() == R.id.menu_add_list) {
            startActivity(new Intent(this, AddWishListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

	/** Called when leaving the activity */
	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	/** Called when returning to the activity; the lists are read again so that changes show */
	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();

		// The lists are copied into a List before the database is closed, so the adapter binds
		// rows without an open database.
		DBAdapter db = new DBAdapter(this);
		db.open();
		List<WishList> wishLists = db.getAllWishListWithTheme();
		db.close();
		// A new adapter is set on every resume, not once in onCreate, so lists added, renamed or
		// deleted on other screens appear on return.
		this.listView.setAdapter(new WishListAdapter(this, R.layout.wish_list_info, wishLists));
	}

	/** Called before the activity is destroyed */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

}
