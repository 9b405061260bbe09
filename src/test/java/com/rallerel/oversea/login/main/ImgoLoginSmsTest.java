package com.rallerel.oversea.login.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirevio.tellato.Backend;
import com.rallerel.oversea.login.verificationcode.ImgoLoginFragmentPhoneCode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * An SMS-code login on the login page, against the account server on this machine: the main
 * part's first entry takes a phone number, the code is sent to it, and the code typed on the next
 * part signs the user in. Each account answer is read whole (code, msg, data). A class of its own:
 * a signed-in user stays signed in, and the page then opens on another part.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgoLoginSmsTest {

    private static MockWebServer backend;

    @BeforeClass
    public static void serve() throws Exception {
        backend = Backend.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v4/GetMobileCode")) {
                    return Backend.ok("{\"num\":1}");
                }
                if (path.equals("/MobileCodeLogin") && "13800000000".equals(form.queryParameter("mobile"))
                        && "123456".equals(form.queryParameter("mobilecode"))) {
                    return Backend.ok("{\"ticket\":\"T2\"}");
                }
                if (path.equals("/GetUserInfo") && request.getRequestUrl().queryParameterValues("ticket").contains("T2")) {
                    return Backend.ok("{\"ticket\":\"T2\",\"uuid\":\"u2\",\"nickname\":\"Lin\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void anSmsCodeLoginSignsTheUserIn() throws InterruptedException {
        ImgoLoginActivity page = ImgoLoginActivityTest.tapLoginEntry(0);
        ImgoLoginFragmentVerifyCode phone = (ImgoLoginFragmentVerifyCode) page.getCurrentFragment();
        phone.emailPhoneLayout.setContentText("13800000000");
        assertTrue(phone.continueButton.performClick());
        for (int i = 0; i < 100 && !(page.getCurrentFragment() instanceof ImgoLoginFragmentPhoneCode); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((ImgoLoginFragmentPhoneCode) page.getCurrentFragment()).codeInput.setText("123456");
        ImgoLoginActivityTest.awaitSignedInAs("Lin");
    }
}
