/*
 * Shows a custom on-screen keyboard in a full-width PopupWindow that fills a row of
 * SecurityEditText slots plus one extra plain EditText, all found under a given view group. The
 * constructor walks that group's view tree and records the slots in tree order. It also attaches
 * touch listeners that pick the active field, and text watchers that copy each slot's text into
 * chepai and report whether all slots are filled. The keyboard listener's onKey then inserts into,
 * deletes from or moves the cursor in the active field, and steps forward or back through the
 * slots, swapping the keyboard by position. The shared fields postion, curEditText and
 * isXinNengYuan link these paths, and getText joins the collected text.
 */
package com.welretro.android.weight.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welretro.android.Lister.MyTextChangedListener;
import com.welretro.android.R;
import com.welretro.android.utils.DisplayUtils;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 安全键盘
 */
public class SecurityKeyboard extends PopupWindow {
    private Context mContext;
    private View mMainView;
    /**
     * Slot that onKey edits and requestEdit focuses; it stays on the last slot while the extra
     * field is active.
     */
    private SecurityEditText curEditText;
    /**
     * Last plain EditText met while walking the view tree; the constructor attaches listeners to
     * it without a null check, so the layout must contain one.
     */
    private EditText xinnengyuan;
    /**
     * Slots in depth-first layout order; a slot's index here is its value of postion and its entry
     * in chepai.
     */
    ArrayList<SecurityEditText> arrayList = new ArrayList<>();
    private boolean isNumber = false, isUpper = false;
    private KeyboardView keyboardView;
    private RelativeLayout keyboardViewLy;
    private Keyboard mKeyboardSymbol;
    private Keyboard mKeyboardLetter;
    private SecurityConfigure configuration;
    private TextView tvSymbol, tvLetter;
    /**
     * Index of the active slot in arrayList, or arrayList.size() while the extra field is active;
     * onKey compares against that size to redirect edits to xinnengyuan.
     */
    private int postion = 0;
    //新能源
    private boolean isXinNengYuan;

    /**
     * Ends true only when cheackText finds text in every slot.
     */
    private boolean isEmpty;
    /**
     * Text of each slot by position, written by the slot text watchers; an entry stays null until
     * that slot's text first changes.
     */
    String[] chepai = new String[7];

    /**
     * Told after each slot change whether every slot is filled.
     */
    private OnSecuritydListener onSecuritydListener;

    public void setOnSecuritydListener(OnSecuritydListener onSecuritydListener) {
        this.onSecuritydListener = onSecuritydListener;
    }

