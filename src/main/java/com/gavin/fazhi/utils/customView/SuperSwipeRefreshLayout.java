/*
 * Moves a header FrameLayout, added in the constructor, and the content child, found lazily,
 * purely through translationY derived from offset; layout positions never change. Touch input goes
 * from onInterceptTouchEvent to startDragging, which starts a pull on a downward move past the
 * touch slop while the content is at its top. onTouchEvent then feeds moveSpinner, and the release
 * goes to finishSpinner. Nested scrolling from a scrolling child feeds the same two methods
 * through totalUnconsumed. animateOffsetTo owns the one animator, and canPull refuses new pulls
 * while refreshing, animating, disabled or during a nested scroll.
 */
package com.gavin.fazhi.utils.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull to refresh. The layout's one child is the content; pulling it down from its top reveals
 * the header view above it. Released past the header's height, the header stays in view and
 * OnPullRefreshListener.onRefresh() runs until setRefreshing(false) hides it again; released
 * earlier, it slides back. setEnabled(false) turns pulling off.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * What the layout reports while it is pulled.
     */
    public interface OnPullRefreshListener {

        /**
         * The user released past the header's height; the refresh has started.
         */
        void onRefresh();

        /**
         * The header is now this many pixels in view.
         */
        void onPullDistance(int distance);

        /**
         * Whether releasing now would start a refresh; reported when a pull begins and whenever
         * it changes during the pull.
         */
        void onPullEnable(boolean enable);
    }

    /**
     * The header moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration of each slide of the header, in milliseconds.
     */
    private static final int ANIMATE_DURATION = 200;
    /**
     * Used as the header height while the header has no measured height.
     */
    private static final int DEFAULT_HEADER_HEIGHT_DP = 50;
    private static final int INVALID_POINTER = -1;

    /**
     * Added in the constructor, so it comes before any child inflated from layout XML.
     */
    private final FrameLayout headerContainer;
    private final int touchSlop;
    private final int defaultHeaderHeight;
    /**
     * The first child that is not the header. It is found once and then kept.
     */
    private View target;
    private OnPullRefreshListener listener;
    private boolean targetScrollWithLayout = true;
    /**
     * Set on a release past the threshold or by setRefreshing(true), and cleared only by
     * setRefreshing(false); while set, no new pull can start.
     */
    private boolean refreshing;

    /**
     * How many pixels of the header are in view.
     */
    private int offset;
    /**
     * The slide in progress, or null. Each animateOffsetTo cancels the previous one.
     */
    private ValueAnimator animator;

    /**
     * Only this pointer's movement drives the pull.
     */
    private int activePointerId = INVALID_POINTER;
    private float initialDownX;
    private float initialDownY;
    /**
     * The finger y that corresponds to offset 0 during a drag.
     */
    private float initialMotionY;
    private boolean beingDragged;
    /**
     * The last onPullEnable value reported in this pull; null before the first report.
     */
    private Boolean reportedEnable;

    private boolean nestedScrollInProgress;
    /**
     * Downward scroll in pixels that the nested child could not use, collected before DRAG_RATE is
     * applied.
     */
    private float totalUnconsumed;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The minimum finger travel before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50 dp rounded to pixels; at density 3 this is 150.
        defaultHeaderHeight = (int) (DEFAULT_HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        headerContainer = new FrameLayout(context);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The header is drawn after the content, so it stays visible when the content does not
        // move with it.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any earlier header. A null header leaves the container empty, so its height is 0
     * and the default height sets the thresholds.
     */
    public void setHeaderView(View headerView) {
        headerContainer.removeAllViews();
        if (headerView != null) {
            headerContainer.addView(headerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setHeaderViewBackgroundColor(int color) {
        headerContainer.setBackgroundColor(color);
    }

    /**
     * true: the content moves down with the header; false: the header slides over the content.
     */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        // Applied at once, so the content jumps to match the current offset.
        this.targetScrollWithLayout = targetScrollWithLayout;
        applyOffset();
    }

    /**
     * true shows the header as refreshing without calling onRefresh; false ends a refresh and
     * slides the header away.
     */
    public void setRefreshing(boolean refreshing) {
        // A second true while already refreshing does nothing. The slide passes no end action, so
        // onRefresh is not called.
        if (refreshing) {
            if (!this.refreshing) {
                this.refreshing = true;
                animateOffsetTo(getHeaderHeight(), null);
            }
        } else {
            // false always clears the flag and slides back, and any slide toward the header height
            // is cancelled along with its end action.
            this.refreshing = false;
            animateOffsetTo(0, null);
        }
    }

    /**
     * Measured height is 0 before the first measure or with an empty header, and then the default
     * is used.
     */
    private int getHeaderHeight() {
        int height = headerContainer.getMeasuredHeight();
        return height > 0 ? height : defaultHeaderHeight;
    }

    private void ensureTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerContainer) {
                    target = child;
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets this layout's own size from its specs; both children are then measured by hand
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (target != null) {
            // The content is measured to exactly the padded area.
            target.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        // The header spans the full width, ignoring padding, and takes whatever height it needs.
        headerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
        // The header sits just above the top edge; applyOffset moves it into view.
        int headerHeight = headerContainer.getMeasuredHeight();
        // Example: a 150 px header with no top padding is laid out from -150 to 0, so an offset of
        // 150 brings it fully into view.
        headerContainer.layout(0, getPaddingTop() - headerHeight, width, getPaddingTop());
        // The content may have been found only in this pass, so its translation is set here.
        applyOffset();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Draws the header last. With two children and the header at index 0, position 0 draws
        // child 1 (the content) and position 1 draws child 0 (the header).
        int headerIndex = indexOfChild(headerContainer);
        if (headerIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return headerIndex;
        }
        // Positions at or after the header's index shift by one to skip over it.
        return i >= headerIndex ? i + 1 : i;
    }

    private void applyOffset() {
        headerContainer.setTranslationY(offset);
        if (target != null) {
            // With targetScrollWithLayout false the content stays put and only the header moves.
            target.setTranslationY(targetScrollWithLayout ? offset : 0);
        }
    }

    private void setOffset(int newOffset) {
        // An unchanged offset returns early, so onPullDistance is reported only on changes.
        if (newOffset == offset) {
            return;
        }
        offset = newOffset;
        applyOffset();
        if (listener != null) {
            listener.onPullDistance(offset);
        }
    }

    /**
     * onEnd runs only when the header really reaches to: at once if it is already there, otherwise
     * when the slide ends without being cancelled.
     */
    private void animateOffsetTo(int to, final Runnable onEnd) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == to) {
            animator = null;
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        // Starts from the current offset, and each frame goes through setOffset, so the listener
        // sees every distance on the way.
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIMATE_DURATION);
        animator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel as well, so this flag tells a
            // cancelled slide from a finished one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a finished slide clears the field. A cancelled one has already been
                // replaced by a newer animator, and clearing it would lose that one.
                if (!cancelled) {
                    animator = null;
                    if (onEnd != null) {
                        onEnd.run();
                    }
                }
            }
        });
        animator.start();
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * Follows the finger; the header can be pulled to at most twice its height.
     */
    private void moveSpinner(float overscroll) {
        // Example with a 150 px header: an overscroll of 400 gives offset 300 (the 2x cap) and
        // enable true; 100 gives offset 100 and enable false; a negative overscroll gives 0.
        int headerHeight = getHeaderHeight();
        setOffset((int) Math.max(0, Math.min(overscroll, headerHeight * 2)));
        boolean enable = offset >= headerHeight;
        // Reports only when the value differs from the last report. Because reportedEnable is
        // reset to null at each pull start, the first value of every pull is always reported.
        if (listener != null && (reportedEnable == null || reportedEnable != enable)) {
            reportedEnable = enable;
            listener.onPullEnable(enable);
        }
    }

    /**
     * The pull was released.
     */
    private void finishSpinner(float overscroll) {
        // Reset so the next pull reports onPullEnable again.
        reportedEnable = null;
        // Example with a 150 px header: releasing at 160 refreshes and slides back to 150;
        // releasing at 120 slides back to 0.
        if (Math.min(overscroll, getHeaderHeight() * 2) >= getHeaderHeight()) {
            // Set before the slide, so canPull already refuses a new pull while the header is
            // moving.
            refreshing = true;
            animateOffsetTo(getHeaderHeight(), () -> {
                // onRefresh runs only if the refresh was not ended while the header was sliding
                // in.
                if (listener != null && refreshing) {
                    listener.onRefresh();
                }
            });
        } else {
            animateOffsetTo(0, null);
        }
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && !isAnimating() && !nestedScrollInProgress;
    }

    /**
     * Whether the content under the first touch can still scroll up; a pull only starts when it
     * cannot.
     */
    private boolean canChildScrollUp() {
        // Without content there is nothing to scroll, so a pull may start.
        if (target == null) {
            return false;
        }
        // Converts the first touch into the content's coordinates, taking its translation into
        // account.
        return canScrollUpAt(target, initialDownX - target.getLeft() - target.getTranslationX(),
                initialDownY - target.getTop() - target.getTranslationY());
    }

    /**
     * Searches depth-first through the views under the point, checking the last child first
     * because it is drawn on top; any visible view on that path that can still scroll up blocks
     * the pull.
     */
    private static boolean canScrollUpAt(View view, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Moves the point into the child's coordinates: add the group's scroll, then
                // subtract the child's position and translation.
                float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()
                        && canScrollUpAt(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void startDragging(float x, float y) {
        float yDiff = y - initialDownY;
        // Example with a 24 px slop: a move 30 px down and 10 px sideways starts a drag, as long
        // as the content under the first touch is at its top.
        if (!beingDragged && yDiff > touchSlop && yDiff > Math.abs(x - initialDownX) && !canChildScrollUp()) {
            // Measuring from one slop below the first touch starts the header at 0 instead of
            // jumping by the slop.
            initialMotionY = initialDownY + touchSlop;
            beingDragged = true;
            reportedEnable = null;
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        if (ev.getPointerId(pointerIndex) == activePointerId) {
            // Only the first two pointers are handled: the remaining one of them becomes the
            // active pointer.
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /** A finger goes down: a new gesture, not yet a pull. */
    private void startGesture(MotionEvent ev) {
        // The first finger is the one whose movement counts.
        activePointerId = ev.getPointerId(0);
        beingDragged = false;
        initialDownX = ev.getX();
        initialDownY = ev.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // While a pull cannot start, no events are intercepted, so every touch goes to the
        // content.
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = ev.findPointerIndex(activePointerId);
                // The active pointer is missing from this event, so the move is ignored.
                if (pointerIndex < 0) {
                    return false;
                }
                startDragging(ev.getX(pointerIndex), ev.getY(pointerIndex));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the content, and onTouchEvent handles
        // it from then on.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag already under way is carried on even if canPull has changed since it began.
        if (!beingDragged && !canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            // A down arrives here when no child took it, so this layout starts the gesture itself.
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                float y = ev.getY(pointerIndex);
                startDragging(ev.getX(pointerIndex), y);
                if (beingDragged) {
                    // Example: initialMotionY 300 and finger at 700 give an overscroll of 200, so
                    // the header shows 200 px.
                    moveSpinner((y - initialMotionY) * DRAG_RATE);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerIndex = ev.getActionIndex();
                activePointerId = ev.getPointerId(pointerIndex);
                // The new finger continues the pull from where the header is now.
                initialMotionY = ev.getY(pointerIndex) - offset / DRAG_RATE;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (beingDragged) {
                    beingDragged = false;
                    // On cancel, or when the active pointer is missing, the header's current
                    // offset decides; otherwise the release point does, with the same scaling as
                    // moveSpinner.
                    float overscroll = pointerIndex < 0 || ev.getActionMasked() == MotionEvent.ACTION_CANCEL
                            ? offset : (ev.getY(pointerIndex) - initialMotionY) * DRAG_RATE;
                    finishSpinner(overscroll);
                }
                activePointerId = INVALID_POINTER;
                return false;
            }
            default:
                break;
        }
        // Consumes every other event of the gesture.
        return true;
    }

    // Nested scrolling: a content that scrolls by itself (a RecyclerView) hands over the pull it
    // cannot use once it has reached its top.

    @Override
    public boolean onStartNestedScroll(View child, View nestedTarget, int nestedScrollAxes) {
        // Accepts only vertical nested scrolls, and only while a pull could start.
        return canPull() && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View nestedTarget, int axes) {
        super.onNestedScrollAccepted(child, nestedTarget, axes);
        // Each nested gesture starts with nothing collected and reports onPullEnable afresh.
        totalUnconsumed = 0;
        reportedEnable = null;
        // Keeps touch-driven pulls from starting while the nested one is running.
        nestedScrollInProgress = true;
    }

    @Override
    public void onNestedPreScroll(View nestedTarget, int dx, int dy, int[] consumed) {
        // Scrolling back up first closes the header again.
        if (dy > 0 && totalUnconsumed > 0) {
            // A positive dy moves the content down its list, so it first takes back up to the
            // collected amount. Example: with 100 collected and dy 30, 30 is consumed and 70 is
            // left, giving an offset of 35.
            int used = (int) Math.min(dy, totalUnconsumed);
            totalUnconsumed -= used;
            consumed[1] = used;
            moveSpinner(totalUnconsumed * DRAG_RATE);
        }
    }

    @Override
    public void onNestedScroll(View nestedTarget, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A negative dyUnconsumed is a downward pull the child at its top could not use;
        // subtracting it adds to the collected total.
        if (dyUnconsumed < 0 && !nestedTarget.canScrollVertically(-1)) {
            totalUnconsumed -= dyUnconsumed;
            moveSpinner(totalUnconsumed * DRAG_RATE);
        }
    }

    @Override
    public void onStopNestedScroll(View nestedTarget) {
        super.onStopNestedScroll(nestedTarget);
        nestedScrollInProgress = false;
        if (totalUnconsumed > 0) {
            // Lifting the finger releases the nested pull; finishSpinner decides as for a touch
            // release, and the total is cleared for the next gesture.
            finishSpinner(totalUnconsumed * DRAG_RATE);
            totalUnconsumed = 0;
        }
    }
}
