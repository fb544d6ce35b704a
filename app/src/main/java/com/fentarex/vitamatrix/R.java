package com.fentarex.vitamatrix;

/**
 * Aggregated Android resources (ids, strings, layouts...).
 */
public final class R {
  private R() {
  }

  public static final class anim {
    private anim() {
    }

    public static int fade_in_slide_left = 0x7f01001c;

    public static int fade_out_slide_right = 0x7f01001d;
  }

  public static final class array {
    private array() {
    }

    public static int WheelArrayDefault = 0x7f030000;

    public static int WheelArrayWeek = 0x7f030001;
  }

  public static final class attr {
    private attr() {
    }

    public static int wheel_atmospheric = 0x7f04057b;

    public static int wheel_curtain = 0x7f04057c;

    public static int wheel_curtain_color = 0x7f04057d;

    public static int wheel_curved = 0x7f04057e;

    public static int wheel_cyclic = 0x7f04057f;

    public static int wheel_data = 0x7f040580;

    public static int wheel_font_path = 0x7f040581;

    public static int wheel_indicator = 0x7f040582;

    public static int wheel_indicator_color = 0x7f040583;

    public static int wheel_indicator_size = 0x7f040584;

    public static int wheel_item_align = 0x7f040585;

    public static int wheel_item_space = 0x7f040586;

    public static int wheel_item_text_color = 0x7f040587;

    public static int wheel_item_text_size = 0x7f040588;

    public static int wheel_maximum_width_text = 0x7f040589;

    public static int wheel_maximum_width_text_position = 0x7f04058a;

    public static int wheel_same_width = 0x7f04058b;

    public static int wheel_selected_item_position = 0x7f04058c;

    public static int wheel_selected_item_text_color = 0x7f04058d;

    public static int wheel_visible_item_count = 0x7f04058e;
  }

  public static final class color {
    private color() {
    }

    public static int background = 0x7f06001d;

    public static int black = 0x7f060022;

    public static int blue = 0x7f060024;

    public static int blue_light = 0x7f060025;

    public static int border = 0x7f060026;

    public static int colorAccent = 0x7f06003a;

    public static int colorPrimary = 0x7f06003b;

    public static int colorPrimaryDark = 0x7f06003c;

    public static int colorSecondary = 0x7f06003d;

    public static int descriptions = 0x7f06004b;

    public static int gray = 0x7f06007a;

    public static int green = 0x7f06007b;

    public static int greenDark = 0x7f06007c;

    public static int ic_app_logo_background = 0x7f06007f;

    public static int ic_icone_app_background = 0x7f060080;

    public static int orange = 0x7f060311;

    public static int questionsText = 0x7f06031a;

    public static int red = 0x7f06031b;

    public static int tab_text_color = 0x7f060328;

    public static int toast_error_color = 0x7f060329;

    public static int toast_hint_color = 0x7f06032a;

    public static int toast_success_color = 0x7f06032b;

    public static int toast_warn_color = 0x7f06032c;

    public static int white = 0x7f06034a;

    public static int yellow = 0x7f06034d;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int WheelIndicatorSize = 0x7f070000;

    public static int WheelItemSpace = 0x7f070001;

    public static int WheelItemTextSize = 0x7f070002;

    public static int WheelMargins = 0x7f070003;

    public static int activity_horizontal_margin = 0x7f07034d;

    public static int activity_vertical_margin = 0x7f07034e;

    public static int appbar_padding = 0x7f07034f;

    public static int appbar_padding_top = 0x7f070350;

    public static int fab_margin = 0x7f070396;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ai = 0x7f080078;

    public static int app_logo = 0x7f080079;

    public static int avatar1 = 0x7f08007a;

    public static int avatar2 = 0x7f08007b;

    public static int avatar3 = 0x7f08007c;

    public static int background_cards = 0x7f08007f;

    public static int bottom_nav_item_background = 0x7f080084;

    public static int checked_checkbox = 0x7f08008d;

    public static int confirmation = 0x7f0800a3;

    public static int custom_checkbox = 0x7f0800a4;

    public static int doctor = 0x7f0800ab;

    public static int edit_24px = 0x7f0800ac;

    public static int exit = 0x7f0800ad;

    public static int ic_app_logo_background = 0x7f0800b2;

    public static int ic_dashboard_black_24dp = 0x7f0800bc;

    public static int ic_home_black_24dp = 0x7f0800bd;

    public static int ic_launcher_background = 0x7f0800bf;

