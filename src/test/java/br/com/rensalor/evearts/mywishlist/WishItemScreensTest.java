/*
 * Robolectric tests for the add, show and edit item screens, starting from one red list that holds
 * a fully filled, realized item. FIELDS and VALUES pair each text field with its value by index.
 * The tests check that a new item stores every field as not realized and that an empty name is
 * refused. They check that the show screen fills from the database and that its up entry rebuilds
 * the list screen's extras. They also check that an edit made over the show screen appears when it
 * resumes, and that deleting an item asks first.
 */
package br.com.rensalor.evearts.mywishlist;

import static br.com.rensalor.evearts.mywishlist.Screens.click;
import static br.com.rensalor.evearts.mywishlist.Screens.db;
import static br.com.rensalor.evearts.mywishlist.Screens.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import br.com.rensalor.evearts.mywishlist.utils.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WishItemScreensTest {

    private static final int[] FIELDS = {R.id.txtWishItemName, R.id.txtWishItemDescription,
            R.id.txtWishItemBrand, R.id.txtWishItemStore, R.id.txtWishItemPrice,
            R.id.txtWishItemSite, R.id.txtWishItemWhoFor};
    private static final String[] VALUES = {"Bike", "Red one", "Caloi", "Shop", "99.5",
            "example.com", "Ana"};

    private String idWishList, idWishItem;

    @Before
    public void storeListWithOneItem() {
        DBAdapter db = db();
        idWishList = String.valueOf(db.insertWishList("Gifts", "red"));
        idWishItem = String.valueOf(db.insertWishItem(idWishList, "Bike", "Red one", "Caloi",
                "Shop", "99.5", "example.com", "Ana", "true"));
    }

    /**
     * The show screen gets only the item id plus the list's name and theme, not the list id.
     */
    private ActivityController<ShowWishItemActivity> showItem() {
        return Robolectric.buildActivity(ShowWishItemActivity.class, intent(ShowWishItemActivity.class,
                "idWishItem", idWishItem, "nameWishList", "Gifts", "themeColor", "red")).setup();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void addItemStoresEveryField() {
        AddWishItemActivity form = Robolectric.buildActivity(AddWishItemActivity.class,
                intent(AddWishItemActivity.class, "idWishList", idWishList, "themeColor", "0")).setup().get();
        for (int k = 0; k < FIELDS.length; k++) {
            ((EditText) form.findViewById(FIELDS[k])).setText(VALUES[k] + "2");
        }
        click(form, "Save");

        // get(0) is the new item, because it is stored as not realized and unrealized items sort
        // before the realized seed.
        Cursor stored = db().getWishById(db().getAllWishItemsFromList(idWishList).get(0).getId());
        assertEquals(idWishList, stored.getString(1));
        for (int k = 0; k < FIELDS.length; k++) {
            // Field k sits at cursor column k+2, after id and list id. For example, the name is at
            // 2, the price at 6 and the last text field at 8.
            assertEquals(VALUES[k] + "2", stored.getString(k + 2));
        }
        // Column 9 is the realized flag, which a newly added item stores as "false".
        assertEquals("false", stored.getString(9));
        assertTrue(form.isFinishing());
    }

    @Test
    public void addItemWithEmptyNameShowsRequired() {
        AddWishItemActivity form = Robolectric.buildActivity(AddWishItemActivity.class,
                intent(AddWishItemActivity.class, "idWishList", idWishList, "themeColor", "0")).setup().get();
        click(form, "Save");

        EditText name = (EditText) form.findViewById(R.id.txtWishItemName);
        assertEquals(form.getString(R.string.required), name.getError().toString());
        // Still only the seeded item, so the refused save stored nothing.
        assertEquals(1, db().getAllWishItemsFromList(idWishList).size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void showItemFillsTheScreenAndUpOpensTheList() {
        ShowWishItemActivity screen = showItem().get();
        for (int k = 0; k < FIELDS.length; k++) {
            assertEquals(VALUES[k], text(screen, FIELDS[k]));
        }
        assertTrue(((CheckBox) screen.findViewById(R.id.checkWishItemRealized)).isChecked());
        assertEquals("Gifts", screen.getTitle().toString());

        // android.R.id.home is the action bar's up entry. The list id it sends was not among the
        // show screen's extras, so it must come from the stored item.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(screen).getNextStartedActivity();
        assertEquals(WishItemListActivity.class.getName(), up.getComponent().getClassName());
        assertEquals(idWishList, up.getStringExtra("idWishList"));
        assertEquals("Gifts", up.getStringExtra("nameWishList"));
        assertEquals("red", up.getStringExtra("themeColor"));
    }

    @Test
    public void editItemOpensFilledAndTheItemScreenShowsTheChange() {
        // The controller is kept so the show screen can be paused and resumed around the edit, as
        // if the form opened on top of it.
        ActivityController<ShowWishItemActivity> show = showItem();
        shadowOf(show.get()).clickMenuItem(R.id.menu_edit);
        Intent edit = shadowOf(show.get()).getNextStartedActivity();
        show.pause();

        // The edit form starts from the exact intent the show screen emitted, which also proves
        // those extras are enough to load the item.
        EditWishItemActivity form = Robolectric.buildActivity(EditWishItemActivity.class, edit).setup().get();
        for (int k = 0; k < FIELDS.length; k++) {
            assertEquals(VALUES[k], text(form, FIELDS[k]));
        }
        CheckBox realized = (CheckBox) form.findViewById(R.id.checkWishItemRealized);
        assertTrue(realized.isChecked());
        ((EditText) form.findViewById(R.id.txtWishItemName)).setText("Scooter");
        realized.setChecked(false);
        click(form, "Save");
        assertTrue(form.isFinishing());

        // Resuming must read the item again, so the new name and the cleared realized box appear.
        show.resume();
        assertEquals("Scooter", text(show.get(), R.id.txtWishItemName));
        assertFalse(((CheckBox) show.get().findViewById(R.id.checkWishItemRealized)).isChecked());
    }

    @Test
    public void deleteItemAsksFirst() {
        ShowWishItemActivity screen = showItem().get();

        shadowOf(screen).clickMenuItem(R.id.menu_delete);
        // Cancel first: after idling the main looper the item must still exist and the screen must
        // stay open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db().getAllWishItemsFromList(idWishList).size());
        assertFalse(screen.isFinishing());

        shadowOf(screen).clickMenuItem(R.id.menu_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db().getAllWishItemsFromList(idWishList).size());
        assertTrue(screen.isFinishing());
    }
}
