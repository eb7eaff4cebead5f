package migi.app.diabetes;

/**
 * The Class R.
 */
public final class R {

	/**
	 * The Class drawable.
	 */
	public static final class drawable {
		
		/** The about. */
		public static final int about = 0x7f020000;
		
		/** The about menubtn. */
		public static final int about_menubtn = 0x7f020001;
		
		/** The about s. */
		public static final int about_s = 0x7f020002;
		
		/** The add. */
		public static final int add = 0x7f020003;
		
		/** The add1. */
		public static final int add1 = 0x7f020004;
		
		/** The add appoinment. */
		public static final int add_appoinment = 0x7f020005;
		
		/** The add appoinment s. */
		public static final int add_appoinment_s = 0x7f020006;
		
		/** The add btn. */
		public static final int add_btn = 0x7f020007;
		
		/** The add btn medicine expense. */
		public static final int add_btn_medicine_expense = 0x7f020008;
		
		/** The add doctor. */
		public static final int add_doctor = 0x7f020009;
		
		/** The add doctor s. */
		public static final int add_doctor_s = 0x7f02000a;
		
		/** The add expense button. */
		public static final int add_expense_button = 0x7f02000b;
		
		/** The add expenses. */
		public static final int add_expenses = 0x7f02000c;
		
		/** The add expenses s. */
		public static final int add_expenses_s = 0x7f02000d;
		
		/** The add gluco. */
		public static final int add_gluco = 0x7f02000e;
		
		/** The add gluco button. */
		public static final int add_gluco_button = 0x7f02000f;
		
		/** The add gluco button s. */
		public static final int add_gluco_button_s = 0x7f020010;
		
		/** The add gluco gridbtn. */
		public static final int add_gluco_gridbtn = 0x7f020011;
		
		/** The add gluco s. */
		public static final int add_gluco_s = 0x7f020012;
		
		/** The add glucomenu_btn. */
		public static final int add_glucomenu_btn = 0x7f020013;
		
		/** The add icn. */
		public static final int add_icn = 0x7f020014;
		
		/** The add icn s. */
		public static final int add_icn_s = 0x7f020015;
		
		/** The add invoice. */
		public static final int add_invoice = 0x7f020016;
		
		/** The add invoice_s. */
		public static final int add_invoice_s = 0x7f020017;
		
		/** The add medicine_icn. */
		public static final int add_medicine_icn = 0x7f020018;
		
		/** The add medicine_icn_s. */
		public static final int add_medicine_icn_s = 0x7f020019;
		
		/** The add medicinefirst_btn. */
		public static final int add_medicinefirst_btn = 0x7f02001a;
		
		/** The add medicinerem_background. */
		public static final int add_medicinerem_background = 0x7f02001b;
		
		/** The add morepic. */
		public static final int add_more_pic = 0x7f02001c;
		
		/** The add morepic s. */
		public static final int add_more_pic_s = 0x7f02001d;
		
		/** The add morepic_btn. */
		public static final int add_morepic_btn = 0x7f02001e;
		
		/** The add profile_icon. */
		public static final int add_profile_icon = 0x7f02001f;
		
		/** The add profile_icon_s. */
		public static final int add_profile_icon_s = 0x7f020020;
		
		/** The add reports_small. */
		public static final int add_reports_small = 0x7f020021;
		
		/** The add reports_small_s. */
		public static final int add_reports_small_s = 0x7f020022;
		
		/** The add s. */
		public static final int add_s = 0x7f020023;
		
		/** The add screenshots. */
		public static final int add_screenshots = 0x7f020024;
		
		/** The add screenshots s. */
		public static final int add_screenshots_s = 0x7f020025;
		
		
		/** The add se secure. */
		public static final int add_se_secure = 0x7f020026;
		
		/** The add test result line. */
		public static final int add_test_result_line = 0x7f020027;
		
		/** The add un secure. */
		public static final int add_un_secure = 0x7f020028;
		
		/** The addact_icn. */
		public static final int addact_icn = 0x7f020029;
		
		/** The addact_icn_s. */
		public static final int addact_icn_s = 0x7f02002a;
		
		/** The addappointment_button. */
		public static final int addappointment_button = 0x7f02002b;
		
		/** The adddddd. */
		public static final int adddddd = 0x7f02002c;
		
		/** The adddoctor_button. */
		public static final int adddoctor_button = 0x7f02002d;
		
		/** The addprofilerbtn1. */
		public static final int addprofilerbtn1 = 0x7f02002e;
		
		/** The addremindrbtn. */
		public static final int addremindrbtn = 0x7f02002f;
		
		/** The addreport. */
		public static final int addreport = 0x7f020030;
		
		/** The addreport_btn. */
		public static final int addreport_btn = 0x7f020031;
		
		/** The addreport_s. */
		public static final int addreport_s = 0x7f020032;
		
		/** The addreport_smallbtn. */
		public static final int addreport_smallbtn = 0x7f020033;
		
		/** The addtestresultglubtn. */
		public static final int addtestresultglubtn = 0x7f020034;
		
		/** The addtimetextfield. */
		public static final int addtimetextfield = 0x7f020035;
		
		/** The addtstresultbtn. */
		public static final int addtstresultbtn = 0x7f020036;
		
		/** The aerobics. */
		public static final int aerobics = 0x7f020037;
		
		/** The aerobics_bg. */
		public static final int aerobics_bg = 0x7f020038;
		
		/** The aerobics s. */
		public static final int aerobics_s = 0x7f020039;
		
		/** The all. */
		public static final int all = 0x7f02003a;
		
		/** The all iconselction. */
		public static final int all_iconselction = 0x7f02003b;
		