    public static int ic_launcher_foreground = 0x7f0800c0;

    public static int love = 0x7f0800d0;

    public static int my_progressbar = 0x7f08010b;

    public static int next = 0x7f08010d;

    public static int profile_card_background = 0x7f08011c;

    public static int profile_small_card_background = 0x7f08011d;

    public static int progress_background_white = 0x7f08011e;

    public static int progressbar = 0x7f08011f;

    public static int radius_stroke_bg = 0x7f080120;

    public static int refresh = 0x7f080121;

    public static int ripple_background = 0x7f080122;

    public static int rounded_rectangle = 0x7f080123;

    public static int send = 0x7f080124;

    public static int splash_background = 0x7f080125;

    public static int toast_error_bg = 0x7f080127;

    public static int toast_error_ic = 0x7f080128;

    public static int toast_hint_bg = 0x7f080129;

    public static int toast_info_ic = 0x7f08012a;

    public static int toast_success_bg = 0x7f08012b;

    public static int toast_success_ic = 0x7f08012c;

    public static int toast_warn_bg = 0x7f08012d;

    public static int toast_warn_ic = 0x7f08012e;

    public static int unchecked_checkbox = 0x7f080144;

    public static int update_answer_bg = 0x7f080145;

    public static int user = 0x7f080146;

    public static int vita_logo = 0x7f080147;

    public static int vita_logo_smal = 0x7f080148;

    public static int watch_icon = 0x7f080149;

    public static int white_circle = 0x7f08014a;

    public static int white_circle_black_border = 0x7f08014b;

    public static int white_radius_bg = 0x7f08014c;
  }

  public static final class id {
    private id() {
    }

    public static int Metricinstruction = 0x7f0a0006;

    public static int action_profileFragment_to_wearableFragment = 0x7f0a0046;

    public static int age = 0x7f0a004d;

    public static int avatar = 0x7f0a0060;

    public static int backButton = 0x7f0a0062;

    public static int bottomBar = 0x7f0a006d;

    public static int btnRefresh = 0x7f0a0074;

    public static int carbs = 0x7f0a007a;

    public static int cardView = 0x7f0a007b;

    public static int center = 0x7f0a007d;

    public static int chatTitle = 0x7f0a0085;

    public static int checkboxGroup = 0x7f0a0088;

    public static int container = 0x7f0a0098;

    public static int content = 0x7f0a009a;

    public static int dosage = 0x7f0a00c3;

    public static int editTextAnswer = 0x7f0a00d2;

    public static int fats = 0x7f0a00e0;

    public static int fiber = 0x7f0a00e1;

    public static int finish = 0x7f0a00e6;

    public static int food1 = 0x7f0a00ef;

    public static int food2 = 0x7f0a00f0;

    public static int food3 = 0x7f0a00f1;

    public static int goal = 0x7f0a00fc;

    public static int healthPanel = 0x7f0a0104;

    public static int height = 0x7f0a0105;

    public static int instruction = 0x7f0a0127;

    public static int left = 0x7f0a0134;

    public static int linearLayout = 0x7f0a013b;

    public static int loopview = 0x7f0a013f;

    public static int medications = 0x7f0a015b;

    public static int messageInput = 0x7f0a015f;

    public static int metricsTitle = 0x7f0a0160;

    public static int mobile_navigation = 0x7f0a0163;

    public static int name = 0x7f0a0184;

    public static int nav_host_fragment_activity_patient_dashboard = 0x7f0a0186;

    public static int navigation_ai = 0x7f0a0188;

    public static int navigation_questions = 0x7f0a0190;

    public static int navigation_supplement = 0x7f0a0191;

    public static int navigation_wearable = 0x7f0a0192;

    public static int negativeAnswer = 0x7f0a0193;

    public static int nextButton = 0x7f0a0197;

    public static int number = 0x7f0a01a0;

    public static int personalData = 0x7f0a01c3;

    public static int progress = 0x7f0a01c9;

    public static int protein = 0x7f0a01cd;

    public static int purpose = 0x7f0a01ce;

    public static int questionProgressText = 0x7f0a01cf;

    public static int questionProgressbar = 0x7f0a01d0;

    public static int questionText = 0x7f0a01d1;

    public static int radioGroupOptions = 0x7f0a01d3;

    public static int recycler = 0x7f0a01d6;

    public static int recyclerViewMessages = 0x7f0a01d7;

    public static int reload = 0x7f0a01d8;

    public static int resetData = 0x7f0a01da;

