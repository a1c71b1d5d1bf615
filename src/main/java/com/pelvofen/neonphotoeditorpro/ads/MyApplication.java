/*
 * Opens one private preferences file when the app starts and exposes it statically, so any code
 * can read the balance after onCreate has run.
 */
package com.pelvofen.neonphotoeditorpro.ads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's Application: opens the preferences that hold the user's balance.
 */
public class MyApplication extends Application {
    public static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // The file takes the package name, and MODE_PRIVATE limits it to this app.
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The user's balance; 0 when none was ever stored.
     */
    public static int getUserBalance() {
        return prefs.getInt("user_balance", 0);
    }
}
