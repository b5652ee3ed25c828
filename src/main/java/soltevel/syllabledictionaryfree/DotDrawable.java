/*
 * Draws a single translucent filled circle with a radius of 18 dp, giving an intrinsic size of 36
 * dp square. The constructor converts dp to pixels through the context's display metrics, and
 * setColor rebuilds the paint and requests a redraw; alpha and color-filter calls are ignored.
 */
package soltevel.syllabledictionaryfree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class DotDrawable extends Drawable {
	
	private Paint paint;
	private float radius;
	private Context context;

	public DotDrawable(Context context, int color) {
		this.context = context;
		radius = dpToPixels(18);
		setColor(color);		
	}
	
	private float dpToPixels(int dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
	
	public float getRadius() {
		return radius;
	}
	
	public void setColor(int color) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(dpToPixels(5));				
		// Keeps only the RGB bits of the given color and forces alpha to 0xA0, so 0xFF336699
		// becomes 0xA0336699 and the caller's own alpha never shows.
		paint.setColor((0xA0<<24) + (color & 0xFFFFFF));
	    this.invalidateSelf();
	}

	@Override
	public void setAlpha(int alpha) {
		// do nothing
	}
	
	@Override
	public final void draw(Canvas canvas) {
		int y = getBounds().centerY();
		// The centre is shifted right by one radius from the centre of the bounds, so the circle's
		// left edge sits on the horizontal middle of the bounds.
		canvas.drawCircle(getBounds().centerX() + radius, y, radius, paint);
	}
	
	@Override
	public int getIntrinsicHeight() {
		return (int)(radius*2);
	}
	
	@Override
	public int getIntrinsicWidth() {
		return (int)(radius*2);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		// do nothing
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}			    
	
	@Override
	public final boolean isStateful() {
		return true;
	}
	
	@Override
	protected final boolean onStateChange(int[] state) {
		// Any state change only schedules a redraw; returning false reports that the drawable's
		// appearance did not change.
		this.invalidateSelf();
		return false;
	}

}
