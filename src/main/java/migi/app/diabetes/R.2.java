package migi.app.diabetes;

public final class R
{
	public static final class layout
	{
		public static final int about_compn = 0x7F030000;

		public static final int abt_pr = 0x7F030001;

		public static final int add_labreport_new = 0x7F030002;

		public static final int addglucometerreminder = 0x7F030003;

		public static final int addmedicinechild = 0x7F030004;

		public static final int addslotchildlayout = 0x7F030005;

		public static final int appointment_new = 0x7F030006;

		public static final int appointmentdetails = 0x7F030007;

		public static final int backgroundprompt_new = 0x7F030008;

		public static final int backup_new = 0x7F030009;

		public static final int blank = 0x7F03000A;

		public static final int bloodpressure_form = 0x7F03000B;

		public static final int bloodpressure_history = 0x7F03000C;

		public static final int bloodpressure_historyitems = 0x7F03000D;

		public static final int bloodsugarinputdailog = 0x7F03000E;

		public static final int bmicalculator_new = 0x7F03000F;

		public static final int bmiscoredailog_new = 0x7F030010;

		public static final int catagorysortchild = 0x7F030011;

		public static final int changeprofile_new = 0x7F030012;

		public static final int common_header = 0x7F030013;

		public static final int createprofile_new = 0x7F030014;

		public static final int custom_menu = 0x7F030015;

		public static final int custom_spinner_text = 0x7F030016;

		public static final int custom_spinner_text1 = 0x7F030017;

		public static final int dailyitem = 0x7F030018;

		public static final int deitdiary = 0x7F030019;

		public static final int descriptionchild = 0x7F03001A;

		public static final int diabeteswidget = 0x7F03001B;

		public static final int dialogaddmedicineprofile_new = 0x7F03001C;

		public static final int dialogemail = 0x7F03001D;

		public static final int dialogemail_new = 0x7F03001E;

		public static final int dialogsendreport = 0x7F03001F;

		public static final int dialogslotmedicine_new = 0x7F030020;

		public static final int dietchild = 0x7F030021;

		public static final int doctorandappointment_new = 0x7F030022;

		public static final int doctorandappointment_new_old = 0x7F030023;

		public static final int doctordetaildialog_new = 0x7F030024;

		public static final int doctordetails = 0x7F030025;

		public static final int doctorprofile_new = 0x7F030026;

		public static final int e_engine_about = 0x7F030027;

		public static final int e_engine_feedback_dialog = 0x7F030028;

		public static final int eengine_new_rate = 0x7F030029;

		public static final int emailchildlayout = 0x7F03002A;

		public static final int engine_abt_comp = 0x7F03002B;

		public static final int engine_abt_prod2 = 0x7F03002C;

		public static final int engine_activity_transit = 0x7F03002D;

		public static final int engine_activity_transit_1 = 0x7F03002E;

		public static final int engine_activity_transit_full = 0x7F03002F;

		public static final int engine_activity_transit_multi = 0x7F030030;

		public static final int engine_activity_transit_rect = 0x7F030031;

		public static final int engine_banner_ads_format = 0x7F030032;

		public static final int engine_banner_ads_format_footer = 0x7F030033;

		public static final int engine_banner_ads_format_header = 0x7F030034;

		public static final int engine_banner_banner = 0x7F030035;

		public static final int engine_banner_footer = 0x7F030036;

		public static final int engine_banner_header = 0x7F030037;

		public static final int engine_bottomads_layout = 0x7F030038;

		public static final int engine_broadcast1 = 0x7F030039;

		public static final int engine_broadcast2 = 0x7F03003A;

		public static final int engine_broadcast3 = 0x7F03003B;

		public static final int engine_broadcast4 = 0x7F03003C;

		public static final int engine_broadcast5 = 0x7F03003D;

		public static final int engine_customizedprompt = 0x7F03003E;

		public static final int engine_exit_buttons = 0x7F03003F;

		public static final int engine_fb_login_dlg = 0x7F030040;

