/*
 * Receives results that the WeChat SDK sends back to the app and turns each one into a short
 * toast. onCreate creates the IWXAPI and hands it the launching intent. onNewIntent hands it any
 * later intent. In both cases the SDK calls back onReq or onResp on this activity. Only onResp
 * acts: it shows a toast for send-message responses and then closes the activity. The base context
 * is wrapped by LocaleWrapper, and any override configuration is replaced with that context's
 * configuration.
 */
package com.calverio.freeback.wxapi;

import lang.support.lib.core.wrapper.LocaleWrapper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calverio.freeback.R;
import com.calverio.lib.common.ResourceUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate, so onNewIntent relies on onCreate having run first.
     */
    private IWXAPI wxApi;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The third argument is the SDK's signature-check switch, and it is off here.
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent() in step with the intent just handed to the SDK.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
	}
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
		// Toasts appear only for COMMAND_SENDMESSAGE_TO_WX responses. The finish() after this
		// if/else runs for every response, whatever its type or error code, so the activity always
		// closes.
		if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
			if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
				Toast.makeText(getApplicationContext(),R.string.pay_success,Toast.LENGTH_LONG).show();
				finish();
			}
		} else {
			if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
				// The error code is turned into text by concatenation, so errCode -2 is passed as
				// "-2" into the pay_error_code format.
				Toast.makeText(getApplicationContext(),ResourceUtils.getFormattedString(R.string.pay_error_code,""+baseResp.errCode),Toast.LENGTH_LONG).show();
				finish();
			}
		}
		finish();

    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null)
        {
            // The requested override is overwritten with the base context's configuration, which
            // is the context returned by LocaleWrapper.wrap in attachBaseContext.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));


    }
}