		/** The android icon. */
		public static final int android_icon = 0x7f02003c;
		
		/** The appointmentic. */
		public static final int appointmentic = 0x7f02003d;
		
		/** The appprotection_right. */
		public static final int appprotection_right = 0x7f02003e;
		
		/** The appprotection_right_s. */
		public static final int appprotection_right_s = 0x7f02003f;
		
		/** The arrow down. */
		public static final int arrow_down = 0x7f020040;
		
		/** The arrow down_s. */
		public static final int arrow_down_s = 0x7f020041;
		
		/** The arrow foodexer. */
		public static final int arrow_foodexer = 0x7f020042;
		
		/** The arrow foodexer_s. */
		public static final int arrow_foodexer_s = 0x7f020043;
		
		/** The arrow foodexerleft. */
		public static final int arrow_foodexerleft = 0x7f020044;
		
		/** The arrow foodexerleft_s. */
		public static final int arrow_foodexerleft_s = 0x7f020045;
		
		/** The arrow up. */
		public static final int arrow_up = 0x7f020046;
		
		/** The arrow up_s. */
		public static final int arrow_up_s = 0x7f020047;
		
		/** The avg_bg_btn. */
		public static final int avg_bg_btn = 0x7f020048;
		
		/** The back btn. */
		public static final int back_btn = 0x7f020049;
		
		/** The backheader. */
		public static final int backheader = 0x7f02004a;
		
		/** The backpopup. */
		public static final int backpopup = 0x7f02004b;
		
		/** The backup. */
		public static final int backup = 0x7f02004c;
		
		/** The backup backupallbtn. */
		public static final int backup_backupallbtn = 0x7f02004d;
		
		/** The calender. */
		public static final int backup_calender = 0x7f02004e;
		
		/** The calender s. */
		public static final int backup_calender_s = 0x7f02004f;
		
		/** The calenderbtn. */
		public static final int backup_calenderbtn = 0x7f020050;
		
		/** The backup checkall. */
		public static final int backup_checkall = 0x7f020051;
		
		/** The backup checkall_s. */
		public static final int backup_checkall_s = 0x7f020052;
		
		/** The backup checkboxbtn. */
		public static final int backup_checkboxbtn = 0x7f020053;
		
		/** The backup email. */
		public static final int backup_email = 0x7f020054;
		
		/** The backup email s. */
		public static final int backup_email_s = 0x7f020055;
		
		/** The backup icn. */
		public static final int backup_icn = 0x7f020056;
		
		/** The backup icn s. */
		public static final int backup_icn_s = 0x7f020057;
		
		/** The backup_mailbtn. */
		public static final int backup_mailbtn = 0x7f020058;
		
		/** The backup menubtn. */
		public static final int backup_menubtn = 0x7f020059;
		
		/** The backup s. */
		public static final int backup_s = 0x7f02005a;
		
		/** The backup sdcard_icn. */
		public static final int backup_sdcard_icn = 0x7f02005b;
		
		/** The backup sdcard_icn_s. */
		public static final int backup_sdcard_icn_s = 0x7f02005c;
		
		/** The backup_sdcardbtn. */
		public static final int backup_sdcardbtn = 0x7f02005d;
		
		/** The badminton. */
		public static final int badminton = 0x7f02005e;
		
		/** The badminton_s. */
		public static final int badminton_s = 0x7f02005f;
		
		/** The bango. */
		public static final int bango = 0x7f020060;
		
		/** The bar graph_icon. */
		public static final int bar_graph_icon = 0x7f020061;
		
		/** The bar graph_icon_s. */
		public static final int bar_graph_icon_s = 0x7f020062;
		
		/** The bargraphbtn. */
		public static final int bargraphbtn = 0x7f020063;
		
		/** The barline. */
		public static final int barline = 0x7f020064;
		
		/** The barline s. */
		public static final int barline_s = 0x7f020065;
		
		/** The bg1. */
		public static final int bg1 = 0x7f020066;
		
		/** The bg menulist. */
		public static final int bg_menulist = 0x7f020067;
		
		/** The bg newui. */
		public static final int bg_newui = 0x7f020068;
		
		/** The bg sett_icn. */
		public static final int bg_sett_icn = 0x7f020069;
		
		/** The bg sett_icn_s. */
		public static final int bg_sett_icn_s = 0x7f02006a;
		
		/** The biking. */
		public static final int biking = 0x7f02006b;
		
		/** The biking_s. */
		public static final int biking_s = 0x7f02006c;
		
		/** The birthday_downerrow. */
		public static final int birthday_downerrow = 0x7f02006d;
		
		/** The birthday_uperrow. */
		public static final int birthday_uperrow = 0x7f02006e;
		
		/** The blank. */
		public static final int blank = 0x7f02006f;
		
		/** The blood_sugar_icn. */
		public static final int blood_sugar_icn = 0x7f020070;
		
		/** The bloodsugar_add_btn. */
		public static final int bloodsugar_add_btn = 0x7f020071;
		
		/** The bmi_btn. */
		public static final int bmi_btn = 0x7f020072;
		
		/** The bmicalculator_icn. */
		public static final int bmicalculator_icn = 0x7f020073;
		
		/** The bmicalculator_icn_s. */
		public static final int bmicalculator_icn_s = 0x7f020074;
		
		/** The bottom strip. */
		public static final int bottom_strip = 0x7f020075;
		
		/** The boxing. */
		public static final int boxing = 0x7f020076;
		
		/** The boxing_s. */
		public static final int boxing_s = 0x7f020077;
		
		/** The bp_add btn. */
		public static final int bp_add_btn = 0x7f020078;
		
