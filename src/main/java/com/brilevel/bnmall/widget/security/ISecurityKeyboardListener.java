package com.brilevel.bnmall.widget.security;

/**
 * Receives key presses from the keyboard views; SecurityEditText mirrors each call into its own
 * buffers.
 */
public interface ISecurityKeyboardListener {
    /**
     * Called when a character has been entered on the keyboard.
     *
     * @param encoded The character that was just input into the keyboard.
     */
    void onNewCharacterInput(String encoded);

    /**
     * Called when the keyboard's delete key has been pressed.
     */
    void onBackspacePressed();
}
