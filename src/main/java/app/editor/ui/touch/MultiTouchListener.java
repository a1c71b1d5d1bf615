/*
 * Recomputes the pointer state on every event, in the parent's coordinates, and turns the change
 * since the last event into additive translation and rotation and a multiplicative scale. The
 * fields lastX, lastY, lastSpan and lastAngle carry that state from one event to the next.
 * remember must run on every down and pointer change so that no jump is applied as movement.
 */
package app.editor.ui.touch;

import android.view.MotionEvent;
import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

/**
 * One finger drags the touched view; two fingers move, scale and rotate it. When moveFront is
 * TRUE, PhotoEditActivity.frontImage gets the same change, so both halves of a spiral stay
 * together.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * A null value counts as false because of the Boolean.TRUE.equals check.
     */
    public final Boolean moveFront;
    private float lastX;
    private float lastY;
    /**
     * lastSpan is the distance between the two pointers in pixels, and lastAngle is the slope of
     * the line between them in degrees.
     */
    private float lastSpan;
    private float lastAngle;

    public MultiTouchListener(Boolean moveFront) {
        this.moveFront = moveFront;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                remember(view, event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Switching the baseline to the midpoint when a second finger lands stops the jump
                // from one finger to the midpoint from being applied as a drag.
                remember(view, event, -1);
                break;
            case MotionEvent.ACTION_MOVE:
                // The old values are copied first because remember overwrites them with the new
                // ones.
                float x = lastX;
                float y = lastY;
                float span = lastSpan;
                float angle = lastAngle;
                boolean twoFingers = event.getPointerCount() > 1;
                remember(view, event, twoFingers ? -1 : 0);
                // Example: a span that grows from 200 to 300 gives scale 1.5, and an angle that
                // goes from 10 to 25 degrees gives a rotation of +15.
                float scale = twoFingers ? lastSpan / span : 1.0f;
                float rotation = twoFingers ? lastAngle - angle : 0.0f;
                transform(view, lastX - x, lastY - y, scale, rotation);
                // frontImage is skipped when it is the touched view itself, so that view is never
                // transformed twice.
                if (Boolean.TRUE.equals(moveFront) && PhotoEditActivity.frontImage != view) {
                    transform(PhotoEditActivity.frontImage, lastX - x, lastY - y, scale, rotation);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    // When one of two fingers lifts, the baseline moves to the remaining finger,
                    // which is index 1 if index 0 lifted, so the next single-finger move does not
                    // jump from the midpoint.
                    remember(view, event, event.getActionIndex() == 0 ? 1 : 0);
                }
                break;
            default:
                break;
        }
        // Returning true on every event keeps the whole gesture on this view.
        return true;
    }

    /**
     * Keeps the place of one pointer, or with index -1 the midpoint, span and angle of the first
     * two, in the parent's coordinates, which the view's own moves do not change.
     */
    private void remember(View view, MotionEvent event, int index) {
        float[] first = inParent(view, event, index < 0 ? 0 : index);
        lastX = first[0];
        lastY = first[1];
        if (index < 0) {
            float[] second = inParent(view, event, 1);
            lastX = (first[0] + second[0]) / 2;
            lastY = (first[1] + second[1]) / 2;
            lastSpan = (float) Math.hypot(second[0] - first[0], second[1] - first[1]);
            lastAngle = (float) Math.toDegrees(Math.atan2(second[1] - first[1], second[0] - first[0]));
        }
    }

    private static float[] inParent(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        // getMatrix maps a point from the view's local coordinates through its translation, scale
        // and rotation. Adding left and top then gives the point's position in the parent.
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }

    private static void transform(View view, float dx, float dy, float scale, float rotation) {
        // Translation and rotation are added and scale is multiplied. Example: scale 2 times 1.5
        // becomes 3.
        view.setTranslationX(view.getTranslationX() + dx);
        view.setTranslationY(view.getTranslationY() + dy);
        view.setScaleX(view.getScaleX() * scale);
        view.setScaleY(view.getScaleY() * scale);
        view.setRotation(view.getRotation() + rotation);
    }
}