		/** The bp_add_icon. */
		public static final int bp_add_icon = 0x7f020079;
		
		/** The bp_add_icon_s. */
		public static final int bp_add_icon_s = 0x7f02007a;
		
		/** The bp_bell_icn. */
		public static final int bp_bell_icn = 0x7f02007b;
		
		/** The bp_bell_icn_s. */
		public static final int bp_bell_icn_s = 0x7f02007c;
		
		/** The bp_list_icon. */
		public static final int bp_list_icon = 0x7f02007d;
		
		/** The btn. */
		public static final int btn = 0x7f02007e;
		
		/** The button_bg. */
		public static final int button_bg = 0x7f02007f;
		
		/** The button_sel_state. */
		public static final int button_sel_state = 0x7f020080;
		
		/** The button_sel_state_tutorial. */
		public static final int button_sel_state_tutorial = 0x7f020081;
		
		/** The buy_app_newui. */
		public static final int buy_app_newui = 0x7f020082;
		
		/** The buy_app_newui_s. */
		public static final int buy_app_newui_s = 0x7f020083;
		
		/** The buy_unlock_icon. */
		public static final int buy_unlock_icon = 0x7f020084;
		
		/** The buy_unlock_icon_s. */
		public static final int buy_unlock_icon_s = 0x7f020085;
		
		/** The calendar_btn_glucometer. */
		public static final int calendar_btn_glucometer = 0x7f020086;
		
		/** The calendar_btn_testres. */
		public static final int calendar_btn_testres = 0x7f020087;
		
		/** The calender_icn. */
		public static final int calender_icn = 0x7f020088;
		
		/** The calender_icn_s. */
		public static final int calender_icn_s = 0x7f020089;
		
		/** The call. */
		public static final int call = 0x7f02008a;
		
		/** The call_btn. */
		public static final int call_btn = 0x7f02008b;
		
		/** The call_s. */
		public static final int call_s = 0x7f02008c;
		
		/** The cancel. */
		public static final int cancel = 0x7f02008d;
		
		/** The cancel_s. */
		public static final int cancel_s = 0x7f02008e;
		
		/** The capture. */
		public static final int capture = 0x7f02008f;
		
		/** The cart_btn. */
		public static final int cart_btn = 0x7f020090;
		
		/** The centreline. */
		public static final int centreline = 0x7f020091;

		
		/** The changeprofile. */
		public static final int changeprofile = 0x7f020092;
		
		/** The changeprofile s. */
		public static final int changeprofile_s = 0x7f020093;
		
		/** The checkbox. */
		public static final int checkbox = 0x7f020094;
		
		/** The checkbutton. */
		public static final int checkbutton = 0x7f020095;
		
		/** The checkbutton_email. */
		public static final int checkbutton_email = 0x7f020096;
		
		/** The checkbutton_s. */
		public static final int checkbutton_s = 0x7f020097;
		
		/** The checkbutton_white. */
		public static final int checkbutton_white = 0x7f020098;
		
		/** The checkbutton_white_ s. */
		public static final int checkbutton_white__s = 0x7f020099;
		
		/** The chngprofilerbtn. */
		public static final int chngprofilerbtn = 0x7f02009a;
		
		/** The climbingstairs. */
		public static final int climbingstairs = 0x7f02009b;
		
		/** The climbingstairs_s. */
		public static final int climbingstairs_s = 0x7f02009c;
		
		/** The close. */
		public static final int close = 0x7f02009d;
		
		/** The close_btn. */
		public static final int close_btn = 0x7f02009e;
		
		/** The close_btn_s. */
		public static final int close_btn_s = 0x7f02009f;
		
		/** The close_s. */
		public static final int close_s = 0x7f0200a0;
		
		/** The common_emailbtn. */
		public static final int common_emailbtn = 0x7f0200a1;
		
		/** The common_sdcard_btn. */
		public static final int common_sdcard_btn = 0x7f0200a2;
		
		/** The common_signin_btn_icon_dark. */
		public static final int common_signin_btn_icon_dark = 0x7f0200a3;
		
		/** The common_signin_btn_icon_disabled_dark. */
		public static final int common_signin_btn_icon_disabled_dark = 0x7f0200a4;
		
		/** The common_signin_btn_icon_disabled_focus_dark. */
		public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f0200a5;
		
		/** The common_signin_btn_icon_disabled_focus_light. */
		public static final int common_signin_btn_icon_disabled_focus_light = 0x7f0200a6;
		
		/** The common_signin_btn_icon_disabled_light. */
		public static final int common_signin_btn_icon_disabled_light = 0x7f0200a7;
		
		/** The common_signin_btn_icon_focus_dark. */
		public static final int common_signin_btn_icon_focus_dark = 0x7f0200a8;
		
		/** The common_signin_btn_icon_focus_light. */
		public static final int common_signin_btn_icon_focus_light = 0x7f0200a9;
		
		/** The common_signin_btn_icon_light. */
		public static final int common_signin_btn_icon_light = 0x7f0200aa;
		
		/** The common_signin_btn_icon_normal_dark. */
		public static final int common_signin_btn_icon_normal_dark = 0x7f0200ab;
		
		/** The common_signin_btn_icon_normal_light. */
		public static final int common_signin_btn_icon_normal_light = 0x7f0200ac;
		
		/** The common_signin_btn_icon_pressed_dark. */
		public static final int common_signin_btn_icon_pressed_dark = 0x7f0200ad;
		
		/** The common_signin_btn_icon_pressed_light. */
		public static final int common_signin_btn_icon_pressed_light = 0x7f0200ae;
		
		/** The common_signin_btn_text_dark. */
		public static final int common_signin_btn_text_dark = 0x7f0200af;
		
