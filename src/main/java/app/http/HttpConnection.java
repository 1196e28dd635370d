package app.http;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * Fluent HTTP client: setters return the connection so calls chain, and execute or get performs
 * the request.
 */
public interface HttpConnection {

    /**
     * Request methods, each flagged with whether it carries a request body.
     */
    enum HttpMethod {
        GET(false),
        POST(true),
        PUT(true),
        DELETE(false),
        PATCH(true),
        HEAD(false),
        OPTIONS(false),
        TRACE(false);
        /**
         * True only for POST, PUT and PATCH. Every other method sends no body.
         */
        public final boolean sendsBody;

        HttpMethod(boolean sendsBody) {
            this.sendsBody = sendsBody;
        }


        /**
         * Returns the same value as the public field sendsBody.
         */
        public final boolean getSendsBody() {
            return sendsBody;
        }
    }

    /**
     * Shared by requests and responses. T is the concrete subtype, so chained setters return that
     * type rather than plain Message.
     */
    interface Message<T extends Message> {

        /**
         * Returns the URL of this request or response.
         *
         * @return URL
         */
        URL getUrl();

        /**
         * Update the URL.
         *
         * @param url URL
         * @return this, for chaining
         */
        T setUrl(URL url);

        /**
         * Get a header value by name.
         *
         * @param name name of the header
         * @return value of the header
         */
        String getHeader(String name);


        /**
         * Set a header.
         *
         * @param name name of header
         * @param value value of header
         * @return this Message, for chaining
         * @see #addHeader(String, String)
         */
        T setHeader(String name, String value);

        /**
         * Add a header.
         *
         * @param name name of the header
         * @param value value of the header
         * @return this Message, for chaining
         */
        T addHeader(String name, String value);

        /**
         * Remove a header by name.
         * @param name name of the header
         * @return this Message, for chaining
         */
        T removeHeader(String name);


        /**
         * Check if there is a header with this name.
         *
         * @param name name of the header
         * @return if the header is present
         */
        boolean hasHeader(String name);


        /**
         * Get the header names, each with its list of values.
         *
         * @return header names and values
         */
        Map<String, List<String>> getHeaders();

        /**
         * Get the cookie map.
         *
         * @return cookie names and values
         */
        Map<String, String> getCookies();

        /**
         * Get the HTTP method.
         *
         * @return HTTP method
         */
        HttpMethod method();

        /**
         * Set the HTTP method.
         *
         * @param method HTTP method
         * @return this Message
         */
        T setMethod(HttpMethod method);
    }

    /**
     * One entry of submitted form data. It is either a key/value pair or, when isFile is true, a
     * file whose contents come from openStream.
     */
    interface FormPart {


        /**
         * Get the form data key.
         *
         * @return the key.
         */
        String key();

        /**
         * Get the form data value.
         *
         * @return the value.
         */
        String value();

        /**
         * Get the input stream contents of this part.
         *
         * @return the attached data as a stream.
         */
        InputStream openStream();

        /**
         * Check if this is a file upload part.
         *
         * @return true if this is a file upload part, false if it's a form data part.
         */
        boolean isFile();

        /**
         * Get the Content-Type of this part.
         *
         * @return the Content-Type
         */
        String contentType();
    }

    /**
     * Request settings read when the connection executes. Setters return the same Request for
     * chaining.
     */
    interface Request extends Message<Request> {
        /**
         Configures whether the client should retrieve remote URLs that
         respond with a redirect status.
         @param followRedirects true if server redirects should be followed.
         @return this Request, for chaining
         */
        Request setFollowRedirects(boolean followRedirects);

        /**
         Get the current followRedirects configuration.
         @return true if followRedirects is enabled.
         */
        boolean isFollowRedirects();

        /**
         Set the parser used for the response document.
         @param parser the parser to use
         @return this Request, for chaining
         */
        Request setParser(Parser parser);

        boolean isIgnoreContentType();

        boolean isIgnoreHttpErrors();

        /**
         Get the SSL socket factory.
         @return SSL socket factory
         */
        SSLSocketFactory getSslSocketFactory();

        /**
         Get the request timeout.
         @return the timeout
         */
        int timeout();

        int getMaxBodySize();

        /**
         Returns the Proxy associated with this Request.

         @return the proxy associated with this request
         */
        Proxy getProxy();

        /**
            Get the current parser that will be used to parse the document.
            @return current parser
         */
        Parser getParser();

        /**
         * Get the request body set on this Request.
         *
         * @return Request body
         */
        String getRequestBody();

        /**
         * Get the request user-agent string set on this Request.
         *
         * @return user-agent string
         */
        String getUserAgent();


        /**
         * Set the request user-agent header.
         *
         * @param userAgent user-agent to use
         * @return this Request, for chaining
         */
        Request setUserAgent(String userAgent);

        /**
         * Get the data that will be submitted.
         *
         * @return the form data that will be sent.
         */
        Collection<FormPart> data();

        /**
         * Add a data part to the request.
         *
         * @param data data part to add
         * @return this Request, for chaining
         */
        Request addData(FormPart data);

    }
    /**
     * Result of executing a request, offering the body as text, as bytes or as a parsed document.
     */
    interface Response extends Message<Response> {

        /**
         Get the status code of the response.
         @return status code
         */
        int statusCode();

        /**
         Get the body of the response as a plain string.

         @return body
         */
        String body();

        /**
         Get the body of the response as an array of bytes.

         @return body bytes
         */
        byte[] bodyAsBytes();

        /**
         Parse the body of the response as a document.
         @return a document
         * @throws IOException on error reading or parsing the body
         */
        Document parse() throws IOException;
    }

    /**
     * Convenience method to execute a request and parse the resulting body.
     *
     * @return the parsed document
     * @throws IOException on error
     */
    Document get() throws IOException;

    /**
     Set the URL to fetch.
     @param url URL to connect to
     @return this Connection, for chaining
     */
    HttpConnection url(String url);


    /**
     * Set the request method to use.
     *
     * @param method HTTP request method
     * @return this Connection, for chaining
     */
    HttpConnection method(HttpMethod method);

    /**
     Configures whether the client should retrieve remote URLs that
     respond with a redirect status.
     @param followRedirects true if server redirects should be followed.
     @return this Connection, for chaining
     */
    HttpConnection followRedirects(boolean followRedirects);

    /**
     * Add a request header.
     *
     * @param name header name
     * @param value header value
     * @return this Connection, for chaining
     */
    HttpConnection header(String name, String value);

    /**
     * Varargs form for setting several headers in one call.
     */
    HttpConnection headers(String... pairs);

    /**
     Execute the request, and return a response

     @return the response
     @throws IOException on error
     */
    HttpConnection.Response execute() throws IOException;
}
