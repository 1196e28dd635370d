/*
 * Extension for both parser and renderer: parsing gains the HeadingAnchorPlugin inline factory,
 * rendering gains HtmlNodeRenderer only for the "HTML" key, and both option hooks leave the
 * options untouched.
 */
package app.render;

import extension.MarkdownExtension;

import options.MutableOptions;

import parser.MarkdownParser;

import markdown.HeadingAnchorPlugin;
import plugin.HtmlNodeRenderer;

import renderer.MarkdownRenderer;

public class HtmlPlugin implements MarkdownParser.Extension, MarkdownRenderer.Extension {
    public static MarkdownExtension create() {
        return new HtmlPlugin();
    }

    @Override
    public void extend(MarkdownParser.Builder builder) {
        builder.inlineExtensionFactory(new HeadingAnchorPlugin.Factory(builder));
    }

    @Override
    public void parserOptions(MutableOptions visitor) {
    }

    @Override
    public void rendererOptions(MutableOptions visitor) {
    }

    @Override
    public void extend(MarkdownRenderer.Builder builder, String url) {
        // This is an exact, case-sensitive match: any other value, such as "html", adds no
        // renderer, and null throws.
        if (url.equals("HTML")) {
            builder.nodeRendererFactory(new HtmlNodeRenderer.Factory());
        }
    }
}
