package com.zzhoujay.richtext;

import android.content.Context;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import java.io.File;

/**
 * Stand-in for the zzhoujay RichText library, which no registry serves: only the members this app
 * calls. HTML goes through android.text.Html (by HtmlCompat, for API 21); no image loading.
 */
public class RichText {
    private static File cacheDir;

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    /** Keeps the app's cache directory (the stand-in caches nothing). */
    public static void initCacheDir(Context context) {
        cacheDir = context.getCacheDir();
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
