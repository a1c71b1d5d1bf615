/*
 * Part of a small working replacement for the QuadFlask colour picker (not served): a colour wheel
 * of dots in density rings, hue by angle and saturation by distance from the centre (FLOWER dots
 * grow towards the rim, CIRCLE dots stay one size). A touch picks the colour under it and tells
 * the colour-changed listeners.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight((int) (240 * context.getResources().getDisplayMetrics().density));
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        this.selectedColor = color;
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2.0f * 0.9f;
    }

    private static int colorAt(double angle, float saturation) {
        float hue = (float) ((Math.toDegrees(angle) + 360) % 360);
        return Color.HSVToColor(new float[]{hue, Math.min(1.0f, saturation), 1.0f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = radius();
        float step = radius / (density - 1);
        for (int ring = 0; ring < density; ring++) {
            float saturation = (float) ring / (density - 1);
            float dot = step * (wheelType == WHEEL_TYPE.FLOWER ? 0.2f + 0.4f * saturation : 0.4f);
            int dots = Math.max(1, (int) (2 * Math.PI * ring));
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                paint.setColor(colorAt(angle, saturation));
                canvas.drawCircle(getWidth() / 2.0f + (float) Math.cos(angle) * step * ring,
                        getHeight() / 2.0f + (float) Math.sin(angle) * step * ring, dot, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2.0f;
        float dy = event.getY() - getHeight() / 2.0f;
        // Takes the colour at the exact touch point, with saturation capped at full outside the
        // wheel, whereas QuadFlask's view snaps the pick to the nearest drawn dot.
        selectedColor = colorAt(Math.atan2(dy, dx), (float) Math.hypot(dx, dy) / radius());
        for (OnColorChangedListener listener : listeners) {
            listener.onColorChanged(selectedColor);
        }
        return true;
    }
}
