package com.example.clickdevice;

public final class R {
  private R() {}

  public static final class color {
    public static int background=0x7f05001d;
    public static int blackLine=0x7f050022;
    public static int btn_color=0x7f050029;
    public static int colorAccent=0x7f050033;
    public static int colorPrimary=0x7f050034;
    public static int colorPrimaryDark=0x7f050035;
    public static int hintColor=0x7f050066;

    private color() {}
  }

  public static final class drawable {
    public static int btn_background=0x7f07005f;
    public static int btn_ok_dialog_sign=0x7f070064;
    public static int edit_background=0x7f07006e;
    public static int ic_launcher_background=0x7f070077;
    public static int ic_launcher_foreground=0x7f070078;
    public static int icon_click=0x7f07007d;
    public static int icon_delay=0x7f07007e;
    public static int icon_for=0x7f07007f;
    public static int icon_gesture=0x7f070080;
    public static int icon_random=0x7f070081;
    public static int icon_xy=0x7f070082;
    public static int key_button_bg=0x7f070083;
    public static int key_button_bg_light=0x7f070084;

    private drawable() {}
  }

  public static final class id {
    public static int fl_key=0x7f0800ad;
    public static int layout1=0x7f0800d1;
    public static int recordTouchView=0x7f080136;
    public static int tv_close=0x7f0801aa;
    public static int tv_hide=0x7f0801ab;
    public static int tv_key=0x7f0801ac;
    public static int tv_start=0x7f0801ad;
    public static int tv_stop=0x7f0801ae;
    public static int tv_win_b=0x7f0801af;

    private id() {}
  }

  public static final class layout {
    public static int window_a=0x7f0b0079;
    public static int window_b=0x7f0b007a;
    public static int window_canves=0x7f0b007b;
    public static int window_key=0x7f0b007c;

    private layout() {}
  }

  public static final class mipmap {
    public static int icon_app=0x7f0c0000;

    private mipmap() {}
  }

  public static final class string {
    public static int accessibility_desc=0x7f0e001b;
    public static int app_name=0x7f0e001d;
    public static int hello_blank_fragment=0x7f0e005c;

    private string() {}
  }

  public static final class style {
    public static int AppTheme=0x7f0f0008;
    public static int MyDialog=0x7f0f00f6;
    public static int MyEditText=0x7f0f00f7;

    private style() {}
  }

  public static final class xml {
    public static int accessibility_config=0x7f110000;

    private xml() {}
  }
}
