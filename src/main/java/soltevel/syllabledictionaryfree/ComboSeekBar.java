package soltevel.syllabledictionaryfree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A SeekBar with one step a label, each label drawn under its step; its thumb is a DotDrawable.
 */
public class ComboSeekBar extends SeekBar {
	
	private List<String> labels = new ArrayList<String>();
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final DotDrawable dot;

	public ComboSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		dot = new DotDrawable(context, context.getColor(R.color.accent));
		setThumb(dot);
		labelPaint.setColor(Color.DKGRAY);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				context.getResources().getDisplayMetrics()));
	}
	
	public void setAdapter(List<String> labels) {
		this.labels = labels;
		// One step per label: three labels give steps 0 to 2.
		setMax(labels.size() - 1);
		invalidate();
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int track = getWidth() - getPaddingLeft() - getPaddingRight();
		// The dot sits one radius right of its step, so each label does too, to stand under it.
		for (int i = 0; i < labels.size(); i++) {
			float x = getPaddingLeft() + dot.getRadius()
					+ (labels.size() > 1 ? track * i / (labels.size() - 1) : 0);
			// The baseline sits one descent above the bottom, so letters that hang below it stay
			// in the view.
			canvas.drawText(labels.get(i), x, getHeight() - labelPaint.descent(), labelPaint);
		}
	}
}
