/*
 * Flattens an activity's view tree into a list by walking it recursively from the window's decor
 * view, which is how LoginTest searches the auth page for a view.
 */
package com.example.zhuangzhe_app.pages.commons;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {
    /**
     * Every view under the activity's window decor view, depth first: a view comes before its
     * children, and the decor view itself is left out.
     */
    public static List<View> getAllChildViews(Activity activity) {
        List<View> views = new ArrayList<>();
        addChildViews(activity.getWindow().getDecorView(), views);
        return views;
    }

    private static void addChildViews(View view, List<View> views) {
        // A leaf view ends the recursion, and a ViewGroup with no children adds nothing.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Each child is added before its own subtree, which gives the list its pre-order.
            views.add(child);
            addChildViews(child, views);
        }
    }
}
