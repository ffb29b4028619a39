package com.ixbevio.busmi;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int article_title=0x7f07000a;
        public static final int articlecolor=0x7f070009;
        public static final int black=0x7f070004;
        public static final int blue=0x7f070006;
        public static final int blueback=0x7f070008;
        public static final int cachecolor=0x7f07000b;
        public static final int date_color=0x7f070003;
        public static final int gold=0x7f070007;
        public static final int gray=0x7f070005;
        public static final int orange=0x7f070000;
        public static final int transparent=0x7f070002;
        public static final int white=0x7f070001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int widget_margin=0x7f080002;
        public static final int widget_margin_x2=0x7f080003;
        public static final int widget_min_height=0x7f080005;
        public static final int widget_min_width=0x7f080004;
    }
    public static final class drawable {
        public static final int border_layout=0x7f020000;
        public static final int ic_city_logo_xx_32=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int ic_launcher_busxx=0x7f020003;
        public static final int ic_menu_preferences=0x7f020004;
        public static final int ic_menu_refresh=0x7f020005;
        public static final int ic_menu_share=0x7f020006;
        public static final int icon_bus_ty_48=0x7f020007;
        public static final int ixbevio_logo_250=0x7f020008;
        public static final int ixbevio_logo_32=0x7f020009;
        public static final int shape_button_gray=0x7f02000a;
        public static final int shape_layout=0x7f02000b;
        public static final int upgrade_app=0x7f02000c;
    }
    public static final class id {
        public static final int LinearLayoutLeftContent=0x7f0a0003;
        public static final int LinearLayoutMasterContent=0x7f0a0002;
        public static final int action_settings=0x7f0a001b;
        public static final int adView=0x7f0a0010;
        public static final int btn1=0x7f0a0000;
        public static final int btn2=0x7f0a0001;
        public static final int btnSave=0x7f0a0011;
        public static final int btnShare=0x7f0a0014;
        public static final int busArrival=0x7f0a0005;
        public static final int busArrivalTime=0x7f0a0006;
        public static final int edtTextBusStop=0x7f0a0012;
        public static final int edtTextBusStopAlias=0x7f0a0019;
        public static final int imgViewBus=0x7f0a0004;
        public static final int imgViewCityLogoConfigureLeft=0x7f0a0016;
        public static final int imgViewCityLogoConfigureRight=0x7f0a0018;
        public static final int imgViewCityLogoWidget=0x7f0a000a;
        public static final int imgViewIxbeVioLogo=0x7f0a0013;
        public static final int imgViewKywaLogo=0x7f0a0009;
        public static final int progressBarUpdate=0x7f0a000c;
        public static final int refreshTime=0x7f0a000d;
        public static final int txtTrialDays=0x7f0a000f;
        public static final int txtViewBusStop=0x7f0a0017;
        public static final int txtViewBusStopAlias=0x7f0a000e;
        public static final int txtViewBusStopTitle=0x7f0a000b;
        public static final int txtViewLabelShare=0x7f0a0015;
        public static final int txtVwMsg=0x7f0a0008;
        public static final int update=0x7f0a0007;
        public static final int upgrade_button=0x7f0a001a;
    }
    public static final class layout {
        public static final int activity_bus_widget=0x7f030000;
        public static final int configure_bus_widget=0x7f030001;
    }
    public static final class menu {
        public static final int bus_configure=0x7f090000;
        public static final int bus_widget=0x7f090001;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_description=0x7f050001;
        public static final int app_id=0x7f050010;
        public static final int app_name=0x7f050000;
        public static final int img_description=0x7f05000d;
        public static final int imgbtn_refresh_description=0x7f05000e;
        public static final int imgbtn_setting_description=0x7f05000f;
        public static final int label_btn_configure=0x7f050008;
        public static final int label_btn_save=0x7f050006;
        public static final int label_btn_share=0x7f05000a;
        public static final int label_btn_update=0x7f050007;
        public static final int label_bus_stop=0x7f050004;
        public static final int label_bus_stop_alias=0x7f050005;
        public static final int label_default_bus_arrival=0x7f05000b;
        public static final int label_default_min_arrival=0x7f05000c;
        public static final int label_title_bus_stop=0x7f050009;
        public static final int title_activity_bus_configure=0x7f050003;
        public static final int trial_txt=0x7f050011;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class xml {
        public static final int buswidget_info=0x7f040000;
    }
}
