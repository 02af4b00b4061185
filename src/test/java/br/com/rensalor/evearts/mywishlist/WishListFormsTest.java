/*
 * Robolectric tests for the add and edit list forms. Saving a new list must store its name and
 * chosen theme, open its item screen with id, name and theme, and finish. Saving with an empty
 * name must mark the field required and neither store nor start anything. The edit form must open
 * with the stored name and theme selected and save the change.
 */
package br.com.rensalor.evearts.mywishlist;

import static br.com.rensalor.evearts.mywishlist.Screens.click;
import static br.com.rensalor.evearts.mywishlist.Screens.db;
import static br.com.rensalor.evearts.mywishlist.Screens.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.RadioButton;

import br.com.rensalor.evearts.mywishlist.utils.WishList;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WishListFormsTest {

    @Test
    public void createListSavesItAndOpensIt() {
        AddWishListActivity form = Robolectric.setupActivity(AddWishListActivity.class);
        ((EditText) form.findViewById(R.id.txtWishListName)).setText("Books");
        ((RadioButton) form.findViewById(R.id.themeBlue)).setChecked(true);
        click(form, "Save");

        List<WishList> lists = db().getAllWishListWithTheme();
        assertEquals(1, lists.size());
        assertEquals("Books", lists.get(0).getName());
        assertEquals("blue", lists.get(0).getTheme());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(WishItemListActivity.class.getName(), next.getComponent().getClassName());
        // The extra must carry the database id of the list just stored.
        assertEquals(lists.get(0).getId(), next.getStringExtra("idWishList"));
        assertEquals("Books", next.getStringExtra("nameWishList"));
        assertEquals("blue", next.getStringExtra("themeColor"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void createListWithEmptyNameShowsRequiredAndStoresNothing() {
        AddWishListActivity form = Robolectric.setupActivity(AddWishListActivity.class);
        click(form, "Save");

        EditText name = (EditText) form.findViewById(R.id.txtWishListName);
        assertEquals(form.getString(R.string.required), name.getError().toString());
        assertEquals(0, db().getAllWishListWithTheme().size());
        // null means no activity was started after the refused save.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void editListOpensFilledAndSavesTheChange() {
        String id = String.valueOf(db().insertWishList("Books", "green"));
        EditWishListActivity form = Robolectric.buildActivity(EditWishListActivity.class,
                intent(EditWishListActivity.class, "idWishList", id, "themeColor", "green")).setup().get();

        EditText name = (EditText) form.findViewById(R.id.txtWishListName);
        assertEquals("Books", name.getText().toString());
        assertTrue(((RadioButton) form.findViewById(R.id.themeGreen)).isChecked());

        name.setText("Novels");
        ((RadioButton) form.findViewById(R.id.themeNone)).setChecked(true);
        click(form, "Save");

        // Column 1 is the name and column 2 the theme, the same positions WishItemListActivity
        // reads.
        Cursor stored = db().getWishListById(id);
        assertEquals("Novels", stored.getString(1));
        assertEquals("0", stored.getString(2));
        assertTrue(form.isFinishing());
    }
}
