/*
 * Builds the contrast curve once, when the class loads, and offers a clamp that is symmetric
 * around zero.
 */
package app.editor.core;

/**
 * Values for the colour matrices that SeekbarVC builds.
 */
public class ColorFilterUtils {
    /**
     * Contrast curve indexed by the contrast 0..100: slow near 0, then growing faster, up to 10.
     */
    public static final double[] contrastDeltas = new double[101];

    static {
        for (int i = 0; i <= 100; i++) {
            double x = i / 100.0;
            // Example: i = 50 gives x = 0.5 and 0.5 × (1 + 9 × 0.25) = 1.625, while i = 10 gives
            // about 0.109 and i = 100 gives 10.
            contrastDeltas[i] = x * (1.0 + 9.0 * x * x);
        }
    }

    /**
     * Keeps value within -limit..limit.
     */
    public static float clampValue(float value, float limit) {
        // With limit 100, the value 150 becomes 100, -150 becomes -100, and anything in between
        // passes unchanged.
        return Math.min(limit, Math.max(-limit, value));
    }
}
