/*
 * Keeps the server list as one JSON array string in its own private SharedPreferences file,
 * separate from the favourites store. Reads go through Gson into a list of ItemServer. Adds and
 * deletes parse the string with org.json, change the array and write all of it back with apply().
 * Each call rereads the stored string, so the Context is the only state held.
 */
package com.quaririx.grisbhxfblack.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaririx.grisbhxfblack.item.ItemServer;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerPrefs {

    private final Context context;
    private static final String PREFS_TAG = "SharedPrefs";
    private static final String ItemCategory_TAG = "MyItemCategory";

    public ServerPrefs(Context context) {
        this.context = context;
    }

    /**
     * Returns null, not an empty list, when nothing is stored yet; CategoryFragment checks for
     * that.
     */
    public List<ItemServer> getDataFromSharedPreferences() {
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonPreferences = sharedPref.getString(ItemCategory_TAG, "");
        Type type = new TypeToken<List<ItemServer>>() {
        }.getType();
        return gson.fromJson(jsonPreferences, type);
    }

    /**
     * The new server goes at the end of the array, with no check for an existing equal entry.
     */
    public void addInJSONArray(ItemServer itemServer) {

        Gson gson = new Gson();
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
        String jsonPreferences = sharedPref.getString(ItemCategory_TAG, "");
        String jsonCurItem = gson.toJson(itemServer);
        JSONArray jsonArray = new JSONArray();

        try {

            if (jsonPreferences.length() != 0) {
                jsonArray = new JSONArray(jsonPreferences);
            }
            jsonArray.put(new JSONObject(jsonCurItem));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ItemCategory_TAG, String.valueOf(jsonArray));
        editor.apply();
    }

    public void deleteInJSONArray(ItemServer itemServer) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
        String jsonPreferences = sharedPref.getString(ItemCategory_TAG, "");
        JSONArray updatedJsonArray = new JSONArray();

        try {

            if (jsonPreferences.length() != 0) {
                updatedJsonArray = new JSONArray(jsonPreferences);
            }

            for (int i = 0; i < updatedJsonArray.length(); i++) {
                JSONObject jsonObject = updatedJsonArray.getJSONObject(i);
                // The keys CategoryName, Token1 and Token2 must match the names Gson gives
                // ItemServer fields. An entry missing one of them makes getString throw, which
                // ends the loop through the catch.
                if (jsonObject.getString("CategoryName").equals(itemServer.getCategoryName()) &&
                        jsonObject.getString("Token1").equals(itemServer.getToken1()) &&
                        jsonObject.getString("Token2").equals(itemServer.getToken2())) {
                    // Only the first matching entry is removed and saved; if none matches, nothing
                    // is written.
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

}