    /**
     * Needs at least one SecurityEditText under viewGroup, because arrayList.get(0) is used
     * unchecked at the end. A null configuration falls back to a default SecurityConfigure.
     */
    @SuppressLint("ClickableViewAccessibility")
    public SecurityKeyboard(ViewGroup viewGroup, SecurityConfigure configuration) {
        super(viewGroup.getContext());
        if (configuration == null) {
            this.configuration = new SecurityConfigure();
        } else {
            this.configuration = configuration;
        }
        mContext = viewGroup.getContext();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainView = inflater.inflate(R.layout.gs_keyboard, null);
        setContentView(mMainView);
        setWidth(DisplayUtils.getScreenWidth(mContext));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        setFocusable(true);
        setOutsideTouchable(true);
        setPopupWindowTouchModal(SecurityKeyboard.this, false);//设置事件透传
        setAnimationStyle(R.style.PopupKeybroad);
        mKeyboardLetter = new Keyboard(mContext, R.xml.gs_keyboard_english);
        mKeyboardSymbol = new Keyboard(mContext, R.xml.gs_keyboard_symbols_shift);
        keyboardView = (KeyboardView) mMainView.findViewById(R.id.keyboard_view);
        keyboardViewLy = (RelativeLayout) mMainView.findViewById(R.id.keyboard_view_ly);
        tvSymbol = (TextView) mMainView.findViewById(R.id.tv_symbol);
        tvLetter = (TextView) mMainView.findViewById(R.id.tv_letter);
        if (!this.configuration.isLetterEnabled()) {
            tvLetter.setVisibility(View.GONE);
        }
        if (!this.configuration.isSymbolEnabled()) {
            tvSymbol.setVisibility(View.GONE);
        }
        // Tab colours come from the configured default type before the matching keyboard is
        // attached below.
        switchKeyboardType(this.configuration.getDefaultKeyboardType(),
                this.configuration.getSelectedColor(),
                this.configuration.getUnselectedColor());

        // Codes 1 and 2 show the symbol keyboard. Any other code shows the letter
        // keyboard.
        switch (this.configuration.getDefaultKeyboardType().getCode()) {
            case 0:
                keyboardView.setKeyboard(mKeyboardLetter);
                break;
            case 1:
            case 2:
                keyboardView.setKeyboard(mKeyboardSymbol);
                break;
            default:
                keyboardView.setKeyboard(mKeyboardLetter);
                break;
        }
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(listener);
        tvLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchKeyTypeLetter();
            }
        });
        tvSymbol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchKeyTypeSymbol();
            }
        });
        // SecurityEditText is tested first because it is itself an EditText; otherwise slots would
        // land in the plain branch. If several plain EditTexts exist, the last one in tree order
        // wins.
        List<View> list = getAllChildren(viewGroup);
        for (int i = 0; i < list.size(); i++) {
            View view = list.get(i);
            if (view instanceof SecurityEditText) {
                SecurityEditText editText = (SecurityEditText) view;
                arrayList.add(editText);
            } else if (view instanceof EditText) {
                xinnengyuan = (EditText) view;
            }
        }

        xinnengyuan.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Acts on every touch action, not only ACTION_UP. Returning true consumes the event, so
        // the EditText's own touch handling, which would raise the system keyboard, never runs.
        // Setting postion to arrayList.size() marks the extra field as active, and the current
        // keyboard type is kept.
        xinnengyuan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showKeyboard(view);
                xinnengyuan.setFocusable(true);
                xinnengyuan.setFocusableInTouchMode(true);
                xinnengyuan.requestFocus();
                xinnengyuan.setHint("");
                Editable editable = xinnengyuan.getText();
                Selection.setSelection(editable, editable.length());
                isXinNengYuan = true;
                postion = arrayList.size();
                return true;
            }
        });
        for (int i = 0; i < arrayList.size(); i++) {
            // Copied on each iteration so each listener keeps its own slot index.
            int position = i;
            // Also runs for setText("") during backspace, so chepai and the listener follow every
            // change.
            arrayList.get(i).addTextChangedListener(new MyTextChangedListener() {
                @Override
                public void TextChanged(CharSequence s, int start, int before, int count) {
                    chepai[position] = s.toString();
                    cheackText();
                }
            });
            arrayList.get(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_UP selects the slot, but all events are consumed, which again
                    // keeps the system keyboard away.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        showKeyboard(view);
                        curEditText = (SecurityEditText) view;
                        postion = position;
                        switchPostion();
                        Logger.e(postion + "setOnTouchListener");
                        requestEdit();
                    }
                    return true;
                }
            });
        }
        // postion is still 0 here, so the first key typed goes to slot 0.
        curEditText = arrayList.get(0);
        showKeyboard(arrayList.get(0));
    }

    /**
     * Reads the slots' live text rather than chepai and ignores the extra field. The first empty
     * slot triggers hide and ends the scan. For example, with slots A, empty, C, hide fires at the
     * second slot. Show is called only when all slots are non-empty.
     */
    private void cheackText() {
        isEmpty = true;
        for (SecurityEditText editText : arrayList) {
            if (StringUtils.isEmpty(editText.getText().toString())) {
                isEmpty = false;
                if (onSecuritydListener != null) {
                    onSecuritydListener.hide();
                }
                return;
            }
        }
        if (isEmpty && onSecuritydListener != null) {
            onSecuritydListener.show();
        }

    }

    /**
     * Slot 0 gets mKeyboardLetter with the letter tab highlighted, and every later slot gets
     * mKeyboardSymbol. So moving from slot 0 to slot 1 swaps keyboards, while moving from slot 1
     * to slot 2 keeps the symbol one.
     */
    private void switchPostion() {
        if (postion == 0) {
            switchKeyTypeLetter();
        } else {
            switchKeyTypeSymbol();
        }
    }

    private void switchKeyTypeLetter() {
        switchKeyboardType(KeyboardType.LETTER,
                configuration.getSelectedColor(),
                configuration.getUnselectedColor());
        keyboardView.setKeyboard(mKeyboardLetter);
    }

    private void switchKeyTypeSymbol() {
        switchKeyboardType(KeyboardType.SYMBOL,
                configuration.getSelectedColor(),
                configuration.getUnselectedColor());
        keyboardView.setKeyboard(mKeyboardSymbol);
    }

    /**
     * Focuses curEditText and puts the cursor at its end, so getSelectionStart in onKey inserts
     * after any existing text.
     */
    private void requestEdit() {
        curEditText.setFocusable(true);
        curEditText.setFocusableInTouchMode(true);
        curEditText.requestFocus();
        Editable editable = curEditText.getText();
        Editable s = editable;
        Selection.setSelection(s, editable.length());
    }

    /**
     * Calls PopupWindow's hidden setTouchModal by reflection. With false, the popup is not touch
     * modal, so touches outside it reach the window beneath. Any reflection failure is only
     * printed, leaving the default behaviour.
     */
    @SuppressLint("PrivateApi")
    private void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
        Method method = null;
        try {
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideSystemKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Joins chepai in slot order, then appends the extra field's text only while isXinNengYuan is
     * set and that text is not blank after trimming. For example, seven slots holding 1 to 7 with
     * extra text 8 give "12345678"; after backspacing out of the extra field, isXinNengYuan is
     * false and the result is "1234567".
     */
    public String getText() {
        StringBuffer sb = new StringBuffer();
        for (String s : chepai) {
            sb.append(s);
        }
        if (isXinNengYuan && !StringUtils.isEmpty(xinnengyuan.getText().toString().trim())) {
            sb.append(xinnengyuan.getText().toString());
        }
        return sb.toString();
    }

    /**
     * The y offset defaults to minus 231 dp. When 236 dp exceeds three fifths of the screen
     * height, it becomes the screen height minus 199 dp instead. For example, on a screen 1000 px
     * tall the threshold is 600 px, so only if dp2px(236) returns more than 600 is y set to 1000 -
     * dp2px(199).
     */
    private void showKeyboard(View focuesView) {
        int y = 0 - DisplayUtils.dp2px(mContext, 231);
        if (DisplayUtils.dp2px(mContext, 236) > (int) (DisplayUtils.getScreenHeight(mContext) * 3 / 5f)) {
            y = DisplayUtils.getScreenHeight(mContext) - DisplayUtils.dp2px(mContext, 199);
        }
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_bottom);// 显示动画
        showAtLocation(focuesView, Gravity.BOTTOM | Gravity.LEFT, 0, y);
        // This view animation is applied after showAtLocation and adds to the window animation
        // style set in the constructor.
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
     * Only recolours the two tabs. Codes 1 and 2 select the symbol tab, and an unknown code throws.
     */
    private void switchKeyboardType(KeyboardType keyboardType, int selectedColor, int unselectedColor) {
        switch (keyboardType.getCode()) {
            case 1:
                tvSymbol.setTextColor(selectedColor);
                tvLetter.setTextColor(unselectedColor);
                break;
            case 0:
                tvLetter.setTextColor(selectedColor);
                tvSymbol.setTextColor(unselectedColor);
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
     * Depth-first pre-order: each child comes before its own descendants, so a group [A, B[C, D],
     * E] yields A, B, C, D, E. A view that is not a ViewGroup yields an empty list, and the view
     * passed in is never included.
     */
    private List<View> getAllChildren(View view) {
        List<View> listContainer = new ArrayList<View>();// 存储容器
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {// i要小于ViewGroup的最大个数
                View childView = viewGroup.getChildAt(i);// 得到每一个子控件
                listContainer.add(childView);
                listContainer.addAll(getAllChildren(childView));
            }
        }
        return listContainer;
    }

    /**
     * postion decides both which field a key edits and where focus moves afterwards.
     */
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // Defaults to the current slot. When postion equals arrayList.size(), the extra field
            // is the target instead, and its hint is reset on each key.
            Editable editable = curEditText.getText();
            int start = curEditText.getSelectionStart();
            if (postion == arrayList.size()) {
                editable = xinnengyuan.getText();
                start = xinnengyuan.getSelectionStart();
                xinnengyuan.setHint("新");
            }
            if (primaryCode == -3) { // 完成
                hideKeyboard();
            } else if (primaryCode == -5) { // 回退
                Logger.e("KEYCODE_DELETE");
                // A non-empty field loses the character before the cursor, or nothing when the
                // cursor is at 0. An empty field steps back instead. From slot 3, postion becomes
                // 2 and slot 2 is cleared and focused. From the extra field with seven slots,
                // postion goes from 7 to 6 and isXinNengYuan is cleared. At slot 0 nothing
                // happens.
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                } else {
                    if (postion == 0) return;
                    if (postion == arrayList.size()) {
                        isXinNengYuan = false;
                    }
                    postion--;
                    switchPostion();
                    curEditText = arrayList.get(postion);
                    // Clearing fires that slot's watcher, so its chepai entry becomes empty and
                    // the listener's hide is called.
                    curEditText.setText("");
                    requestEdit();
                }
            } else if (primaryCode == 57419) { // 左
                // Cursor keys move within curEditText and stop at 0 and at its length.
                if (start > 0) {
                    curEditText.setSelection(start - 1);
                }
            } else if (primaryCode == 57421) { // 右
                if (start < curEditText.length()) {
                    curEditText.setSelection(start + 1);
                }
            } else if (primaryCode >= 1 && primaryCode <= 68) {
                Logger.e(strings[primaryCode - 1]);
                if (StringUtils.isEmpty(editable.toString())) {
                    editable.insert(start, strings[primaryCode - 1]);
                    if (postion + 1 >= arrayList.size()) return;
                    postion++;
                    switchPostion();
                    curEditText = arrayList.get(postion);
                    requestEdit();
                }
            }
        }

        // The remaining callbacks do nothing; all input arrives through onKey.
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
    private String[] strings = {"京", "津", "沪",
            "渝", "苏", "浙", "豫", "粤",
            "川", "陕", "冀", "辽", "吉",
            "皖", "闽", "鄂", "湘", "鲁",
            "晋", "黑", "赣", "贵", "甘",
            "桂", "琼", "云", "青", "蒙",
            "藏", "宁", "新", "港", "澳",
            "台","1","2","3","4","5",
            "6", "7","8","9","0","A",
            "B", "C", "D", "E", "F","G",
            "H","J","K","L","M","N","P",
            "Q","R","S","T","U","V",
            "W","X","Y","Z"};


    /**
     * Called after each slot text change: show when every slot has text, hide as soon as one is
     * empty.
     */
    public interface OnSecuritydListener {
        void show();

        void hide();
    }

}
