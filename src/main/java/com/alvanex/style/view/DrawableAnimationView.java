/*
 * Animates by posting one runnable, nextFrame, which loads the next frame that exists, stores it
 * for onDraw, reports it and posts itself again after mAnimTime ms. start, pause, resume and quit
 * drive this chain through the running and paused flags. showNextFrame does nothing unless running
 * is set, so clearing that flag alone ends the loop, and each way in removes pending posts first.
 * Every frame is loaded from resources again at each step; nothing is cached.
 */
package com.alvanex.style.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of frame drawables one after another, mAnimTime ms each, looping while repeat is
 * set. A frame whose drawable does not exist (resource id 0, or no such resource) is skipped. The
 * frame is drawn at its own size by gravity, or stretched over the view with Gravity.FILL. When a
 * pass ends without repeat, the last frame stays and AnimCallBack.onAnimEnd is called.
 */
public class DrawableAnimationView extends View {

    /**
     * One frame: the id of its drawable resource, 0 when no drawable has the frame's name.
     */
    public static class AnimData {
        private int drawableId;

        public int getDrawableId() {
            return drawableId;
        }

        public void setDrawableId(int drawableId) {
            this.drawableId = drawableId;
        }
    }

    public interface AnimCallBack {
        void onAnimEnd();

        /**
         * @param count         the index of the frame now shown
         * @param suspendBitmap that frame's bitmap, or null when it is not a bitmap drawable
         */
        void onAnimChange(int count, @Nullable Bitmap suspendBitmap);
    }

    private final List<AnimData> data = new ArrayList<>();
    private boolean repeat;
    /**
     * Read at each post, so a new delay applies from the next frame on.
     */
    private int mAnimTime = 50;
    private int gravity = Gravity.CENTER;
    private AnimCallBack animCallBack;

    private Drawable frame;
    /**
     * The next frame to load, not the one shown; the frame on screen is at index - 1.
     */
    private int index;
    /**
     * running and paused are never both true: pause moves from running to paused, resume moves
     * back, and quit or the end of the frames clears running.
     */
    private boolean running;
    private boolean paused;
    private final Rect frameBounds = new Rect();
    private final Rect container = new Rect();

    /**
     * One shared Runnable instance, so removeCallbacks removes exactly the posts this view made.
     */
    private final Runnable nextFrame = this::showNextFrame;

    public DrawableAnimationView(Context context) {
        super(context);
    }

    public DrawableAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the frames; a running animation goes on with the new ones.
     */
    public void setData(List<AnimData> list) {
        // index is kept, so a running animation goes on at the same index of the new list, or
        // wraps or ends there if the new list is shorter. The entries are copied, so later changes
        // to the caller's list do not reach the view.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public void clearData() {
        // Clearing during play makes the next step find no frame: running stops, onAnimEnd is
        // called and the last frame stays on screen.
        data.clear();
    }

    public boolean getRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public int getMAnimTime() {
        return mAnimTime;
    }

    public void setMAnimTime(int animTime) {
        this.mAnimTime = animTime;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setAnimCallBack(AnimCallBack animCallBack) {
        this.animCallBack = animCallBack;
    }

    /**
     * Plays from the first frame.
     */
    public void start() {
        // Pending posts are removed so that a restart never leaves two chains running.
        removeCallbacks(nextFrame);
        index = 0;
        paused = false;
        running = true;
        // The first frame appears at once, not after mAnimTime.
        showNextFrame();
    }

    /**
     * Stops on the frame shown; resume goes on from there.
     */
    public void pause() {
        // Does nothing unless running, so a stopped or finished view cannot be paused and later
        // resumed.
        if (running) {
            running = false;
            paused = true;
            removeCallbacks(nextFrame);
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            running = true;
            // Waits a full mAnimTime before the next frame, however much of the delay had passed
            // at the pause.
            postDelayed(nextFrame, mAnimTime);
        }
    }

    /**
     * Stops for good and lets the frame go.
     */
    public void quit() {
        running = false;
        paused = false;
        removeCallbacks(nextFrame);
        // Unlike the end of a pass, quit empties the view and does not call onAnimEnd.
        frame = null;
        invalidate();
    }

    private void showNextFrame() {
        if (!running) {
            return;
        }
        Drawable next = null;
        // skipped bounds the search: after data.size misses the list holds no frame that exists,
        // which stops an endless loop while repeat is set. With frames A, missing, B and repeat
        // set, the step after A counts one skip and shows B.
        int skipped = 0;
        while (next == null && skipped < data.size()) {
            if (index >= data.size()) {
                // Without repeat the pass ends here, even when frames earlier in the list exist.
                if (!repeat) {
                    break;
                }
                index = 0;
            }
            next = loadFrame(data.get(index));
            // index moves past the frame tried, whether it was found or not.
            index++;
            if (next == null) {
                skipped++;
            }
        }
        if (next == null) {
            // The end of a pass without repeat, or no frame of the list exists.
            running = false;
            if (animCallBack != null) {
                animCallBack.onAnimEnd();
            }
            return;
        }
        frame = next;
        invalidate();
        if (animCallBack != null) {
            // Only a BitmapDrawable exposes its bitmap; any other kind of drawable is reported
            // with null.
            Bitmap bitmap = next instanceof BitmapDrawable ? ((BitmapDrawable) next).getBitmap() : null;
            animCallBack.onAnimChange(index - 1, bitmap);
        }
        postDelayed(nextFrame, mAnimTime);
    }

    @Nullable
    private Drawable loadFrame(AnimData animData) {
        // A null entry in the list is skipped like a missing resource.
        if (animData == null || animData.getDrawableId() == 0) {
            return null;
        }
        try {
            // ContextCompat.getDrawable throws NotFoundException for an unknown id; it is caught
            // below so that frame is skipped.
            return ContextCompat.getDrawable(getContext(), animData.getDrawableId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = frame;
        if (drawable == null) {
            return;
        }
        // The padded area: a 200 by 100 view with 10 px padding on every side gives 10,10 to
        // 190,90.
        container.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (gravity == Gravity.FILL) {
            frameBounds.set(container);
        } else {
            // A frame larger than the area is not scaled down; Gravity.apply places it by gravity
            // and it may reach past the padding.
            Gravity.apply(gravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    container, frameBounds);
        }
        // Bounds are set on every draw, since the size of the view and the gravity can change
        // between frames.
        drawable.setBounds(frameBounds);
        drawable.draw(canvas);
    }
}
