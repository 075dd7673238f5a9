package chart;

/**
 * Implemented by the view component BaseChartView.f() returns: it sets the chart view's injected
 * members (NbcChartView's preferenceStorage and analyticsManager). The view comes typed as its
 * base; the component casts it to NbcChartView.
 */
public interface NbcChartViewInjector {
  void injectNbcChartView(BaseChartView chartView);
}