		/** The common_signin_btn_text_disabled_dark. */
		public static final int common_signin_btn_text_disabled_dark = 0x7f0200b0;
		
		/** The common_signin_btn_text_disabled_focus_dark. */
		public static final int common_signin_btn_text_disabled_focus_dark = 0x7f0200b1;
		
		/** The common_signin_btn_text_disabled_focus_light. */
		public static final int common_signin_btn_text_disabled_focus_light = 0x7f0200b2;
		
		/** The common_signin_btn_text_disabled_light. */
		public static final int common_signin_btn_text_disabled_light = 0x7f0200b3;
		
		/** The common_signin_btn_text_focus_dark. */
		public static final int common_signin_btn_text_focus_dark = 0x7f0200b4;
		
		/** The common_signin_btn_text_focus_light. */
		public static final int common_signin_btn_text_focus_light = 0x7f0200b5;
		
		/** The common_signin_btn_text_light. */
		public static final int common_signin_btn_text_light = 0x7f0200b6;
		
		/** The common_signin_btn_text_normal_dark. */
		public static final int common_signin_btn_text_normal_dark = 0x7f0200b7;
		
		/** The common_signin_btn_text_normal_light. */
		public static final int common_signin_btn_text_normal_light = 0x7f0200b8;
		
		/** The common_signin_btn_text_pressed_dark. */
		public static final int common_signin_btn_text_pressed_dark = 0x7f0200b9;
		
		/** The common_signin_btn_text_pressed_light. */
		public static final int common_signin_btn_text_pressed_light = 0x7f0200ba;
		
		/** The cross. */
		public static final int cross = 0x7f0200bb;
		
		/** The custom. */
		public static final int custom = 0x7f0200bc;
		
		/** The custom s. */
		public static final int custom_s = 0x7f0200bd;
		
		/** The customdrawablecheckbox. */
		public static final int customdrawablecheckbox = 0x7f0200be;
		
		/** The customrating. */
		public static final int customrating = 0x7f0200bf;
		
		/** The dancing. */
		public static final int dancing = 0x7f0200c0;
		
		/** The dancing_s. */
		public static final int dancing_s = 0x7f0200c1;
		
		/** The delete. */
		public static final int delete = 0x7f0200c2;
		
		/** The delete_btn. */
		public static final int delete_btn = 0x7f0200c3;
		
		/** The delete_icon. */
		public static final int delete_icon = 0x7f0200c4;
		
		/** The delete_icon_s. */
		public static final int delete_icon_s = 0x7f0200c5;
		
		/** The delete_report. */
		public static final int delete_report = 0x7f0200c6;
		
		/** The delete_report_s. */
		public static final int delete_report_s = 0x7f0200c7;
		
		/** The delete_s. */
		public static final int delete_s = 0x7f0200c8;
		
		/** The deletedr_s. */
		public static final int deletedr_s = 0x7f0200c9;
		
		/** The deletedr_us. */
		public static final int deletedr_us = 0x7f0200ca;
		
		/** The dialogadd. */
		public static final int dialogadd = 0x7f0200cb;
		
		/** The dialogadd_s. */
		public static final int dialogadd_s = 0x7f0200cc;
		
		/** The dialogdel_btn. */
		public static final int dialogdel_btn = 0x7f0200cd;
		
		/** The dialogdelete. */
		public static final int dialogdelete = 0x7f0200ce;
		
		/** The dialogdelete_s. */
		public static final int dialogdelete_s = 0x7f0200cf;
		

		/** The dibe_icon. */
		public static final int dibe_icon = 0x7f0200d0;
		
		
		/** The dibetiesheader. */
		public static final int dibetiesheader = 0x7f0200d1;
		
		/** The diet. */
		public static final int diet = 0x7f0200d2;
		
		/** The diet diary_bg. */
		public static final int diet_diary_bg = 0x7f0200d3;
		
		/** The diet guideline_bg. */
		public static final int diet_guideline_bg = 0x7f0200d4;
		
		/** The disable. */
		public static final int disable = 0x7f0200d5;
		
		/** The disable_s. */
		public static final int disable_s = 0x7f0200d6;
		
		/** The dismiss. */
		public static final int dismiss = 0x7f0200d7;
		
		/** The dismiss_s. */
		public static final int dismiss_s = 0x7f0200d8;
		
		/** The divider_line_1. */
		public static final int divider_line1 = 0x7f0200d9;
		
		/** The divider_line_2. */
		public static final int divider_line2 = 0x7f0200da;
		
		/** The doc appoint_grid_btn. */
		public static final int doc_appoint_grid_btn = 0x7f0200db;
		
		/** The doc appoint_list_btn. */
		public static final int doc_appoint_list_btn = 0x7f0200dc;
		
		/** The doctor_appoinment. */
		public static final int doctor_appoinment = 0x7f0200dd;
		
		/** The doctorappointmentlist. */
		public static final int doctorappointmentlist = 0x7f0200de;
		
		/** The doctorappointmentlist_s. */
		public static final int doctorappointmentlist_s = 0x7f0200df;
		
		/** The drdelete btn. */
		public static final int drdelete_btn = 0x7f0200e0;
		
		/** The dropdown. */
		public static final int dropdown = 0x7f0200e1;
		
		/** The dropdown btn_small. */
		public static final int dropdown_btn_small = 0x7f0200e2;
		
		/** The dropdown s. */
		public static final int dropdown_s = 0x7f0200e3;
		
		/** The dropdown_small. */
		public static final int dropdown_small = 0x7f0200e4;
		
		/** The dropdownerrow. */
		public static final int dropdownerrow = 0x7f0200e5;
		
