/*
 * Integer point in 2D with value equality on both coordinates; multiply and divide build a new
 * point by scaling each coordinate with a double and cutting the fraction toward zero, leaving
 * this point as it was.
 */
package app.geometry;

public class Point2 {

    public int x;
    public int y;

    public Point2(int x, int y){
        this.x = x;
        this.y = y;
    }

    public int getX(){
        return x;
    }

    public int getY(){
        return y;
    }

    /**
     * Example: (3,5) times 1.5 gives 4.5 and 7.5, which the int cast cuts to (4,7); a zero
     * coordinate stays zero.
     */
    public Point2 multiply(double value){
        return new Point2(x != 0 ? (int)(x * value) : 0, y != 0 ? (int)(y * value) : 0);
    }

    public Point2 divide(double value){
        return new Point2(x != 0 ? (int)(x / value) : 0, y != 0 ? (int)(y / value) : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Point2 point = (Point2) o;
        if (x != point.x) return false;
        return y == point.y;
    }

    @Override
    public int hashCode() {
        // Equal points always get equal hashes, but distinct points such as (1,0) and (0,31) can
        // share a hash.
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return "Point("+ x +"/" + y +")";
    }
}
