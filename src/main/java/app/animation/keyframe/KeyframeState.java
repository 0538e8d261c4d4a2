/*
 * A mutable holder for one interpolation step: the frame span, the start and end values, the in
 * and out tangents, and the progress. set overwrites all seven fields and returns the same object,
 * so a caller can fill it and pass it on in one expression.
 */
package app.animation.keyframe;

//使用同一个的属性状态值计算属性值，不重新创建参数
public class KeyframeState<T> {

    public float startFrame, endFrame;
    public T startValue, endValue;
    public float inTangent;
    public float outTangent;
    public float progress;

    public float getStartFrame() {
        return startFrame;
    }

    public T getStartValue() {
        return startValue;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public T getEndValue() {
        return endValue;
    }

    public float getInTangent() {
        return inTangent;
    }


    public float getOutTangent() {
        return outTangent;
    }


    public float getProgress() {
        return progress;
    }



    /**
     * Returns this rather than a copy, so anyone still holding the object sees the new values
     * after the next set.
     */
    public KeyframeState<T> set(float startFrame, float endFrame, T startValue, T endValue, float inTangent, float outTangent, float progress) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.inTangent = inTangent;
        this.outTangent = outTangent;
        this.progress = progress;
        return this;
    }


}
