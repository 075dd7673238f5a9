// Stand-in for the Taboola SDK's TBL_SESSION_ID_SOURCE (com.taboola:android-sdk is not served):
// a source-only marker on String parameters naming where a session id came from.
package com.taboola.android.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TBL_SESSION_ID_SOURCE {
}
