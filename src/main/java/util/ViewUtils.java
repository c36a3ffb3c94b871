/*
 * Installs outline providers that work out a rounded rectangle or an oval from the view's size,
 * and turns on clipping so the view is drawn inside that shape.
 */
package util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline clipping for rounded and circular views.
 */
public class ViewUtils {

    public static void setCornerRadius(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View target, Outline outline) {
                // The size is read each time the outline is built, so the corners still fit after
                // the view is resized.
                outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radius);
            }
        });
        // Without clipToOutline the outline would only shape the shadow and would not cut the
        // content.
        view.setClipToOutline(true);
    }

    public static void setCircle(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View target, Outline outline) {
                outline.setOval(0, 0, target.getWidth(), target.getHeight());
            }
        });
        view.setClipToOutline(true);
    }

    public static void hide(View view) {
        // GONE also gives up the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }
}
