/*
 * Robolectric tests that seed two wish lists: a themed one with two items and an unthemed, empty
 * one. They then launch MainActivity from the package's launch intent. The tests check row
 * binding, the tap that opens a list, and the add-list menu entry. The database is filled before
 * the activity starts so that its first onResume already reads both lists.
 */
package br.com.rensalor.evearts.mywishlist;

import static br.com.rensalor.evearts.mywishlist.Screens.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.rensalor.evearts.mywishlist.utils.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private String idAlpha;
    private MainActivity screen;
    private ListView list;

    /** Starts the app as the launcher does. */
    @Before
    public void startTheApp() {
        DBAdapter db = db();
        db.insertWishList("zeta", "0");
        idAlpha = String.valueOf(db.insertWishList("Alpha", "blue"));
        db.insertWishItem(idAlpha, "a", null, null, null, null, null, null, "false");
        db.insertWishItem(idAlpha, "b", null, null, null, null, null, null, "true");

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("br.com.rensalor.evearts.mywishlist");
        // Confirms the manifest makes MainActivity the launcher entry before the activity is
        // started from that same intent.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the adapter is already
        // in place when the tests run.
        screen = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        list = (ListView) screen.findViewById(R.id.listView);
    }

    @Test
    public void showsTheListsByNameWithCountAndTheme() {
        // Alpha is at position 0 although zeta was inserted first, because lists sort by name. "2
        // items" counts both of its items, one realized and one not.
        View alpha = list.getAdapter().getView(0, null, list);
        assertEquals("Alpha", ((TextView) alpha.findViewById(R.id.wishListName)).getText().toString());
        assertEquals("2 items", ((TextView) alpha.findViewById(R.id.txtCountItems)).getText().toString());
        assertEquals(screen.getResources().getColor(R.color.blue),
                ((ColorDrawable) alpha.findViewById(R.id.theme).getBackground()).getColor());

        // zeta is bound to alpha's row view, as the list recycles it, and loses alpha's colour.
        View zeta = list.getAdapter().getView(1, alpha, list);
        assertEquals("zeta", ((TextView) zeta.findViewById(R.id.wishListName)).getText().toString());
        assertEquals("0 items", ((TextView) zeta.findViewById(R.id.txtCountItems)).getText().toString());
        assertNull(zeta.findViewById(R.id.theme).getBackground());
    }

    @Test
    public void tappingAListOpensIt() {
        // Position 0 is Alpha. A null view is enough because the click listener reads the item
        // from the parent's adapter.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WishItemListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(idAlpha, next.getStringExtra("idWishList"));
        assertEquals("Alpha", next.getStringExtra("nameWishList"));
        assertEquals("blue", next.getStringExtra("themeColor"));
    }

    @Test
    public void menuOpensTheAddListForm() {
        shadowOf(screen).clickMenuItem(R.id.menu_add_list);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddWishListActivity.class.getName(), next.getComponent().getClassName());
    }
}
