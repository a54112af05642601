// Stand-in for the Flutter embedding, the host (README).
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * An Activity that owns a FlutterEngine. onCreate creates the engine and attaches it to this
 * activity, so plugins added after super.onCreate see the engine first and then the activity.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Flutter's FlutterActivity, no Dart runs and no FlutterView is shown.
        flutterEngine = new FlutterEngine();
        flutterEngine.attachToActivity(this);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
