/*
 * A HorizontalScrollView that passes each scroll change, new offsets first and then old ones, to
 * one ViewListener after its own handling has run. Setting a listener replaces the previous one,
 * and null stops the reports.
 */
package com.briteren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports each scroll to its listener, new position first.
 */
public class ObservableScrollView extends HorizontalScrollView {

    public interface ViewListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    private ViewListener listener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewListener(ViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            listener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
