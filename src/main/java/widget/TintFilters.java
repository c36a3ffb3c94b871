/*
 * Static factory for BlendModeColorFilter, which WidgetUtils.tintDrawable calls only on API 29 and
 * up.
 */
package widget;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class TintFilters
{
    public static BlendModeColorFilter createTintFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
