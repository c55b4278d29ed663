/*
 * Holds a label and a click listener for one bottom menu entry. Both fields stay null until their
 * setters run.
 */
package com.brilevel.bnmall.widget.bottommenu;

/**
 * One entry of a BottomMenuFragment: its text and what a tap does.
 */
public class MenuItem {

    private String text;
    private MenuItemOnClickListener menuItemOnClickListener;

    public MenuItem() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListener menuItemOnClickListener) {
        this.menuItemOnClickListener = menuItemOnClickListener;
    }
}
