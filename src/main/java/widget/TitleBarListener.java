package widget;

import com.hjq.bar.TitleBar;

public interface TitleBarListener
{
    /**
     * The defaults do nothing, so an implementation overrides only the clicks it handles.
     */
    default void onLeftClick(TitleBar titleBar) {}
    default void onRightClick(TitleBar titleBar) {}
    default void onTitleClick(TitleBar titleBar) {}
}
