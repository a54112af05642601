/*
 * Activity lifecycle callbacks that hand MainActivity a weak reference to each activity as it
 * resumes, through setTopActivity, so MainActivity can reach whichever activity was resumed last.
 * Only the resume event does anything, and the other callbacks are empty. The instance reports
 * nothing until it is registered with the application, which is the Android rule for these
 * callbacks.
 */
package com.example.zhuangzhe_app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cysania.ynzz.MainActivity;

import java.lang.ref.WeakReference;

/**
 * Keeps MainActivity's top activity on the activity that comes to the front, so toasts and dialogs
 * of the login flow show over the auth page while it is open.
 */
public class ListenerApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Held strongly for as long as this object lives, while the activities it reports are held
     * only through weak references.
     */
    private final MainActivity mainActivity;

    public ListenerApplication(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // A new weak reference is made on each resume, so an activity that has since finished can
        // still be garbage collected while it is the top activity.
        mainActivity.setTopActivity(new WeakReference<>(activity));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
