/*
 * Shows a custom keyboard in a popup for a PasswordView2 parent, with a letter layout and a symbol
 * layout. Lifting a finger on the parent makes it the current target, takes focus from the system
 * soft keyboard and shows the popup. Each key press goes through the shared listener to that
 * target, which adds or deletes characters. A SecurityConfigure sets which layout tab labels are
 * visible, the starting layout and the tab label colours.
 */
package com.welretro.android.weight.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Selection;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welretro.android.R;
import com.welretro.android.utils.DisplayUtils;
import com.welretro.android.utils.Logger;
import com.welretro.android.weight.PasswordView2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SecurityKeyboard2 extends PopupWindow {
    //键盘的父布局
    private View mParentLayout;

    private Context mContext;
    private View mMainView;
    /**
     * Set only by the parent's touch handler, so onKey needs a touch on the parent before any key
     * arrives.
     */
    private PasswordView2 curEditText;

    //键盘视图
    private KeyboardView keyboardView;
    //字母键盘
    private Keyboard mKeyboardLetter;
    //数字键盘
    private Keyboard mKeyboardSymbol;

    private boolean isNumber = false;
    private boolean isUpper = false;

    //键盘的切换类型标签
    private RelativeLayout keyboardViewLy;
    private TextView tvLetter;
    private TextView tvSymbol;

    private SecurityConfigure configuration;

    private String strings[] = { "京", "津", "沪", "渝", "苏","浙", "豫", "粤","川", "陕", "冀",
            "辽", "吉", "皖", "闽", "鄂","湘", "鲁","晋", "黑", "赣", "贵", "甘", "桂","琼", "云", "青", "蒙", "藏", "宁", "新", "港", "澳", "台", "1", "2", "3", "4","5",
            "6", "7", "8", "9", "0","A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P","Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    @SuppressLint("ClickableViewAccessibility")
    public SecurityKeyboard2(View parentLayout, SecurityConfigure configuration) {
        super(parentLayout.getContext());
        // A null configuration falls back to a default SecurityConfigure, so later calls never
        // have to check for null.
        if (configuration == null) {
            this.configuration = new SecurityConfigure();
        } else {
            this.configuration = configuration;
        }
        mParentLayout = parentLayout;
        mContext = parentLayout.getContext();
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainView = mLayoutInflater.inflate(R.layout.gs_keyboard, null);
        setContentView(mMainView);
        setWidth(DisplayUtils.getScreenWidth(mContext));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background drawable lets the popup treat touches outside it as a
        // reason to dismiss, as set just below, while drawing nothing of its own.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        setFocusable(true);
        // 设置允许在外点击消失
        setOutsideTouchable(true);
        // 关闭PopupWindow的触摸模态
        setPopupWindowTouchModal(this, false);
        setAnimationStyle(R.style.PopupKeybroad);

        //两个键盘
        mKeyboardLetter = new Keyboard(mContext, R.xml.gs_keyboard_english);
        mKeyboardSymbol = new Keyboard(mContext, R.xml.gs_keyboard_symbols_shift);

        //主键盘
        keyboardView = mMainView.findViewById(R.id.keyboard_view);

        // 获取特殊键盘工具条控件
        keyboardViewLy = mMainView.findViewById(R.id.keyboard_view_ly);
        tvSymbol = mMainView.findViewById(R.id.tv_symbol);
        tvLetter = mMainView.findViewById(R.id.tv_letter);

        //设置特殊控件的开启与否
        if (!this.configuration.isLetterEnabled()){
            tvLetter.setVisibility(View.GONE);
        }
        if (!this.configuration.isSymbolEnabled()){
            tvSymbol.setVisibility(View.GONE);
        }

        //初始化特殊键盘的颜色
        switchKeyboardType(this.configuration.getDefaultKeyboardType(), this.configuration.getSelectedColor(), this.configuration.getUnselectedColor());

        //设置默认键盘
        switch (this.configuration.getDefaultKeyboardType().getCode()){
            case 0:
                keyboardView.setKeyboard(mKeyboardLetter);
                break;
            case 1:
                keyboardView.setKeyboard(mKeyboardSymbol);
                break;
            default:
                keyboardView.setKeyboard(mKeyboardLetter);
                break;

        }

        keyboardView.setEnabled(true);
        // Key previews are turned off, so pressed keys show no magnified popup.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(listener);

        //切换到字母键盘
        tvLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //改变键盘上方类型栏的颜色
                switchKeyboardType(KeyboardType.LETTER, SecurityKeyboard2.this.configuration.getSelectedColor(), SecurityKeyboard2.this.configuration.getUnselectedColor());
                keyboardView.setKeyboard(mKeyboardLetter);
            }
        });

        //切换到符号键盘
        tvSymbol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //改变键盘上方类型栏的颜色
                switchKeyboardType(KeyboardType.SYMBOL, SecurityKeyboard2.this.configuration.getSelectedColor(), SecurityKeyboard2.this.configuration.getUnselectedColor());
                keyboardView.setKeyboard(mKeyboardSymbol);
            }
        });

        // The parent must be a PasswordView2, because v is cast to that type on finger up.
        this.mParentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    curEditText = (PasswordView2) v;
                    curEditText.requestFocus(); //请求焦点
                    //映射当前的密码
                    SpannableString password = new SpannableString(curEditText.getPassword());
                    //设置光标所在的位置，光标在最后
                    Selection.setSelection(password, password.length());

                    ///隐藏因为focus的出来的键盘
                    hideSystemKeyboard(v);
                    showKeyboard(mParentLayout);

                }
                // Every touch event is consumed, including ones other than ACTION_UP, so the
                // parent's own touch handling never runs. That is why focus is requested by hand
                // above.
                return true;
            }
        });

    }


    @SuppressLint("PrivateApi")
    private void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
        try {
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 隐藏系统自带的软键盘
     */
    private void hideSystemKeyboard(View widget) {
        InputMethodManager imm = (InputMethodManager) widget.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the system soft keyboard without extra conditions, for the window that
            // holds the touched view.
            imm.hideSoftInputFromWindow(widget.getWindowToken(), 0);
        }
    }

    /**
     * The y offset is the negative of 231dp, unless 236dp is more than three fifths of the screen
     * height. In that case it becomes the screen height minus 199dp. For example, if 236dp is
     * 708px on a 1080px-tall screen, the limit is 648, so y becomes 1080 minus dp2px of 199.
     */
    public void showKeyboard(View view) {
        // 默认键盘位于底部向上偏移的位置
        int yPos = 0 - DisplayUtils.dp2px(mContext, 231.0F);
        int maxHeight = (int) (DisplayUtils.getScreenHeight(mContext)  * 3.0f / 5.0f);
        // 如果键盘高度大于屏幕3/5，强制键盘在屏幕合适的位置
        if (DisplayUtils.dp2px(mContext, 236.0F) > maxHeight) {
            yPos = DisplayUtils.getScreenHeight(mContext) - DisplayUtils.dp2px(mContext, 199.0F);
        }
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_bottom);
        showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, yPos);
        // 设置进入动画
        getContentView().setAnimation(animation);
    }

    private void hideKeyboard() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 用来切换键盘类型
     */
    private void switchKeyboardType(KeyboardType type, int selectedColor, int unselectedColor) {
        switch (type.getCode()){
            case 0:
                tvLetter.setTextColor(selectedColor);
                tvSymbol.setTextColor(unselectedColor);
                break;
            case 1:
                tvSymbol.setTextColor(unselectedColor);
                tvLetter.setTextColor(unselectedColor);
                break;
            case 2:
                tvSymbol.setTextColor(selectedColor);
                tvLetter.setTextColor(unselectedColor);
                break;
            default:
                throw new IllegalArgumentException("不支持的键盘类型");
        }
    }


    /**
     * 键盘KEY 点击事件
     */
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // The password is read before the branch so that deleting is skipped when it is empty.
            String pwd = curEditText.getPassword();

            // Key code -3 closes the popup without changing the password.
            if (primaryCode == -3) {
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (pwd.length() > 0) {
                    curEditText.delete();
                }
            } else if ((primaryCode > 0) && (primaryCode < 69)) {
                // 按键码从1开始，对应strings中的字符
                curEditText.add(strings[primaryCode - 1]);
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }

    };

    /**
     * Walks the tree depth first and adds each child before its own descendants. A view that is
     * not a ViewGroup yields an empty list.
     */
    private List<View> getAllChildren(View v) {
        final List<View> allchildren = new ArrayList<>();
        if (v instanceof ViewGroup) {
            final ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                final View child = vp.getChildAt(i);
                allchildren.add(child);
                // 再次 调用本身（递归）
                allchildren.addAll(getAllChildren(child));
            }
        }
        return allchildren;
    }
}