		public static final int engine_feedback = 0x7F030041;

		public static final int engine_feedback_dialog = 0x7F030042;

		public static final int engine_feedback_flurry_tag = 0x7F030043;

		public static final int engine_feedback_id = 0x7F030044;

		public static final int engine_feedback_link = 0x7F030045;

		public static final int engine_feedbacklist = 0x7F030046;

		public static final int engine_full_adds = 0x7F030047;

		public static final int engine_full_v5 = 0x7F030048;

		public static final int engine_master_adds = 0x7F030049;

		public static final int engine_mig_login_dlg = 0x7F03004A;

		public static final int engine_new_login_dlg = 0x7F03004B;

		public static final int engine_new_removeads = 0x7F03004C;

		public static final int engine_new_update = 0x7F03004D;

		public static final int engine_newfeedback = 0x7F03004E;

		public static final int engine_notification1 = 0x7F03004F;

		public static final int engine_notification2 = 0x7F030050;

		public static final int engine_passwordialog = 0x7F030051;

		public static final int engine_privacy_policy = 0x7F030052;

		public static final int engine_rect_v5 = 0x7F030053;

		public static final int engine_spleshscreen = 0x7F030054;

		public static final int engine_test1 = 0x7F030055;

		public static final int engine_tile_webview = 0x7F030056;

		public static final int engine_topads_layout = 0x7F030057;

		public static final int engine_trial_period = 0x7F030058;

		public static final int engine_updateapplication = 0x7F030059;

		public static final int engine_upgraded_app_item = 0x7F03005A;

		public static final int engine_upgraded_apps = 0x7F03005B;

		public static final int engine_user_mailid = 0x7F03005C;

		public static final int excerciseanalysis_new = 0x7F03005D;

		public static final int excerciseweekmonthitem = 0x7F03005E;

		public static final int exercisechildlayout = 0x7F03005F;

		public static final int exerciselistlayout = 0x7F030060;

		public static final int exercisereminder_new = 0x7F030061;

		public static final int exitmainnew2_new = 0x7F030062;

		public static final int expenceitm = 0x7F030063;

		public static final int expenceitm_dialog = 0x7F030064;

		public static final int expendituredialog_new = 0x7F030065;

		public static final int expensehistoryitems = 0x7F030066;

		public static final int expenses_new = 0x7F030067;

		public static final int expenseshistory_new = 0x7F030068;

		public static final int exportdialog = 0x7F030069;

		public static final int foodexercise_new = 0x7F03006A;

		public static final int foodmenuchildbutton_new = 0x7F03006B;

		public static final int generalinfo = 0x7F03006C;

		public static final int glucoexportdialog = 0x7F03006D;

		public static final int glucometer_new = 0x7F03006E;

		public static final int glucometerreminder = 0x7F03006F;

		public static final int glucometerreminderhistory = 0x7F030070;

		public static final int glucoreminderchildlayout = 0x7F030071;

		public static final int grid_fragment_newui = 0x7F030072;

		public static final int grid_fragment_newui_oldone = 0x7F030073;

		public static final int gridview_items = 0x7F030074;

		public static final int header_mainmenu = 0x7F030075;

		public static final int help = 0x7F030076;

		public static final int i_understand_prompt = 0x7F030077;

		public static final int image_detail_fragment = 0x7F030078;

		public static final int image_detail_fragment_new = 0x7F030079;

		public static final int image_detail_pager = 0x7F03007A;

		public static final int image_detail_pager_new = 0x7F03007B;

		public static final int image_grid_fragment = 0x7F03007C;

		public static final int image_grid_fragment_new = 0x7F03007D;

		public static final int imageviewchild = 0x7F03007E;

		public static final int item_inbox_list_layout = 0x7F03007F;

		public static final int item_inbox_row = 0x7F030080;

		public static final int item_row = 0x7F030081;

		public static final int labreportdetail_new = 0x7F030082;

		public static final int list_fragment_newui = 0x7F030083;

