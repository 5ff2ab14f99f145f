package com.syvorio.pda_hdhe;

public final class R {
    private R() {}

    public static final class string {
        public static final int find = 2131755512;
        public static final int get = 2131755524;
        public static final int getsuccess = 2131755529;
        public static final int case1 = 2131755256;
        public static final int case2 = 2131755267;
        public static final int case3 = 2131755278;
        public static final int case4 = 2131755289;
        public static final int case5 = 2131755300;
        public static final int case6 = 2131755308;
        public static final int case7 = 2131755309;
        public static final int case8 = 2131755310;
        public static final int case9 = 2131755311;
        public static final int case10 = 2131755257;
        public static final int case11 = 2131755258;
        public static final int case12 = 2131755259;
        public static final int case13 = 2131755260;
        public static final int case14 = 2131755261;
        public static final int case15 = 2131755262;
        public static final int case16 = 2131755263;
        public static final int case17 = 2131755264;
        public static final int case18 = 2131755265;
        public static final int case19 = 2131755266;
        public static final int case20 = 2131755268;
        public static final int case21 = 2131755269;
        public static final int case22 = 2131755270;
        public static final int case23 = 2131755271;
        public static final int case24 = 2131755272;
        public static final int case25 = 2131755273;
        public static final int case26 = 2131755274;
        public static final int case27 = 2131755275;
        public static final int case28 = 2131755276;
        public static final int case29 = 2131755277;
        public static final int case30 = 2131755279;
        public static final int case31 = 2131755280;
        public static final int case32 = 2131755281;
        public static final int case33 = 2131755282;
        public static final int case34 = 2131755283;
        public static final int case35 = 2131755284;
        public static final int case36 = 2131755285;
        public static final int case37 = 2131755286;
        public static final int case38 = 2131755287;
        public static final int case39 = 2131755288;
        public static final int case40 = 2131755290;
        public static final int case41 = 2131755291;
        public static final int case42 = 2131755292;
        public static final int case43 = 2131755293;
        public static final int case44 = 2131755294;
        public static final int case45 = 2131755295;
        public static final int case46 = 2131755296;
        public static final int case47 = 2131755297;
        public static final int case48 = 2131755298;
        public static final int case49 = 2131755299;
        public static final int case50 = 2131755301;
        public static final int case51 = 2131755302;
        public static final int case52 = 2131755303;
        public static final int case53 = 2131755304;
        public static final int case54 = 2131755305;
        public static final int case55 = 2131755306;
        public static final int case56 = 2131755307;
        public static final int defaultminzu = 2131755402;
        public static final int nan = 2131755733;
        public static final int nv = 2131755775;

        private string() {}
    }
}
