// Stand-in for the listener of the carrier SMS billing SDK (cn.game189.sms).
package cn.game189.sms;

public interface SMSListener {

    void smsOK(String key);

    void smsFail(String key, int errorCode);

    void smsCancel(String key, int reason);
}
