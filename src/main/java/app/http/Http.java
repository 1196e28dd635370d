/*
 * Static shortcuts that forward each call to another helper: connect goes to DefaultConnection,
 * upload to DocumentLoader, and the four document methods to HtmlParser's static parse or
 * parseFragment or to a caller-supplied parser. get and fetch pass an empty second argument, while
 * execute and fetchWith pass js.
 */
package app.http;

import dom.HtmlDocument;
import helper.DefaultConnection;
import helper.DocumentLoader;
import parsing.HtmlParser;

import java.io.File;
import java.io.IOException;

public class Http {
    public static HttpConnection connect(String url) {
        return DefaultConnection.connect(url);
    }

    public static HtmlDocument upload(File file, String url) throws IOException {
        return DocumentLoader.load(file, url, file.getAbsolutePath());
    }

    public static HtmlDocument get(String url){
       return HtmlParser.parse(url, "");
    }

    public static HtmlDocument execute(String url, String js, HtmlParser parser) {
        return parser.parseInput(url, js);
     }

    public static HtmlDocument fetch(String url) {
        return HtmlParser.parseFragment(url, "");
    }

    public static  HtmlDocument fetchWith(String url, String js) { return HtmlParser.parseFragment(url,js); }
}
