// Stand-in for PinnedSectionItemDecoration (com.oushangfeng): keeps a copy of the current section header (rows of
// the given view types) drawn at the top of a vertical RecyclerView, pushed up by the next one, and forwards taps
// on it. Positions given to the listener are adapter positions minus the data position offset.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HEADER_ID = -1;

    public static class Builder {
        private final int[] pinnedTypes;
        private int[] clickIds = new int[0];
        private boolean enableDivider;
        private boolean disableHeaderClick;
        private OnHeaderClickListener headerClickListener;

        public Builder(int... pinnedTypes) {
            this.pinnedTypes = pinnedTypes;
        }

        /**
         * The builder keeps this flag and nothing reads it, so this stub draws no divider, unlike
         * the library, which draws item dividers when it is enabled.
         */
        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        public Builder setClickIds(int... clickIds) {
            this.clickIds = clickIds;
            return this;
        }

        public Builder disableHeaderClick(boolean disableHeaderClick) {
            this.disableHeaderClick = disableHeaderClick;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener headerClickListener) {
            this.headerClickListener = headerClickListener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }

    private final int[] pinnedTypes;
    private final int[] clickIds;
    private final boolean disableHeaderClick;
    private final OnHeaderClickListener headerClickListener;
    private int dataPositionOffset;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private boolean dirty = true;
    private int pinnedTop;
    private boolean pinnedShown;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            dirty = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            dirty = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dirty = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dirty = true;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            dirty = true;
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        pinnedTypes = builder.pinnedTypes;
        clickIds = builder.clickIds;
        disableHeaderClick = builder.disableHeaderClick;
        headerClickListener = builder.headerClickListener;
    }

    public void setDataPositionOffset(int offset) {
        this.dataPositionOffset = offset;
    }

    private boolean isPinnedType(int viewType) {
        for (int type : pinnedTypes) {
            if (type == viewType) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        pinnedShown = false;
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        View firstChild = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(firstChild);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = RecyclerView.NO_POSITION;
        for (int i = Math.min(firstPosition, adapter.getItemCount() - 1); i >= 0; i--) {
            if (isPinnedType(adapter.getItemViewType(i))) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION
                || (headerPosition == firstPosition && firstChild.getTop() >= parent.getPaddingTop())) {
            return;
        }
        int viewType = adapter.getItemViewType(headerPosition);
        if (pinnedHolder == null || pinnedHolder.getItemViewType() != viewType) {
            pinnedHolder = adapter.createViewHolder(parent, viewType);
            dirty = true;
        }
        if (dirty || pinnedPosition != headerPosition) {
            adapter.bindViewHolder(pinnedHolder, headerPosition);
            pinnedPosition = headerPosition;
            dirty = false;
            layoutHeader(parent, pinnedHolder.itemView);
        }
        View header = pinnedHolder.itemView;
        int top = parent.getPaddingTop();
        // The next section header pushes this one up as it arrives.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > headerPosition
                    && isPinnedType(adapter.getItemViewType(position))) {
                if (child.getTop() < top + header.getHeight()) {
                    top = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        pinnedTop = top;
        pinnedShown = true;
        int save = c.save();
        c.translate(parent.getPaddingLeft(), top);
        c.clipRect(0, 0, header.getWidth(), header.getHeight());
        header.draw(c);
        c.restoreToCount(save);
    }

    private static void layoutHeader(RecyclerView parent, View header) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    @SuppressWarnings("unchecked")
    private void attach(RecyclerView parent) {
        if (parent.getAdapter() != adapter) {
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter = parent.getAdapter();
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
            pinnedHolder = null;
            dirty = true;
        }
        if (recyclerView != parent) {
            recyclerView = parent;
            parent.addOnItemTouchListener(new HeaderTouchListener(parent));
        }
    }

    private boolean isOnHeader(MotionEvent e) {
        if (!pinnedShown || pinnedHolder == null) {
            return false;
        }
        float y = e.getY() - pinnedTop;
        return y >= 0 && y < pinnedHolder.itemView.getHeight();
    }

    /** The click view under (x, y) of the header copy, or null. */
    private View findClickView(float x, float y) {
        View header = pinnedHolder.itemView;
        Rect rect = new Rect();
        for (int id : clickIds) {
            View view = header.findViewById(id);
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            view.getDrawingRect(rect);
            if (view != header && header instanceof ViewGroup) {
                ((ViewGroup) header).offsetDescendantRectToMyCoords(view, rect);
            }
            if (rect.contains((int) x, (int) y)) {
                return view;
            }
        }
        return null;
    }

    private class HeaderTouchListener extends GestureDetector.SimpleOnGestureListener
            implements RecyclerView.OnItemTouchListener {
        private final GestureDetector detector;
        private final RecyclerView parent;
        private boolean tracking;

        HeaderTouchListener(RecyclerView parent) {
            this.parent = parent;
            detector = new GestureDetector(parent.getContext(), this);
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                tracking = isOnHeader(e);
            }
            if (tracking) {
                detector.onTouchEvent(e);
            }
            return tracking;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            detector.onTouchEvent(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            deliver(e, 0);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            deliver(e, 1);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            deliver(e, 2);
        }

        private void deliver(MotionEvent e, int kind) {
            if (headerClickListener == null || pinnedHolder == null) {
                return;
            }
            float x = e.getX() - parent.getPaddingLeft();
            float y = e.getY() - pinnedTop;
            View view = findClickView(x, y);
            int id;
            if (view != null) {
                id = view.getId();
            } else if (!disableHeaderClick) {
                view = pinnedHolder.itemView;
                id = HEADER_ID;
            } else {
                return;
            }
            int position = pinnedPosition - dataPositionOffset;
            if (kind == 0) {
                headerClickListener.onHeaderClick(view, id, position);
            } else if (kind == 1) {
                headerClickListener.onHeaderDoubleClick(view, id, position);
            } else {
                headerClickListener.onHeaderLongClick(view, id, position);
            }
        }
    }
}
