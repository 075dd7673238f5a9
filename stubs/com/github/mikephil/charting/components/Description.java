// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the chart's description switch (the app only switches it off, so the stand-in chart does not
// draw a description).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
