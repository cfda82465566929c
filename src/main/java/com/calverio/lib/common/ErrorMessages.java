/*
 * Maps a throwable from a network call to a localized message for the user. HTTP status, host,
 * parse, timeout and connection failures each pick a string resource through
 * ResourceUtils.getString2. Anything else falls back to the throwable's own message.
 */
package com.calverio.lib.common;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.calverio.lib.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 错误转化工具类
 */
public class ErrorMessages {

    public static String getErrorMessage(Throwable e) {

        // A throwable without a message yields "" whatever its type, so even an HttpException with
        // no message gets no localized text.
        if (e == null || TextUtils.isEmpty(e.getMessage())) {
            return "";
        }

        String errorMsg = "";

        if (e instanceof HttpException) {
            final int responseCode = ((HttpException) e).code();
            // Only 504 and 408 have their own strings; any other status, such as 500 or 404, shows
            // the generic network error.
            switch (responseCode) {
                case 504:
                    errorMsg = ResourceUtils.getString2(R.string.http_error_gateway_time_out);
                    break;
                case 408:
                    errorMsg = ResourceUtils.getString2(R.string.http_error_time_out);
                    break;
                default:
                    errorMsg = ResourceUtils.getString2(R.string.http_error_net_error);
                    break;
            }
        } else if (e instanceof UnknownHostException) {
            errorMsg = ResourceUtils.getString2(R.string.http_error_host_error);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof JsonSyntaxException
                || e.getMessage().contains("FormatException")) {
            // The FormatException text test runs before the timeout and connection checks. Any
            // throwable whose message contains that word is therefore reported as a parse error.
            errorMsg = ResourceUtils.getString2(R.string.http_error_data_parse_error);
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = ResourceUtils.getString2(R.string.http_error_socket_time_out_error);
        } else if (e instanceof ConnectException) {
            errorMsg = ResourceUtils.getString2(R.string.http_error_connect_error);
        } else if (e.getMessage().contains("Unable to resolve host")) {
            // Reached only by throwables that are not UnknownHostException but whose message
            // carries the resolver text.
            errorMsg = ResourceUtils.getString2(R.string.http_error_resolve_error);
        } else {
            errorMsg = e.getMessage();
        }

        return errorMsg;
    }

}
