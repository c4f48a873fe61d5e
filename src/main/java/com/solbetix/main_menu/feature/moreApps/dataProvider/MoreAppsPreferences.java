/*
 * Keeps the list of other apps as JSON in the default shared preferences, seeding it from the
 * bundled raw resource app_list on first read. getAppList parses the stored JSON with Gson. When
 * nothing is stored, it parses the resource, stores the re-serialized result through
 * saveUpdatedAppList so that later reads take the preference path, and returns the list.
 */
package com.solbetix.main_menu.feature.moreApps.dataProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.solbetix.main_menu.R;
import com.solbetix.main_menu.feature.moreApps.dataProvider.models.GoogleAppList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MoreAppsPreferences {
    /**
     * Preference key shared by both the read and the write path.
     */
    private static final String MORE_APPS_LIST = "MoreAppsList";

    public static GoogleAppList getAppList(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonAppList = preferences.getString(MORE_APPS_LIST, null);

        // Only a missing key takes this branch; any stored string, even one that is not valid
        // JSON, goes straight to Gson below.
        if (jsonAppList == null) {
            Resources resources = context.getResources();
            GoogleAppList appList;
            try (InputStream rawStream = resources.openRawResource(R.raw.app_list)) {
                appList = new Gson().fromJson(new BufferedReader(new InputStreamReader(rawStream)), GoogleAppList.class);
            } catch (IOException e) {
                // Failures while reading or closing the resource surface as an unchecked
                // RuntimeException.
                throw new RuntimeException(e);
            }
            // What gets stored is the parsed object re-serialized, not the raw resource text.
            saveUpdatedAppList(context, new Gson().toJson(appList));
            return appList;
        }

        return new Gson().fromJson(jsonAppList, GoogleAppList.class);
    }

    /**
     * apply() commits in the background, but the in-memory preferences change at once, so a
     * following getAppList call sees the new value.
     */
    public static void saveUpdatedAppList(Context context, String jsonAppList) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(MORE_APPS_LIST, jsonAppList)
                .apply();
    }
}
