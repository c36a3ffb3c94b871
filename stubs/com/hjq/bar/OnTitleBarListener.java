package com.hjq.bar;

/** Stand-in for the hjq TitleBar library's click listener, which no registry serves. */
public interface OnTitleBarListener
{
    /**
     * The defaults do nothing, so an implementation overrides only the clicks it handles.
     */
    default void onLeftClick(TitleBar titleBar) {}
    default void onRightClick(TitleBar titleBar) {}
    default void onTitleClick(TitleBar titleBar) {}
}
