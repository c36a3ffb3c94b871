/*
 * Builds one SpannableStringBuilder by repeated appends, each piece with its own spans; returning
 * this lets calls be chained.
 */
package widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds styled text piece by piece; the result is {@link #text}.
 */
public class SpanBuilder {

    public final SpannableStringBuilder text = new SpannableStringBuilder();

    /**
     * Appends the piece with every given span covering exactly it.
     */
    public SpanBuilder append(CharSequence piece, Object... spans) {
        // The start is taken before appending, so each span covers only the new piece: appending
        // "ab" and then "cd" gives spans over 0–2 and 2–4.
        int start = text.length();
        text.append(piece);
        for (Object span : spans) {
            // EXCLUSIVE_EXCLUSIVE keeps later appends outside the span; setting a span object that
            // is already attached moves it, so each piece needs its own span instances.
            text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
