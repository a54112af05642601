// Stand-in for the Flutter embedding, the host (README).
package io.flutter.plugin.common;

import java.util.List;
import java.util.Map;

/** Values pass as Java objects, but only those of the kinds the codec can write. */
public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private StandardMessageCodec() {
    }

    /** Throws IllegalArgumentException for a value of another kind, as writing it would. */
    public void check(Object value) {
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                check(item);
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                check(entry.getKey());
                check(entry.getValue());
            }
        } else if (value != null && !(value instanceof Boolean || value instanceof Number || value instanceof CharSequence
                || value instanceof byte[] || value instanceof int[] || value instanceof long[] || value instanceof double[])) {
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }
}
