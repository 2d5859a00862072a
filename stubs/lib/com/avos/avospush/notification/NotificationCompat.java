package com.avos.avospush.notification;

import android.content.Context;

/**
 * Stand-in for LeanCloud push's NotificationCompat (push SDK, not served by any registry). The
 * builder is the support library's NotificationCompat.Builder; the chained setters return this
 * Builder type.
 */
public class NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setSmallIcon(int icon) {
            super.setSmallIcon(icon);
            return this;
        }

        @Override
        public Builder setContentTitle(CharSequence title) {
            super.setContentTitle(title);
            return this;
        }

        @Override
        public Builder setContentText(CharSequence text) {
            super.setContentText(text);
            return this;
        }

        @Override
        public Builder setWhen(long when) {
            super.setWhen(when);
            return this;
        }

        @Override
        public Builder setTicker(CharSequence tickerText) {
            super.setTicker(tickerText);
            return this;
        }
    }
}
