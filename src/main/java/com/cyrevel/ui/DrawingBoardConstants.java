/*
 * Plain integer constants for a drawing board, grouped in nested holder classes: stroke widths for
 * the pen and eraser, shape or tool codes, and pen type codes.
 */
package com.cyrevel.ui;

public class DrawingBoardConstants {

    /**
     * 画笔的粗细
     *
     *
     */
    public static final class PEN_SIZE {
        public static final int SIZE_1 = 3;
        public static final int SIZE_2 = 6;
        public static final int SIZE_3 = 8;
        /**
         * This eraser width lives in PEN_SIZE and is much larger than any ERASER_SIZE value.
         */
        public static final int SIZE_ERASER = 60;

    }

    public static final class ERASER_SIZE {
        public static final int SIZE_1 = 5;
        public static final int SIZE_2 = 7;
        public static final int SIZE_3 = 10;
    }

    /**
     * Codes run 1 to 10, each distinct within this group.
     */
    public static final class SHAP {
        public static final int PATHLINE = 1;
        public static final int LINE = 2;
        public static final int CIRCLE = 3;
        public static final int RECT = 4;
        public static final int EDITTEXT = 5;
        public static final int TICK = 6;
        public static final int CROSS = 7;
        public static final int NONE = 8;
        public static final int SCALE = 9;
        public static final int IMAGE = 10;

    }
    /**
     * These values repeat SHAP codes 1 to 3, so the group must be known from context.
     */
    public static final class  PEN_TYPE {
        public static final int PLAIN_PEN = 1;
        public static final int ERASER = 2;
        public static final int TEXT = 3;
    }
}