		public static final int mainmenu_newui = 0x7F030084;

		public static final int medicine_bottom_common = 0x7F030085;

		public static final int medicinenamechildlayout_new = 0x7F030086;

		public static final int medicinereminder_new = 0x7F030087;

		public static final int medicinereminderdprompt = 0x7F030088;

		public static final int medicinereminderdprompt_new = 0x7F030089;

		public static final int medicinereminderhistory_new = 0x7F03008A;

		public static final int medicinetracker_new = 0x7F03008B;

		public static final int menu_itemlist = 0x7F03008C;

		public static final int mystuff = 0x7F03008D;

		public static final int noteprompt_new = 0x7F03008E;

		public static final int open_sharepage = 0x7F03008F;

		public static final int otherchildlayout = 0x7F030090;

		public static final int privacy_back = 0x7F030091;

		public static final int profileitm = 0x7F030092;

		public static final int rateus = 0x7F030093;

		public static final int reminder_new = 0x7F030094;

		public static final int reminderchildlayout = 0x7F030095;

		public static final int reminderdprompt_new = 0x7F030096;

		public static final int reminderdprompt_newoldone = 0x7F030097;

		public static final int reminderparentlayout = 0x7F030098;

		public static final int removeadsdialog = 0x7F030099;

		public static final int report_new = 0x7F03009A;

		public static final int reportchildlayout = 0x7F03009B;

		public static final int reportchildlayout_new = 0x7F03009C;

		public static final int resultdetails = 0x7F03009D;

		public static final int samsung_inapp = 0x7F03009E;

		public static final int sendreportchildlayout = 0x7F03009F;

		public static final int settings_new = 0x7F0300A0;

		public static final int share = 0x7F0300A1;

		public static final int share_dialog = 0x7F0300A2;

		public static final int splash = 0x7F0300A3;

		public static final int startscreen = 0x7F0300A4;

		public static final int testresult_new = 0x7F0300A5;

		public static final int tutorial_screen = 0x7F0300A6;

		public static final int v222 = 0x7F0300A7;

		public static final int v2_lock_mode2_new = 0x7F0300A8;

		public static final int v2_loginpattern = 0x7F0300A9;

		public static final int v2_passwordrecovery = 0x7F0300AA;

		public static final int v2enterpin_new = 0x7F0300AB;

		public static final int vv2_forgot_access = 0x7F0300AC;

		public static final int weekmonthitem = 0x7F0300AD;

		public static final int weight_historyitems = 0x7F0300AE;

		public static final int weight_info_history = 0x7F0300AF;

		public static final int weightinputdailog = 0x7F0300B0;

		public static final int workoutscreen_new = 0x7F0300B1;

	}

	public static final class integer
	{
		public static final int anim_time = 0x7F0B0000;

		public static final int anim_time_pwd = 0x7F0B0001;

		public static final int auto_lock_scroll = 0x7F0B0002;

		public static final int auto_lock_scroll_kitkat = 0x7F0B0003;

		public static final int google_play_services_version = 0x7F0B0004;

		public static final int pswd_encrpted_size = 0x7F0B0005;

		public static final int reset_pswd_encrpted_size = 0x7F0B0006;

	}

	public static final class id
	{
		public static final int ADMOB = 0x7F0D0019;

		public static final int AutoCompleteTextView01 = 0x7F0D0557;

		public static final int BANNER = 0x7F0D0017;

		public static final int Beakfastsave = 0x7F0D0164;

		public static final int Breakfastarrow = 0x7F0D015D;

		public static final int Breakfastcancel = 0x7F0D0165;

		public static final int Button0 = 0x7F0D050E;

		public static final int Button01 = 0x7F0D0285;

		public static final int Button02 = 0x7F0D0156;

		public static final int Button03 = 0x7F0D016F;

		public static final int Button05 = 0x7F0D0162;

		public static final int Button07 = 0x7F0D0180;

		public static final int Button08 = 0x7F0D0191;

