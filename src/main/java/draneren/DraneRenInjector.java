package draneren;

import com.cylara.news.news.draneren.DraneRenFragment;

/**
 * HiltDraneRenFragment casts its generated component to this type and injects itself on attach.
 */
public interface DraneRenInjector {
  void inject(DraneRenFragment draneRenFragment);
}
