package app.animation.keyframe;

import d.a.a.q0.c.a_2;

public class ValueCalculator<T> {

    public final KeyframeState<T> state = new KeyframeState<>();
    public T value = null;

    public ValueCalculator() {

    }

    public ValueCalculator(T value) {
        this.value = value;
    }


    public final void attachAnimation(a_2<?, ?> animation) {

    }

    public T getValue(KeyframeState<T> keyframe) {
        return value;
    }

    public final T calculate(float startFrame, float endFrame, T startValue, T endValue, float inTangent, float outTangent, float progress) {
        this.state.set(startFrame, endFrame, startValue, endValue, inTangent, outTangent, progress);
        return getValue(state);
    }

}
