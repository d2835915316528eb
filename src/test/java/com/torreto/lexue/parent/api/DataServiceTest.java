/*
 * Drives DataService.Circle.getPostDetail through each outcome a screen can see. PostCallback
 * records which branch ran, its arguments and how often onFinished ran. finish waits for that and
 * checks the waiting dialog is closed. The outcomes come from the signed-in stub server, the
 * server stopped, no active network, or a bare HttpServer on the stub's port returning a fixed
 * status and body. Every error case restarts the stub server in a finally block so later tests
 * find it running.
 */
package com.torreto.lexue.parent.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import stubserver.ApiServer;

/**
 * Each outcome of a DataService call as a screen makes it, with a WaitCooperator attached: the
 * callback branch it reaches, the waiting dialog closed, and onFinished run once.
 */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {

    /**
     * The activity that owns the waiting dialog; callback is replaced in
     * errorTypeFromServerAnswering so earlier counts do not carry over.
     */
    private Activity activity;
    private PostCallback callback;

    @Before
    public void setUp() throws Exception {
        AppDriver.server();
        AppDriver.signIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        callback = new PostCallback(new WaitCooperator(activity));
    }

    @Test
    public void loggedInCallCarriesTicketAndReachesOnApiSuccessWithModel() throws Exception {
        // the server refuses post_detail without the ticket cookie of the session
        DataService.Circle.getPostDetail(4, callback);
        // Checked right after the call, before the reply is handled, so the dialog appears as soon
        // as the request starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        finish();
        assertEquals("success", callback.branch);
        assertEquals(4, callback.value.getId());
        assertEquals("王建国", callback.value.getUser().getRealName());
        assertEquals(2, callback.value.getImages().size());
    }

    @Test
    public void resultCodeOtherThanSuccessReachesOnApiErrorOnce() throws Exception {
        // An id the server does not hold; the server's code 3 and message arrive through
        // onApiError.
        DataService.Circle.getPostDetail(999, callback);
        finish();
        assertEquals("apiError", callback.branch);
        assertEquals(3, callback.result.getCode());
        assertEquals("动态不存在", callback.result.getMessage());
    }

    @Test
    public void refusedConnectionReachesNetworkError() throws Exception {
        // With the stub stopped the connection is refused; finally restarts it even when finish
        // fails.
        AppDriver.stopServer();
        try {
            DataService.Circle.getPostDetail(4, callback);
            finish();
        } finally {
            AppDriver.server();
        }
        assertError(ApiResultCallback.TYPE_ERROR_NETWORK, R.string.api_error_network);
    }

    @Test
    public void bodyThatIsNotJsonReachesParseError() throws Exception {
        // An HTML body and an empty body with status 200 both give the parse type. Status 502
        // gives the network type even though its body is valid JSON.
        assertEquals(ApiResultCallback.TYPE_ERROR_PARSE, errorTypeFromServerAnswering(200, "<html><body>维护中</body></html>"));
        assertEquals(ApiResultCallback.TYPE_ERROR_PARSE, errorTypeFromServerAnswering(200, ""));
        assertEquals(ApiResultCallback.TYPE_ERROR_NETWORK, errorTypeFromServerAnswering(502, "{\"result\":0}"));
    }

    @Test
    public void withoutNetworkNothingIsSentAndNetworkErrorArrives() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info means no network, so the error arrives without a reply from the
        // server.
        shadowOf(manager).setActiveNetworkInfo(null);
        DataService.Circle.getPostDetail(4, callback);
        finish();
        assertError(ApiResultCallback.TYPE_ERROR_NETWORK, R.string.api_error_network);
    }

    /** Waits for the outcome, then for anything that would come after it, and checks the dialog. */
    private void finish() throws Exception {
        // Waits up to 5 s for onFinished, then idles 200 ms more so a late second call would be
        // counted; exactly one is required.
        assertTrue(AppDriver.await(() -> callback.finished > 0, 5000));
        AppDriver.idleFor(200);
        assertEquals(1, callback.finished);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog at all also passes, since getLatestDialog can be null.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    /**
     * Errors carry the type and an exception whose message is the given string resource; no model
     * is delivered.
     */
    private void assertError(int type, int message) {
        assertEquals("error", callback.branch);
        assertEquals(type, callback.errorType);
        assertEquals(activity.getString(message), callback.error.getMessage());
        assertNull(callback.value);
    }

    /** The replacement server stopped, and a plain one on its port answering every call with body. */
    private int errorTypeFromServerAnswering(final int status, String body) throws Exception {
        // The status and body are fixed before the server starts; an empty body makes
        // sendResponseHeaders receive -1, which HttpExchange uses for no body.
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        AppDriver.stopServer();
        // Binds to the stub's port so the app's configured address reaches it; this needs
        // stopServer first, or the bind fails.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", ApiServer.DEFAULT_PORT), 0);
        http.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        try {
            callback = new PostCallback(new WaitCooperator(activity));
            DataService.Circle.getPostDetail(4, callback);
            finish();
        } finally {
            // Stops at once, then brings the stub back for the assertions and later tests.
            http.stop(0);
            AppDriver.server();
        }
        assertEquals("error", callback.branch);
        return callback.errorType;
    }

    /**
     * Records the branch name and arguments of the last callback; errorType starts at -1 so an
     * error that never ran shows as unset.
     */
    static class PostCallback extends ApiModelResultCallback<ApiResult, PostModel> {
        String branch;
        ApiResult result;
        PostModel value;
        int errorType = -1;
        Exception error;
        int finished;

        PostCallback(WaitCooperator cooperator) {
            super(cooperator);
        }

        @Override
        public void onApiSuccess(ApiResult result, PostModel value) {
            branch = "success";
            this.value = value;
        }

        @Override
        public void onApiError(ApiResult result) {
            branch = "apiError";
            this.result = result;
        }

        @Override
        public void onError(int errorType, Exception e) {
            branch = "error";
            this.errorType = errorType;
            error = e;
        }

        @Override
        protected void onFinished() {
            // Counted rather than flagged so finish can require exactly one call.
            finished++;
        }
    }
}
