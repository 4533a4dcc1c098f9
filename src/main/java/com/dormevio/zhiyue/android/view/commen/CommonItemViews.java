package com.dormevio.zhiyue.android.view.commen;

public class CommonItemViews {

    /**
     * Base of the holders that bind one feed item to its views.
     */
    public static class ItemViewHolder {
    }
}
