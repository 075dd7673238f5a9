// Stand-in for a short-named class of the shrunk build that the Adobe SDK's app state tracker
// (app/lifecycle2/AppLifecycleTracker) keeps as its launch-info holder; when one is held, each
// resumed activity's launch info goes to MobileCore, which sets one when it is given the
// application.
package androidx.constraintlayout.core.state;

public final class e_2 {
}
