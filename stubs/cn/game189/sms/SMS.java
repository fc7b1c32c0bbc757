// Stand-in for the carrier SMS billing SDK (cn.game189.sms): no SMS can be charged here, so every check answers unpaid.
package cn.game189.sms;

import android.app.Activity;

public class SMS {

    /** Answers unpaid; the listener is not called. */
    public static boolean checkFee(String key, Activity act, SMSListener listener, String gameName, String purchaseTip, String successTip) {
        return false;
    }

    /** Answers unpaid; the listener is not called. */
    public static boolean checkFeeA(String key, Activity act, SMSListener listener, String gameName, String purchaseTip, String successTip, boolean autoPay) {
        return false;
    }
}