		/** The dropdownerrow_s. */
		public static final int dropdownerrow_s = 0x7f0200e6;
		
		/** The dtapp. */
		public static final int dtapp = 0x7f0200e7;
		
		/** The e_mail. */
		public static final int e_mail = 0x7f0200e8;
		
		/** The edit icon s. */
		public static final int edit_icon_s = 0x7f0200e9;
		
		/** The edit reports. */
		public static final int edit_reports = 0x7f0200ea;
		
		/** The edit reports_s. */
		public static final int edit_reports_s = 0x7f0200eb;
		
		/** The editicon. */
		public static final int editicon = 0x7f0200ec;
		
		/** The editiconbtn. */
		public static final int editiconbtn = 0x7f0200ed;
		
		/** The edittextback. */
		public static final int edittextback = 0x7f0200ee;
		
		/** The edittextback2. */
		public static final int edittextback2 = 0x7f0200ef;
		
		/** The email. */
		public static final int email = 0x7f0200f0;
		
		/** The email1. */
		public static final int email1 = 0x7f0200f1;
		
		/** The email_menu. */
		public static final int email_menu = 0x7f0200f2;
		
		/** The email_menu s. */
		public static final int email_menu_s = 0x7f0200f3;
		
		/** The email s. */
		public static final int email_s = 0x7f0200f4;
		
		/** The email text_field. */
		public static final int email_text_field = 0x7f0200f5;
		
		/** The enable. */
		public static final int enable = 0x7f0200f6;
		
		/** The enable_s. */
		public static final int enable_s = 0x7f0200f7;
		
		/** The engine_abt_mig_logo. */
		public static final int engine_abt_mig_logo = 0x7f0200f8;
		
		/** The engine_abt_product_icon. */
		public static final int engine_abt_product_icon = 0x7f0200f9;
		
		/** The engine_android icon. */
		public static final int engine_android_icon = 0x7f0200fa;
		
		/** The engine_bango. */
		public static final int engine_bango = 0x7f0200fb;
		
		/** The engine_bigtext_bg. */
		public static final int engine_bigtext_bg = 0x7f0200fc;
		
		/** The engine_broad_bg. */
		public static final int engine_broad_bg = 0x7f0200fd;
		
		/** The engine_broad_bg_land. */
		public static final int engine_broad_bg_land = 0x7f0200fe;
		
		/** The engine_broad_bluestrip. */
		public static final int engine_broad_bluestrip = 0x7f0200ff;
		
		/** The engine_broad_bluestrip_land. */
		public static final int engine_broad_bluestrip_land = 0x7f020100;
		
		/** The engine_broad_btn. */
		public static final int engine_broad_btn = 0x7f020101;

		/** The engine_broad_btn_s. */
		public static final int engine_broad_btn_s = 0x7f020102;
		
		/** The engine_broad_btn_us. */
		public static final int engine_broad_btn_us = 0x7f020103;

		
		/** The engine_broad_cancel. */
		public static final int engine_broad_cancel = 0x7f020104;
		
		
		/** The engine_broad_routnbg. */
		public static final int engine_broad_routnbg = 0x7f020105;
		
		/** The engine_broad_routnbg_land. */
		public static final int engine_broad_routnbg_land = 0x7f020106;
		
		/** The engine_cancel_s. */
		public static final int engine_cancel_s = 0x7f020107;
		
		/** The engine_cancel_us. */
		public static final int engine_cancel_us = 0x7f020108;
		
		/** The engine_close. */
		public static final int engine_close = 0x7f020109;
		
		/** The engine_close_button. */
		public static final int engine_close_button = 0x7f02010a;
		
		/** The engine_close_s. */
		public static final int engine_close_s = 0x7f02010b;
		
		/** The engine_delay_bg. */
		public static final int engine_delay_bg = 0x7f02010c;
		
		/** The engine delay_header. */
		public static final int engine_delay_header = 0x7f02010d;
		
		/** The engine_delay_s. */
		public static final int engine_delay_s = 0x7f02010e;
		
		/** The engine_delay_us. */
		public static final int engine_delay_us = 0x7f02010f;
		
		/** The engine_dropdown. */
		public static final int engine_dropdown = 0x7f020110;
		
		/** The engine_dropdown s. */
		public static final int engine_dropdown_s = 0x7f020111;
		
		/** The engine_dropdown_us. */
		public static final int engine_dropdown_us = 0x7f020112;
		
		/** The engine_email. */
		public static final int engine_email = 0x7f020113;
		
		/** The engine_facebook. */
		public static final int engine_facebook = 0x7f020114;
		
		/** The engine_fb logo. */
		public static final int engine_fb_logo = 0x7f020115;
		
		/** The engine feedback_bg. */
		public static final int engine_feedback_bg = 0x7f020116;
		
		/** The engine_feedback_btn_s. */
		public static final int engine_feedback_btn_s = 0x7f020117;
		
		/** The engine feedback_btn_us. */
		public static final int engine_feedback_btn_us = 0x7f020118;
		/** The engine_feedback_button. */
		public static final int engine_feedback_button = 0x7f020119;
		
		/** The engine feedback_header. */
		public static final int engine_feedback_header = 0x7f02011a;

		/** The engine_feedback_sub_btn. */
		public static final int engine_feedback_sub_btn = 0x7f02011b;
		
		/** The engine_feedback_txt. */
		public static final int engine_feedback_txt = 0x7f02011c;
		
		/** The engine_fullads_bg. */
		public static final int engine_fullads_bg = 0x7f02011d;
		
		/** The engine_fullads_fullbg. */
		public static final int engine_fullads_fullbg = 0x7f02011e;
		
