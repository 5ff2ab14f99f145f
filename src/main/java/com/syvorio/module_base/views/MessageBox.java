/*
 * Shows a styled dialog with an icon chosen by MessageType, an optional HTML title and body, and
 * up to three buttons. Each setOn...ButtonClickListener call stores a label and a listener and
 * sets one bit in _boxtype. show then builds the views and makes visible only the buttons whose
 * bits are set, so the setters must run before show. show calls super.show() first, so the layout
 * set in onCreate exists when the views are looked up. A button tap dismisses the dialog and then
 * calls that button's listener with the box and the tapped view.
 */
package com.syvorio.module_base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvorio.module_base.R;

// 自定信息对话框
@SuppressWarnings("unused")
public class MessageBox extends Dialog implements View.OnClickListener {

    // 基本样式
    public enum MessageType {

        Ok, // 成功信息(默认)
        Warn, // 警告信息
        What // 疑问信息
    }

    // ****************************变量参数定义******************************************//

    private onPreButtonClickListener _onPreButtonClickListener;// 左边按钮事件
    /**
     * Middle-button listener; it is paired with _middleButtonContent and bit 0x2 of _boxtype.
     */
    private onMiddleButtonClickListener _onMiddleButtonClickListener;
    private onLastButtonClickListener _onLastButtonClickListener;// 右边按钮事件
    /**
     * Labels are read only inside show, so a label changed after show does not appear until show
     * is called again.
     */
    private String _preButtonContent = null;// 左边按钮显示内容
    private String _middleButtonContent = null;
    private String _lastButtonContent = null;// 右边按钮显示内容

    /**
     * 对话框类型 0x 0 0 0 第1位 0左边按钮隐藏 1左边按钮可见 第2位 0中间按钮隐藏 1中间按钮可见 第3位 0右边按钮隐藏
     * 1右边按钮可见
     */
    private int _boxtype = 0;

    /**
     * The boxDialog style is applied here, but the content view is set only in onCreate, so child
     * views exist only after the first show.
     */
    public MessageBox(Context context) {
        super(context, R.style.boxDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagebox_dialog_2);
    }

    // *******************************设置一些显示参数*********************************************//

    /**
     * 显示对话框
     *
     * @param messageType 对话框显示样式
     * @param title       对话框标题
     */
    public void show(MessageType messageType, String title) {
        // A null content hides the body TextView, leaving only the icon and the title.
        show(messageType, title, null);
    }

    /**
     * 显示对话框
     *
     * @param messageType 对话框显示样式
     * @param title       对话框标题
     * @param content     对话框内容（可选）
     */
    public void show(MessageType messageType, String title, String content) {
        // super.show() must come first because it runs onCreate, which sets the content view;
        // without it every findViewById below would return null.
        super.show();

        Point size = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(size);

        ImageView titleico = findViewById(R.id.ico_img);
        titleico.setImageDrawable(getTitleico(messageType));

        TextView titleTxt = findViewById(R.id.title_tv);
        // Title and content are parsed as HTML, so tags render as styling and a literal '<' must
        // be escaped. A null or empty string hides the view.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(Html.fromHtml(title));
            titleTxt.setVisibility(View.VISIBLE);
        } else {
            titleTxt.setVisibility(View.GONE);
        }

