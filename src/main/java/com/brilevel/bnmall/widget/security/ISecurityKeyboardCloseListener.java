package com.brilevel.bnmall.widget.security;

/**
 * SecurityKeyboardFullView calls this from either submit button, and only when a close listener is
 * set.
 */
public interface ISecurityKeyboardCloseListener {
    /**
     * Called when the keyboard's confirm button has been pressed.
     */
    void onConfirmPressed();
}
