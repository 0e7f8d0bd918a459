/*
 * One matrix maps the drawable into the view: onSizeChanged resets it to a centred fit at scale 1,
 * onTouchEvent scales or moves it, and keepEdges corrects and applies it. bounds() reads
 * getDrawable(), so a drawable must be set before the view is first sized.
 */
package com.valradex.DaalRecipes;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A page image fitted to the view, which a two-finger pinch zooms between that size and MAX_SCALE
 * times it, and a one-finger drag pans while it is zoomed. canScrollHorizontally tells the pager
 * whether the image can still pan that way, so the pager turns the page only at the image's edge.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    /**
     * Zoom relative to the fitted size; the clamp in onTouchEvent holds it between 1 and
     * MAX_SCALE.
     */
    private float scale = 1f;
    /**
     * Finger distance at the previous pinch event, the base for the next ratio.
     */
    private float span;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 1000x2000 drawable in a 500x500 view gets factor 0.25 and spans x 125 to 375.
        matrix.setRectToRect(bounds(), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch belongs to the image: the pager must not take it for a page turn.
                getParent().requestDisallowInterceptTouchEvent(true);
                span = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // At scale 3, fingers spreading from 100 to 200 px give ratio 2, capped at
                    // 4/3, so scale ends at 4; the 1/scale floor likewise stops it below 1.
                    float factor = Math.max(1f / scale, Math.min(span(event) / span, MAX_SCALE / scale));
                    scale *= factor;
                    span = span(event);
                    matrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                keepEdges();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays pans on from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                return true;
        }
        // ACTION_DOWN also lands here, setting the pan origin before the first move.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF image = image();
        // Rounding ignores sub-pixel leftovers: a left edge at -0.3 counts as 0, so the pager gets
        // the swipe.
        return direction < 0 ? Math.round(image.left) < 0 : Math.round(image.right) > getWidth();
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private RectF bounds() {
        return new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
    }

    private RectF image() {
        RectF image = bounds();
        matrix.mapRect(image);
        return image;
    }

    /** Centres the image along a side where it is smaller than the view, else closes any gap at its edges. */
    private void keepEdges() {
        RectF image = image();
        matrix.postTranslate(shift(image.left, image.right, getWidth()), shift(image.top, image.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // Start 20, end 420, size 500 gives 30, moving the image to 50..450.
            return (size - start - end) / 2;
        }
        // Start 30 gives -30; start -100, end 400, size 500 gives 100; otherwise 0.
        return start > 0 ? -start : Math.max(0, size - end);
    }
}
