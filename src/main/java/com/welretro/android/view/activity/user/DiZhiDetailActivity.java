/*
 * Collects a contact's name, phone and door-number note and hands them back to the caller as the
 * activity result. initData sets the title and, for the sender, fills the fields from shared
 * preferences. The confirm button runs queding, which validates the input, stores a sender and
 * finishes. The back button finishes without setting a result, so the caller gets the default
 * cancelled code instead of 102.
 */
package com.welretro.android.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.utils.SPUtils;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.UIUtils;

/**
 * <p className="detail">
 * 功能:发货人/收货人信息
 * </p>
 * Extra "type": 0 sender, 1 receiver. Returns result code 102 with name, phone and desc (door
 * number). The sender is kept under the SP keys dizhi_fahuo_* and filled in again next time.
 */
public class DiZhiDetailActivity extends BaseSwipeBackActivity {
    /**
     * The result code every caller checks.
     */
    private static final int RESULT_DIZHI = 102;

    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.dizhi_detail_et_name)
    EditText dizhi_detail_et_name;
    @BindView(R.id.dizhi_detail_et_phone)
    EditText dizhi_detail_et_phone;
    @BindView(R.id.dizhi_detail_et_desc)
    EditText dizhi_detail_et_desc;

    /**
     * This is read once from the extra, and every value other than 0 is treated as the receiver.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.o_activity_dizhi_detail;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            title_bar_title.setText("发货人信息");
            // The last sender is offered again.
            dizhi_detail_et_name.setText(SPUtils.newInstance().getString("dizhi_fahuo_name", ""));
            dizhi_detail_et_phone.setText(SPUtils.newInstance().getString("dizhi_fahuo_phone", ""));
            dizhi_detail_et_desc.setText(SPUtils.newInstance().getString("dizhi_fahuo_detail", ""));
            // The cursor is placed after the restored name so typing appends to it. With nothing
            // stored the length is 0.
            dizhi_detail_et_name.setSelection(dizhi_detail_et_name.getText().length());
        } else {
            title_bar_title.setText("收货人信息");
        }
    }

    @OnClick({R.id.title_bar_tv_bck, R.id.dizhi_detail_button_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_tv_bck:
                finish();
                break;
            case R.id.dizhi_detail_button_queding:
                queding();
                break;
        }
    }

    private void queding() {
        // All three inputs are trimmed, so text made only of spaces counts as empty.
        String name = dizhi_detail_et_name.getText().toString().trim();
        String phone = dizhi_detail_et_phone.getText().toString().trim();
        String desc = dizhi_detail_et_desc.getText().toString().trim();
        // The name is checked before the phone, so only the first missing field is reported. desc
        // may stay empty.
        if (StringUtils.isEmpty(name)) {
            UIUtils.showToastSafe(type == 0 ? "请填写发货人姓名" : "请填写收货人姓名");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            UIUtils.showToastSafe(type == 0 ? "请填写发货人电话" : "请填写收货人电话");
            return;
        }
        // Only a sender is saved, and only after both checks pass, so an incomplete form never
        // overwrites the stored one.
        if (type == 0) {
            SPUtils.newInstance().putString("dizhi_fahuo_name", name);
            SPUtils.newInstance().putString("dizhi_fahuo_phone", phone);
            SPUtils.newInstance().putString("dizhi_fahuo_detail", desc);
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("desc", desc);
        // setResult comes before finish so the code and the extras are delivered with it.
        setResult(RESULT_DIZHI, intent);
        finish();
    }
}
