package com.cylara.news.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.functions.Function0;

/**
 * The initializer of the default preferences lazy in AppPreferenceModule.providePreferenceStorage
 * (the lambda the Kotlin compiler would generate): the application's default shared preferences.
 */
final class AppModule$providePreferenceStorage$defaultPrefs$1 implements Function0<SharedPreferences> {
    private final Context context;

    AppModule$providePreferenceStorage$defaultPrefs$1(Context context) {
        this.context = context;
    }

    @Override
    public SharedPreferences invoke() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
