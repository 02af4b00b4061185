/*
 * Robolectric tests for the item list screen, seeded with a green list holding a realized "Bike"
 * and an unrealized "apple". They check the title, the row order and the realized icons. They also
 * check the extras sent when an item is tapped and when the add and edit menu entries are used.
 * Finally, deleting must ask first, then remove the list with its items and finish the screen.
 */
package br.com.rensalor.evearts.mywishlist;

import static br.com.rensalor.evearts.mywishlist.Screens.db;
import static br.com.rensalor.evearts.mywishlist.Screens.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.rensalor.evearts.mywishlist.utils.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WishItemListActivityTest {

    private String idWishList, idBike;
    private WishItemListActivity screen;

    @Before
    public void openListWithTwoItems() {
        DBAdapter db = db();
        idWishList = String.valueOf(db.insertWishList("Gifts", "green"));
        idBike = String.valueOf(db.insertWishItem(idWishList, "Bike", null, null, null, null, null, null, "true"));
        db.insertWishItem(idWishList, "apple", null, null, null, null, null, null, "false");
        // Name and theme extras are passed as the screen would receive them. The activity ignores
        // them and reads both from the database, so the extras checked later come from that read.
        screen = Robolectric.buildActivity(WishItemListActivity.class, intent(WishItemListActivity.class,
                "idWishList", idWishList, "nameWishList", "Gifts", "themeColor", "green")).setup().get();
    }

    /**
     * Each call takes the next started intent, then checks its target class and the alternating
     * key and value string extras. Because each call consumes one intent, calls must follow the
     * starts in the same order.
     */
    private void assertStarted(Class<?> next, String... extras) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        for (int k = 0; k < extras.length; k += 2) {
            assertEquals(extras[k + 1], started.getStringExtra(extras[k]));
        }
    }

    @Test
    public void showsEachItemWithItsRealizedIcon() {
        assertEquals("Gifts", screen.getTitle().toString());
        ListView list = (ListView) screen.findViewById(R.id.listView);
        // apple comes before Bike although it was inserted later, because unrealized items sort
        // ahead of realized ones. The icons follow that order: clear for "false", check for
        // "true".
        String[] names = {"apple", "Bike"};
        int[] icons = {R.drawable.clear_32, R.drawable.check_16};
        for (int k = 0; k < 2; k++) {
            View row = list.getAdapter().getView(k, null, list);
            assertEquals(names[k], ((TextView) row.findViewById(R.id.wishItemName)).getText().toString());
            ImageView icon = (ImageView) row.findViewById(R.id.imgRealized);
            assertEquals(icons[k], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingAnItemOpensIt() {
        ListView list = (ListView) screen.findViewById(R.id.listView);
        // Position 1 is Bike, so the id returned by its insert must arrive as idWishItem.
        list.performItemClick(null, 1, 0);
        assertStarted(ShowWishItemActivity.class,
                "idWishItem", idBike, "nameWishList", "Gifts", "themeColor", "green");
    }

    @Test
    public void menuOpensTheAddItemAndEditListForms() {
        shadowOf(screen).clickMenuItem(R.id.menu_add_item);
        assertStarted(AddWishItemActivity.class, "idWishList", idWishList, "themeColor", "green");
        shadowOf(screen).clickMenuItem(R.id.menu_edit_list);
        assertStarted(EditWishListActivity.class, "idWishList", idWishList, "themeColor", "green");
    }

    @Test
    public void deleteListAsksFirstThenRemovesItsItems() {
        shadowOf(screen).clickMenuItem(R.id.menu_delete_list);
        // Cancel comes first. Idling the main looper lets any posted dialog work run before the
        // database is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db().getAllWishListWithTheme().size());
        assertFalse(screen.isFinishing());

        shadowOf(screen).clickMenuItem(R.id.menu_delete_list);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After OK, neither the list nor its items remain, and the screen is finishing.
        assertEquals(0, db().getAllWishListWithTheme().size());
        assertEquals(0, db().getAllWishItemsFromList(idWishList).size());
        assertTrue(screen.isFinishing());
    }
}
