/*
 * Checks the favorites screen through FavoriteActivity: the order of saved favorites, the empty
 * state and the search filter. Each test seeds FavoritePrefs before building the activity, then
 * reads the RecyclerView's child views as text. Robolectric gives each test a fresh application,
 * so saved favorites do not carry over between tests.
 */
package com.quaririx.grisbhxfblack.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaririx.grisbhxfblack.R;
import com.quaririx.grisbhxfblack.db.FavoritePrefs;
import com.quaririx.grisbhxfblack.item.ItemFavorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    private FavoriteActivity start(String... channelNames) {
        FavoritePrefs prefs = new FavoritePrefs(RuntimeEnvironment.getApplication());
        for (String channelName : channelNames) {
            // Saved before setup so the screen starts with them.
            prefs.addInJSONArray(new ItemFavorite(channelName, "t1", "t2"));
        }
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // Drains tasks posted during setup so the list is laid out before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private List<String> shown(FavoriteActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        List<String> names = new ArrayList<>();
        // Reads attached child views, so only items that have been laid out count, in layout
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    // The filter runs on its own looper thread and hands its result to the main looper.
    private void search(FavoriteActivity activity, String query) {
        ((SearchView) activity.findViewById(R.id.search)).setQuery(query, false);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        // Idled once more after the loop, since the result reaches the main looper only after the
        // filter thread has run, which may come after the main looper's turn in the loop.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedFavoritesAreListedNewestFirst() {
        FavoriteActivity activity = start("A", "B", "C");

        // FavoritePrefs keeps insertion order, as StoresTest checks, yet the screen shows newest
        // first; this screen also has no add action.
        assertEquals(List.of("C", "B", "A"), shown(activity));
        assertNull(activity.findViewById(R.id.add));
    }

    @Test
    public void noFavoriteShowsTheEmptyState() {
        FavoriteActivity activity = start();

        assertTrue(activity.findViewById(R.id.lyt_not_found).isShown());
        assertEquals(activity.getString(R.string.no_item_found), ((TextView) activity.findViewById(R.id.addServertext)).getText());
    }

    @Test
    public void searchFiltersByChannelNameIgnoringCase() {
        FavoriteActivity activity = start("News One", "Sports", "news two");

        search(activity, "NEWS");
        // Matches keep the order shown before the search, "zzz" empties the list, and an empty
        // query brings back all three.
        assertEquals(List.of("news two", "News One"), shown(activity));
        search(activity, "zzz");
        assertEquals(List.of(), shown(activity));
        search(activity, "");
        assertEquals(List.of("news two", "Sports", "News One"), shown(activity));
    }
}
