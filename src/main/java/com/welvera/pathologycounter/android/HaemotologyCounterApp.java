/*
 * Sets up the application object: multidex is installed when the base context attaches, then
 * onCreate stores the instance, applies settings defaults and configures analytics, and static
 * getters expose both.
 */
package com.welvera.pathologycounter.android;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;

public class HaemotologyCounterApp extends Application {

    private static HaemotologyCounterApp mInstance;
    private static FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;


        // With readAgain false, the defaults from the settings XML are written only once, so later
        // launches keep values the user changed.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        firebaseAnalytics.setSessionTimeoutDuration(5000);
    }

    public static HaemotologyCounterApp getInstance(){
        return mInstance;
    }

    /**
     * Valid only after onCreate has set mInstance; before that, this call dereferences null.
     */
    public static Context getStaticContext(){
        return mInstance.getApplicationContext();
    }

    public static FirebaseAnalytics getFbAnalyticsInstance() {
        return firebaseAnalytics;
    }
}
