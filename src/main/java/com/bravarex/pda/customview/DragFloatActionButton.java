/*
 * Text view that moves with the finger inside its parent. Each touch starts as a possible tap.
 * Once movement from the down point passes the system touch slop, it becomes a drag: the view
 * cancels its own press and follows the finger, clamped to the parent's bounds. On release, a drag
 * is swallowed so no click fires; otherwise the normal click path runs and calls the
 * OnFloatClickListener.
 */
package com.bravarex.pda.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Floating button the attendant can drag anywhere inside its parent; a tap without a drag is a
 * click. It shows its word (android:text) on its background.
 */
public class DragFloatActionButton extends AppCompatTextView {

    /**
     * In pixels, from the device's configuration; any smaller movement still counts as a tap.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates, because the view itself moves. Local coordinates would shift with it
     * and give wrong deltas.
     */
    private float lastX;
    private float lastY;
    private boolean isDrag;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /**
     * An overload, not an override, so it only wraps the no-argument listener into an ordinary
     * click listener.
     */
    public void setOnClickListener(OnFloatClickListener listener) {
        super.setOnClickListener(v -> listener.onClick());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts as a tap; earlier drags do not carry over.
                isDrag = false;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                if (!isDrag) {
                    // lastX and lastY are not updated until the drag starts, so this distance is
                    // measured from the down point. For example, with a slop of 16 px, a move of
                    // (10, 10) gives 14.1 and is still a tap, while (12, 12) gives 17.0 and starts
                    // a drag.
                    if (Math.hypot(dx, dy) < touchSlop) {
                        break;
                    }
                    // a drag, not a press: the button lets go of its pressed state
                    isDrag = true;
                    // The cancel is a copy of this event passed to super. It clears the pressed
                    // state so the press cannot later count as a click; the copy is recycled after
                    // use.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Assumes the parent is a View, since its size bounds the move.
                View parent = (View) getParent();
                // Clamps x to the range from 0 to parent width minus own width. For example, with
                // a parent 1080 px wide and a button 150 px wide, a target of 950 becomes 930 and
                // -20 becomes 0.
                setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                // From here on each move is measured from the previous one, so the view tracks the
                // finger step by step.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // A drag's release is consumed here, so super never sees the up event and no click
                // is performed.
                if (isDrag) {
                    return true;
                }
                break;
        }
        // Down events, sub-slop moves and a tap's up event go to the normal handling, which drives
        // the pressed state and the click.
        return super.onTouchEvent(event);
    }

    public interface OnFloatClickListener {
        void onClick();
    }
}
