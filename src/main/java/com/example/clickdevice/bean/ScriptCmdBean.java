package com.example.clickdevice.bean;

/**
 * One command of a script. Gson stores lists of it.
 */
public class ScriptCmdBean {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DELAY = 1;
    public static final int TYPE_CLICK = 2;
    public static final int TYPE_GESTURE = 3;
    public static final int TYPE_FOR = 4;
    public static final int TYPE_FOR_END = 5;
    public static final int TYPE_RANDOM_CLICK = 6;

    public int type;
    // 点击坐标，或滑动、随机点击的第一个点
    public int x;
    public int y;
    // 滑动的终点，或随机点击区域的另一个角
    public int x2;
    public int y2;
    // 按下的时长 ms
    public int duration;
    // 命令之后等待 ms，延时命令的时长
    public int delay;
    // 循环次数
    public int frequency;

    public static ScriptCmdBean BuildNoneCMD() {
        return new ScriptCmdBean();
    }

    public static ScriptCmdBean BuildDelayedCMD(int delay) {
        ScriptCmdBean bean = new ScriptCmdBean();
        bean.type = TYPE_DELAY;
        bean.delay = delay;
        return bean;
    }

    public static ScriptCmdBean BuildClickCMD(int x, int y, int duration, int delay) {
        ScriptCmdBean bean = new ScriptCmdBean();
        bean.type = TYPE_CLICK;
        bean.x = x;
        bean.y = y;
        bean.duration = duration;
        bean.delay = delay;
        return bean;
    }

    public static ScriptCmdBean BuildGestureCMD(int x1, int y1, int x2, int y2, int duration, int delay) {
        ScriptCmdBean bean = BuildClickCMD(x1, y1, duration, delay);
        bean.type = TYPE_GESTURE;
        bean.x2 = x2;
        bean.y2 = y2;
        return bean;
    }

    public static ScriptCmdBean BuildForCMD(int frequency) {
        ScriptCmdBean bean = new ScriptCmdBean();
        bean.type = TYPE_FOR;
        bean.frequency = frequency;
        return bean;
    }

    public static ScriptCmdBean BuildForEndCMD() {
        ScriptCmdBean bean = new ScriptCmdBean();
        bean.type = TYPE_FOR_END;
        return bean;
    }

    public static ScriptCmdBean BuildRandomClickCMD(int x1, int y1, int x2, int y2, int duration, int delay) {
        ScriptCmdBean bean = BuildGestureCMD(x1, y1, x2, y2, duration, delay);
        bean.type = TYPE_RANDOM_CLICK;
        return bean;
    }

    /**
     * The text a card shows for this command.
     */
    public String describe() {
        switch (type) {
            case TYPE_DELAY:
                return "延时 " + delay + "ms";
            case TYPE_CLICK:
                return "点击 (" + x + "," + y + ") 时长" + duration + "ms 延时" + delay + "ms";
            case TYPE_GESTURE:
                return "滑动 (" + x + "," + y + ")→(" + x2 + "," + y2 + ") 时长" + duration + "ms 延时" + delay + "ms";
            case TYPE_FOR:
                return "循环 " + frequency + "次";
            case TYPE_FOR_END:
                return "循环结束";
            case TYPE_RANDOM_CLICK:
                return "随机点击 (" + x + "," + y + ")~(" + x2 + "," + y2 + ") 时长" + duration + "ms 延时" + delay + "ms";
            default:
                return "无";
        }
    }
}
