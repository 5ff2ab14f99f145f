package com.syvorio.module_base.views.scrollpicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of strings: drag or fling it, it snaps to the item in the middle, which is the
 * selected one. The listener hears of each new selection made by the user.
 */
public class StringScrollPicker extends View {
    private static final int VISIBLE_COUNT = 5;

    private final List<String> data = new ArrayList<>();
    private int selected = 0;
    private int notified = -1;
    /** Pixel offset of the wheel from the rest position of the selected item. */
    private float offset = 0;
    private float itemHeight = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private float lastY;
    private int lastFlingY;
    private OnSelectedListener listener;

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                if (!scrollWheel(y - lastFlingY)) {
                    scroller.forceFinished(true);
                }
                lastFlingY = y;
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public void setData(List<String> items) {
        data.clear();
        if (items != null) data.addAll(items);
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        notified = selected;
        offset = 0;
        invalidate();
    }

    /** Moves the wheel to position without notifying. */
    public void setSelectedPosition(int position) {
        stopMotion();
        selected = Math.max(0, Math.min(position, data.size() - 1));
        notified = selected;
        offset = 0;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = Math.max(1f, (h - getPaddingTop() - getPaddingBottom()) / (float) VISIBLE_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) return;
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) continue;
            float y = centerY + i * itemHeight + offset;
            float fraction = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_COUNT / 2f)));
            paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * fraction);
            paint.setColor(Color.argb((int) (255 - 160 * fraction), 0x33, 0x33, 0x33));
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(index), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopMotion();
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollWheel(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastFlingY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    postOnAnimation(flingRunnable);
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the wheel by dy pixels (down = towards the first item). False when it hit an end.
     */
    private boolean scrollWheel(float dy) {
        offset += dy;
        while (offset > itemHeight / 2 && selected > 0) {
            selected--;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2 && selected < data.size() - 1) {
            selected++;
            offset += itemHeight;
        }
        boolean moved = true;
        if ((selected == 0 && offset > 0) || (selected == data.size() - 1 && offset < 0)) {
            offset = 0;
            moved = false;
        }
        invalidate();
        return moved;
    }

    /** Animates the selected item back to the middle and reports it. */
    private void settle() {
        if (offset == 0) {
            notifySelected();
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(offset, 0);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                offset = 0;
                invalidate();
                notifySelected();
            }
        });
        settleAnimator.start();
    }

    private void stopMotion() {
        scroller.forceFinished(true);
        removeCallbacks(flingRunnable);
        if (settleAnimator != null) {
            settleAnimator.removeAllListeners();
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    private void notifySelected() {
        if (selected != notified) {
            notified = selected;
            if (listener != null) listener.onSelected(this, selected);
        }
    }

    public interface OnSelectedListener {
        void onSelected(StringScrollPicker picker, int position);
    }
}
