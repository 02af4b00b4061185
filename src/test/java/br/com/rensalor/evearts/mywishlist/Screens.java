/*
 * Static helpers shared by the screen tests. db() opens an adapter on the test application's
 * database. intent() builds an explicit intent from alternating key and value strings, so callers
 * must pass an even count. click() presses the first view in the window whose text matches the
 * given word, such as a button labelled "Save".
 */
package br.com.rensalor.evearts.mywishlist;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import br.com.rensalor.evearts.mywishlist.utils.DBAdapter;

import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the app's database and its buttons found by their words. */
final class Screens {

    private Screens() {
    }

    static DBAdapter db() {
        return new DBAdapter(RuntimeEnvironment.getApplication()).open();
    }

    static Intent intent(Class<? extends Activity> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
