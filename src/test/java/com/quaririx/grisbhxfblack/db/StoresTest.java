/*
 * Exercises ServerPrefs and FavoritePrefs directly against the application's preferences: append
 * order, deletion of the first entry matching all three fields, and for favorites the raw JSON
 * export, the file export and import. names maps stored items to their names so the whole order
 * can be compared in one assertion.
 */
package com.quaririx.grisbhxfblack.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quaririx.grisbhxfblack.item.ItemFavorite;
import com.quaririx.grisbhxfblack.item.ItemServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static <T> List<String> names(List<T> items, Function<T, String> name) {
        return items.stream().map(name).collect(Collectors.toList());
    }

    @Test
    public void serversAreKeptInOrderAndDeletedByFirstFullMatch() {
        ServerPrefs prefs = new ServerPrefs(context);
        // A store never written reads as null, not as an empty list.
        assertNull(prefs.getDataFromSharedPreferences());
        prefs.addInJSONArray(new ItemServer("A", "1", "2"));
        prefs.addInJSONArray(new ItemServer("B", "3", "4"));
        prefs.addInJSONArray(new ItemServer("A", "1", "2"));
        // A near match that differs only in the last token deletes nothing, leaving A, B, A.
        prefs.deleteInJSONArray(new ItemServer("A", "1", "other"));
        assertEquals(List.of("A", "B", "A"), names(prefs.getDataFromSharedPreferences(), ItemServer::getCategoryName));
        // The full match removes only the first of the two equal entries, leaving B, A.
        prefs.deleteInJSONArray(new ItemServer("A", "1", "2"));
        assertEquals(List.of("B", "A"), names(prefs.getDataFromSharedPreferences(), ItemServer::getCategoryName));
    }

    @Test
    public void favoritesAreKeptInOrderAndDeletedByFirstFullMatch() {
        FavoritePrefs prefs = new FavoritePrefs(context);
        assertNull(prefs.getDataFromSharedPreferences());
        prefs.addInJSONArray(new ItemFavorite("A", "1", "2"));
        prefs.addInJSONArray(new ItemFavorite("B", "3", "4"));
        prefs.addInJSONArray(new ItemFavorite("A", "1", "2"));
        // Here the first token differs, so that field takes part in the match as well.
        prefs.deleteInJSONArray(new ItemFavorite("A", "other", "2"));
        assertEquals(List.of("A", "B", "A"), names(prefs.getDataFromSharedPreferences(), ItemFavorite::getChannelName));
        prefs.deleteInJSONArray(new ItemFavorite("A", "1", "2"));
        assertEquals(List.of("B", "A"), names(prefs.getDataFromSharedPreferences(), ItemFavorite::getChannelName));
    }

    @Test
    public void favoritesExportAndImportTheRawJson() throws Exception {
        FavoritePrefs prefs = new FavoritePrefs(context);
        // With nothing saved the export is an empty string.
        assertEquals("", prefs.exportData());
        prefs.addInJSONArray(new ItemFavorite("A", "1", "2"));
        String exported = prefs.exportData();
        assertTrue(prefs.exportToFile());
        // exportToFile writes favorites_export.json in the app's external files directory, with
        // the same text as exportData.
        File file = new File(context.getExternalFilesDir(null), "favorites_export.json");
        assertEquals(exported, new String(Files.readAllBytes(file.toPath())));
        file.delete();
        // A directory in place of the file makes writing fail, which exportToFile reports as false
        // instead of throwing.
        file.mkdir();
        assertFalse(prefs.exportToFile());

        prefs.importData("[]");
        // Importing an empty JSON array gives an empty list, unlike the null of a store never
        // written.
        assertEquals(List.of(), prefs.getDataFromSharedPreferences());
        prefs.importData(exported);
        assertEquals("A", prefs.getDataFromSharedPreferences().get(0).getChannelName());

        // Text that is not JSON is still stored, and adding afterwards leaves it untouched, so the
        // export returns it unchanged.
        prefs.importData("not json");
        prefs.addInJSONArray(new ItemFavorite("B", "3", "4"));
        assertEquals("not json", prefs.exportData());
    }
}
