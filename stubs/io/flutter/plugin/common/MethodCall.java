// Stand-in for the Flutter embedding, the host (README).
package io.flutter.plugin.common;

import java.util.Map;

/** A method name and its arguments. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The value under key when the arguments are a map; null when there are none. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // Unlike Flutter, this stub does not read JSONObject arguments; any non-map throws
        // ClassCastException.
        return arguments == null ? null : ((Map<String, T>) arguments).get(key);
    }

    @Override
    public String toString() {
        return method + " " + arguments;
    }
}
