/*
 * Draws a modal prompt as one full-screen ImageView: a dimmed backdrop, then one of three layouts
 * chosen by mode and stacked. The layouts are a centered image with rounded corners and a close
 * icon under it, a bottom sheet of stacked buttons with an optional title, or a centered panel
 * with a title, the view's own drawable as an icon and a row of buttons. onDraw both paints and
 * stores each button's hit rectangle in DialogAction.bounds, and onTouchEvent tests touches
 * against those rectangles and contentRect, so a button cannot react before it has been drawn
 * once. Pressed state lives on each DialogAction, is toggled by touch and shown through
 * invalidate, while closing goes through the DialogBuilder.
 */
package app.ui.prompt;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A custom ImageView that draws the whole dialog itself, and uses the ImageView drawable as the
 * preview image or the panel icon.
 */
@SuppressLint("AppCompatCustomView")
public class PromptView extends ImageView {

    /**
     * All sizes from DialogConfig are in dp and are multiplied by density before drawing; with
     * density 3, a margin of 8 becomes 24 px. barHeight is the offset from the bottom edge that
     * the stacked layout translates to.
     */
    public float density, barHeight, buttonWidth, buttonHeight;
    /** 当前弹窗类型 */
    public int mode;
    /** 对话框样式，主要颜色属性 */
    public DialogConfig style;
    /** 是否以底部堆叠列表的形式显示按钮 */
    public boolean stacked;
    /** 按钮实体，其中也包含了点击事件监听器 */
    public DialogAction[] buttons = new DialogAction[0];
    /** 复用矩形对象，避免多次新建系统底层对象 */
    public RectF contentRect, roundRect;
    /** 也是复用的对象 */
    public Rect textBounds;
    /** 动画对象，从窗口分离时取消 */
    public ValueAnimator animator;
    /** 始终单例(逻辑上)的画笔，避免多次新建系统底层对象 */
    public Paint paint;
    /** 对话框调用者 */
    public DialogBuilder listener;
    /** 关闭图标的半宽高、预览图片的偏移 */
    public int closeHalfWidth, closeHalfHeight, closeIconX, closeIconY;
    /**
     * Loaded lazily on the first image-mode draw and kept, so later draws only reposition it.
     */
    public Drawable closeIcon;
    /** 底部列表的基准位置和视图的宽高 */
    public float bottomY;
    /**
     * Cached on the first draw while still zero and not refreshed afterwards, so a size change
     * after that draw is not picked up.
     */
    public int viewWidth, viewHeight;
    /** 预览弹窗，保存圆角后的Bitmap，避免多次重绘时重复计算，提高效率 */
    public Bitmap roundedIcon;

