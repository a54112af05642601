// Stand-in for the Flutter embedding, the host (README).
package io.flutter.embedding.engine;

import android.app.Activity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine: its plugins, its Dart executor (which plays the Dart side) and its navigation channel.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding =
            new FlutterPlugin.FlutterPluginBinding(dartExecutor, dartExecutor.getPlatformViewRegistry());
    private final Plugins plugins = new Plugins();
    private final NavigationChannel navigationChannel = new NavigationChannel();
    private ActivityPluginBinding activityBinding;

    /** Gives every ActivityAware plugin, now and later, this activity; views are created on it. */
    public void attachToActivity(Activity activity) {
        // Flutter attaches an activity through the engine's activity control surface, not through
        // a method on the engine itself.
        activityBinding = () -> activity;
        dartExecutor.setContext(activity);
        for (FlutterPlugin plugin : plugins.added) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    public Plugins getPlugins() {
        return plugins;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public class Plugins {
        private final List<FlutterPlugin> added = new ArrayList<>();

        public void add(FlutterPlugin plugin) {
            // A plugin added twice is attached twice here, while Flutter's registry skips a plugin
            // class that is already added.
            added.add(plugin);
            plugin.onAttachedToEngine(pluginBinding);
            if (activityBinding != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    /** Routes reach the Dart side as "pushRoute" on "flutter/navigation". */
    public class NavigationChannel {
        public void pushRoute(String route) {
            dartExecutor.send("flutter/navigation", "pushRoute", route);
        }
    }
}
