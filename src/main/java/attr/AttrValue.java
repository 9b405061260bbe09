package attr;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.dsl.card.ColorResolver;
import app.dsl.card.DynamicRenderer;

/**
 * One attribute value of the dynamic-view DSL as written in a view's style. It is either a plain
 * value ("12", "#FFFFFF", "center"), or bound to the card's data: {@code ${a.b[0].c}} reads that
 * member of the data (names are object members, {@code [n]} indexes an array), and a text with
 * such parts among plain text ({@code "${count} episodes"}) is an {@link Expression} filled in
 * from the data.
 */
public class AttrValue {

    public static final String BINDING_START = "${";
    public static final String BINDING_END = "}";

    /** The value as written; null when the style has none. */
    public final String raw;
    /** The member read from the data when the whole value is one binding, else null. */
    public final String[] path;
    /** The text filled in from the data when bindings stand among plain text, else null. */
    public final Expression expression;

    public AttrValue(String raw) {
        this.raw = raw;
        String[] bindingPath = null;
        Expression textExpression = null;
        if (raw != null && raw.contains(BINDING_START)) {
            String value = raw.trim();
            if (value.startsWith(BINDING_START) && value.endsWith(BINDING_END)
                    && value.indexOf(BINDING_START, BINDING_START.length()) < 0
                    && value.indexOf(BINDING_END) == value.length() - 1) {
                bindingPath = splitPath(value.substring(BINDING_START.length(), value.length() - 1));
            } else {
                textExpression = new Expression(raw);
            }
        }
        this.path = bindingPath;
        this.expression = textExpression;
    }

    /** Splits {@code a.b[0].c} into {@code a, b, [0], c}. */
    public static String[] splitPath(String path) {
        List<String> keys = new ArrayList<>();
        for (String part : path.trim().split("\\.")) {
            int bracket = part.indexOf('[');
            if (bracket < 0) {
                if (!part.isEmpty()) {
                    keys.add(part);
                }
                continue;
            }
            if (bracket > 0) {
                keys.add(part.substring(0, bracket));
            }
            while (bracket >= 0) {
                int close = part.indexOf(']', bracket);
                if (close < 0) {
                    break;
                }
                keys.add(part.substring(bracket, close + 1));
                bracket = part.indexOf('[', close);
            }
        }
        return keys.toArray(new String[0]);
    }

    /** Whether the value is read from the card's data rather than written out. */
    public boolean isExpression() {
        return path != null || expression != null;
    }

    /** Whether a plain value is written. */
    public boolean hasValue() {
        return !TextUtils.isEmpty(raw) && !isExpression();
    }

    /** The plain value written; null for a value read from the data. */
    public String getValue() {
        return isExpression() ? null : raw;
    }

    public String[] getPath() {
        return path;
    }

    public Expression getExpression() {
        return expression;
    }

    /** A plain value also stands for a value bound from data that comes out empty. */
    public boolean hasDefaultValue() {
        return hasValue();
    }

    public String getDefaultValue() {
        return getValue();
    }

    /**
     * Whether the value is a color of the app's theme ({@link ColorResolver#hexColorNames}), which
     * is to follow the day/night skin rather than stay as written.
     */
    public boolean useThemeColor() {
        return hasValue() && ColorResolver.hexColorNames.containsKey(raw.trim().toUpperCase(Locale.US));
    }

    /**
     * A text with parts bound to the card's data.
     */
    public static class Expression {

        /** Plain text and bindings in turn; a binding is a path, plain text a String. */
        public final List<Object> parts = new ArrayList<>();

        public Expression(String text) {
            int from = 0;
            while (from < text.length()) {
                int start = text.indexOf(BINDING_START, from);
                int end = start < 0 ? -1 : text.indexOf(BINDING_END, start);
                if (start < 0 || end < 0) {
                    parts.add(text.substring(from));
                    break;
                }
                if (start > from) {
                    parts.add(text.substring(from, start));
                }
                parts.add(splitPath(text.substring(start + BINDING_START.length(), end)));
                from = end + 1;
            }
        }

        /** The text with each binding replaced by its member of {@code data} ("" when absent). */
        public Result evaluate(JsonObject data) {
            StringBuilder text = new StringBuilder();
            for (Object part : parts) {
                if (part instanceof String[]) {
                    text.append(data == null ? "" : DynamicRenderer.resolveJsonPath((String[]) part, data));
                } else {
                    text.append(part);
                }
            }
            return new Result(text.toString());
        }
    }

    /**
     * The text an expression gave.
     */
    public static class Result {

        public final String text;

        public Result(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
