// Stand-in for the Flutter embedding, the host (README).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    /**
     * This stub has only the activity; Flutter's binding also takes result and permission
     * listeners.
     */
    Activity getActivity();
}
