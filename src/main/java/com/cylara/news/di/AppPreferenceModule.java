/*
 * Supplies the app's preference storage, choosing an AppSettings instance when MarketUtils reports
 * debug and a SharedPreferenceStorage otherwise.
 */
package com.cylara.news.di;

import android.content.Context;

import com.cylara.news.core.SharedPreferenceStorage;
import com.cylara.news.core.utils.MarketUtils;

import jq.c_2;

import app.prefs.AppSettings;

public final class AppPreferenceModule implements iq.a_2 {
    public static SharedPreferenceStorage providePreferenceStorage(
            final Context context
    ) {
        // Both branches receive this same defaults object, built from the context, so the choice
        // changes only the storage class.
        c_2 defaultPrefs = kotlin.a_2.b(
                new AppModule$providePreferenceStorage$defaultPrefs$1(context));
        return MarketUtils.Companion.isDebug() ?
                new AppSettings(context, defaultPrefs) : new SharedPreferenceStorage(context, defaultPrefs);
    }
}
