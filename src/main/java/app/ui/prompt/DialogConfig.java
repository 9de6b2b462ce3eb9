package app.ui.prompt;

import android.graphics.Color;

/**
 * Style of the dialogs PromptView draws. Sizes are in dp (PromptView multiplies them by the
 * density); alphas are 0..255.
 */
public class DialogConfig {

    /**
     * One instance for the whole process, so a change made by any caller applies to every later
     * dialog.
     */
    private static final DialogConfig INSTANCE = new DialogConfig();

    /** 背景遮罩的颜色和透明度 */
    public int dimColor = Color.BLACK;
    /**
     * 100 of 255, about 39% opaque.
     */
    public int dimAlpha = 100;
    /** 标题，空串时底部列表不画标题区 */
    public String title = "";
    public int titleColor = Color.GRAY;
    public float titleSize = 14;
    /** 面板的颜色、透明度、圆角和内边距 */
    public int panelColor = Color.WHITE;
    public int panelAlpha = 255;
    public float cornerRadius = 10;
    public float padding = 16;
    /** 底部列表：面板到屏幕边缘的间距和每个按钮的高度 */
    public float margin = 8;
    public float itemHeight = 50;
    /** 按下按钮时盖上的黑色的透明度 */
    public int pressedAlpha = 40;
    /** 点击面板外部是否关闭 */
    public boolean cancelable = true;
    /** 为 true 时触摸事件不被消费，传给下面的视图 */
    public boolean passThrough;

    /** The shared style every dialog reads. */
    public static DialogConfig get() {
        return INSTANCE;
    }
}
