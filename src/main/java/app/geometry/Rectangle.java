/*
 * Integer rectangle given by an origin corner plus a width and height, with public mutable fields.
 * intersect builds the overlap of two rectangles from their corners, and intersects treats that
 * overlap as real only when it has positive area. reset puts the rectangle back to a zero-size box
 * at (0,0).
 */
package app.geometry;

public class Rectangle {

    public Point2 origin;
    public int width;
    public int height;


    /**
     * Leaves origin null, so intersect fails until setOrigin or reset gives it a point.
     */
    public Rectangle() {
    }

    public Rectangle(Point2 origin, int width, int height){
        this.origin = origin;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public Point2 getOrigin() {
        return origin;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The overlap starts at the larger of the two origins and ends at the smaller of the two far
     * edges. Far edges are summed as long, so an origin plus a size near the int limit cannot
     * wrap. Example: (0,0 10x10) with (5,5 10x10) gives (5,5 5x5); (0,0 2x2) with (5,0 2x2) gives
     * width -3, not null.
     */
    public Rectangle intersect(Rectangle rect){
        final int rx = this.origin.getX();
        final int ry = this.origin.getY();
        final int rx2 = rect.origin.getX();
        final int ry2 = rect.origin.getY();
        final long rx1 = (long)rx + this.width;
        final long ry1 = (long)ry + this.height;
        final long rx3 = (long)rx2 + rect.width;
        final long ry3 = (long)ry2 + rect.height;
        final int ix = rx < rx2 ? rx2 : rx;
        final int iy = ry < ry2 ? ry2 : ry;
        final long rw = (rx1 > rx3 ? rx3 : rx1) - ix;
        final long rh = (ry1 > ry3 ? ry3 : ry1) - iy;
        // Negative widths and heights are kept, so callers must check the sign, as intersects
        // does.
        return new Rectangle(new Point2(ix, iy), (int)(rw < Integer.MIN_VALUE ? Integer.MIN_VALUE : rw), (int)(rh < Integer.MIN_VALUE ? Integer.MIN_VALUE : rh));
    }

    public boolean intersects(Rectangle rect){
        Rectangle r = intersect(rect);
        // Edges that only touch give a zero width or height, so neighbouring rectangles do not
        // count as intersecting.
        return r.getWidth() > 0 && r.getHeight() > 0;
    }

    public void reset(){
        origin = new Point2(0, 0);
        width = 0;
        height = 0;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOrigin(Point2 origin) {
        this.origin = origin;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "Rectangle("+origin+ " - "+width+"x"+height+")";
    }
}
