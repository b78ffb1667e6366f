package com.rensazo.keyboardvisibilityevent;

/**
 * Callback for keyboard show/hide changes; height is passed along with the new visibility state.
 */
public interface KeyboardVisibilityEventListener {
    public void onVisibilityChanged(boolean visible, int height);
}
