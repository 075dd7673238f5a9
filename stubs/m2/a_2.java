// Stand-in for Glide's AppWidgetTarget under the short name the weather widgets call (m2.a_2): the
// loaded bitmap goes into the widget's current-condition icon (R.id.iv_weather_widget_icon) of the
// given RemoteViews and is pushed to that widget through the real Glide AppWidgetTarget.
package m2;

import android.content.Context;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.AppWidgetTarget;
import com.nbcuni.telemundostation.houston.R;

public class a_2 extends AppWidgetTarget {
    public a_2(Context context, RemoteViews remoteViews, int appWidgetId) {
        super(context, R.id.iv_weather_widget_icon, remoteViews, appWidgetId);
    }
}
