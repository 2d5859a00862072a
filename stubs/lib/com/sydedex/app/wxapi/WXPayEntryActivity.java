package com.sydedex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the payment SDK's pay activity (Ping++ through <package>.wxapi.WXPayEntryActivity;
 * billing, not served by any registry). It is started with the charge in the extra
 * "com.pingplusplus.android.PaymentActivity.CHARGE". No payment is made here: it answers RESULT_OK with
 * pay_result "cancel" (read by PayActivity / PayFragment as not paid) and finishes.
 * Tests only: a test may set testPayResult (e.g. "success") before starting it; the next answer
 * uses that value once, then it is cleared. App code never sets it.
 */
public class WXPayEntryActivity extends Activity {

    /** Set by tests only; used by the next answer and then cleared. */
    public static volatile String testPayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = testPayResult;
        testPayResult = null;
        Intent data = new Intent();
        if (result == null) {
            data.putExtra("pay_result", "cancel");
            data.putExtra("extra_msg", "payment is not available here");
        } else {
            data.putExtra("pay_result", result);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
