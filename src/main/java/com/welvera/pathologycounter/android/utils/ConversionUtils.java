package com.welvera.pathologycounter.android.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvera.pathologycounter.android.models.ManualCounter;

import java.util.ArrayList;

public class ConversionUtils {

    /**
     * The field counts that the counting screens pass on as Gson JSON.
     */
    public static ArrayList<ManualCounter> getManualCounterList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<ManualCounter>>() {
        }.getType());
    }
}
