package onetrust.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

import onetrust.profiles.UserPrefsNameBuilder;

/**
 * The consent preferences of one profile when multi-profile is on: reads and writes go to the
 * profile's own file (see UserPrefsNameBuilder). With no active profile id they go to the default
 * user's preferences that were handed in.
 */
public final class ProfilePreferences implements SharedPreferences {
    private final SharedPreferences target;

    public ProfilePreferences(@NonNull Context context, @NonNull SharedPreferences defaultPreferences,
                              @Nullable String profileId) {
        String name = new UserPrefsNameBuilder(context).build(profileId);
        target = name.isEmpty()
                ? defaultPreferences
                : context.getSharedPreferences(UserPrefsNameBuilder.PREFIX + name, Context.MODE_PRIVATE);
    }

    @Override
    public Map<String, ?> getAll() {
        return target.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return target.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return target.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return target.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return target.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return target.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return target.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return target.contains(key);
    }

    @Override
    public Editor edit() {
        return target.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        target.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        target.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
