package com.rensazo.keyboardvisibilityevent;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard opens or closes, judged from the visible window frame.
 */
public class KeyboardVisibilityEvent {

    /** Calls the listener on each change: open with the keyboard height, closed with 0. */
    public static void setEventListener(Activity activity, final KeyboardVisibilityEventListener listener) {
        final View root = activity.findViewById(android.R.id.content).getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect frame = new Rect();
            private boolean wasOpen;

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(frame);
                int rootHeight = root.getHeight();
                int keyboardHeight = rootHeight - frame.bottom;
                boolean isOpen = keyboardHeight > rootHeight * 0.15;
                if (isOpen != wasOpen) {
                    wasOpen = isOpen;
                    listener.onVisibilityChanged(isOpen, isOpen ? keyboardHeight : 0);
                }
            }
        });
    }
}