		public static final int Button1 = 0x7F0D0504;

		public static final int Button11 = 0x7F0D0438;

		public static final int Button12 = 0x7F0D01A1;

		public static final int Button16 = 0x7F0D01B2;

		public static final int Button2 = 0x7F0D0505;

		public static final int Button20 = 0x7F0D01C3;

		public static final int Button3 = 0x7F0D0506;

		public static final int Button4 = 0x7F0D0507;

		public static final int Button5 = 0x7F0D0508;

		public static final int Button6 = 0x7F0D0509;

		public static final int Button7 = 0x7F0D050A;

		public static final int Button8 = 0x7F0D050B;

		public static final int Button9 = 0x7F0D050C;

		public static final int Button_add_detail = 0x7F0D04A8;

		public static final int Button_ads = 0x7F0D02DD;

		public static final int Button_cancel_feedback = 0x7F0D023D;

		public static final int Button_cancel_login = 0x7F0D02D4;

		public static final int Button_cancel_upgraded_app = 0x7F0D02E8;

		public static final int Button_config = 0x7F0D02DC;

		public static final int Button_login = 0x7F0D02D3;

		public static final int Button_submit_feedback = 0x7F0D023C;

		public static final int Buttonplypouse = 0x7F0D0553;

		public static final int BySDcard = 0x7F0D0383;

		public static final int Byemail = 0x7F0D014A;

		public static final int Cancelnotebutton = 0x7F0D0466;

		public static final int CheckBox01exr = 0x7F0D00D9;

		public static final int CheckBox02apt = 0x7F0D00D4;

		public static final int CheckBox03mt = 0x7F0D00CE;

		public static final int CheckBox04gl = 0x7F0D00C8;

		public static final int CloseButton = 0x7F0D0295;

		public static final int Currentlockmode = 0x7F0D04E3;

		public static final int CustomTextheader01 = 0x7F0D04BF;

		public static final int CustomTextheader02 = 0x7F0D04BC;

		public static final int Custombutton01 = 0x7F0D04DD;

		public static final int Custombutton02 = 0x7F0D0559;

		public static final int Custombuttonyearwise = 0x7F0D0347;

		public static final int DDMMYY = 0x7F0D04C7;

		public static final int DTlayout = 0x7F0D0373;

		public static final int DetailedexpListviewlayout = 0x7F0D0397;

		public static final int Dtdises = 0x7F0D0377;

		public static final int EditText01 = 0x7F0D0155;

		public static final int EditText011 = 0x7F0D0558;

		public static final int EditText02 = 0x7F0D0161;

		public static final int EditText03 = 0x7F0D018F;

		public static final int EditText04 = 0x7F0D016D;

		public static final int EditText05 = 0x7F0D017E;

		public static final int EditText07 = 0x7F0D019F;

		public static final int EditText09 = 0x7F0D01B0;

		public static final int EditText11 = 0x7F0D01C1;

		public static final int EditText_feedback_email = 0x7F0D023A;

		public static final int EditText_feedback_text = 0x7F0D023B;

		public static final int EditText_pass = 0x7F0D02D2;

		public static final int EmailLayout = 0x7F0D028C;

		public static final int ExercisemonthlyGraphView01 = 0x7F0D0310;

		public static final int ExpBySDcard = 0x7F0D034A;

		public static final int ExpByemail = 0x7F0D0349;

		public static final int ExpandableListView_upgraded_apps = 0x7F0D02E7;

		public static final int ExpensehistorylinearLayout = 0x7F0D034E;

		public static final int ExpensesAmt = 0x7F0D0326;

		public static final int ExpensesQty = 0x7F0D0325;

		public static final int Extratime = 0x7F0D01BF;

		public static final int FEMALE = 0x7F0D001C;

		public static final int FrameLayout1 = 0x7F0D0147;

		public static final int GraphView = 0x7F0D00FC;

		public static final int GraphViewbyyear = 0x7F0D03A2;