		/** The engine_fullads_header. */
		public static final int engine_fullads_header = 0x7f02011f;
		
		/** The engine_fullads_removeads. */
		public static final int engine_fullads_removeads = 0x7f020120;
		
		/** The engine_fullads_removeads_s. */
		public static final int engine_fullads_removeads_s = 0x7f020121;
		
		/** The engine_fullads_removeads_us. */
		public static final int engine_fullads_removeads_us = 0x7f020122;
		
		/** The engine_fullads_skip. */
		public static final int engine_fullads_skip = 0x7f020123;
		
		/** The engine_fullads_skip_s. */
		public static final int engine_fullads_skip_s = 0x7f020124;
		
		/** The engine_fullads_skip_us. */
		public static final int engine_fullads_skip_us = 0x7f020125;
		
		/** The engine_fulltext_bg. */
		public static final int engine_fulltext_bg = 0x7f020126;
		
	
		/** The engine_google. */
		public static final int engine_google = 0x7f020127;
		
		/** The engine_horizontal_strip. */
		public static final int engine_horizontal_strip = 0x7f020128;
		
		/** The engine_left. */
		public static final int engine_left = 0x7f020129;
		
		/** The engine_lock. */
		public static final int engine_lock = 0x7f02012a;
		
		/** The engine_mig_logo. */
		public static final int engine_mig_logo = 0x7f02012b;
		
		/** The engine_migital. */
		public static final int engine_migital = 0x7f02012c;
		
		/** The engine_more_app_background. */
		public static final int engine_more_app_background = 0x7f02012d;
		
		/** The engine_ok_button. */
		public static final int engine_ok_btn = 0x7f02012e;
		
		/** The engine_ok_button_s. */
		public static final int engine_ok_btn_s = 0x7f02012f;
		
		/** The engine_ok_button_us. */
		public static final int engine_ok_btn_us = 0x7f020130;
		
		/** The engine_privacy_bg. */
		public static final int engine_privacy_bg = 0x7f020131;
		
		/** The engine_privacy_header. */
		public static final int engine_privacy_header = 0x7f020132;
		
		/** The engine_prompt. */
		public static final int engine_prompt = 0x7f020133;
		
		/** The engine_prompt_btm. */
		public static final int engine_prompt_btm = 0x7f020134;
		
		/** The engine_prompt_mdl. */
		public static final int engine_prompt_mdl = 0x7f020135;
		
		/** The engine_prompt_top. */
		public static final int engine_prompt_top = 0x7f020136;
		
		/** The engine_review_btn_s. */
		public static final int engine_review_btn_s = 0x7f020137;
	}

	/**
	 * The Class id.
	 */
	public static final class id {
		
		/** The thursday toggle. */
		public static final int thursdayToggle = 0x7f0d022e;
		
		/** The thursday toggledr. */
		public static final int thursdayToggledr = 0x7f0d0219;
		
		/** The tilead_image. */
		public static final int tilead_image = 0x7f0d03be;
		
		/** The tilead_text. */
		public static final int tilead_text = 0x7f0d03bf;
		
		/** The timelayout. */
		public static final int timelayout = 0x7f0d031f;
		
		/** The timertextview. */
		public static final int timertextview = 0x7f0d006f;
		
		/** The timetextnotedialog. */
		public static final int timetextnotedialog = 0x7f0d0467;
		
		/** The timetstrslt text view02. */
		public static final int timetstrsltTextView02 = 0x7f0d04f2;
		
		/** The tital_info. */
		public static final int tital_info = 0x7f0d007f;
		
		/** The titallayout. */
		public static final int titallayout = 0x7f0d007e;
		
		/** The title. */
		public static final int title = 0x7f0d03cc;
		
		/** The title_bar. */
		public static final int title_bar = 0x7f0d0519;
		
		/** The titletext. */
		public static final int titletext = 0x7f0d03f7;
		
		/** The titletextview. */
		public static final int titletextview = 0x7f0d03d4;
		
		/** The today. */
		public static final int today = 0x7f0d04ba;
		
		/** The today text view. */
		public static final int todayTextView = 0x7f0d0357;
		
		/** The top banner. */
		public static final int topBanner = 0x7f0d0059;
		
		/** The top_text view331ds. */
		public static final int top_textView331ds = 0x7f0d0455;
		
		/** The topbanner. */
		public static final int topbanner = 0x7f0d0047;
		
		/** The topheadertextview. */
		public static final int topheadertextview = 0x7f0d03e2;
		
		/** The totalexptext view01. */
		public static final int totalexpTextView01 = 0x7f0d0337;
		
		/** The totalexptext view2. */
		public static final int totalexptextView2 = 0x7f0d034f;
		
		/** The trialtextview. */
		public static final int trialtextview = 0x7f0d0260;
		
		/** The tttt. */
		public static final int tttt = 0x7f0d01f5;
		
		/** The tue. */
		public static final int tue = 0x7f0d0427;
		
		/** The tuesday toggle. */
		public static final int tuesdayToggle = 0x7f0d022c;
		
		/** The tuesday toggledr. */
		public static final int tuesdayToggledr = 0x7f0d0217;
		
		/** The tutehelpbutton1. */
		public static final int tutehelpbutton1 = 0x7f0d0388;
		
		/** The tutehelpbutton2. */
		public static final int tutehelpbutton2 = 0x7f0d0385;
		
		/** The tutehelpbuttondrapt. */
		public static final int tutehelpbuttondrapt = 0x7f0d01f6;
		
		/** The tutehelpbuttonexp. */
		public static final int tutehelpbuttonexp = 0x7f0d0346;
		
