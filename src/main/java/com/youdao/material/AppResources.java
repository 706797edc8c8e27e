/*
 * Holds fixed integer identifiers, grouped into nested classes for views, layouts, a style and
 * styled attributes, which a dialog and a progress view use to look up their resources. The
 * Styleable indices pick positions in the WYProgressView array, so each index must stay in step
 * with that array's order.
 */
package com.youdao.material;

/**
 * Resource identifiers used by the material dialog and progress view.
 */
public final class AppResources {

    /**
     * Each is a compile-time constant, so a class that reads one keeps its value until that class
     * is recompiled.
     */
    public static final class Id {

        public static final int btn_n = 2131624290;
        public static final int btn_p = 2131624291;
        public static final int buttonLayout = 2131624289;
        public static final int contentView = 2131624285;
        public static final int material_background = 2131624284;
        public static final int message = 2131624288;
        public static final int message_content_root = 2131624286;
        public static final int message_content_view = 2131624287;
        public static final int progress_wheel = 2131624292;
        public static final int title = 2131624029;
        public static final int tv_loading = 2131624293;
    }

    public static final class Layout {

        public static final int lv_material_dialog = 2130903126;
        public static final int lv_material_loading_dialog = 2130903127;
    }

    public static final class Style {

        public static final int DialogTheme = 2131296476;
    }

    /**
     * Indices 0 through 9 each name one slot of WYProgressView; for example, barColor is 1 and so
     * reads the array's second entry, while barWidth is 8 and reads the ninth.
     */
    public static final class Styleable {

        public static final int WYProgressView_matProg_barColor = 1;
        public static final int WYProgressView_matProg_barSpinCycleTime = 5;
        public static final int WYProgressView_matProg_barWidth = 8;
        public static final int WYProgressView_matProg_circleRadius = 6;
        public static final int WYProgressView_matProg_fillRadius = 7;
        public static final int WYProgressView_matProg_linearProgress = 9;
        public static final int WYProgressView_matProg_progressIndeterminate = 0;
        public static final int WYProgressView_matProg_rimColor = 2;
        public static final int WYProgressView_matProg_rimWidth = 3;
        public static final int WYProgressView_matProg_spinSpeed = 4;

        /**
         * Holds ten entries, one for each index above; reordering it without changing the indices
         * would make each attribute read another attribute's value.
         */
        public static final int WYProgressView[] = new int[]{2130772319, 2130772320, 2130772321, 2130772322, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328,};
    }
}