		public static final int GraphViewforcurrentdata = 0x7F0D03A4;

		public static final int Graphs = 0x7F0D03A0;

		public static final int GraphviewForcurrentLayout = 0x7F0D03A3;

		public static final int GraphviewLayout = 0x7F0D00FB;

		public static final int Graphviewbutton = 0x7F0D0300;

		public static final int HeaderLayout = 0x7F0D0277;

		public static final int HorizontalScrollView01 = 0x7F0D0027;

		public static final int ImageView01 = 0x7F0D006A;

		public static final int ImageView02 = 0x7F0D01CF;

		public static final int ImageView03 = 0x7F0D01D1;

		public static final int ImageView031 = 0x7F0D039E;

		public static final int ImageView04 = 0x7F0D006C;

		public static final int ImageView05 = 0x7F0D0281;

		public static final int ImageView07 = 0x7F0D04A0;

		public static final int ImageView08 = 0x7F0D0517;

		public static final int ImageView09 = 0x7F0D049E;

		public static final int ImageView1 = 0x7F0D002A;

		public static final int ImageView10 = 0x7F0D0045;

		public static final int ImageView11 = 0x7F0D049C;

		public static final int ImageView16 = 0x7F0D04E0;

		public static final int ImageView17 = 0x7F0D04E4;

		public static final int ImageView2 = 0x7F0D002D;

		public static final int ImageView20 = 0x7F0D04E7;

		public static final int ImageView3 = 0x7F0D0030;

		public static final int ImageView4 = 0x7F0D0033;

		public static final int ImageView5 = 0x7F0D0036;

		public static final int ImageView6 = 0x7F0D0039;

		public static final int ImageView7 = 0x7F0D003C;

		public static final int ImageView8 = 0x7F0D003F;

		public static final int ImageView9 = 0x7F0D0042;

		public static final int ImageView_1 = 0x7F0D032F;

		public static final int ImageView_2 = 0x7F0D0330;

		public static final int ImageView_3 = 0x7F0D0331;

		public static final int ImageView_lower = 0x7F0D02BB;

		public static final int ImageView_lower2 = 0x7F0D02BF;

		public static final int ImageView_upper = 0x7F0D02B6;

		public static final int ImageView_upper2 = 0x7F0D02C3;

		public static final int Imageview = 0x7F0D04B9;

		public static final int Imageviewdetailed = 0x7F0D037C;

		public static final int Imageviewmonth = 0x7F0D037A;

		public static final int Imageviewtoday = 0x7F0D0378;

		public static final int Imageviewweek = 0x7F0D0379;

		public static final int Imageviewyear = 0x7F0D037B;

		public static final int Imagevtop = 0x7F0D001F;

		public static final int Img1 = 0x7F0D0476;

		public static final int Img2 = 0x7F0D0478;

		public static final int Img3 = 0x7F0D047A;

		public static final int Layout_reminder = 0x7F0D00E9;

		public static final int Linear1 = 0x7F0D03EA;

		public static final int LinearLayout01 = 0x7F0D0061;

		public static final int LinearLayout02 = 0x7F0D0049;

		public static final int LinearLayout023 = 0x7F0D00EC;

		public static final int LinearLayout03 = 0x7F0D00D6;

		public static final int LinearLayout032 = 0x7F0D0399;

		public static final int LinearLayout04 = 0x7F0D00D2;

		public static final int LinearLayout04_bar = 0x7F0D03AC;

		public static final int LinearLayout05 = 0x7F0D00D0;

		public static final int LinearLayout05_addexer = 0x7F0D0306;

		public static final int LinearLayout06 = 0x7F0D0071;

		public static final int LinearLayout07 = 0x7F0D00CA;

		public static final int LinearLayout08 = 0x7F0D00C6;

		public static final int LinearLayout09 = 0x7F0D00C3;

		public static final int LinearLayout099 = 0x7F0D0448;

		public static final int LinearLayout1 = 0x7F0D0029;

		public static final int LinearLayout10 = 0x7F0D0044;

