/*
 * Gives back a value for one keyframe step. calculate fills the one shared state and passes it to
 * getValue, which here ignores it and returns the value given to the constructor, or null.
 */
package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class ValueCalculator<T> {

    public final KeyframeState<T> state = new KeyframeState<>();
    public T value = null;

    public ValueCalculator() {

    }

    public ValueCalculator(T value) {
        this.value = value;
    }


    public final void attachAnimation(BaseKeyframeAnimation<?, ?> animation) {

    }

    public T getValue(KeyframeState<T> keyframe) {
        return value;
    }

    /**
     * Every call overwrites the same state object, so the state a getValue override sees is valid
     * only until the next calculate.
     */
    public final T calculate(float startFrame, float endFrame, T startValue, T endValue, float inTangent, float outTangent, float progress) {
        this.state.set(startFrame, endFrame, startValue, endValue, inTangent, outTangent, progress);
        return getValue(state);
    }

}
