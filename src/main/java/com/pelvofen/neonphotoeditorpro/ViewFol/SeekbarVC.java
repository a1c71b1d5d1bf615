/*
 * Turns the bar's integer progress into a stepped value and, on each change, builds one color
 * matrix and applies it as a color filter to two images of the photo editor. The constructor
 * registers the bar as its own SeekBar listener. onProgressChanged does nothing until a value
 * listener is set through the ValueChangeListener overload, and that listener must be a
 * PhotoEditActivity.SpiralColorListener because it is cast to one. The setters keep the native
 * range at (maxVal - minVal) / steps, and setProgress(float) maps a value back into it.
 */
package com.pelvofen.neonphotoeditorpro.ViewFol;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import app.editor.core.ColorFilterUtils;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;
import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity.SpiralColorListener;

import java.math.BigDecimal;

public class SeekbarVC extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public ValueChangeListener listener;
    public float maxVal = 100.0F;
    public float minVal = 0.0F;
    public float steps = 1.0F;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (this.listener != null) {
            // Maps progress to a value rounded to one decimal with rounding mode 4 (half up), and
            // the cast below truncates it. With the defaults, steps 1 and minVal 0, progress 45
            // gives 45. With steps 0.5 and minVal -10 it gives 12.5.
            float value = BigDecimal.valueOf(((float) i) * this.steps + this.minVal).setScale(1, 4).floatValue();
            int hueValue = (int) value;
            // Throws ClassCastException if any other ValueChangeListener implementation was set.
            SpiralColorListener spiralColorListener = (SpiralColorListener) this.listener;
            Log.e("AAA", "SpiralColor : " + hueValue);
            ColorMatrix matrix = new ColorMatrix();
            // Hue rotation
            float hueAngle = ColorFilterUtils.clampValue(hueValue, 180.0F) / 180.0F * (float) Math.PI;
            // At angle 0 the matrix below would be the identity, because cos 1 and sin 0 make the
            // diagonal 1 and every base 0, so that case is skipped.
            if (hueAngle != 0.0F) {
                double angle = hueAngle;
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                float greenBase = cos * -0.715F + 0.715F;
                float blueBase = -0.072F * cos + 0.072F;
                float redBase = cos * -0.213F + 0.213F;
                // Matrices are post-concatenated in the order hue, contrast, brightness,
                // saturation, so each later step acts on the output of the earlier ones.
                matrix.postConcat(new ColorMatrix(new float[]{-0.213F * sin + (0.787F * cos + 0.213F), -0.715F * sin + greenBase,
                        sin * 0.928F + blueBase, 0.0F, 0.0F, 0.143F * sin + redBase, 0.14F * sin + (0.28500003F * cos + 0.715F),
                        -0.283F * sin + blueBase, 0.0F, 0.0F, -0.787F * sin + redBase, 0.715F * sin + greenBase,
                        sin * 0.072F + (cos * 0.928F + 0.072F), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 0.0F, 1.0F}));
            }
            // Contrast
            double[] contrastDeltas = ColorFilterUtils.contrastDeltas;
            float adjustment = 0;
            int contrast = (int) ColorFilterUtils.clampValue(adjustment, 100.0F);
            if (contrast != 0) {
                float scale;
                if (contrast < 0) {
                    // Negative contrast scales linearly: -50 gives scale -0.5, contrastValue 63.5,
                    // gain 0.5 and offset 31.75.
                    scale = contrast / 100.0F;
                } else {
                    float fraction = contrast % 1;
                    if (fraction == 0.0F) {
                        // Positive contrast reads its scale from the table at index contrast, so
                        // the clamped value must be a valid index into contrastDeltas.
                        scale = (float) contrastDeltas[contrast];
                    } else {
                        int index = contrast << 0;
                        float lower = (1.0F - fraction) * (float) contrastDeltas[index];
                        scale = (float) contrastDeltas[index + 1] * fraction + lower;
                    }
                }
                // Scale 0.5 gives contrastValue 190.5, gain 1.5 and offset -31.75, applied equally
                // to red, green and blue.
                float contrastValue = scale * 127.0F + 127.0F;
                float gain = contrastValue / 127.0F;
                float offset = (127.0F - contrastValue) * 0.5F;
                matrix.postConcat(new ColorMatrix(new float[]{gain, 0.0F, 0.0F, 0.0F, offset, 0.0F, gain, 0.0F, 0.0F, offset, 0.0F,
                        0.0F, gain, 0.0F, offset, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F}));
            }
            // Brightness
            float brightness = ColorFilterUtils.clampValue(adjustment, 100.0F);
            if (brightness != 0.0F) {
                // The same offset is added to the red, green and blue channels, and alpha is left
                // untouched.
                matrix.postConcat(new ColorMatrix(new float[]{1.0F, 0.0F, 0.0F, 0.0F, brightness, 0.0F, 1.0F, 0.0F, 0.0F, brightness,
                        0.0F, 0.0F, 1.0F, 0.0F, brightness, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F}));
            }
            // Saturation
            float saturation = ColorFilterUtils.clampValue(adjustment, 100.0F);
            int sign;
            if (saturation > 0.0F) {
                sign = 1;
            } else if (saturation == 0.0F) {
                sign = 0;
            } else {
                sign = -1;
            }
            if (sign != 0) {
                // Positive saturation is tripled before scaling and negative is not. 50 gives
                // scale 2.5 and -50 gives 0.5. At -100 the scale is 0, all three color rows become
                // equal, and the image turns gray.
                float saturationScale = (sign > 0 ? saturation * 3.0F : saturation) / 100.0F + 1.0F;
                float inverse = 1.0F - saturationScale;
                float redLum = 0.3086F * inverse;
                float greenLum = 0.6094F * inverse;
                float blueLum = inverse * 0.082F;
                matrix.postConcat(new ColorMatrix(new float[]{redLum + saturationScale, greenLum, blueLum, 0.0F, 0.0F, redLum, greenLum + saturationScale, blueLum, 0.0F, 0.0F,
                        redLum, greenLum, blueLum + saturationScale, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F}));
            }
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            // Both images get the same filter instance.
            spiralColorListener.activity.backImage.setColorFilter(filter);
            PhotoEditActivity.frontImage.setColorFilter(filter);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Sets the range to 0 to 100 in steps of 1, and makes the bar its own change listener so
     * onProgressChanged sees moves.
     */
    public SeekbarVC(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxVal(100.0F);
        setOnSeekBarChangeListener(this);
    }

    public void setMinVal(float minVal2) {
        this.minVal = minVal2;
        // The quotient truncates: min 0, max 10 and steps 3 give max 3, which covers 0, 3, 6 and
        // 9. With steps 0 the float quotient is infinite, and the int cast turns it into
        // Integer.MAX_VALUE.
        setMax((int) ((this.maxVal - this.minVal) / this.steps));
    }

    public void setMaxVal(float maxVal2) {
        this.maxVal = maxVal2;
        setMax((int) ((this.maxVal - this.minVal) / this.steps));
    }

    public void setSteps(float steps2) {
        this.steps = steps2;
        setMax((int) ((this.maxVal - this.minVal) / this.steps));
    }

    public void setProgress(float progress) {
        // Inverse of the value mapping: with minVal -10 and steps 0.5, a value of 12.5 sets
        // progress 45.
        super.setProgress((int) ((progress - this.minVal) / this.steps));
    }

    /**
     * This is an overload, not an override. It stores the value listener and leaves the SeekBar's
     * own change listener, this bar, in place.
     */
    public void setOnSeekBarChangeListener(ValueChangeListener listener2) {
        this.listener = listener2;
    }

    public interface ValueChangeListener {
    }
}