		public static final int LinearLayout11 = 0x7F0D0160;

		public static final int LinearLayout111 = 0x7F0D0063;

		public static final int LinearLayout12 = 0x7F0D017F;

		public static final int LinearLayout13 = 0x7F0D016C;

		public static final int LinearLayout14 = 0x7F0D016E;

		public static final int LinearLayout15 = 0x7F0D0171;

		public static final int LinearLayout16 = 0x7F0D017D;

		public static final int LinearLayout17 = 0x7F0D0177;

		public static final int LinearLayout19 = 0x7F0D0182;

		public static final int LinearLayout2 = 0x7F0D002C;

		public static final int LinearLayout21 = 0x7F0D0190;

		public static final int LinearLayout22 = 0x7F0D0188;

		public static final int LinearLayout23 = 0x7F0D018E;

		public static final int LinearLayout24 = 0x7F0D01A3;

		public static final int LinearLayout27 = 0x7F0D01A0;

		public static final int LinearLayout28 = 0x7F0D0198;

		public static final int LinearLayout29 = 0x7F0D019E;

		public static final int LinearLayout3 = 0x7F0D002F;

		public static final int LinearLayout30 = 0x7F0D01B4;

		public static final int LinearLayout33 = 0x7F0D01B1;

		public static final int LinearLayout34 = 0x7F0D01A9;

		public static final int LinearLayout35 = 0x7F0D01AF;

		public static final int LinearLayout36 = 0x7F0D01C5;

		public static final int LinearLayout39 = 0x7F0D01C2;

		public static final int LinearLayout4 = 0x7F0D0032;

		public static final int LinearLayout40 = 0x7F0D01BA;

		public static final int LinearLayout41 = 0x7F0D01C0;

		public static final int LinearLayout5 = 0x7F0D0035;

		public static final int LinearLayout6 = 0x7F0D0038;

		public static final int LinearLayout7 = 0x7F0D003B;

		public static final int LinearLayout8 = 0x7F0D003E;

		public static final int LinearLayout9 = 0x7F0D0041;

		public static final int LinearLayoutParentexp = 0x7F0D032A;

		public static final int LinearLayout_app = 0x7F0D0048;

		public static final int LinearLayout_app_text = 0x7F0D028E;

		public static final int LinearLayout_bottom = 0x7F0D0062;

		public static final int LinearLayout_bottom1 = 0x7F0D03AD;

		public static final int LinearLayout_bottom1111 = 0x7F0D037E;

		public static final int LinearLayout_container = 0x7F0D0028;

		public static final int LinearLayout_cp = 0x7F0D0021;

		public static final int LinearLayout_lower = 0x7F0D0066;

		public static final int LinearLayout_lower1 = 0x7F0D02B9;

		public static final int LinearLayout_more_app = 0x7F0D0023;

		public static final int LinearLayout_top = 0x7F0D0064;

		public static final int LinearLayout_upper = 0x7F0D0065;

		public static final int ListGraphview = 0x7F0D0308;

		public static final int ListView01 = 0x7F0D04A4;

		public static final int ListviewButton = 0x7F0D02FF;

		public static final int Lunchdata = 0x7F0D017A;

		public static final int MALE = 0x7F0D001D;

		public static final int MMDDYY = 0x7F0D04C6;

		public static final int MOPUB = 0x7F0D001A;

		public static final int MainLayout = 0x7F0D0276;

		public static final int OTHER = 0x7F0D001B;

		public static final int OkNoteButton = 0x7F0D0465;

		public static final int OptionLayout = 0x7F0D0291;

		public static final int QQTeditText2 = 0x7F0D01F2;

		public static final int RECTANGLE = 0x7F0D0018;

		public static final int RadioButton111 = 0x7F0D053C;

		public static final int RadioButton1111 = 0x7F0D0541;

		public static final int RelativeLayout001 = 0x7F0D0020;

		public static final int RelativeLayout01 = 0x7F0D001E;

