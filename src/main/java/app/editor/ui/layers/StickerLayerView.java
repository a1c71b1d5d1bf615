/*
 * Keeps the bitmap centred and stores the drag as an offset from that centre. bitmapRect rebuilds
 * the bitmap's rectangle from the offset every time, so drawing and hit testing always agree. A
 * gesture must begin with a down on the bitmap or on the delete corner. That down records the last
 * point, later moves add their deltas to the offset, and an up without a real move counts as a
 * click. Subclasses react to touches through onTouched.
 */
package app.editor.ui.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A layer that draws its bitmap centred, moved by drags on it. In edit mode a frame and a delete
 * corner show; the corner removes the layer. Touches off the bitmap pass through to the views
 * below.
 */
public class StickerLayerView extends View {
    /**
     * Called only for a tap on the delete corner, after the view has already removed itself from
     * its parent.
     */
    public interface OperationListener {
        void onDelete(StickerLayerView layerView);
    }

    private Bitmap bitmap;
    public boolean inEdit;
    private OperationListener operationListener;
    /**
     * Drag offset, in pixels, from the centred position; it only grows through moves and is kept
     * when setBitmap changes the bitmap.
     */
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;
    /**
     * Becomes true once a single move step is longer than the touch slop; each step is compared on
     * its own, not the total distance from the down point.
     */
    private boolean moved;
    private final float deleteRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerLayerView(Context context) {
        super(context);
        // The corner radius is 12 dp converted to pixels; at density 3 it is 36 px.
        this.deleteRadius = 12 * context.getResources().getDisplayMetrics().density;
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        this.framePaint.setColor(Color.WHITE);
        this.deletePaint.setColor(Color.RED);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * May be called off the UI thread (the save task hides the controls from its own thread).
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        postInvalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    private RectF bitmapRect() {
        // Example: a 1080×1080 view, a 400×200 bitmap and zero offset give left 340, top 440,
        // right 740 and bottom 640. The bitmap keeps its own size and is not scaled to fit the
        // view.
        float left = (getWidth() - bitmap.getWidth()) / 2.0f + offsetX;
        float top = (getHeight() - bitmap.getHeight()) / 2.0f + offsetY;
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF rect = bitmapRect();
        // A null source rectangle draws the whole bitmap into rect, and a null paint uses default
        // drawing.
        canvas.drawBitmap(bitmap, null, rect, null);
        if (inEdit) {
            canvas.drawRect(rect, framePaint);
            // The circle is centred on the top-right corner, so half of it lies outside the frame.
            canvas.drawCircle(rect.right, rect.top, deleteRadius, deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Returning false when there is no bitmap lets the touch go on to the views below.
            return false;
        }
        RectF rect = bitmapRect();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The corner test runs before the bounds test because part of the circle lies
                // outside rect. It only applies in edit mode, and the parent must be a ViewGroup
                // for the removal to work.
                if (inEdit && Math.hypot(event.getX() - rect.right, event.getY() - rect.top) <= deleteRadius) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (operationListener != null) {
                        operationListener.onDelete(this);
                    }
                    return true;
                }
                if (!rect.contains(event.getX(), event.getY())) {
                    // Returning false on the down means no more events of this gesture reach this
                    // view, so the gesture goes to the views below.
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                onTouched();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The view itself never moves, only its drawing does, so event coordinates stay in
                // one fixed frame while the offset changes.
                offsetX += event.getX() - lastX;
                offsetY += event.getY() - lastY;
                moved |= Math.hypot(event.getX() - lastX, event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap with no real move becomes a click, which fires any click listener set
                    // on the view.
                    performClick();
                }
                return true;
            default:
                // Every other action, such as a cancel, is also consumed so that the gesture stays
                // with this view.
                return true;
        }
    }

    /**
     * Called when a touch lands on the bitmap.
     */
    protected void onTouched() {
    }
}
