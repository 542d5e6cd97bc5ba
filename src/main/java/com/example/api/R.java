package com.example.api;

public final class R {
    private R() {}

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f07004f;
        public static final int activity_vertical_margin=0x7f070050;
        private dimen() {}
    }

    public static final class string {
        public static final int app_name=0x7f110036;
        private string() {}
    }

}
