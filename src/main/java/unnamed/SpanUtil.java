/*
 * Colours successive substrings with ForegroundColorSpans, matching each part to the colour
 * resource at the same index.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Colours parts of a text: each part, found in order, gets the colour resource at its index.
 */
public final class SpanUtil {

    private SpanUtil() {
    }

    /**
     * Stops at the shorter list. Each search starts after the previous match. Example: in the text
     * "3 of 5" with parts ["3","5"], "3" is found at 0, the search resumes at 1, and "5" is found
     * at 5.
     */
    public static SpannableStringBuilder buildColorSpan(Context context, String text, List<Integer> colorRes, List<String> parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int from = 0;
        for (int i = 0; i < parts.size() && i < colorRes.size(); i++) {
            String part = parts.get(i);
            // An empty or missing part is skipped without moving from, so the next part is
            // searched from the same place.
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            int start = text.indexOf(part, from);
            if (start < 0) {
                continue;
            }
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes.get(i))),
                    start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + part.length();
        }
        return builder;
    }
}
