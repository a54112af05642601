/*
 * Starts the app through StartedApp, waits for the first call on com.cysania.LoginView, and then
 * prints the channels with handlers, the registered platform view types and every call sent to
 * Dart so far. It asserts nothing beyond that first call arriving.
 */
package com.cysania.ynzz;

import org.junit.Test;

/**
 * The start (README): launches MainActivity as a phone would and prints what the Dart side sees.
 */
public class AppStart extends StartedApp {
    @Test
    public void start() throws InterruptedException {
        awaitCalls("com.cysania.LoginView", 1);
        System.out.println("channels with a handler: " + dart.channelsWithHandlers());
        System.out.println("view types registered: " + dart.getPlatformViewRegistry().viewTypes());
        dart.received().forEach((channel, calls) ->
                calls.forEach(call -> System.out.println("sent to Dart on " + channel + ": " + call)));
    }
}
