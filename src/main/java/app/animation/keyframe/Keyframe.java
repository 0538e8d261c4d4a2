/*
 * Holds one animation segment: the value at startFrame, the value at endFrame, and the easing
 * between them, given either as one interpolator or as an in/out pair. Start and end frames are
 * turned into progress within the composition only when first asked for, and then cached, as are
 * float and int views of the values, with sentinel values marking what is not yet computed. A
 * keyframe built from a single value has no composition, so it spans progress 0 to 1, and
 * isInRange holds for any progress in [0, 1).
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * 指定动画的属性和动画类型
 */
public class Keyframe<T> {

    public final T startValue;
    public T endValue;
    // -3987645.8f 与 784923401 表示尚未缓存
    public float cachedStartValue = -3987645.8f;
    public float cachedEndValue = -3987645.8f;
    public int cachedStartIntValue = 784923401;
    public int cachedEndIntValue = 784923401;


    public final float startFrame;
    public Float endFrame;

    public final Interpolator interpolator;
    public final Interpolator inInterpolator;
    public final Interpolator outInterpolator;


    /**
     * Float.MIN_VALUE, the smallest positive float, marks progress that is not yet computed; a
     * progress that really equals it is worked out again on every call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public final LottieComposition composition;


    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    public Keyframe(final LottieComposition composition, final T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.inInterpolator = null;
        this.outInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator inInterpolator, Interpolator outInterpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.inInterpolator = inInterpolator;
        this.outInterpolator = outInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, Interpolator inInterpolator, Interpolator outInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.inInterpolator = inInterpolator;
        this.outInterpolator = outInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A constant keyframe: start and end are the same value, there is no easing, and the frames
     * span from Float.MIN_VALUE to Float.MAX_VALUE.
     */
    public Keyframe(T startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.inInterpolator = null;
        this.outInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean isInRange(float progress) {
        // The range is half-open, so a progress exactly equal to the end progress falls outside
        // this keyframe.
        return progress >= getStartProgress() && progress < getEndProgress();
    }


    public float getStartValueFloat() {
        if (this.cachedStartValue == -3987645.8f) {
            // The cast unboxes, so T must be Float here, or a ClassCastException is thrown; a
            // value equal to the sentinel is never kept and is converted again on each call.
            this.cachedStartValue = (float) startValue;
        }
        return this.cachedStartValue;
    }

    public int getStartIntValue() {
        if (this.cachedStartIntValue == 784923401) {
            // The same unboxing cast needs T to be Integer; a value equal to 784923401 is
            // converted anew on each call.
            this.cachedStartIntValue = (int) this.startValue;
        }
        return this.cachedStartIntValue;
    }


    public float getEndValueFloat() {
        if (this.cachedEndValue == -3987645.8f) {
            this.cachedEndValue = (float) this.endValue;
        }
        return this.cachedEndValue;
    }

    public int getEndIntValue() {
        if (this.cachedEndIntValue == 784923401) {
            this.cachedEndIntValue = (int) this.endValue;
        }
        return this.cachedEndIntValue;
    }

    /**
     * True only when all three interpolators are null, as the single-value constructor leaves
     * them.
     */
    public boolean isStatic() {
        return this.interpolator == null && this.inInterpolator == null && this.outInterpolator == null;
    }

    public float getStartProgress() {
        if (this.composition == null) {
            return 0f;
        }

        if (this.startProgress == Float.MIN_VALUE) {
            // Progress is the offset from the composition's first frame over its length; for
            // example, a composition start of 0, a duration of 100 frames and a startFrame of 25
            // give 0.25.
            this.startProgress = (startFrame - composition.getStartFrame()) /
                    (composition.getDurationFrames());
        }
        return this.startProgress;
    }

    public float getEndProgress() {
        if (this.composition == null) {
            return 1f;
        } else if (this.endProgress == Float.MIN_VALUE) {
            // With no endFrame, the segment runs to the end of the composition, progress 1.
            if (this.endFrame == null) {
                this.endProgress = 1f;
            } else {
                // The end is the start progress plus the span as a fraction; continuing the
                // example, an endFrame of 75 gives 0.25 + 50/100 = 0.75.
                float endValue = getStartProgress() +
                        (this.endFrame - startFrame) / (composition.getDurationFrames());
                this.endProgress = endValue;
            }
        }
        return this.endProgress;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
