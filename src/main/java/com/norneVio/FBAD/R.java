package com.norneVio.FBAD;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int ad = 2131492904;
        public static final int back = 2131492946;
        public static final int close = 2131492976;
        public static final int close_ad_cancel = 2131492977;
        public static final int close_ad_message = 2131492978;
        public static final int close_ad_ok = 2131492979;
        public static final int close_ad_title = 2131492980;
        public static final int close_args = 2131492981;
        public static final int skip_ad_args = 2131493080;
        public static final int skip_args_1 = 2131493081;
        public static final int skip_args_2 = 2131493082;

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131689475;
        public static final int sigmob_provider_paths = 2131689477;

        private xml() {
        }
    }
}
