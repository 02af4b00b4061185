/*
 * Robolectric tests of DBAdapter against the test application's database, opened before each test
 * and closed after it. They pin down the sort orders the screens rely on. They check that deleting
 * a list removes only its own items and reports whether a list was there. They also check that
 * writes the adapter refuses leave the stored data as it was.
 */
package br.com.rensalor.evearts.mywishlist.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private DBAdapter db;

    @Before
    public void open() {
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void listsSortByNameIgnoringCaseAndItemsByRealizedThenName() {
        // Lists are inserted out of order and must come back sorted by name.
        db.insertWishList("banana", "0");
        db.insertWishList("Apple", "0");
        long id = db.insertWishList("cherry", "0");
        List<WishList> lists = db.getAllWishListWithTheme();
        assertEquals("Apple", lists.get(0).getName());
        assertEquals("banana", lists.get(1).getName());
        assertEquals("cherry", lists.get(2).getName());

        String list = String.valueOf(id);
        // Unrealized items come first. "a" before "C" shows their names sort ignoring case, since
        // a case-sensitive order would put "C" first. The realized "b" is last despite its name.
        db.insertWishItem(list, "b", null, null, null, null, null, null, "true");
        db.insertWishItem(list, "C", null, null, null, null, null, null, "false");
        db.insertWishItem(list, "a", null, null, null, null, null, null, "false");
        List<WishItem> items = db.getAllWishItemsFromList(list);
        assertEquals("a", items.get(0).getName());
        assertEquals("C", items.get(1).getName());
        assertEquals("b", items.get(2).getName());
    }

    @Test
    public void deleteWishListRemovesItsItemsAndAnswersWhetherTheListWent() {
        String gone = String.valueOf(db.insertWishList("gone", "0"));
        String kept = String.valueOf(db.insertWishList("kept", "0"));
        db.insertWishItem(gone, "x", null, null, null, null, null, null, "false");
        db.insertWishItem(gone, "y", null, null, null, null, null, null, "false");
        db.insertWishItem(kept, "z", null, null, null, null, null, null, "false");

        // true on the first delete. The same call at the end returns false because no such list is
        // left.
        assertTrue(db.deleteWishList(gone));
        assertEquals(0, db.getAllWishItemsFromList(gone).size());
        assertEquals(1, db.getAllWishItemsFromList(kept).size());
        assertEquals(1, db.getAllWishListWithTheme().size());
        assertFalse(db.deleteWishList(gone));
    }

    @Test
    public void refusedWritesChangeNothing() {
        String id = String.valueOf(db.insertWishList("mine", "red"));

        // Updating an id with no list reports 0 changed rows, and the stored name and theme stay
        // as inserted.
        assertEquals(0, db.updateWishList("999", "other", "blue"));
        assertEquals("mine", db.getAllWishListWithTheme().get(0).getName());
        assertEquals("red", db.getAllWishListWithTheme().get(0).getTheme());

        // An item with a null name is refused: the insert returns -1 and the list stays empty.
        assertEquals(-1, db.insertWishItem(id, null, "d", null, null, null, null, null, "false"));
        assertEquals(0, db.getAllWishItemsFromList(id).size());
    }
}
