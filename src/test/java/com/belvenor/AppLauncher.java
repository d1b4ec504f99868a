package com.belvenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/**
 * Starts the app in its host as the launcher does, after the user granted overlay and write
 * settings in system settings; prints the main screen and saves it to target/main-screen.png.
 * Run it with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // The host's part of bindService: the real service and its binder.
        Intent intent = new Intent(app, DimScreenService.class);
        DimScreenService service = Robolectric.buildService(DimScreenService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DimScreenService.class), service.onBind(intent));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("Title: " + activity.getActionBar().getTitle());
        System.out.println("Level: " + ((TextView) activity.findViewById(R.id.level)).getText());
        for (int id : new int[]{R.id.switchDND, R.id.switchDimmerNotifLock, R.id.switchWidgetButton,
                R.id.switchKeepScreenOn, R.id.switchLockScreenButton}) {
            Switch view = activity.findViewById(id);
            System.out.println(view.getText() + ": " + (view.isChecked() ? "on" : "off"));
        }
        System.out.println("DimScreenService bound: " + (DimScreenService.instance == service));

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }
}
