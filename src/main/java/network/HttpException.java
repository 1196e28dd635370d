/*
 * An unchecked exception that keeps a Retrofit response and builds its message from the status
 * code and message, for example "HTTP 404: Not Found".
 */
package network;

import androidx.annotation.NonNull;

import retrofit2.Response;

public final class HttpException extends RuntimeException {

    public final Response response;

    public HttpException(@NonNull Response response) {
        super("HTTP " + response.code() + ": " + response.message());
        this.response = response;
    }
}
