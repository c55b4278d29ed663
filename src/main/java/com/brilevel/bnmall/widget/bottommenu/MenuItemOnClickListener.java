/*
 * Wraps a menu entry's tap so that the menu closes first. Then the subclass's onClickMenuItem
 * receives the tapped view and the entry given at construction.
 */
package com.brilevel.bnmall.widget.bottommenu;

import android.view.View;

/**
 * Click on a bottom menu entry: closes the menu, then calls onClickMenuItem.
 */
public abstract class MenuItemOnClickListener implements View.OnClickListener {

    private final BottomMenuFragment bottomMenuFragment;
    private final MenuItem menuItem;

    public MenuItemOnClickListener(BottomMenuFragment bottomMenuFragment, MenuItem menuItem) {
        this.bottomMenuFragment = bottomMenuFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        // If the fragment is null or no longer added, the dismiss is skipped, but onClickMenuItem
        // still runs.
        if (bottomMenuFragment != null && bottomMenuFragment.isAdded()) {
            bottomMenuFragment.dismissAllowingStateLoss();
        }
        onClickMenuItem(v, menuItem);
    }

    public abstract void onClickMenuItem(View v, MenuItem menuItem);
}
