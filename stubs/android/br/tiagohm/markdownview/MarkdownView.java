// Stand-in for br.tiagohm.markdownview (MarkdownView, not served by the registry): a web view that shows Markdown
// as HTML, rendered with commonmark, under the style sheets added to it.
package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import br.tiagohm.markdownview.css.StyleSheet;

public class MarkdownView extends WebView {
    private final List<StyleSheet> styleSheets = new ArrayList<>();

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkdownView addStyleSheet(StyleSheet styleSheet) {
        styleSheets.add(styleSheet);
        return this;
    }

    public void loadMarkdown(String text) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\">\n");
        for (StyleSheet styleSheet : styleSheets) html.append(styleSheet.toHTML());
        html.append("</head><body>\n")
                .append(HtmlRenderer.builder().build().render(Parser.builder().build().parse(text == null ? "" : text)))
                .append("</body></html>");
        loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }
}
