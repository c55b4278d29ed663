// Stand-in for recyclerview-flexibledivider 1.4 (com.yqritc): common part of the divider decorations (colour, size)
// and the chained Builder. No divider is drawn after the last row.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SIZE = 2;

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    protected final ColorProvider mColorProvider;
    protected final int mSize;

    protected FlexibleDividerDecoration(Builder builder) {
        // With no colour or provider set, this stub paints every divider in one fixed colour,
        // unlike recyclerview-flexibledivider, which falls back to the theme's android:listDivider
        // drawable.
        mColorProvider = builder.mColorProvider != null ? builder.mColorProvider : new ColorProvider() {
            @Override
            public int dividerColor(int position, RecyclerView parent) {
                return 0xFFCCCCCC;
            }
        };
        mSize = builder.mSize;
    }

    /** True when the child at this adapter position gets no divider (unknown or last position). */
    protected boolean skip(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        protected final Context mContext;
        protected final Resources mResources;
        private ColorProvider mColorProvider;
        private int mSize = DEFAULT_SIZE;

        public Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
        }

        public T colorProvider(ColorProvider provider) {
            mColorProvider = provider;
            return (T) this;
        }

        public T color(final int color) {
            return colorProvider(new ColorProvider() {
                @Override
                public int dividerColor(int position, RecyclerView parent) {
                    return color;
                }
            });
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        public T sizeResId(int sizeId) {
            mSize = mResources.getDimensionPixelSize(sizeId);
            return (T) this;
        }
    }
}
