/*
 * Drives the com.cysania.Alipay channel from the Dart side of a started MainActivity. One test
 * starts a payment and waits for the app's answering vipPayCallback call. The other asks sing to
 * sign a parameter string, with the algorithm named in privateKey.
 */
package com.cysania.ynzz;

import static org.junit.Assert.assertEquals;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.junit.Test;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class AlipayTest extends StartedApp {
    @Test
    public void payAnswersUnpaidThroughVipPayCallback() throws InterruptedException {
        dart.invoke("com.cysania.Alipay", "startAliPay", "app_id=1&biz_content={}");
        // The payment result arrives as a separate call on the same channel rather than as
        // invoke's answer, so the test waits for it.
        MethodCall callback = awaitCalls("com.cysania.Alipay", 1).get(0);
        assertEquals("vipPayCallback", callback.method);
        assertEquals("6001", ((Map<?, ?>) callback.arguments).get("resultStatus"));
    }

    @Test
    public void singSignsParamsAndUnknownAlgorithmIsAnError() {
        Map<String, Object> args = new HashMap<>();
        args.put("privateKey", "RSA");
        args.put("params", "app_id=1&method=alipay.trade.app.pay");
        DartExecutor.Answer answer = dart.invoke("com.cysania.Alipay", "sing", args);
        assertEquals("success", answer.status);
        // A 2048-bit RSA key gives a 256-byte signature, so the decoded length checks the key size
        // as well as the success.
        assertEquals(256, Base64.getDecoder().decode((String) answer.value).length);

        args.put("privateKey", "NO-SUCH-ALGORITHM");
        // An algorithm name the platform does not know produces an error status on the answer.
        assertEquals("error", dart.invoke("com.cysania.Alipay", "sing", args).status);
    }
}
