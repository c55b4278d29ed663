/*
 * Checks two project widgets inside a bare Robolectric Activity. The first is
 * DrawableTintImageView, whose drawable opacity changes with the tint attribute. The second is
 * MultiRecyclerAdapter, which shows a footer row when the footer is switched on after
 * construction.
 */
package com.brilevel.bnmall;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.brilevel.bnmall.recyclerview.MultiRecyclerAdapter;
import com.brilevel.bnmall.widget.DrawableTintImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The project's own views and list adapter, as a layout or a screen sets them up. */
public class ViewsTest extends AppTestBase {

    @Test
    public void tintImageViewTintsOnlyWhenGivenAColor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The untinted black colour drawable reports OPAQUE. The same source with dttA_tintColor
        // is expected to report TRANSLUCENT, and these two asserts tell the cases apart.
        AttributeSet plain = Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@android:color/black").build();
        assertEquals(PixelFormat.OPAQUE, new DrawableTintImageView(activity, plain).getDrawable().getOpacity());
        AttributeSet tinted = Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@android:color/black")
                .addAttribute(R.attr.dttA_tintColor, "#ffff0000").build();
        assertEquals(PixelFormat.TRANSLUCENT, new DrawableTintImageView(activity, tinted).getDrawable().getOpacity());
    }

    @Test
    public void footerTurnedOnLaterIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No items are added to the adapter, so the single child counted after layout can only be
        // the footer.
        MultiRecyclerAdapter<Object> adapter = new MultiRecyclerAdapter<>(activity, false);
        adapter.setShowFooter(true);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // A RecyclerView has no child views until it is measured and laid out, so without this
        // step getChildCount stays 0 even with the footer on.
        layOutOnScreen(list);
        assertEquals(1, list.getChildCount());
    }
}
