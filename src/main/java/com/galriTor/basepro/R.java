package com.galriTor.basepro;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int riv_bottomLeftRadius = 2130969692;
        public static int riv_bottomRightRadius = 2130969693;
        public static int riv_cornerRadius = 2130969694;
        public static int riv_enableRotation = 2130969695;
        public static int riv_rotationSpeed = 2130969696;
        public static int riv_topLeftRadius = 2130969697;
        public static int riv_topRightRadius = 2130969698;

        private attr() {
        }
    }

    public static final class drawable {
        public static int ic_bg = 2131231121;
        public static int ic_close = 2131231130;
        public static int ic_play = 2131231146;
        public static int ic_stop = 2131231148;
        public static int progress_custom_bg = 2131231341;
        public static int rounded_rectangle_bg = 2131231407;
        public static int spinner = 2131231417;
        public static int spinner_0 = 2131231418;
        public static int spinner_1 = 2131231419;
        public static int spinner_10 = 2131231420;
        public static int spinner_11 = 2131231421;
        public static int spinner_2 = 2131231422;
        public static int spinner_3 = 2131231423;
        public static int spinner_4 = 2131231424;
        public static int spinner_5 = 2131231425;
        public static int spinner_6 = 2131231426;
        public static int spinner_7 = 2131231427;
        public static int spinner_8 = 2131231428;
        public static int spinner_9 = 2131231429;

        private drawable() {
        }
    }

    public static final class id {
        public static int floating_button = 2131362307;
        public static int ivClose = 2131362398;
        public static int ivDet = 2131362399;
        public static int ivPlay = 2131362421;
        public static int iv_loading = 2131362440;
        public static int llClose = 2131362507;
        public static int message = 2131362624;
        public static int spinnerImageView = 2131362961;
        public static int status_bar_util_fake_status_bar_view = 2131362995;
        public static int status_bar_util_translucent_view = 2131362996;
        public static int tv_message = 2131363285;
        public static int zq_fullscreen_id = 2131363394;
        public static int zq_tiny_id = 2131363395;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_progress = 2131558496;
        public static int layout_floating_button = 2131558544;
        public static int music_dialog = 2131558608;
        public static int progress_custom = 2131558631;

        private layout() {
        }
    }

    public static final class string {
        public static int net_error = 2131952206;
        public static int server_exception = 2131952522;

        private string() {
        }
    }

    public static final class style {
        public static int Custom_Progress = 2132017457;

        private style() {
        }
    }

    public static final class styleable {
        public static int RoundedImageView_riv_bottomLeftRadius;
        public static int RoundedImageView_riv_bottomRightRadius = 1;
        public static int RoundedImageView_riv_cornerRadius = 2;
        public static int RoundedImageView_riv_enableRotation = 3;
        public static int RoundedImageView_riv_rotationSpeed = 4;
        public static int RoundedImageView_riv_topLeftRadius = 5;
        public static int RoundedImageView_riv_topRightRadius = 6;
        public static int[] RoundedImageView = new int[]{2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698};

        private styleable() {
        }
    }
}
