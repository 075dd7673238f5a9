package installations;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The installation id of this app install: made once, kept in the app's preferences, and the
 * same on every later read until the app data is cleared.
 */
public class Installations {
    static final String PREFS = "app_installations";
    static final String KEY_ID = "installation_id";

    private final SharedPreferences prefs;

    public Installations(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The id, read (or made on first use) when the returned request is given a listener. */
    public InstallationIdTask getId() {
        return new InstallationIdTask(this);
    }

    synchronized String readOrCreateId() {
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