    public static int right = 0x7f0a01dc;

    public static int send = 0x7f0a0201;

    public static int sendButton = 0x7f0a0202;

    public static int submitButton = 0x7f0a022e;

    public static int supplement = 0x7f0a0230;

    public static int switchConnect = 0x7f0a0232;

    public static int text_message_body = 0x7f0a0251;

    public static int tvBloodPressure = 0x7f0a0274;

    public static int tvCalories = 0x7f0a0275;

    public static int tvConnectionStatus = 0x7f0a0276;

    public static int tvDeviceInfo = 0x7f0a0277;

    public static int tvHeartRate = 0x7f0a0278;

    public static int tvSteps = 0x7f0a0279;

    public static int update = 0x7f0a0281;

    public static int viewPager = 0x7f0a0285;

    public static int wearableFragmentContainer = 0x7f0a0290;

    public static int weight = 0x7f0a0294;

    public static int wheelPicker = 0x7f0a0296;

    public static int wheel_date_picker_day = 0x7f0a0297;

    public static int wheel_date_picker_day_tv = 0x7f0a0298;

    public static int wheel_date_picker_month = 0x7f0a0299;

    public static int wheel_date_picker_month_tv = 0x7f0a029a;

    public static int wheel_date_picker_year = 0x7f0a029b;

    public static int wheel_date_picker_year_tv = 0x7f0a029c;
  }

  public static final class layout {
    private layout() {
    }

    public static int activity_main = 0x7f0d001d;

    public static int activity_message_list = 0x7f0d001e;

    public static int activity_patient_dashboard = 0x7f0d001f;

    public static int activity_update_answers = 0x7f0d0020;

    public static int fragment_health = 0x7f0d0036;

    public static int fragment_profile = 0x7f0d0038;

    public static int fragment_wearable = 0x7f0d0039;

    public static int item_finishing = 0x7f0d003c;

    public static int item_message_received = 0x7f0d003d;

    public static int item_message_send = 0x7f0d003e;

    public static int item_question_multiple_choice = 0x7f0d003f;

    public static int item_question_single_choice = 0x7f0d0040;

    public static int item_question_text = 0x7f0d0041;

    public static int item_supplement = 0x7f0d0042;

    public static int item_update_multiple_choice = 0x7f0d0043;

    public static int item_update_single_choice = 0x7f0d0044;

    public static int item_update_text = 0x7f0d0045;

    public static int supplement_fragment = 0x7f0d0088;

    public static int toast_error = 0x7f0d008a;

    public static int toast_info = 0x7f0d008b;

    public static int toast_success = 0x7f0d008c;

    public static int toast_warn = 0x7f0d008d;

    public static int view_wheel_date_picker = 0x7f0d0096;

    public static int wizard_activity = 0x7f0d0097;
  }

  public static final class menu {
    private menu() {
    }

    public static int bottom_nav_menu = 0x7f0f0000;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_icone_app = 0x7f100000;

    public static int ic_icone_app_foreground = 0x7f100001;

    public static int ic_icone_app_round = 0x7f100002;
  }

  public static final class navigation {
    private navigation() {
    }

    public static int mobile_navigation = 0x7f110000;
  }

  public static final class string {
    private string() {
    }

    public static int Day = 0x7f130000;

    public static int Month = 0x7f130001;

    public static int Year = 0x7f130002;

    public static int action_sign_in = 0x7f13001e;

    public static int action_sign_in_short = 0x7f13001f;

    public static int app_name = 0x7f130021;

    public static int bluetooth_permission_denied = 0x7f130023;

    public static int bluetooth_permission_grant = 0x7f130024;

    public static int bluetooth_permission_title = 0x7f130025;

    public static int by_signing_in_you_accept_our_terms_and_conditions = 0x7f13002c;

    public static int chat_with_ai = 0x7f130037;

    public static int devices = 0x7f13005d;

    public static int doctor = 0x7f13005e;

    public static int emgCalibrationDescription = 0x7f130061;

    public static int gatt_service_description = 0x7f130069;

    public static int gatt_service_name = 0x7f13006a;

    public static int gatt_service_running_notification = 0x7f13006b;

    public static int invalid_password = 0x7f130070;

    public static int invalid_username = 0x7f130071;

    public static int location_permission_denied = 0x7f130073;

    public static int location_permission_grant = 0x7f130074;

    public static int location_permission_title = 0x7f130075;

    public static int login = 0x7f130076;

    public static int login_failed = 0x7f130077;

