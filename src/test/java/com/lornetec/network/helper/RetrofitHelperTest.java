/*
 * Starts a JDK HttpServer on loopback before each test. It records each request's URI,
 * Authorization header and Cookie header, and answers 200 with whatever body the test set. A
 * ChannelPresenter built from the application's RetrofitHelper is attached to a view that collects
 * channel responses or error messages into shown. requestChannelPage polls with the main looper
 * until something arrives or about five seconds pass. The tests then check both the outgoing
 * request and how the body was parsed.
 */
package com.lornetec.network.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lornetec.StalkerApplication;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.JsTvChannelResponse;
import com.lornetec.bean.channel.TvChannelResponse;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.mvp.presenter.ChannelPresenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A portal request made by a presenter through the application's RetrofitHelper. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitHelperTest {

    private HttpServer server;
    private String body;
    private final List<String> requests = new ArrayList<>();
    private final List<Object> shown = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler runs on the server's thread while the test thread reads the list, so
            // additions are synchronized.
            synchronized (requests) {
                requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization")
                        + " " + exchange.getRequestHeaders().getFirst("Cookie"));
            }
            // body must be set before the request is made; each test assigns it before calling
            // requestChannelPage.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For this JDK server, -1 means no response body and 0 would mean chunked, so an empty
            // body is sent as no body at all.
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of zero stops the server at once, so the next test can start its own.
        server.stop(0);
    }

    private ChannelPresenter requestChannelPage() throws InterruptedException {
        ChannelPresenter presenter = new ChannelPresenter(StalkerApplication.getInstance().getAppComponent().getRetrofitHelper());
        presenter.attachView(new ChannelContract.View() {
            public void showActivationData(ActivationResponse response) {
            }

            public void showChannelData(TvChannelResponse response, int index) {
                shown.add(response);
            }

            public void showError(String msg) {
                shown.add(msg);
            }

            public void complete() {
            }
        });
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/portal.php?type=itv&action=get_ordered_list";
        // Arguments are the URL, the token, the cookie, the genre and the page. The recorded
        // request shows the genre and page appended as &genre=*&p=2, with the token sent as
        // "Bearer tokenA".
        presenter.getChannelData(url, "tokenA", "mac=00:1a:79:00:00:01", "*", 2);
        // 250 tries of 20 ms is about five seconds. Idling the main looper lets results posted to
        // it reach the view.
        for (int i = 0; i < 250 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return presenter;
    }

    @Test
    public void channelPageIsRequestedWithTokenAndCookieAndReadIntoTheBeans() throws Exception {
        body = "{\"js\":{\"total_items\":30,\"max_page_items\":14,\"selected_item\":0,\"cur_page\":2,"
                + "\"data\":[{\"id\":\"101\",\"name\":\"UK: News\",\"logo\":\"http://x/l.png\","
                + "\"cmd\":\"ffmpeg http://host/101.ts\",\"tv_genre_id\":\"12\"}]}}";
        requestChannelPage();

        assertEquals("/portal.php?type=itv&action=get_ordered_list&genre=*&p=2 Bearer tokenA mac=00:1a:79:00:00:01",
                requests.get(0));
        // The first entry in shown is cast to a response, so this test expects data and not an
        // error message.
        JsTvChannelResponse js = ((TvChannelResponse) shown.get(0)).getJs();
        assertEquals(30, js.getTotalItems());
        assertEquals(14, js.getMaxPageItems());
        assertEquals("ffmpeg http://host/101.ts", js.getData().get(0).getCmd());
        assertEquals("12", js.getData().get(0).getTv_genre_id());
    }

    /** The views take an error starting with "End" as an expired token: an empty answer gives one. */
    @Test
    public void emptyAnswerReachesTheViewAsAnEndOfInputError() throws Exception {
        body = "";
        // The view is detached after the answer has arrived.
        requestChannelPage().detachView();

        // The message itself is passed as the assertion text, so a failure shows what error
        // actually arrived.
        assertTrue(String.valueOf(shown.get(0)), String.valueOf(shown.get(0)).startsWith("End"));
    }
}
