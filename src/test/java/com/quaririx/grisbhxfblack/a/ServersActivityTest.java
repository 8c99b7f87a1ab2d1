/*
 * Checks ServersActivity under Robolectric: saved servers listed in insertion order, the empty
 * state that opens the add dialog at once, the dialog's rule that every field be filled, and the
 * toolbar add item. start seeds ServerPrefs before setup, shown reads an item's text through its
 * view holder by adapter position, and fillAndAdd types into the dialog and presses its positive
 * button.
 */
package com.quaririx.grisbhxfblack.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quaririx.grisbhxfblack.R;
import com.quaririx.grisbhxfblack.db.ServerPrefs;
import com.quaririx.grisbhxfblack.item.ItemServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServersActivityTest {

    private ServersActivity start(String... names) {
        for (String name : names) {
            // Each server gets the same tokens t1 and t2; only the name is checked later.
            new ServerPrefs(RuntimeEnvironment.getApplication()).addInJSONArray(new ItemServer(name, "t1", "t2"));
        }
        ServersActivity activity = Robolectric.buildActivity(ServersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String shown(ServersActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a position not laid out, which would
        // make this throw NullPointerException instead of failing an assertion.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private void fillAndAdd(Dialog dialog, String name, String token1, String token2) {
        ((TextView) dialog.findViewById(R.id.edt_name)).setText(name);
        ((TextView) dialog.findViewById(R.id.edt_token1)).setText(token1);
        ((TextView) dialog.findViewById(R.id.edt_token2)).setText(token2);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A successful add replaces the fragment; idling runs that transaction before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedServersAreListedOldestFirst() {
        ServersActivity activity = start("First", "Second");

        assertEquals("First", shown(activity, 0));
        assertEquals("Second", shown(activity, 1));
        // With servers present the empty layout is gone, no dialog was opened, and the search item
        // is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_not_found).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(activity.findViewById(R.id.search));
    }

    @Test
    public void noServerShowsTheEmptyStateWithTheDialogOpen() {
        ServersActivity activity = start();

        assertTrue(activity.findViewById(R.id.addServerimage).isShown());
        assertEquals(activity.getString(R.string.addServer), ((TextView) activity.findViewById(R.id.addServertext)).getText());
        // With no server saved the add dialog is already open after setup, with nothing clicked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDialogSavesOnlyWhenEveryFieldIsFilled() {
        ServersActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // An empty second token shows the toast, saves nothing so the store still reads null, and
        // leaves the same dialog open for a retry.
        fillAndAdd(dialog, "Home", "", "t2");
        assertEquals(activity.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertNull(new ServerPrefs(activity).getDataFromSharedPreferences());
        assertTrue(dialog.isShowing());

        // The same dialog, now complete, closes and the rebuilt list shows the new server at
        // position 0.
        fillAndAdd(dialog, "Home", "t1", "t2");
        assertFalse(dialog.isShowing());
        assertEquals("t1", new ServerPrefs(activity).getDataFromSharedPreferences().get(0).getToken1());
        assertEquals("Home", shown(activity, 0));
    }

    @Test
    public void theToolbarAddItemOpensTheDialog() {
        ServersActivity activity = start("First");

        // Clicks the toolbar view of the add item, which onOptionsItemSelected handles.
        activity.findViewById(R.id.add).performClick();
        fillAndAdd(ShadowDialog.getLatestDialog(), "Second", "3", "4");
        // The new server follows First, at position 1.
        assertEquals("Second", shown(activity, 1));
    }
}
