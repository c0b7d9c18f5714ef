/*
 * Builds styled text by appending parts to one SpannableStringBuilder, and lays colour or click
 * spans over the most recent part only.
 */
package app.ui.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

public final class SpanBuilder {

    /**
     * Builds styled text part by part; color and clickable apply to the part appended last.
     */
    public static final class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        /**
         * This is where the last appended part begins. Before any append it is 0, so styling then
         * covers an empty range.
         */
        private int start;

        public Builder append(CharSequence part) {
            start = text.length();
            text.append(part);
            return this;
        }

        public Builder color(int color) {
            // Both ends are exclusive, so later appends do not take on the colour. For example,
            // after append("ab") and then append("cd"), color covers offsets 2 to 4 only.
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder clickable(ClickableSpan span) {
            text.setSpan(span, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * The builder itself is returned, so further appends on this Builder also change text
         * already handed out.
         */
        public CharSequence build() {
            return text;
        }
    }
}
