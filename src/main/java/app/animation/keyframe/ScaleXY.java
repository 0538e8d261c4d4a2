/*
 * A mutable pair of horizontal and vertical scale factors, defaulting to 1 by 1 and printed as,
 * for example, 2.0x0.5.
 */
package app.animation.keyframe;

public class ScaleXY {
    public float scaleX;
    public float scaleY;

    public ScaleXY( float scaleX ,  float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public ScaleXY() {
        this(1f,1f);
    }

    /**
     * The comparison uses exact float equality, so values off by rounding differ, and a NaN
     * component never matches.
     */
    public boolean isEqualTo( float scaleX,  float scaleY) {
        if (this.scaleX != scaleX) {
            return false;
        } else {
            return this.scaleY == scaleY;
        }
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public void set( float scaleX,   float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public String toString() {
        return this.getScaleX() + "x" + this.getScaleY();
    }


}
