package com.jchou.commonlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Library root: holds the application context, the image loader and the activity manager.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private static Application application;

    private final Loader loader = new Loader();

    private final ActivityStack activityManager = new ActivityStack();

    private ImageLoader() {
    }

    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(INSTANCE.activityManager);
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return application;
    }

    public Loader getLoader() {
        return loader;
    }

    public ActivityStack getActivityManager() {
        return activityManager;
    }

    /**
     * Loads images with Glide.
     */
    public static class Loader {

        public void loadImage(Context context, ImageView imageView, String url, RequestOptions options) {
            DrawableRequestBuilder<String> request = Glide.with(context).load(url).placeholder(options.getPlaceholder());
            if (options.isCenterCrop()) {
                request = request.centerCrop();
            }
            if (options.isDontAnimate()) {
                request = request.dontAnimate();
            }
            request.into(imageView);
        }
    }

    /**
     * Keeps the live activities in creation order; the last one is the current activity.
     */
    public static class ActivityStack implements Application.ActivityLifecycleCallbacks {

        private final List<Activity> activities = new ArrayList<>();

        public Activity currentActivity() {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
