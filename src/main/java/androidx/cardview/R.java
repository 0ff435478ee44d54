package androidx.cardview;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int cardBackgroundColor;
        public static int cardCornerRadius;
        public static int cardElevation;
        public static int cardMaxElevation;
        public static int cardPreventCornerOverlap;
        public static int cardUseCompatPadding;
        public static int cardViewStyle;
        public static int contentPadding;
        public static int contentPaddingBottom;
        public static int contentPaddingLeft;
        public static int contentPaddingRight;
        public static int contentPaddingTop;

        private attr() {
        }

        static {
            cardBackgroundColor = 2130903160;
            cardCornerRadius = 2130903161;
            cardElevation = 2130903162;
            cardMaxElevation = 2130903164;
            cardPreventCornerOverlap = 2130903165;
            cardUseCompatPadding = 2130903166;
            cardViewStyle = 2130903167;
            contentPadding = 2130903257;
            contentPaddingBottom = 2130903258;
            contentPaddingLeft = 2130903260;
            contentPaddingRight = 2130903261;
            contentPaddingTop = 2130903263;
        }
    }

    public static final class color {
        public static int cardview_dark_background;
        public static int cardview_light_background;
        public static int cardview_shadow_end_color;
        public static int cardview_shadow_start_color;

        private color() {
        }

        static {
            cardview_dark_background = 2131034158;
            cardview_light_background = 2131034159;
            cardview_shadow_end_color = 2131034160;
            cardview_shadow_start_color = 2131034161;
        }
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow;
        public static int cardview_default_elevation;
        public static int cardview_default_radius;

        private dimen() {
        }

        static {
            cardview_compat_inset_shadow = 2131099728;
            cardview_default_elevation = 2131099729;
            cardview_default_radius = 2131099730;
        }
    }

    public static final class style {
        public static int Base_CardView;
        public static int CardView;
        public static int CardView_Dark;
        public static int CardView_Light;

        private style() {
        }

        static {
            Base_CardView = 2131689486;
            CardView = 2131689701;
            CardView_Dark = 2131689702;
            CardView_Light = 2131689703;
        }
    }

    public static final class styleable {
        public static int CardView_android_minHeight;
        public static int CardView_android_minWidth;
        public static int CardView_cardBackgroundColor;
        public static int CardView_cardCornerRadius;
        public static int CardView_cardElevation;
        public static int CardView_cardMaxElevation;
        public static int CardView_cardPreventCornerOverlap;
        public static int CardView_cardUseCompatPadding;
        public static int CardView_contentPadding;
        public static int CardView_contentPaddingBottom;
        public static int CardView_contentPaddingLeft;
        public static int CardView_contentPaddingRight;
        public static int CardView_contentPaddingTop;
        public static int[] CardView;

        private styleable() {
        }

        static {
            CardView_android_minWidth = 0;
            CardView_android_minHeight = 1;
            CardView_cardBackgroundColor = 2;
            CardView_cardCornerRadius = 3;
            CardView_cardElevation = 4;
            CardView_cardMaxElevation = 5;
            CardView_cardPreventCornerOverlap = 6;
            CardView_cardUseCompatPadding = 7;
            CardView_contentPadding = 8;
            CardView_contentPaddingBottom = 9;
            CardView_contentPaddingLeft = 10;
            CardView_contentPaddingRight = 11;
            CardView_contentPaddingTop = 12;
            CardView = new int[]{16843071, 16843072, 2130903160, 2130903161, 2130903162, 2130903164, 2130903165, 2130903166, 2130903257, 2130903258, 2130903260, 2130903261, 2130903263};
        }
    }
}