		/** The tutehelpbuttonmedi. */
		public static final int tutehelpbuttonmedi = 0x7f0d0450;
		
		/** The tutehelpbuttonrem. */
		public static final int tutehelpbuttonrem = 0x7f0d0475;
		
		/** The tutehelpbuttonrep. */
		public static final int tutehelpbuttonrep = 0x7f0d0490;
		
		/** The tutorialokbutton1. */
		public static final int tutorialokbutton1 = 0x7f0d04fd;
		
		/** The Adids tv footer. */
		public static final int tv_adsId_footer = 0x7f0d0273;
		
		/** The Adids tv header. */
		public static final int tv_adsId_header = 0x7f0d0275;
		
		/** The tv_appname. */
		public static final int tv_appname = 0x7f0d02d5;
		
		/** The tv_desc. */
		public static final int tv_desc = 0x7f0d02cd;
		
		/** The tv_header Text. */
		public static final int tv_headerText = 0x7f0d0278;
		
		/** The tv_notifice. */
		public static final int tv_notifice = 0x7f0d02d9;
		
		/** The tv_ok. */
		public static final int tv_ok = 0x7f0d03ce;
		
		/** The tv_privacypolicy. */
		public static final int tv_privacypolicy = 0x7f0d02d6;
		
		/** The tv_restriction. */
		public static final int tv_restriction = 0x7f0d0256;
		
		/** The tv_serverbased. */
		public static final int tv_serverbased = 0x7f0d0279;
		
		/** The tv_termscondition. */
		public static final int tv_termscondition = 0x7f0d02d7;
		
		/** The tv_title. */
		public static final int tv_title = 0x7f0d02cc;
		
		public static final int twitter_btn = 0x7f0d025c;

		/** The txt buy. */
		public static final int txtBuy = 0x7f0d02c9;
		
		/** The FB like id. */
		public static final int txtViewForFBLikeID = 0x7f0d029d;
		
		/** The FB like id Label. */
		public static final int txtViewForFBLikeIDLabel = 0x7f0d029c;
		
		/** The FB share id. */
		public static final int txtViewForFBShareID = 0x7f0d029a;
		
		/** The FB share id Label. */
		public static final int txtViewForFBShareIDLabel = 0x7f0d0299;
		
		/** The feedback flurry tag. */
		public static final int txtViewForFeedbackFlurryTag = 0x7f0d0297;
		
		/** The feedback link lable. */
		public static final int txtViewForFeedbackLinkLable = 0x7f0d02a5;
		
		/** The feedback link value. */
		public static final int txtViewForFeedbackLinkValue = 0x7f0d02a6;
		
		/** The flurry id. */
		public static final int txtViewForFlurryID = 0x7f0d02a0;
		
		/** The flurry id Label. */
		public static final int txtViewForFlurryIDLabel = 0x7f0d029f;
		
		/** The txtview appoint. */
		public static final int txt_appoint = 0x7f0d01fe;
		
		/** The txt appreport. */
		public static final int txt_appreport = 0x7f0d0495;
		
		/** The txtview auto. */
		public static final int txt_auto = 0x7f0d0547;
		
		/** The txt bloodsugar. */
		public static final int txt_bloodsugar = 0x7f0d04ef;
		
		/** The txtview doctor. */
		public static final int txt_doctor = 0x7f0d01fb;
		
		/** The txt exercise. */
		public static final int txt_exercise = 0x7f0d0360;
		
		/** The txt food. */
		public static final int txt_food = 0x7f0d035d;
		
		/** The txt labreport. */
		public static final int txt_labreport = 0x7f0d0498;
		
		/** The txtview manual. */
		public static final int txt_manual = 0x7f0d054a;
		
		/** The txt mgdl. */
		public static final int txt_mgdl = 0x7f0d04f0;
		
		/** The txtview monthly. */
		public static final int txt_monthly = 0x7f0d02fa;
		
		/** The txtview weekly. */
		public static final int txt_weekly = 0x7f0d02f7;
		
		/** The txtmonthname. */
		public static final int txtmonthname = 0x7f0d00f8;
		
		/** The txtmore. */
		public static final int txtmore = 0x7f0d02ca;
		
		/** The txtview_spinner. */
		public static final int txtview_spinner = 0x7f0d038d;
		
		/** The update_app. */
		public static final int update_app = 0x7f0d0236;
		
		/** The upgrade_app. */
		public static final int upgrade_app = 0x7f0d0237;
		
		/** The user gender female. */
		public static final int userGenderFemale = 0x7f0d012e;
		
		/** The user gender male. */
		public static final int userGenderMale = 0x7f0d012d;
		
		/** The user name menu. */
		public static final int userNameMenu = 0x7f0d0412;
		
		/** The user_check. */
		public static final int user_check = 0x7f0d02eb;
		
		/** The user_check_text. */
		public static final int user_check_text = 0x7f0d02ec;
		
		/** The user_mail_id. */
		public static final int user_mail_id = 0x7f0d02e9;
		
		/** The user_name. */
		public static final int user_name = 0x7f0d0287;
		
		/** The v2_fa_email_ok. */
		public static final int v2_fa_email_ok = 0x7f0d0542;
		
		/** The v2_fa_helpques_ok. */
		public static final int v2_fa_helpques_ok = 0x7f0d053f;
		
		/** The v2_fa_hint_ans. */
		public static final int v2_fa_hint_ans = 0x7f0d053e;
		
		/** The v2_fa_hintqn. */
		public static final int v2_fa_hintqn = 0x7f0d053d;
		
		/** The v2_login_pad. */
		public static final int v2_login_pad = 0x7f0d0500;
		
