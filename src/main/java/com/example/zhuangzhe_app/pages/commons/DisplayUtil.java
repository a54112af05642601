/*
 * Converts density-independent pixels to pixels for a context's display.
 */
package com.example.zhuangzhe_app.pages.commons;

import android.content.Context;

public class DisplayUtil {
    /**
     * Pixels for dp on this context's display, rounded to the nearest pixel.
     */
    public static int dpTopx(Context context, int dp) {
        // For example, 16 dp at density 2.625 gives 42 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
