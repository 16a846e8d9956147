/*
 * Immutable pair of coordinates, fixed at construction.
 */
package unnamed;

/**
 * A point of CurveLineChart's curve, in pixels.
 */
public class CurvePoint {

    private final float x;
    private final float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
