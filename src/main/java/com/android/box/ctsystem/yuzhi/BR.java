package com.android.box.ctsystem.yuzhi;

/** Stands in for the data-binding compiler's BR class: one id per layout variable. */
public class BR {
    public static final int _all = 0;
    public static final int lockModel = 1;
    public static final int title = 2;
    public static final int url = 3;
}