    public static int or_if_you_don_t_have_account_please_sign_up = 0x7f130119;

    public static int or_if_you_have_account_please_sign_in = 0x7f13011a;

    public static int pair_the_ble_gatt_server_via_settings = 0x7f13011b;

    public static int pairing_request = 0x7f13011c;

    public static int password = 0x7f13011d;

    public static int patient = 0x7f130123;

    public static int please_sign_in_to_continue = 0x7f130124;

    public static int please_sign_up_to_continue = 0x7f130125;

    public static int program = 0x7f130126;

    public static int prompt_email = 0x7f130127;

    public static int prompt_password = 0x7f130128;

    public static int questions = 0x7f130129;

    public static int settings = 0x7f130131;

    public static int sign_up = 0x7f130134;

    public static int supplement = 0x7f13013f;

    public static int title_activity_dr_dashboard = 0x7f130143;

    public static int title_activity_login = 0x7f130144;

    public static int title_activity_patient_dashboard = 0x7f130145;

    public static int title_activity_signup = 0x7f130146;

    public static int title_dashboard = 0x7f130147;

    public static int title_home = 0x7f130148;

    public static int title_notifications = 0x7f130149;

    public static int username = 0x7f130154;

    public static int welcome = 0x7f130155;

    public static int welcome_dr = 0x7f130156;

    public static int welcome_patient = 0x7f130157;

    public static int workout = 0x7f130158;

    public static int workoutDesc1 = 0x7f130159;
  }

  public static final class style {
    private style() {
    }

    public static int Base_Theme_Chatgpt = 0x7f140059;

    public static int CustomBottomNavigationView = 0x7f14012b;

    public static int CustomCheckBox = 0x7f14012c;

    public static int CustomHorizontalProgress = 0x7f14012d;

    public static int Description = 0x7f14012e;

    public static int Theme_App_Starting = 0x7f140226;

    public static int Theme_Chatgpt = 0x7f14023d;

    public static int Theme_Chatgpt_AppBarOverlay = 0x7f14023e;

    public static int Theme_Chatgpt_NoActionBar = 0x7f14023f;

    public static int Theme_Chatgpt_PopupOverlay = 0x7f140240;

    public static int Title = 0x7f140309;

    public static int WhiteButtonStyle = 0x7f14030a;

    public static int WhiteEditTextStyle = 0x7f14030b;

    public static int Workout = 0x7f14048e;

    public static int WorkoutTitle = 0x7f14048f;

    public static int h1 = 0x7f140496;

    public static int question = 0x7f140497;

    public static int smallText = 0x7f140498;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int[] WheelPicker = { 0x7f04057b, 0x7f04057c, 0x7f04057d,
        0x7f04057e, 0x7f04057f, 0x7f040580, 0x7f040581, 0x7f040582, 0x7f040583,
        0x7f040584, 0x7f040585, 0x7f040586, 0x7f040587, 0x7f040588, 0x7f040589,
        0x7f04058a, 0x7f04058b, 0x7f04058c, 0x7f04058d, 0x7f04058e };

    public static int WheelPicker_wheel_atmospheric = 0;

    public static int WheelPicker_wheel_curtain = 1;

    public static int WheelPicker_wheel_curtain_color = 2;

    public static int WheelPicker_wheel_curved = 3;

    public static int WheelPicker_wheel_cyclic = 4;

    public static int WheelPicker_wheel_data = 5;

    public static int WheelPicker_wheel_font_path = 6;

    public static int WheelPicker_wheel_indicator = 7;

    public static int WheelPicker_wheel_indicator_color = 8;

    public static int WheelPicker_wheel_indicator_size = 9;

    public static int WheelPicker_wheel_item_align = 10;

    public static int WheelPicker_wheel_item_space = 11;

    public static int WheelPicker_wheel_item_text_color = 12;

    public static int WheelPicker_wheel_item_text_size = 13;

    public static int WheelPicker_wheel_maximum_width_text = 14;

    public static int WheelPicker_wheel_maximum_width_text_position = 15;

    public static int WheelPicker_wheel_same_width = 16;

    public static int WheelPicker_wheel_selected_item_position = 17;

    public static int WheelPicker_wheel_selected_item_text_color = 18;

    public static int WheelPicker_wheel_visible_item_count = 19;
  }

  public static final class xml {
    private xml() {
    }

    public static int backup_rules = 0x7f160000;

    public static int data_extraction_rules = 0x7f160001;
  }
}
