package com.jchou.commonlibrary.utils.image.config;

/**
 * Options for one image load: centre crop, placeholder resource and animation.
 */
public class RequestOptions {

    private final boolean centerCrop;
    private final int placeholder;
    private final boolean dontAnimate;

    private RequestOptions(Builder builder) {
        centerCrop = builder.centerCrop;
        placeholder = builder.placeholder;
        dontAnimate = builder.dontAnimate;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public boolean isDontAnimate() {
        return dontAnimate;
    }

    /**
     * Chains the options; build() makes the RequestOptions.
     */
    public static class Builder {
        private boolean centerCrop;
        private int placeholder;
        private boolean dontAnimate;

        /** Keeps the default options (no transformation beyond the ImageView's own scale type). */
        public Builder withDefaults() {
            return this;
        }

        public Builder centerCrop() {
            centerCrop = true;
            return this;
        }

        public Builder placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Builder dontAnimate() {
            dontAnimate = true;
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(this);
        }
    }
}
