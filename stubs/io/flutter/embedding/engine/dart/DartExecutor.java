// Stand-in for the Flutter embedding, the host (README).
package io.flutter.embedding.engine.dart;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The engine's messenger. Its methods marked "Dart side" play the Dart side: they call the app's
 * handlers, read what the app sent, and create platform views. Values pass as Java objects.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new LinkedHashMap<>();
    private final Map<String, List<MethodCall>> sent = new LinkedHashMap<>();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private Context context;

    @Override
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public synchronized void send(String channel, String method, Object arguments) {
        StandardMessageCodec.INSTANCE.check(arguments);
        // The arguments are only checked against the codec and kept for received(); unlike
        // Flutter's DartExecutor, nothing is encoded to bytes or reaches a Dart isolate.
        sent.computeIfAbsent(channel, name -> new ArrayList<>()).add(new MethodCall(method, arguments));
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Dart side: calls method on channel and returns the handler's answer. */
    public Answer invoke(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        Answer answer = new Answer();
        if (handler == null) {
            answer.notImplemented();
            return answer;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), answer);
        } catch (RuntimeException e) {
            // Flutter's MethodChannel answers a thrown RuntimeException with the same code and
            // message, but also logs it and sends its stack trace; here neither happens.
            answer.error("error", e.getMessage(), null);
        }
        return answer;
    }

    /** Dart side: the calls the app sent on channel, in order. */
    public synchronized List<MethodCall> received(String channel) {
        return new ArrayList<>(sent.getOrDefault(channel, new ArrayList<>()));
    }

    /** Dart side: every channel the app sent calls on, with those calls. */
    public synchronized Map<String, List<MethodCall>> received() {
        return new LinkedHashMap<>(sent);
    }

    public synchronized Set<String> channelsWithHandlers() {
        return new LinkedHashSet<>(handlers.keySet());
    }

    /** Dart side: creates a view of a registered type on the attached activity. */
    public PlatformView createView(String viewType, int id, Object creationParams) {
        return platformViewRegistry.create(context, viewType, id, creationParams);
    }

    /** What a handler answered: "none" until it answers; an error's value is its message. */
    public static class Answer implements MethodChannel.Result {
        public String status = "none";
        public Object value;

        @Override
        public void success(Object result) {
            status = "success";
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            status = "error";
            value = message;
        }

        @Override
        public void notImplemented() {
            status = "notImplemented";
        }
    }
}
