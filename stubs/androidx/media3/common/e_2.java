// Stands for a lambda holder of the in-app messaging SDK under the short name the first commit's
// code uses. Kind 6: an impression list -> the impressions already seen. Kind 9 (the map SDK's
// choropleth layer): a long-touch result -> the choropleth long-touched event (its overlay and touch).
package androidx.media3.common;

import campaigns.IdStore;

import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.MapLongTouchedResultEvent;

import io.reactivex.functions.Function;

public final class e_2 implements Function<Object, Object> {
    private final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        if (kind == 6) {
            return ((IdStore.ImpressionList) o).seen;
        }
        if (kind == 9) {
            MapLongTouchedResultEvent event = (MapLongTouchedResultEvent) o;
            return new ChoroplethLongTouchedEvent(event.getOverlay(), event.getTouchEvent());
        }
        throw new IllegalStateException("Unsupported kind " + kind);
    }
}
