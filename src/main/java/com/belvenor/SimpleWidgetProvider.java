/*
 * Home-screen widget that shows a switch image matching IS_SWITCHED. A tap sends a broadcast back
 * to this provider, which posts a switch toggle through NotificationIntentService.
 */
package com.belvenor;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

public class SimpleWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive still dispatches the standard widget broadcasts, including updates to
        // onUpdate.
        super.onReceive(context, intent);
        // Only the custom action set on the click intent below triggers the toggle.
        if ("myOnClickTag".equals(intent.getAction())) {
            Log.e("==widget click", "clicked");
            NotificationIntentService.postSwitchToggle(context.getApplicationContext(),false);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.widget_layout);
            // Read once per widget, so all widgets in this update show the same state.
            int switched = MainActivity.getPrefInt(context, "IS_SWITCHED", "IS_SWITCHED", 1);
            // A value of 1, which is also the default, shows switch_on_1; any other value shows
            // switch_off_11.
            views.setImageViewResource(R.id.imageViewSwitcher, switched == 1 ? R.drawable.switch_on_1 : R.drawable.switch_off_11);
            Intent clickIntent = new Intent(context, SimpleWidgetProvider.class);
            clickIntent.setAction("myOnClickTag");
            // Request code 0 with no flags: the intent carries no widget id, so every widget's tap
            // sends the same broadcast.
            PendingIntent clickPI = PendingIntent
                    .getBroadcast(context, 0, clickIntent,
                            0);
            views.setOnClickPendingIntent(R.id.imageViewSwitcher,
                    clickPI);
            Intent active = new Intent(context, SimpleWidgetProvider.class);
            active.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0, active,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // The switch image reflects IS_SWITCHED as read during this update.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