        TextView contentTxt = findViewById(R.id.content_tv);
        if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(Html.fromHtml(content));
            contentTxt.setVisibility(View.VISIBLE);
        } else {
            contentTxt.setVisibility(View.GONE);
        }

        // Bits of _boxtype are 0x1 for left, 0x2 for middle and 0x4 for right. For example,
        // calling the left and right setters gives 0x5, so this test and the bit-2 test pass while
        // the bit-1 test fails. Buttons whose bit is clear are not touched and keep the visibility
        // the layout gives them.
        if ((_boxtype & 0x1) == 0x1) {
            Button mgButton = findViewById(R.id.left_btn);
            mgButton.setOnClickListener(this);
            mgButton.setText(_preButtonContent);
            mgButton.setVisibility(View.VISIBLE);
        }

        // Shift happens before the mask because >> binds tighter than &. For 0x6, 0x6 >> 1 is 0x3,
        // and 0x3 & 0x1 is 1, so the middle button shows.
        if ((_boxtype >> 1 & 0x1) == 0x1) {
            Button mgButton = findViewById(R.id.middle_btn);
            mgButton.setOnClickListener(this);
            mgButton.setText(_middleButtonContent);
            mgButton.setVisibility(View.VISIBLE);
        }

        if ((_boxtype >> 2 & 0x1) == 0x1) {
            Button mgButton = findViewById(R.id.right_btn);
            mgButton.setOnClickListener(this);
            mgButton.setText(_lastButtonContent);
            mgButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提示图标
     *
     * @param messageType 消息类型
     * @return 返回消息对应的漂亮图标
     */
    private Drawable getTitleico(MessageType messageType) {
        // Maps each MessageType to its drawable; Ok and the default branch return the same icon.
        switch (messageType) {
            case Ok:
                return this.getContext().getResources().getDrawable(R.drawable.ok);
            case Warn:
                return this.getContext().getResources().getDrawable(R.drawable.warn);
            case What:
                return this.getContext().getResources().getDrawable(R.drawable.what);
            default:
                return this.getContext().getResources().getDrawable(R.drawable.ok);
        }
    }

    // *********************************按钮点击事件******************************************//

    @Override
    public void onClick(View v) {
        // Each button branch dismisses before calling its listener, so the callback receives a box
        // that is already dismissed. Any other view id only dismisses.
        int i = v.getId();
        if (i == R.id.left_btn) {
            this.dismiss();
            _onPreButtonClickListener.onClick(this, v);

        } else if (i == R.id.middle_btn) {
            this.dismiss();
            _onMiddleButtonClickListener.onClick(this, v);

        } else if (i == R.id.right_btn) {
            this.dismiss();
            _onLastButtonClickListener.onClick(this, v);

        } else {
            this.dismiss();
        }
    }

    /**
     * All three interfaces have the same onClick signature; they differ only in which setter
     * accepts them.
     */
    public interface onPreButtonClickListener {
        /**
         * 左边按钮事件
         *
         * @param msgbox 消息框
         * @param v      入口对象
         */
        void onClick(MessageBox msgbox, View v);
    }

    public interface onMiddleButtonClickListener {
        /**
         * 中间按钮事件
         */
        void onClick(MessageBox msgbox, View v);
    }

    public interface onLastButtonClickListener {
        /**
         * 右边按钮事件
         */
        void onClick(MessageBox msgbox, View v);
    }

    /**
     * Confirm-button listener by another name (Kotlin callers); it is a right-button listener.
     */
    public interface OnItemClickListener extends onLastButtonClickListener {
        /**
         * When one of these is passed to setOnLastButtonClickListener, the default onClick below
         * forwards the right-button tap here, so implementers write only this method.
         */
        void onConfirmClick(MessageBox msgBox, View source);

        @Override
        default void onClick(MessageBox msgbox, View v) {
            onConfirmClick(msgbox, v);
        }
    }

    /**
     * 设置左边按钮点击事件
     *
     * @param buttonContent          按钮上的文字
     * @param preButtonClickListener 左边按钮点击
     * @return 返回MessageBox对象
     */
    public MessageBox setOnPreButtonClickListener(String buttonContent,
                                                  final onPreButtonClickListener preButtonClickListener) {
        // Returns this so that setters can be chained. Calling a setter again replaces the label
        // and listener, and OR-ing a bit that is already set changes nothing.
        this._onPreButtonClickListener = preButtonClickListener;
        this._preButtonContent = buttonContent;
        _boxtype = _boxtype | 0x1; // 增加左边按钮显示
        return this;
    }

    /**
     * 设置中间按钮点击事件
     *
     * @param buttonContent             按钮上的文字
     * @param middleButtonClickListener 中间按钮点击
     * @return 返回MessageBox对象
     */
    public MessageBox setOnMiddleButtonClickListener(
            String buttonContent,
            final onMiddleButtonClickListener middleButtonClickListener) {
        this._onMiddleButtonClickListener = middleButtonClickListener;
        this._middleButtonContent = buttonContent;
        _boxtype = _boxtype | 0x2; // 增加中间按钮显示
        return this;
    }

    /**
     * 设置右边按钮点击事件
     *
     * @param buttonContent           按钮上的文字
     * @param lastButtonClickListener 右边按钮点击
     * @return 返回MessageBox对象
     */
    public MessageBox setOnLastButtonClickListener(String buttonContent,
                                                   final onLastButtonClickListener lastButtonClickListener) {
        this._onLastButtonClickListener = lastButtonClickListener;
        this._lastButtonContent = buttonContent;
        _boxtype = _boxtype | 0x4; // 增加右边按钮显示
        return this;

    }

    /**
     * 设置对话框是否响应返回键
     *
     * @param bl false:点返回键不消失,true:点返回键消失
     * @return 返回MessageBox对象
     */
    public MessageBox setBoxCancelable(boolean bl) {
        // Dialog.setCancelable controls whether the back key dismisses the box; this wrapper
        // exists only to return this for chaining.
        this.setCancelable(bl);
        return this;
    }

    /**
     * 设置对话框按键事件
     *
     * @param listener 所响应的事件
     * @return 返回MessageBox对象
     */
    public MessageBox setOnBoxKeyListener(DialogInterface.OnKeyListener listener) {
        // The key listener gets key events while the dialog has focus; returning this allows
        // chaining.
        this.setOnKeyListener(listener);
        return this;
    }

}