		public static final int RelativeLayout02 = 0x7F0D0024;

		public static final int RelativeLayout03 = 0x7F0D006D;

		public static final int RelativeLayout04 = 0x7F0D00D5;

		public static final int RelativeLayout044 = 0x7F0D04CD;

		public static final int RelativeLayout045 = 0x7F0D0221;

		public static final int RelativeLayout05 = 0x7F0D00C9;

		public static final int RelativeLayout0565 = 0x7F0D00CF;

		public static final int RelativeLayout06 = 0x7F0D00C2;

		public static final int RelativeLayout066 = 0x7F0D04BE;

		public static final int RelativeLayout067 = 0x7F0D04C1;

		public static final int RelativeLayout07 = 0x7F0D04BB;

		public static final int RelativeLayout1 = 0x7F0D008E;

		public static final int RelativeLayout10 = 0x7F0D04E1;

		public static final int RelativeLayout11 = 0x7F0D0301;

		public static final int RelativeLayout13 = 0x7F0D03A5;

		public static final int RelativeLayout2 = 0x7F0D0093;

		public static final int RelativeLayout223 = 0x7F0D00DD;

		public static final int RelativeLayout23 = 0x7F0D034B;

		public static final int RelativeLayout234 = 0x7F0D02EE;

		public static final int RelativeLayout24 = 0x7F0D0350;

		public static final int RelativeLayout_calender = 0x7F0D02FC;

		public static final int RelativeLayout_firstimg = 0x7F0D0073;

		public static final int RelativeLayout_newsnap = 0x7F0D0342;

		public static final int RelativeLayout_reminder = 0x7F0D0105;

		public static final int RelativeLayout_secimg = 0x7F0D0076;

		public static final int RelativeLayout_thirdimg = 0x7F0D0079;

		public static final int RelativeLayoutparent = 0x7F0D0102;

		public static final int RelativeLayoutparent1 = 0x7F0D0101;

		public static final int ReminderButton = 0x7F0D0391;

		public static final int RestoreButton = 0x7F0D048F;

		public static final int RootView = 0x7F0D0067;

		public static final int ScrollView01 = 0x7F0D0233;

		public static final int SpinnerDt_Type = 0x7F0D0133;

		public static final int Spinnertestrslt = 0x7F0D04F3;

		public static final int TableLayout01 = 0x7F0D02CF;

		public static final int TableRow02 = 0x7F0D02D0;

		public static final int Text1glucometer = 0x7F0D0477;

		public static final int Text2medicine = 0x7F0D0479;

		public static final int Text3exercise = 0x7F0D047B;

		public static final int TextView = 0x7F0D02D1;

		public static final int TextView01 = 0x7F0D004A;

		public static final int TextView02 = 0x7F0D00AB;

		public static final int TextView03 = 0x7F0D010F;

		public static final int TextView04 = 0x7F0D00E1;

		public static final int TextView045 = 0x7F0D0440;

		public static final int TextView0465 = 0x7F0D04CF;

		public static final int TextView05 = 0x7F0D00AA;

		public static final int TextView06 = 0x7F0D0119;

		public static final int TextView07 = 0x7F0D00CB;

		public static final int TextView08 = 0x7F0D0169;

		public static final int TextView09 = 0x7F0D00C4;

		public static final int TextView1 = 0x7F0D002B;

		public static final int TextView10 = 0x7F0D0046;

		public static final int TextView11 = 0x7F0D017B;

		public static final int TextView112 = 0x7F0D0374;

		public static final int TextView12 = 0x7F0D0178;

		public static final int TextView121 = 0x7F0D0375;

		public static final int TextView1211 = 0x7F0D0376;

		public static final int TextView12rt = 0x7F0D04D1;

		public static final int TextView13 = 0x7F0D0179;

		public static final int TextView14 = 0x7F0D0189;

		public static final int TextView15 = 0x7F0D018A;

		public static final int TextView16 = 0x7F0D018C;

	}

}