		/** The v2_login_pattern_layout. */
		public static final int v2_login_pattern_layout = 0x7f0d0516;
		
		/** The v2_login_pin_layout. */
		public static final int v2_login_pin_layout = 0x7f0d0514;
		
		/** The v2_login_radio_pattern. */
		public static final int v2_login_radio_pattern = 0x7f0d0518;
		
		/** The v2_login_radio_pin. */
		public static final int v2_login_radio_pin = 0x7f0d0515;
		
		/** The v2_pwd_pat_text. */
		public static final int v2_pwd_pat_text = 0x7f0d0511;
		
		/** The v2_pwd_patt_fg. */
		public static final int v2_pwd_patt_fg = 0x7f0d0512;
		
		/** The v2_pwd_pattern_area. */
		public static final int v2_pwd_pattern_area = 0x7f0d0513;
		
		/** The v2_pwd_pattern_layout. */
		public static final int v2_pwd_pattern_layout = 0x7f0d0510;
		
		/** The v2_pwd_pin_data. */
		public static final int v2_pwd_pin_data = 0x7f0d0502;
		
		/** The v2_pwd_pin_fg. */
		public static final int v2_pwd_pin_fg = 0x7f0d0503;
		
		/** The v2_pwd_pin_layout. */
		public static final int v2_pwd_pin_layout = 0x7f0d0501;
		
		/** The v2_pwd_pin_ok. */
		public static final int v2_pwd_pin_ok = 0x7f0d050d;
		
		/** The v2enterpinok. */
		public static final int v2enterpinok = 0x7f0d053b;
		
		/** The v2loginemail. */
		public static final int v2loginemail = 0x7f0d0536;
		
		/** The v2loginenterpin. */
		public static final int v2loginenterpin = 0x7f0d0539;
		
		/** The v2loginenterpin2. */
		public static final int v2loginenterpin2 = 0x7f0d053a;
		
		/** The v2loginhintans. */
		public static final int v2loginhintans = 0x7f0d0535;
		
		/** The v2loginhintqn. */
		public static final int v2loginhintqn = 0x7f0d0534;
		
		/** The v2passrecok. */
		public static final int v2passrecok = 0x7f0d0538;
		
		/** The view1. */
		public static final int view1 = 0x7f0d01e1;
		
		/** The view2. */
		public static final int view2 = 0x7f0d01e7;
		
		/** The view line. */
		public static final int viewLine = 0x7f0d0489;
		
		/** The view stub prompt. */
		public static final int view_stub_prompt = 0x7f0d0142;
		
		/** The viewgraphbtnprompt. */
		public static final int viewgraphbtnprompt = 0x7f0d00af;
		
		/** The viewgraphprompt. */
		public static final int viewgraphprompt = 0x7f0d00ae;
		
		/** The wait timer. */
		public static final int waitTimer = 0x7f0d0261;
		
		/** The web address. */
		public static final int webAddress = 0x7f0d0060;
		
		/** The web view1. */
		public static final int webView1 = 0x7f0d02de;
		
		/** The web_view_icon. */
		public static final int web_view_icon = 0x7f0d02e1;
		
		/** The webview_Upper. */
		public static final int webview_Upper = 0x7f0d0263;
		
		/** The wed. */
		public static final int wed = 0x7f0d0428;
		
		/** The wednesday toggle. */
		public static final int wednesdayToggle = 0x7f0d022d;
		
		/** The wednesday toggledr. */
		public static final int wednesdayToggledr = 0x7f0d0218;
		
		/** The week text view. */
		public static final int weekTextView = 0x7f0d0358;
		
		/** The weekdate. */
		public static final int weekdate = 0x7f0d0145;
		
		/** The weekday. */
		public static final int weekday = 0x7f0d0144;
		
		/** The weekly. */
		public static final int weekly = 0x7f0d02f5;
		
		/** The weeklyresultprompt. */
		public static final int weeklyresultprompt = 0x7f0d00a7;
		
		/** The weekmonth. */
		public static final int weekmonth = 0x7f0d0311;
		
		/** The weekmonthvalue. */
		public static final int weekmonthvalue = 0x7f0d0312;
		
		/** The weekvalue. */
		public static final int weekvalue = 0x7f0d0146;
		
		/** The weight_inkgs. */
		public static final int weight_inkgs = 0x7f0d0103;
		
		/** The weightcanbutton. */
		public static final int weightcanbutton = 0x7f0d010e;
		
		/** The weightsavebutton. */
		public static final int weightsavebutton = 0x7f0d010d;
		
		/** The welcome. */
		public static final int welcome = 0x7f0d0411;
		
		/** The what you want in left drawer1. */
		public static final int whatYouWantInLeftDrawer1 = 0x7f0d040d;
		
		/** The widgetavgbg. */
		public static final int widgetavgbg = 0x7f0d01d2;
		
		/** The widgetbloodsugar. */
		public static final int widgetbloodsugar = 0x7f0d01ce;
		
		/** The widgetday. */
		public static final int widgetday = 0x7f0d01cd;
		
		/** The widgetreminder. */
		public static final int widgetreminder = 0x7f0d01d0;
		
		/** The wrap_content. */
		public static final int wrap_content = 0x7f0d0010;
		
		/** The wv_banner_ads. */
		public static final int wv_banner_ads = 0x7f0d026c;
		
		/** The wv banner_ads_footer. */
		public static final int wv_banner_ads_footer = 0x7f0d026e;
		
		/** The wv banner_ads_header. */
		public static final int wv_banner_ads_header = 0x7f0d0270;
		
		/** The yearTextView. */
		public static final int yearTextView = 0x7f0d035a;
		
	}
}
