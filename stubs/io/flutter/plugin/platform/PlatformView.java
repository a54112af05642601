// Stand-in for the Flutter embedding (the host): not Flutter's code. See README.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
