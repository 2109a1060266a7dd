package com.valranix.appconnect.sdk.remote.snapshot;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

final class ViewLayoutUtils {
    /**
     * Posts the runnables with the given delay once the view has a non-empty global visible rect.
     * If the view is not visible yet, the recheck is posted with the same delay after the next
     * layout pass. With a 500 ms delay and one hidden pass, the runnables start about 1000 ms
     * later.
     */
    public static void postWhenVisible(final View view, final int delay, final Runnable... runnables) {
        if (isVisibleOrAwaitLayout(view, delay, new Runnable() {
            @Override
            public void run() {
                postWhenVisible(view, delay, runnables);
            }
        }) && runnables != null) {
            for (Runnable runnable : runnables) {
                view.postDelayed(runnable, delay);
            }
        }
    }

    /**
     * Method checks if View is visible and if not, adds global listener to wait it to be {@link View#getGlobalVisibleRect(Rect)}
     *
     * @param view      View to run actions when it will be visible
     * @param runnables Runnables to perform when View is visible
     * @return true if we can perform actions immediately or false if we need to wait visibility
     */
    public static boolean isVisibleOrAwaitLayout(final View view, final int delay, final Runnable... runnables) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        if (rect.isEmpty()) {
            // The listener removes itself before posting, so each wait fires only once even though
            // layout passes repeat.
            addGlobalLayoutListener(view, new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    removeGlobalLayoutListener(view, this);
                    if (runnables != null) {
                        for (Runnable runnable : runnables) {
                            view.postDelayed(runnable, delay);
                        }
                    }
                }
            });
        }
        // True means no listener was registered and the caller may run its actions now.
        return !rect.isEmpty();
    }

    public static void addGlobalLayoutListener(@NonNull View view,
                                               @NonNull ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void removeGlobalLayoutListener(@NonNull View view,
                                                  @NonNull ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
