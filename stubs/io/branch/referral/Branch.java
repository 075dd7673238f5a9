// Stands for the Branch SDK's Branch (io.branch.sdk.android:library) under the short member names the
// app calls: the q flag, the n message, InitSessionBuilder's fields a (listener), c (link), d
// (re-init) and its start a(), and the init listener's d(params, error). There is no Branch link
// service here, so a session hands the app the link it was opened with: the link's own query
// parameters (a Branch long link carries its link data, such as $desktop_url, as query parameters)
// with the link itself as ~referring_link.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    /** Set by the app before a session starts (deferred-init flag); nothing here depends on it. */
    public static boolean q;

    public static final String n =
            "Branch test mode is on: the test key is used and links are not reported.";

    private static Branch instance;

    private final Context context;

    private Branch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch(context);
        }
        return instance;
    }

    public static synchronized Branch getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** Receives a session's referring parameters, or an error. */
    public interface BranchReferralInitListener {
        void d(JSONObject referringParams, ap.c_2 error);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        /** The listener the result goes to. */
        public BranchReferralInitListener a;
        /** The link the session is started with; the activity's intent data when unset. */
        public Uri c;
        /** True when the session is started again for a new intent. */
        public boolean d;

        public InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        /** Starts (or, with d, restarts) the session and reports its parameters to the listener. */
        public void a() {
            Uri link = c;
            if (link == null && activity != null && activity.getIntent() != null) {
                link = activity.getIntent().getData();
            }
            if (a == null) {
                return;
            }
            JSONObject params = new JSONObject();
            try {
                String query = link != null && link.isHierarchical() ? link.getEncodedQuery() : null;
                if (query != null) {
                    // Read pair by pair: Uri.getQueryParameter looks names up encoded, so a raw
                    // '$' in a name would not be found.
                    for (String pair : query.split("&")) {
                        int eq = pair.indexOf('=');
                        String name = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
                        String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
                        if (!name.isEmpty()) {
                            params.put(name, value);
                        }
                    }
                }
                boolean clicked = params.has("$desktop_url") || params.has("$canonical_url");
                params.put("+clicked_branch_link", clicked);
                params.put("+is_first_session", !d);
                if (link != null) {
                    params.put("~referring_link", link.toString());
                }
            } catch (JSONException e) {
                a.d(null, new ap.c_2(e.getMessage(), ap.c_2.ERR_BRANCH_INIT_FAILED));
                return;
            }
            a.d(params, null);
        }
    }
}
