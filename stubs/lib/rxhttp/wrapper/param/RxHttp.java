package rxhttp.wrapper.param;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for RxHttp (not served): the GET request MainActivity makes, sent with OkHttp. As in
 * RxHttp, the request runs on an io() thread when the Observable is subscribed, and the body
 * arrives there.
 */
public class RxHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request request;

    private RxHttp(Request request) {
        this.request = request;
    }

    public static RxHttp get(String url) {
        return new RxHttp(new Request.Builder().url(url).get().build());
    }

    /** The response body as text; an HTTP status outside 200-299 ends in onError. */
    public Observable<String> asString() {
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + request.url());
                }
                return response.body().string();
            }
        }).subscribeOn(Schedulers.io());
    }
}
