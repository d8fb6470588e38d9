/*
 * Covers two paths through the account requests. One confirms the password-lock dialog and checks
 * that the stored token and user id are emptied and a LoginActivity is started. The other runs a
 * one-shot local HTTP server that answers a request with a code other than success and checks what
 * reaches onFailure. The main looper is idled after each step so posted work runs before the
 * checks.
 */
package announce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import anger.UserManager;

import hyh.ph.bn.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account requests: an answer's code other than success reaches the caller as a failure with the server's message
 * and code; a locked account's tip logs the user out and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBaseTest {

    @Test
    public void confirmingTheLockTipLogsOutAndOpensLogin() {
        // Non-empty values, so the later checks for "" show that the logout cleared them.
        UserManager.getInstance().token = "t0k3n";
        UserManager.getInstance().userId = "42";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty anonymous subclass is enough to get an instance whose showDialog and
        // requestSimple can be called.
        AccountBase requests = new AccountBase() { };
        requests.showDialog(host);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(requests.dialog.isShowing());
        assertEquals(host.getString(R.string.password_lock), requests.dialog.titleView.getText().toString());
        // The first dialog button is the confirm action that leads to the logout.
        requests.dialog.findViewById(R.id.tv_dialog_btn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(requests.dialog.isShowing());
        assertEquals("", UserManager.getInstance().token);
        assertEquals("", UserManager.getInstance().userId);
        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void aServerCodeOtherThanSuccessReachesTheCallerWithItsMessage() throws Exception {
        // Port 0 lets the system pick any free port; the real port is read back when the base URL
        // is built.
        final ServerSocket server = new ServerSocket(0);
        Thread answering = new Thread(() -> {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[4096];
                // One read consumes the request so the client is not blocked; the request is not
                // parsed.
                in.read(buffer);
                byte[] body = "{\"code\":\"7\",\"msg\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                // Content-Length and Connection: close tell the client where the body ends, so it
                // does not wait for more bytes.
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (Exception ignored) {
            }
        });
        answering.start();
        // Points requests at the local server; it is reset to "" at the end so later tests do not
        // call the closed port.
        anger.HostConfig.getInstance().baseUrl = "http://127.0.0.1:" + server.getLocalPort();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> failures = new ArrayList<>();
        new AccountBase() { }.requestSimple("POST", true, host, "/account", "{}", new anger.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                failures.add("success " + data);
            }

            @Override
            public void onFailure(String code, String msg) {
                failures.add(code + " " + msg);
            }
        });
        // Polls for up to 10 seconds: the sleep gives the network thread time, and each idle runs
        // any callback posted to the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (failures.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        answering.join(1000);
        server.close();
        anger.HostConfig.getInstance().baseUrl = "";
        // onFailure(code, msg) is joined as code, space, msg; "7 busy7" shows code 7 and the
        // message busy followed by the code.
        assertEquals("7 busy7", failures.get(0));
    }
}
