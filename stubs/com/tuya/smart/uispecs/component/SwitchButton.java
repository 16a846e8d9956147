package com.tuya.smart.uispecs.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Stand-in for the vendor's switch: a tap toggles it and, like any CompoundButton, each change
 * of state reaches the checked listener; the thumb slides unless set immediately.
 */
public class SwitchButton extends CompoundButton {

    private static final int ON_COLOR = 0xFF2673E4;
    private static final int OFF_COLOR = 0xFFD8DEE6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /** Thumb place from 0 (off, left) to 1 (on, right). */
    private float thumb;
    private ValueAnimator animator;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = isChecked() ? 1f : 0f;
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && paint != null) {
            slideThumb(checked ? 1f : 0f);
        }
    }

    /** Sets the state with no slide. */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
        if (animator != null) {
            animator.cancel();
        }
        thumb = checked ? 1f : 0f;
        invalidate();
    }

    private void slideThumb(float to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(thumb, to).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumb = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(blend(OFF_COLOR, ON_COLOR, thumb));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = radius + (getWidth() - height) * thumb;
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }

    private static int blend(int from, int to, float fraction) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(r, g, b);
    }
}
