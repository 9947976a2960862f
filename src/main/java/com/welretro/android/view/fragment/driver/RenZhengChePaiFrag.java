package com.welretro.android.view.fragment.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackFragment;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.weight.PasswordView2;
import com.welretro.android.weight.keyboard.SecurityConfigure;
import com.welretro.android.weight.keyboard.SecurityKeyboard2;

/**
 * Licence plate entry with the plate keyboard (province, letters, digits). The plate goes back to
 * the vehicle form as "chepai".
 */
public class RenZhengChePaiFrag extends BaseSwipeBackFragment {
    @BindView(R.id.chepai_input)
    PasswordView2 chepai_input;
    private SecurityKeyboard2 keyboard;

    @Override
    public int getLayoutId() {
        return R.layout.d_frag_renzheng_chepai;
    }

    @Override
    public void initData() {
        // Touching the plate boxes opens the keyboard, which types into them.
        keyboard = new SecurityKeyboard2(chepai_input, new SecurityConfigure());
    }

    @OnClick({R.id.title_bar_tv_bck, R.id.chepai_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                pop();
                break;
            case R.id.chepai_submit:
                String chepai = chepai_input.getPassword();
                // A plate is 7 characters, or 8 for a new-energy plate.
                if (chepai.length() < 7) {
                    UIUtils.showToastSafe("请输入正确的车牌号");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("chepai", chepai);
                setFragmentResult(Activity.RESULT_OK, bundle);
                pop();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (keyboard.isShowing()) {
            keyboard.dismiss();
        }
        super.onDestroyView();
    }
}
