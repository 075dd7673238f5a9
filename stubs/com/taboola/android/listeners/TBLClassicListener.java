// Stand-in for the Taboola SDK's TBLClassicListener (com.taboola:android-sdk is not served by the
// registry): the base of the listeners the app hands to Taboola classic widgets. The app only
// extends it (app.ads.BaseTaboolaListener) and overrides nothing.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
}
