/*
 * Holds a point and its text, and builds a square RectF centred on that point once, then reuses it
 * on every later call.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.RectF;

public class ScanHit {
	public Point point;
	public RectF rect;
	public String text;


	public Point getPoint() {
		return point;
	}

	public RectF buildRect(int aspectRatio) {
		// The rect is cached after the first call, so a later aspectRatio or setPoint has no
		// effect on it. For example, point (100,50) with 20 gives left 90, right 110, top 40,
		// bottom 60; 21 gives the same result because of integer division.
		if (rect == null) {
			rect = new RectF();
			int halfHit = aspectRatio/2;
			rect.left = point.x - halfHit;
			rect.right= point.x + halfHit;
			rect.top = point.y - halfHit;
			rect.bottom= point.y + halfHit;
		}
		return rect;
	}

	public String getText() {
		return text;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public void setText(String text) {
		this.text = text;
	}
}