    /**
     * Keeps the style and the builder used to dismiss, and reads the screen density once for every
     * dp-to-pixel conversion.
     */
    public PromptView(Activity activity, DialogConfig style, DialogBuilder builder) {
        super(activity);
        this.style = style;
        listener = builder;
        // The view has no size yet here, which is why onDraw reads its width and height later.
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    public void onAttachedToWindow() {
        // Drawing objects are created here instead of in the constructor, and onDraw returns early
        // while paint is still null, so nothing is drawn before attachment.
        super.onAttachedToWindow();
        // MATRIX 模式下图片按原始大小绘制，不拉伸
        setScaleType(ScaleType.MATRIX);
        // 画笔
        if (paint == null) {
            paint = new Paint();
        }
        if (textBounds == null) {
            textBounds = new Rect();
        }
        if (roundRect == null) {
            contentRect = new RectF();
        }
        // 输入模式下按钮的默认宽高
        buttonWidth = 120 * density;
        buttonHeight = 44 * density;
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases what this view holds while attached, then tells the builder the prompt is no
        // longer showing.
        super.onDetachedFromWindow();
        if (roundedIcon != null) {
            // The rounded bitmap belongs only to this view, so it is recycled here and nulled so
            // that the next image-mode draw builds a fresh one.
            roundedIcon.recycle();
        }
        roundedIcon = null;

        if (animator != null) {
            animator.cancel();
        }
        animator = null;

        // After this, buttons is null, so the view is not meant to be drawn again in a button
        // layout without a new array being assigned.
        buttons = null;
        listener.showing = false;
        mode = 104;

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Null paint means the view has not been attached yet, so there is nothing to draw with.
        if (paint == null) {
            return;
        }
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
        // 绘制背景遮罩，主要颜色和透明度
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(style.dimColor);
        paint.setAlpha(style.dimAlpha);
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
        // 预览图片
        if (mode == 109) {
            Drawable image = getDrawable();
            if (image == null) {
                // Without a drawable only the dim layer is shown.
                return;
            }
            Rect rect = image.getBounds();
            // The offset is kept in closeIconX and closeIconY because onTouchEvent subtracts it to
            // test touches against the image and close-icon bounds, which are local to this
            // translation.
            closeIconX = viewWidth / 2 - rect.width() / 2;
            closeIconY = viewHeight / 2 - rect.height() / 2 - rect.height() / 10;
            canvas.translate(closeIconX, closeIconY);
            // 画圆角
            if (roundedIcon == null) {
                int opacity = image.getOpacity();
                Bitmap.Config config = opacity != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                Bitmap bitmap = Bitmap.createBitmap(image.getMinimumWidth(), image.getMinimumHeight(), config);
                Canvas temp = new Canvas(bitmap);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                image.draw(temp);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                Bitmap target = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(target);
                RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mCanvas.drawRoundRect(rectF, 50, 50, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                mCanvas.drawBitmap(bitmap, 0, 0, paint);
                roundedIcon = target;
            }
            canvas.drawBitmap(roundedIcon, 0, 0, null);
            if (closeIcon == null) {
                closeIcon = getResources().getDrawable(R.drawable.ic_prompt_close);
            }
            // Integer halves, so an odd icon width or height loses one pixel when doubled back in
            // setBounds.
            closeHalfWidth = closeIcon.getMinimumWidth() / 2;
            closeHalfHeight = closeIcon.getMinimumHeight() / 2;
            // The icon is centered under the image and starts half an icon height below its bottom
            // edge; a 400 px tall image with a 64 px icon gives a top of 432 and a bottom of 496.
            int x = rect.width() / 2 - closeHalfWidth;
            int y = rect.height();
            // 关闭图标画在图片下方
            closeIcon.setBounds(x, y + closeHalfHeight, x + closeHalfWidth * 2, y + closeHalfHeight + closeHalfHeight * 2);
            closeIcon.draw(canvas);
            canvas.save();
        } else {
            // Stacked layout: button 0 sits alone in a bottom panel, and buttons 1 onward stack
            // upward in a second panel above it, with the title over them. buttons must hold at
            // least two entries, because indexes 0 and 1 are read without a length check.
            if (stacked) {
                boolean hasTitle = style.title != null && style.title.length() > 0;
                if (contentRect == null) {
                    contentRect = new RectF();
                }
                // contentRect spans the full width from barHeight above the bottom edge, and is
                // the area treated as inside the dialog.
                contentRect.set(0, viewHeight - barHeight, viewWidth, viewHeight);
                // 此处坐标系从上方内容区改为底部面板区
                canvas.translate(0, viewHeight - barHeight);
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(Color.WHITE);
                paint.setAlpha(style.panelAlpha);
                // Bottom panel: one item tall, ending one margin above bottomY in the translated
                // coordinates.
                float y = bottomY - style.margin * density;
                // 底部面板绘制
                if (roundRect == null) {
                    roundRect = new RectF();
                }
                roundRect.set((float) style.margin * density, (float) (y - style.itemHeight * density), (float) (viewWidth - style.margin * density), (float) y);
                canvas.drawRoundRect(roundRect, style.cornerRadius * density, style.cornerRadius * density, paint);
                if (hasTitle) {
                    paint.reset();
                    paint.setColor(style.titleColor);
                    paint.setStrokeWidth(1 * density);
                    paint.setTextSize(style.titleSize * density);
                    paint.setAntiAlias(true);
                    // 标题区位于原点上方, 纵坐标为负
                    paint.getTextBounds(style.title, 0, style.title.length(), textBounds);
                    // With a title the top panel starts above the origin by the title height plus
                    // 1.5 margins; without one it starts at 0.
                    y = -textBounds.height() - (1.5f * style.margin * density);
                }
                else {
                    y = 0;
                }
                // 顶部面板绘制
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(Color.WHITE);
                paint.setAlpha(style.panelAlpha);
                // The top panel ends half a margin above the bottom panel. With margin 8,
                // itemHeight 50 and density 2, the bottom panel spans bottomY-116 to bottomY-16
                // and the top panel ends at bottomY-124.
                roundRect.set((float) style.margin * density, y, (float) (viewWidth - style.margin * density), bottomY - style.margin * density - style.itemHeight * density - style.margin * density / 2);
                canvas.drawRoundRect(roundRect, style.cornerRadius * density, style.cornerRadius * density, paint);
                // 横线
                paint.setColor(Color.GRAY);
                paint.setAlpha(100);
                paint.setStrokeWidth(1);
                paint.setAntiAlias(true);
                // This divider sits one item above the top panel's bottom edge, which is the
                // boundary between button 1 and button 2.
                canvas.drawLine((float) style.margin * density, bottomY - style.margin * density - style.itemHeight * density - style.margin * density / 2 - style.itemHeight * density, (float) (viewWidth - style.margin * density), bottomY - style.margin * density - style.itemHeight * density - style.margin * density / 2 - style.itemHeight * density, paint);
                // With zero margin the two panels touch, so a line is also drawn where they meet.
                if (style.margin == 0) {
                    canvas.drawLine((float) style.margin * density, bottomY - style.margin * density - style.itemHeight * density - style.margin * density / 2, (float) (viewWidth - style.margin * density), bottomY - style.margin * density - style.itemHeight * density - style.margin * density / 2, paint);
                }
                if (hasTitle) {
                    // Separates the title area, which lies above y = 0, from the first button.
                    canvas.drawLine((float) style.margin * density, 0, (float) (viewWidth - style.margin * density), 0, paint);
                }
                // 按钮的标题、文字颜色和点击动效
                DialogAction action = buttons[0];
                String label = action.text;
                paint.reset();
                paint.setColor(action.textColor);
                paint.setStrokeWidth(1 * density);
                paint.setTextSize(action.textSize * density);
                paint.setAntiAlias(true);
                paint.getTextBounds(label, 0, label.length(), textBounds);
                // 正式绘制列表按钮文字
                canvas.drawText(label, viewWidth / 2 - textBounds.width() / 2, bottomY - style.margin * density - style.itemHeight * density / 2 + textBounds.height() / 2, paint);
                // 按钮点击范围，只计算一次
                if (action.bounds == null) {
                    action.bounds = new RectF(style.margin * density, viewHeight - style.margin * density - style.itemHeight * density, viewWidth - style.margin * density, viewHeight - style.margin * density);
                }
                // 是否显示按钮交互动效
                if (action.pressed) {
                    paint.reset();
                    paint.setAntiAlias(true);
                    paint.setColor(Color.BLACK);
                    paint.setAlpha(style.pressedAlpha);
                    // The pressed highlight uses the same rectangle and corner radius as the
                    // bottom panel, so it covers the panel exactly.
                    RectF dir = new RectF(style.margin * density, bottomY - style.margin * density - style.itemHeight * density, viewWidth - style.margin * density, bottomY - style.margin * density);
                    canvas.drawRoundRect(dir, style.cornerRadius * density, style.cornerRadius * density, paint);
                }

                // 第二个按钮
                action = buttons[1];
                label = action.text;
                paint.reset();
                paint.setColor(action.textColor);
                paint.setStrokeWidth(1 * density);
                paint.setTextSize(action.textSize * density);
                paint.setAntiAlias(true);
                paint.getTextBounds(label, 0, label.length(), textBounds);
                // Button 1 is the lowest item of the top panel, centered half an item above that
                // panel's bottom edge at 1.5 margins plus one item above bottomY.
                canvas.drawText(label, viewWidth / 2 - textBounds.width() / 2, bottomY - style.margin * 1.5f * density - style.itemHeight * density * 1.5f + textBounds.height() / 2, paint);
                if (action.bounds == null) {
                    action.bounds = new RectF(style.margin * density, viewHeight - style.margin * 1.5f * density - style.itemHeight * 2 * density, viewWidth - style.margin * density, viewHeight - style.margin * 1.5f * density - style.itemHeight * density);
                }
                if (action.pressed) {
                    // RoundRectShape radii run top-left, top-right, bottom-right, bottom-left, so
                    // only the bottom corners are rounded to match the top panel's lower edge.
                    float[] outR = new float[] { 0, 0, 0, 0, style.cornerRadius * density, style.cornerRadius * density, style.cornerRadius * density, style.cornerRadius * density };
                    ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outR, null, null));
                    drawable.getPaint().setColor(Color.BLACK);
                    drawable.getPaint().setAlpha(style.pressedAlpha);
                    // Subtracting viewHeight and adding bottomY maps the stored view-space bounds
                    // back into the translated drawing coordinates.
                    drawable.setBounds(new Rect((int) action.bounds.left, (int) (action.bounds.top - viewHeight + bottomY), (int) action.bounds.right, (int) (action.bounds.bottom - viewHeight + bottomY)));
                    drawable.draw(canvas);
                }
                // Button i sits i items above button 1's baseline offset, so higher indexes appear
                // higher on screen. For i = 2 the text is centered 2.5 items plus 1.5 margins
                // above bottomY.
                for (int i = 2; i < buttons.length; i++) {
                    action = buttons[i];
                    label = action.text;
                    paint.reset();
                    paint.setColor(action.textColor);
                    paint.setStrokeWidth(1 * density);
                    paint.setTextSize(action.textSize * density);
                    paint.setAntiAlias(true);
                    paint.getTextBounds(label, 0, label.length(), textBounds);
                    canvas.drawText(label, viewWidth / 2 - textBounds.width() / 2, bottomY - style.margin * 1.5f * density - style.itemHeight * (0.5f + i) * density + textBounds.height() / 2, paint);
                    if (action.bounds == null) {
                        action.bounds = new RectF(style.margin * density, viewHeight - style.margin * 1.5f * density - style.itemHeight * (i + 1) * density, viewWidth - style.margin * density, viewHeight - style.margin * 1.5f * density - style.itemHeight * i * density);
                    }
                    // 除最后一个外，按钮之间画分割线
                    if (i != buttons.length - 1) {
                        paint.setColor(Color.GRAY);
                        paint.setAlpha(100);
                        paint.setStrokeWidth(1);
                        paint.setAntiAlias(true);
                        canvas.drawLine((float) style.margin * density, bottomY - style.margin * 1.5f * density - style.itemHeight * (i + 1) * density, viewWidth - style.margin * density, bottomY - style.margin * 1.5f * density - style.itemHeight * (i + 1) * density, paint);
                    }
                    // 是否显示按钮交互动效
                    if (action.pressed) {
                        Rect rect = new Rect((int) action.bounds.left, (int) (action.bounds.top - viewHeight + bottomY), (int) action.bounds.right, (int) (action.bounds.bottom - viewHeight + bottomY));
                        // The topmost button touches the panel's rounded top corners only when
                        // there is no title above it, so only then is its highlight rounded at the
                        // top.
                        if (i == buttons.length - 1 && !hasTitle) {
                            float[] outR = new float[] { style.cornerRadius * density, style.cornerRadius * density, style.cornerRadius * density, style.cornerRadius * density, 0, 0, 0, 0 };
                            ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outR, null, null));
                            drawable.getPaint().setColor(Color.BLACK);
                            drawable.getPaint().setAlpha(style.pressedAlpha);
                            drawable.setBounds(rect);
                            drawable.draw(canvas);
                        }
                        else {
                            paint.reset();
                            paint.setAntiAlias(true);
                            paint.setColor(Color.BLACK);
                            paint.setAlpha(style.pressedAlpha);
                            canvas.drawRect(rect, paint);
                        }
                    }
                }
                if (hasTitle) {
                    paint.reset();
                    paint.setColor(style.titleColor);
                    paint.setStrokeWidth(1 * density);
                    paint.setTextSize(style.titleSize * density);
                    paint.setAntiAlias(true);
                    paint.getTextBounds(style.title, 0, style.title.length(), textBounds);
                    // Recomputes the same negative top of the title area as before the top panel
                    // was drawn, because y has since been reused.
                    y = -textBounds.height() - (1.5f * style.margin * density);
                    // Baseline at the middle of the title area plus half the text height. A 30 px
                    // title with a 16 px scaled margin gives an area from -54 to 0 and a baseline
                    // at 15 - 27 = -12.
                    canvas.drawText(style.title, viewWidth / 2 - textBounds.width() / 2, textBounds.height() / 2 + y / 2, paint);
                }
            }
            else {
                // 绘制正常对话框
                float width = 0.0f;
                float height = 0.0f;
                String title = style.title;
                float padSize = style.padding * density;
                float round = style.cornerRadius * density;
                paint.reset();
                paint.setColor(style.titleColor);
                paint.setStrokeWidth(1 * density);
                paint.setTextSize(style.titleSize * density);
                paint.setAntiAlias(true);
                // textBounds now holds the title size that every width and height below depends
                // on.
                paint.getTextBounds(title, 0, title.length(), textBounds);
                // 输入模式
                if (mode == DialogBuilder.MODE_BUTTONS) {
                    // The panel is at least two buttons wide, and a wider title widens each button
                    // to half of it. At density 2, buttonWidth is 240; a 560 px title with 32 px
                    // padding needs 624, so buttonWidth becomes 312. The widened value is kept for
                    // later draws until the next attach resets it.
                    width = Math.max(textBounds.width() + padSize * 2, buttonWidth * 2);
                    if (buttonWidth * 2 < textBounds.width() + padSize * 2) {
                        buttonWidth = (textBounds.width() + padSize * 2) / 2;
                    }
                    // The vertical padding falls above the icon, between the icon and the title,
                    // and below the title; the button row comes last.
                    height = padSize * 3 + textBounds.height() + closeHalfHeight * 2 + buttonHeight;
                }
                else {
                    // Without buttons the panel is at least 100 dp wide.
                    width = Math.max(100 * density, textBounds.width() + padSize * 2);
                    // 默认内容高度 = 上下填充 + 文字区域高度 + 顶部关闭按钮高度
                    height = padSize * 3 + textBounds.height() + closeHalfHeight * 2;
                }
                float startX = viewWidth / 2 - width / 2;
                float startY = viewHeight / 2 - height / 2;
                canvas.translate(startX, startY);
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(style.panelColor);
                paint.setAlpha(style.panelAlpha);
                if (contentRect == null) {
                    contentRect = new RectF();
                }
                // contentRect is stored in view coordinates so onTouchEvent can tell taps outside
                // the panel, even though drawing below uses panel-local coordinates.
                contentRect.set(startX, startY, startX + width, startY + height);
                if (roundRect == null) {
                    roundRect = new RectF(0, 0, width, height);
                }
                roundRect.set(0, 0, width, height);
                canvas.drawRoundRect(roundRect, round, round, paint);
                // 标题文字
                float y = padSize * 2 + closeHalfHeight * 2 + textBounds.height();
                paint.reset();
                paint.setColor(style.titleColor);
                paint.setStrokeWidth(1 * density);
                paint.setTextSize(style.titleSize * density);
                paint.setAntiAlias(true);
                canvas.drawText(title, width / 2 - textBounds.width() / 2, y, paint);
                if (mode == DialogBuilder.MODE_BUTTONS) {
                    // 横线
                    y = y + padSize;
                    paint.setColor(Color.GRAY);
                    paint.setStrokeWidth(1);
                    paint.setAntiAlias(true);
                    canvas.drawLine(0, y, width, y, paint);
                    if (buttons.length == 1) {
                        DialogAction action = buttons[0];
                        if (action.pressed) {
                            paint.reset();
                            paint.setAntiAlias(true);
                            paint.setColor(action.pressedColor);
                            paint.setStyle(Paint.Style.FILL);
                            // The pressed fill is a rectangle down to one corner radius above the
                            // bottom, plus two circles and a strip that round its bottom corners
                            // to the panel's radius.
                            canvas.drawRect(0, y, width, y + buttonHeight - round, paint);
                            canvas.drawCircle(round, y + buttonHeight - round, round, paint);
                            canvas.drawCircle(width - round, y + buttonHeight - round, round, paint);
                            canvas.drawRect(round, y + buttonHeight - round, width - round, y + buttonHeight, paint);
                        }
                        String label = action.text;
                        paint.reset();
                        paint.setColor(action.textColor);
                        paint.setStrokeWidth(1 * density);
                        paint.setTextSize(action.textSize * density);
                        paint.setAntiAlias(true);
                        paint.getTextBounds(label, 0, label.length(), textBounds);
                        // Unlike the stacked layout, these bounds are rebuilt on every draw, so
                        // they follow changes to the panel's position and size.
                        action.bounds = new RectF(startX, startY + y, startX + width, startY + y + buttonHeight);
                        canvas.drawText(label, width / 2 - textBounds.width() / 2, y + textBounds.height() / 2 + buttonHeight / 2, paint);
                    }
                    if (buttons.length > 1) {
                        // Width equals twice buttonWidth in this mode, so the vertical divider at
                        // width / 2 falls on the boundary between button 0 and button 1.
                        canvas.drawLine(width / 2, y, width / 2, height, paint);
                        for (int i = 0; i < buttons.length; i++) {
                            DialogAction action = buttons[i];
                            if (action.pressed) {
                                paint.reset();
                                paint.setAntiAlias(true);
                                paint.setColor(action.pressedColor);
                                paint.setStyle(Paint.Style.FILL);
                                // The fill starts one pixel under the divider so the line stays
                                // visible. Only index 0 and index 1 get the rounded corner pieces,
                                // on the left and right respectively.
                                canvas.drawRect(buttonWidth * i, y + 1, buttonWidth * (i + 1), y + 1 + buttonHeight - round, paint);
                                if (i == 0) {
                                    canvas.drawCircle(round, y + buttonHeight - round, round, paint);
                                    canvas.drawRect(round, y + buttonHeight - round, buttonWidth * (i + 1), y + buttonHeight, paint);
                                }
                                else if (i == 1) {
                                    canvas.drawCircle(buttonWidth * 2 - round, y + buttonHeight - round, round, paint);
                                    canvas.drawRect(buttonWidth, y + buttonHeight - round, buttonWidth * 2 - round, y + buttonHeight, paint);
                                }
                            }
                            String label = action.text;
                            paint.reset();
                            paint.setColor(action.textColor);
                            paint.setStrokeWidth(1 * density);
                            paint.setTextSize(action.textSize * density);
                            paint.setAntiAlias(true);
                            paint.getTextBounds(label, 0, label.length(), textBounds);
                            action.bounds = new RectF(startX + i * buttonWidth, startY + y, startX + buttonWidth + i * buttonWidth, startY + y + buttonHeight);
                            float textDeltaX = buttonWidth / 2 - textBounds.width() / 2;
                            canvas.drawText(label, i * buttonWidth + textDeltaX, y + textBounds.height() / 2 + buttonHeight / 2, paint);
                        }
                    }
                }
                // Moves the origin to the icon slot, centered horizontally one padding from the
                // top, so the ImageView draws its drawable at the size set by ScaleType MATRIX.
                canvas.translate(width / 2 - closeHalfWidth, padSize);
                // 标题图标
                super.onDraw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch coordinates are in view space, matching contentRect and the stored button bounds.
        float x = event.getX();
        float y = event.getY();
        if (mode == DialogBuilder.MODE_BUTTONS) {
            // 点击对话框外部时取消
            if (style.cancelable && event.getAction() == MotionEvent.ACTION_UP && !contentRect.contains(x, y)) {
                listener.dismiss();
            }
            // The first button whose bounds contain the point takes the event, and the method
            // returns true for it whatever passThrough is. Buttons still without bounds, because
            // they were never drawn, are skipped.
            for (DialogAction action : buttons) {
                if (action.bounds != null && action.bounds.contains(x, y)) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        action.pressed = true;
                        invalidate();
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        action.pressed = false;
                        invalidate();
                        // 是否点击按钮关闭对话框
                        if (action.dismissOnClick) {
                            listener.dismiss();
                        }
                        if (action.listener != null) {
                            action.listener.onClick(action);
                        }
                    }
                    return true;
                }
            }
            // An up event that hits no button clears every pressed flag, so a press that slides
            // off a button ends without a click.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (DialogAction action : buttons) {
                    action.pressed = false;
                    invalidate();
                }
            }
        }
        else if (mode == 109) {
            // The offset used when drawing the image is subtracted, since both drawables' bounds
            // are local to that translation. On an up event the prompt closes when the touch hits
            // the close icon or the image, and anywhere at all when the style is cancelable.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if ((closeIcon != null && closeIcon.getBounds().contains((int) event.getX() - closeIconX, (int) event.getY() - closeIconY)) || style.cancelable) {
                    listener.dismiss();
                }
                else if (getDrawable() != null && getDrawable().getBounds().contains((int) event.getX() - closeIconX, (int) event.getY() - closeIconY)) {
                    listener.dismiss();
                }
            }
        }
        // passThrough 时不消费事件
        return !style.passThrough;
    }

}
