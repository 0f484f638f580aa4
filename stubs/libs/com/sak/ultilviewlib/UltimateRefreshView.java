// Stand-in for UltimateRefreshView (com.sak.ultilviewlib, not served): only what this app calls.
package com.sak.ultilviewlib;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sak.ultilviewlib.adapter.BaseFooterAdapter;
import com.sak.ultilviewlib.adapter.BaseHeaderAdapter;
import com.sak.ultilviewlib.interfaces.OnFooterRefreshListener;
import com.sak.ultilviewlib.interfaces.OnHeaderRefreshListener;

/**
 * A vertical LinearLayout around a list (its child from the layout) with a header above and a footer below,
 * both hidden until used. A vertical drag of more than the touch slop (ACTION_DOWN, ACTION_MOVE..., ACTION_UP
 * dispatched to this view) refreshes when the user lets go: downwards while the list cannot scroll further up
 * calls the header listener, upwards while it cannot scroll further down calls the footer listener (a list
 * showing all its items can do neither). The header or footer shows until onHeaderRefreshComplete() /
 * onFooterRefreshComplete(); no drag starts a refresh meanwhile.
 */
public class UltimateRefreshView extends LinearLayout {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_HEADER = 1;
    private static final int DRAG_FOOTER = 2;

    private final int mTouchSlop;
    private BaseHeaderAdapter mHeaderAdapter;
    private BaseFooterAdapter mFooterAdapter;
    private View mHeaderView;
    private View mFooterView;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;
    private float mDownY;
    private int mDrag = DRAG_NONE;
    private boolean mHeaderRefreshing;
    private boolean mFooterRefreshing;

    public UltimateRefreshView(Context context) {
        this(context, null);
    }

    public UltimateRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the list takes the height the header and footer leave
        View content = getContent();
        if (content != null && content.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.height = 0;
            params.weight = 1f;
            content.setLayoutParams(params);
        }
    }

    public void setBaseHeaderAdapter(BaseHeaderAdapter adapter) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderAdapter = adapter;
        mHeaderView = adapter != null ? adapter.getHeaderView() : null;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(mHeaderRefreshing ? VISIBLE : GONE);
            addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setBaseFooterAdapter(BaseFooterAdapter adapter) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterAdapter = adapter;
        mFooterView = adapter != null ? adapter.getFooterView() : null;
        if (mFooterView != null) {
            mFooterView.setVisibility(mFooterRefreshing ? VISIBLE : GONE);
            addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    public void onHeaderRefreshComplete() {
        mHeaderRefreshing = false;
        if (mHeaderAdapter != null) {
            mHeaderAdapter.onRefreshComplete();
        }
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
    }

    public void onFooterRefreshComplete() {
        mFooterRefreshing = false;
        if (mFooterAdapter != null) {
            mFooterAdapter.onRefreshComplete();
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    /**
     * Watches every touch before the children get it (so a child's requestDisallowInterceptTouchEvent cannot hide
     * the drag): once a drag qualifies, the children get ACTION_CANCEL and this view takes the rest of it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag != DRAG_NONE || takeDrag(ev)) {
                    pull(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDrag != DRAG_NONE || takeDrag(ev)) {
                    release(ev.getY());
                    mDrag = DRAG_NONE;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Keeps a gesture that no child took, so that its drag reaches this view. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    /** Takes the gesture from the children if it now pulls the header or the footer. */
    private boolean takeDrag(MotionEvent ev) {
        if (!pickDrag(ev.getY())) {
            return false;
        }
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    private void startDrag(float y) {
        mDownY = y;
        mDrag = DRAG_NONE;
    }

    /** Decides, once the finger moved past the slop, whether this drag pulls the header or the footer. */
    private boolean pickDrag(float y) {
        if (mHeaderRefreshing || mFooterRefreshing) {
            return false;
        }
        float dy = y - mDownY;
        if (Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        View list = getScrollingList();
        if (dy > 0 && mOnHeaderRefreshListener != null && (list == null || !list.canScrollVertically(-1))) {
            mDrag = DRAG_HEADER;
        } else if (dy < 0 && mOnFooterRefreshListener != null && (list == null || !list.canScrollVertically(1))) {
            mDrag = DRAG_FOOTER;
        }
        return mDrag != DRAG_NONE;
    }

    private void pull(float y) {
        int distance = (int) Math.abs(y - mDownY);
        if (mDrag == DRAG_HEADER && mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
            mHeaderAdapter.onPulling(distance);
        } else if (mDrag == DRAG_FOOTER && mFooterView != null) {
            mFooterView.setVisibility(VISIBLE);
            mFooterAdapter.onPulling(distance);
        }
    }

    private void release(float y) {
        float dy = y - mDownY;
        if (mDrag == DRAG_HEADER && dy > mTouchSlop) {
            mHeaderRefreshing = true;
            if (mHeaderView != null) {
                mHeaderView.setVisibility(VISIBLE);
                mHeaderAdapter.onRefreshing();
            }
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        } else if (mDrag == DRAG_FOOTER && dy < -mTouchSlop) {
            mFooterRefreshing = true;
            if (mFooterView != null) {
                mFooterView.setVisibility(VISIBLE);
                mFooterAdapter.onRefreshing();
            }
            mOnFooterRefreshListener.onFooterRefresh(this);
        } else {
            cancelDrag();
        }
    }

    private void cancelDrag() {
        if (mDrag == DRAG_HEADER && !mHeaderRefreshing && mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        } else if (mDrag == DRAG_FOOTER && !mFooterRefreshing && mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
        mDrag = DRAG_NONE;
    }

    /** The child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    /** The list inside the content (the content itself if it is one), whose scroll limits allow a refresh. */
    private View getScrollingList() {
        View content = getContent();
        View list = findList(content);
        return list != null ? list : content;
    }

    private static View findList(View view) {
        if (view == null || view.getVisibility() == GONE) {
            return null;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
