/*
 * Stores and restores the downloaded CrossPromotionEntity as one JSON string under a single key in
 * a private preferences file. MainActivity writes it after its download, and MiddleActivity reads
 * it back instead of fetching it again.
 */
package com.elvelia.pixelmon;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class Util {

    private static final String CONTROL_PANEL_PREFERENCES = "filePreferences";
    private static final String CONTROL_PANEL_JSON = "jsonPreferences";

    public static void writeCrossPromotionEntity(Context context, CrossPromotionEntity crossPromotionEntity) {
        SharedPreferences preferences = context.getSharedPreferences(CONTROL_PANEL_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String jsonValue = gson.toJson(crossPromotionEntity);
        editor.putString(CONTROL_PANEL_JSON, jsonValue);
        // apply writes to disk in the background, but the in-memory preferences are updated at
        // once, so an immediate read in the same process already sees the value.
        editor.apply();
    }

    public static CrossPromotionEntity readCrossPromotionEntity(Context context) {
        CrossPromotionEntity crossPromotionEntity;
        try {
            SharedPreferences preferences = context.getSharedPreferences(CONTROL_PANEL_PREFERENCES, Context.MODE_PRIVATE);
            String jsonValue = preferences.getString(CONTROL_PANEL_JSON, "");
            // A missing key returns the default "", which is mapped to null, meaning nothing has
            // been saved yet.
            if (jsonValue != null && (jsonValue.equals(""))) {
                crossPromotionEntity = null;
            } else {
                Gson gson = new Gson();
                crossPromotionEntity = gson.fromJson(jsonValue, CrossPromotionEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            crossPromotionEntity = null;
        }
        return crossPromotionEntity;
    }
}
