/*
 * Keeps the user's favourites as one JSON array string under a single key in a private
 * SharedPreferences file. Gson turns an ItemFavorite into a JSON object for adding, and turns the
 * stored string back into a list for reading, while org.json edits the array. Each method rereads
 * the current string and writes the whole array back with apply(), so the Context is the only
 * state held between calls. The same string can be exported as text or to a file, and import
 * replaces it wholesale.
 */
package com.quaririx.grisbhxfblack.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaririx.grisbhxfblack.item.ItemFavorite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritePrefs {

    private final Context context;
    private static final String PREFS_TAG = "SharedPrefsFav";
    private static final String ItemCategory_TAG = "MyItemCategoryFav";

    public FavoritePrefs(Context context) {
        this.context = context;
    }

    /**
     * Parses the stored array into a list. When nothing has been stored, the empty default makes
     * Gson yield null rather than an empty list, so callers check for null.
     */
    public List<ItemFavorite> getDataFromSharedPreferences() {
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonPreferences = sharedPref.getString(ItemCategory_TAG, "");
        Type type = new TypeToken<List<ItemFavorite>>() {
        }.getType();
        return gson.fromJson(jsonPreferences, type);
    }

    /**
     * Appends the item at the end of the stored array without checking for an equal entry, so
     * adding the same favourite twice stores it twice.
     */
    public void addInJSONArray(ItemFavorite itemFavorite) {

        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
        String jsonPreferences = sharedPref.getString(ItemCategory_TAG, "");
        String jsonCurItem = gson.toJson(itemFavorite);
        JSONArray jsonArray = new JSONArray();

        try {

            // An empty string means no list has been saved yet, so the new item starts a fresh
            // array.
            if (jsonPreferences.length() != 0) {
                jsonArray = new JSONArray(jsonPreferences);
            }
            jsonArray.put(new JSONObject(jsonCurItem));

        } catch (JSONException e) {
            // A stored list that cannot be parsed is kept as it is, not overwritten.
            e.printStackTrace();
            return;
        }

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ItemCategory_TAG, String.valueOf(jsonArray));
        editor.apply();
    }

    /**
     * Matches entries on the serialised keys channelName, token1 and token2, which must agree with
     * the names Gson writes for ItemFavorite fields. Only the first match is removed, and
     * preferences are written only when a match is found.
     */
    public void deleteInJSONArray(ItemFavorite itemFavorite) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
        String jsonPreferences = sharedPref.getString(ItemCategory_TAG, "");
        JSONArray updatedJsonArray = new JSONArray();

        try {

            if (jsonPreferences.length() != 0) {
                updatedJsonArray = new JSONArray(jsonPreferences);
            }

            for (int i = 0; i < updatedJsonArray.length(); i++) {
                JSONObject jsonObject = updatedJsonArray.getJSONObject(i);
                if (jsonObject.getString("channelName").equals(itemFavorite.getChannelName()) &&
                        jsonObject.getString("token1").equals(itemFavorite.getToken1()) &&
                        jsonObject.getString("token2").equals(itemFavorite.getToken2())) {
                    updatedJsonArray.remove(i);

                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(ItemCategory_TAG, String.valueOf(updatedJsonArray));
                    editor.apply();

                    break;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // Method to export data from SharedPreferences to a JSON string
    public String exportData() {
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
        return sharedPref.getString(ItemCategory_TAG, "");
    }


    // Method to import data from a JSON string to SharedPreferences
    public void importData(String jsonData) {
        // Replaces the whole stored list with the given text as is; the text is not parsed here.
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ItemCategory_TAG, jsonData);
        editor.apply();
    }

    // Method to export data to a file; returns whether the file was written
    public boolean exportToFile() {
        String jsonData = exportData();
        // Overwrites favorites_export.json in the app's external files directory with the stored
        // string. When nothing is stored, the file ends up empty.
        File file = new File(context.getExternalFilesDir(null), "favorites_export.json");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(jsonData.getBytes());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
