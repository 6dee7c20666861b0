/*
 * Immutable value holding a float x, y position and an integer angle, with equality, hashing and
 * the text form all built from those three fields.
 */
package dev.bg.bikebridge.ui.components;

public final class Blip {

    public final float x;
    public final float y;
    public final int angle;

    public Blip(float x, float y, int angle) {
        super();
        this.x = x;
        this.y = y;
        this.angle = angle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Blip)) return false;
        Blip that = (Blip) obj;
        // Float.compare rather than == makes NaN equal to NaN and 0.0f differ from -0.0f, which
        // matches Float.hashCode, so equal blips always hash alike.
        if (Float.compare(this.x, that.x) != 0) return false;
        if (Float.compare(this.y, that.y) != 0) return false;
        return this.angle == that.angle;
    }

    @Override
    public int hashCode() {
        int hash = Float.hashCode(x);
        hash = 31 * hash + Float.hashCode(y);
        hash = 31 * hash + Integer.hashCode(angle);
        return hash;
    }

    @Override
    public String toString() {
        return "Blip(x=" + x + ", y=" + y + ", angle=" + angle + ")";
    }
}
