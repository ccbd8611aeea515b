package com.milerex;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int back_1 = 2131165266;
        public static int back_2 = 2131165267;
        public static int back_5 = 2131165268;
        public static int backnew_1 = 2131165269;
        public static int bg = 2131165270;
        public static int bg1 = 2131165271;
        public static int bg2 = 2131165272;
        public static int bg_new = 2131165273;
        public static int bgmini = 2131165275;
        public static int bigdelete_1 = 2131165276;
        public static int bigdelete_2 = 2131165277;
        public static int bigdelete_5 = 2131165278;
        public static int bigdeletenew_1 = 2131165279;
        public static int bigdeletenew_1_pad = 2131165280;
        public static int bigdeletenew_2 = 2131165281;
        public static int bigdeletenew_2_pad = 2131165282;
        public static int bigenter_1 = 2131165283;
        public static int bigenter_2 = 2131165284;
        public static int bigenter_5 = 2131165285;
        public static int capslock1new_1 = 2131165309;
        public static int capslock_1 = 2131165310;
        public static int capslock_1_pad = 2131165311;
        public static int capslock_2 = 2131165312;
        public static int capslock_5 = 2131165313;
        public static int capslock_n_18 = 2131165314;
        public static int capslock_s_18 = 2131165315;
        public static int capslocknew_1 = 2131165316;
        public static int capslocknew_1_pad = 2131165317;
        public static int cback_2 = 2131165330;
        public static int cbackc_2 = 2131165331;
        public static int charactor_5 = 2131165332;
        public static int chosencapslock1new_1 = 2131165334;
        public static int chosencapslock_1 = 2131165335;
        public static int chosencapslock_1_pad = 2131165336;
        public static int chosencapslock_2 = 2131165337;
        public static int chosencapslock_5 = 2131165338;
        public static int chosencapslocknew_1 = 2131165339;
        public static int chosencapslocknew_1_pad = 2131165340;
        public static int chosencharactor_5 = 2131165341;
        public static int chosennumber_5 = 2131165342;
        public static int chosensign_5 = 2131165343;
        public static int delete2_1 = 2131165465;
        public static int delete2_5 = 2131165466;
        public static int delete_1 = 2131165467;
        public static int delete_2 = 2131165468;
        public static int delete_5 = 2131165469;
        public static int delete_n_18 = 2131165470;
        public static int delete_s_18 = 2131165471;
        public static int deletenew_1 = 2131165472;
        public static int deletenew_1_pad = 2131165473;
        public static int enter_1 = 2131165476;
        public static int enter_2 = 2131165477;
        public static int enter_5 = 2131165478;
        public static int exit_2 = 2131165479;
        public static int eye_n_18 = 2131165480;
        public static int eye_s_18 = 2131165481;
        public static int icon = 2131165490;
        public static int indicateback_2 = 2131165499;
        public static int nback_2 = 2131165503;
        public static int nbackc_2 = 2131165504;
        public static int number_5 = 2131165518;
        public static int numchanew_1 = 2131165519;
        public static int numchanew_1_pad = 2131165520;
        public static int safe_touch = 2131165534;
        public static int safe_touch_2 = 2131165535;
        public static int safeedit_icbc = 2131165536;
        public static int sback_2 = 2131165537;
        public static int sbackc_2 = 2131165538;
        public static int set_2 = 2131165539;
        public static int setback_2 = 2131165540;
        public static int setclosenew = 2131165541;
        public static int setopennew_1 = 2131165542;
        public static int shape_cback = 2131165546;
        public static int shape_cback1 = 2131165547;
        public static int shape_cback2 = 2131165548;
        public static int shape_cback3 = 2131165549;
        public static int shape_cback4 = 2131165550;
        public static int shape_cback5 = 2131165551;
        public static int shape_cback6 = 2131165552;
        public static int shape_cback7 = 2131165553;
        public static int shape_cback8 = 2131165554;
        public static int shape_cback_darkblue = 2131165555;
        public static int shape_cback_gray = 2131165556;
        public static int shape_sback = 2131165557;
        public static int shift_2 = 2131165558;
        public static int sign_5 = 2131165574;
        public static int signnew_1 = 2131165575;
        public static int signnew_1_pad = 2131165576;
        public static int space_1 = 2131165578;
        public static int space_18 = 2131165579;
        public static int space_1_huashang = 2131165580;
        public static int space_1_pad = 2131165581;
        public static int space_2 = 2131165582;
        public static int space_2_pad = 2131165583;
        public static int spacec_2 = 2131165584;
        public static int spacecnew_1 = 2131165585;
        public static int spacenew_1 = 2131165586;
        public static int spacenew_1_huashang = 2131165587;
        public static int spacenew_5 = 2131165588;
        public static int systom_5 = 2131165596;
        public static int transparent_1 = 2131165604;
        public static int transparent_2 = 2131165605;
        public static int transparent_5 = 2131165606;
    }
}
