// Stand-in for a short-named class of the shrunk build that the Adobe SDK's app state tracker
// (app/lifecycle2/AppLifecycleTracker) keeps as its launch-info holder; when one is held, each
// resumed activity's launch info goes to MobileCore. Nothing in the app sets one.
package androidx.constraintlayout.core.state;

public final class e_2 {
}
