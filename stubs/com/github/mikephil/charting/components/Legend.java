// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the chart's legend switch (the app only switches it off and draws its own legend views, so the
// stand-in chart does not draw a legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
