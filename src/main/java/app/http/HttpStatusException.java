/*
 * IOException that keeps the HTTP status code and URL in public fields and appends both to
 * toString, so a message ends with ". Status=404, URL=" followed by the URL.
 */
package app.http;

import java.io.IOException;

/**
 IOException carrying an HTTP status code and the URL.
 */
public class HttpStatusException extends IOException {
    public int statusCode;
    public String url;

    public HttpStatusException(String message, int statusCode, String url) {
        super(message);
        this.statusCode = statusCode;
        this.url = url;
    }

    @Override
    public String toString() {
        return super.toString() + ". Status=" + statusCode + ", URL=" + url;
    }



}
