package io.shortcut.lydplatform;

public final class R {

    public static final class drawable {

        public static int ic_download = 2131230987;
        public static int ic_download_done = 2131230988;
        public static int ic_download_failed = 2131230989;
    }

    public static final class string {

        public static int clip_media_item_artist = 2132017202;
        public static int download_notification_channel_name = 2132017233;
    }
}
