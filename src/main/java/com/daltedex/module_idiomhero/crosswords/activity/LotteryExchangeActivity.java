/*
 * Collects a prize winner's name, phone number and delivery address, checks them, and posts them
 * to the server as JSON. onCreate inflates the layout and binds the views through setupViews.
 * postPrizeInfo validates the fields, shows a loading dialog and sends the request.
 * PrizeInfoCallBack closes that dialog and handles the reply. A successful claim hides the form,
 * shows the completion view and posts a "refresh_lotterypage" event on the default EventBus.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.activity.BaseAppCompatActivity;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.MessageEvent;
import com.daltedex.module_idiomhero.crosswords.dialog.LoadingDialog;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LotteryExchangeActivity extends BaseAppCompatActivity {
    private ImageView btnBack;
    private TextView btnPost;
    private EditText mUserAddress;
    private EditText mUserName;
    private EditText mUserPhone;
    private View viewCompleteContainer;
    private View viewInfoContainer;

    /**
     * Receives the server's answer to the prize-info request and owns the loading dialog that
     * postPrizeInfo opened.
     */
    class PrizeInfoCallBack extends SimpleCallBack<JSONObject> {
        final LoadingDialog loadingDialog;

        PrizeInfoCallBack(LoadingDialog loadingDialog) {
            this.loadingDialog = loadingDialog;
        }

        @Override
        public void onError(CooHttpException e) {
            // The dialog is dismissed first in both callbacks so it never stays on screen after a
            // reply or a failure.
            this.loadingDialog.dismiss();
            ToastUtil.showMessage(LotteryExchangeActivity.this, "网络异常，请重试!");
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            this.loadingDialog.dismiss();
            // Only a result_code of 2000 counts as a handled reply. Any other code shows the
            // top-level err_msg instead.
            if (jsonObject.optInt("result_code") == 2000) {
                boolean ok = jsonObject.optJSONObject("result").optBoolean("is_ok");
                String s = jsonObject.optJSONObject("result").optString("msg");
                if (ok) {
                    // GONE hides the form and VISIBLE shows the completion view, the same swap
                    // onCreate makes for an already-exchanged launch.
                    LotteryExchangeActivity.this.viewInfoContainer.setVisibility(8);
                    LotteryExchangeActivity.this.viewCompleteContainer.setVisibility(0);
                    EventBus.getDefault().post(new MessageEvent("refresh_lotterypage", ""));
                } else {
                    // The server accepted the request but refused the claim, so its own message is
                    // shown and the form stays editable.
                    ToastUtil.showMessage(LotteryExchangeActivity.this, s);
                }
            } else {
                ToastUtil.showMessage(LotteryExchangeActivity.this, jsonObject.optString("err_msg"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(2);
        getWindow().setSoftInputMode(32);
        setContentView(R.layout.activity_lottery_exchange);
        setupViews();
        // A launch extra "exchanged" equal to 1 skips straight to the completion view. A missing
        // extra defaults to 0 and keeps the form.
        if (getIntent().getIntExtra("exchanged", 0) == 1) {
            this.viewInfoContainer.setVisibility(8);
            this.viewCompleteContainer.setVisibility(0);
        }
    }

    private void setupViews() {
        this.btnBack = findViewById(R.id.btn_back);
        this.mUserName = findViewById(R.id.username);
        this.mUserPhone = findViewById(R.id.userphone);
        this.mUserAddress = findViewById(R.id.useraddress);
        this.btnPost = findViewById(R.id.btnpost);
        this.viewInfoContainer = findViewById(R.id.infocontainer);
        this.viewCompleteContainer = findViewById(R.id.completecontainer);
        // Both listeners receive this activity. Only postPrizeInfo, which is package-visible, is
        // shown here as their target.
        this.btnPost.setOnClickListener(new LotteryExchangePostClickListener(this));
        this.btnBack.setOnClickListener(new LotteryExchangeBackClickListener(this));
    }

    final void postPrizeInfo() {
        String name = this.mUserName.getText().toString();
        String phone = this.mUserPhone.getText().toString();
        String addr = this.mUserAddress.getText().toString();
        // Fields are checked in order (name, phone, phone length, address), and only the first
        // failing check shows a toast. For example, a 10-digit phone with an empty address reports
        // the bad phone number.
        if (name == null || "".equals(name)) {
            ToastUtil.showMessage(this, "请输入用户名");
        } else if (phone == null || "".equals(phone)) {
            ToastUtil.showMessage(this, "请输入用户手机号");
        } else if (phone.length() != 11) {
            ToastUtil.showMessage(this, "手机号有误，请重新输入");
        } else if (addr == null || "".equals(addr)) {
            ToastUtil.showMessage(this, "请输入收货地址");
        } else {
            JSONObject requestData = new JSONObject();
            try {
                requestData.put("name", name);
                requestData.put("phone", phone);
                requestData.put("addr", addr);
            } catch (Exception e) {
            }
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.show(this);
            // The request body is the JSON text, for example
            // {"name":"A","phone":"13800000000","addr":"B"}.
            ApiService.getInstance().postPrizeInfo(requestData.toString(), new PrizeInfoCallBack(loadingDialog));
        }
    }
}
