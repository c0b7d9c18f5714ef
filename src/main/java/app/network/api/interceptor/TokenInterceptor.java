/*
 * Adds a TOKEN header to each outgoing OkHttp request by rebuilding the request from the chain and
 * passing the copy on.
 */
package app.network.api.interceptor;

import java.io.IOException;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * 功能:拦截器添加请求头信息
 *
 */
public final class TokenInterceptor implements Interceptor{

    /**
     * Builds a new header set holding one entry, named TOKEN with value TOKEN, on each call.
     */
    private Headers buildHeaders() {
        HashMap<String, String> heads = new HashMap<>();
        heads.put("TOKEN", "TOKEN");
        return Headers.of(heads);
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain)
            throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Request.Builder.headers replaces the request's whole header set, so headers already on
        // the incoming request are not carried over.
        builder.headers(buildHeaders());
        return chain.proceed(builder.build());
    }
}
