// Stand-in for the Flutter embedding, the host (README).
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The view types that plugins registered, each with its factory. */
public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new LinkedHashMap<>();

    /** False when the type already has a factory, which then stays. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /**
     * This and create exist only in the stub; Flutter's registry offers just registerViewFactory.
     */
    public Set<String> viewTypes() {
        return factories.keySet();
    }

    public PlatformView create(Context context, String viewTypeId, int id, Object args) {
        return factories.get(viewTypeId).create(context, id, args);
    }
}
