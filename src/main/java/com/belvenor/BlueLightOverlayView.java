/*
 * Custom view that paints a translucent black dim layer and, when the BLUE_LIGHT preference is on,
 * a yellow tint drawn on top of it.
 */
package com.belvenor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class BlueLightOverlayView extends View {
    /**
     * Alpha of the black layer, from 0 to 255; 0 leaves the screen undimmed.
     */
    int alpha = 0;

    public BlueLightOverlayView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.argb(this.alpha, 0, 0, 0));
        if(MainActivity.getPrefBoolean(this.getContext(), "BLUE_LIGHT", "BLUE_LIGHT", false)) {
            // The tint alpha is 10 plus BLUE_LIGHT_VAL, read again on every draw; a stored 50
            // gives alpha 60.
            canvas.drawColor(Color.argb(10 + MainActivity.getPrefInt(this.getContext(), "BLUE_LIGHT_VAL", "BLUE_LIGHT_VAL", 0), 255, 255, 0));
        }

    }
}
