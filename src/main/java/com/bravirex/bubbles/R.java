package com.bravirex.bubbles;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int bubble_default_icon = 0x7f070092;
        public static final int close_default_icon = 0x7f070096;
        public static final int rect_ring = 0x7f0701c9;
        public static final int rect_circle = 0x7f0701c6;
        public static final int triangle_icon = 0x7f0701db;

        private drawable() {}
    }

    public static final class id {
        public static final int bubble_image = 0x7f090092;
        public static final int expandableViewContainer = 0x7f09010b;
        public static final int expandableViewTriangle = 0x7f09010c;

        private id() {}
    }

    public static final class layout {
        public static final int floating_bubble_view = 0x7f0c0050;
        public static final int floating_expandable_view = 0x7f0c0051;
        public static final int floating_remove_bubble_view = 0x7f0c0052;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f120022;
        public static final int floating_bubble_description = 0x7f120062;
        public static final int remove_bubble_description = 0x7f12016b;

        private string() {}
    }
}
