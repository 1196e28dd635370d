/*
 * Configures a reader pipeline: a text parser is added for every document, and an HTML renderer
 * only for HTML text. Both option hooks are left as no-ops.
 */
package html;

import androidx.annotation.NonNull;

import context.ParseContext;

import markup.HtmlParsers;
import markup.TextParsers;

import paint.ReaderPaint;

import parser.ParserFactory;

import render.Renderer;

/**
 * html解析工厂
 */
public class HtmlParserFactory implements ReaderPaint.ParserConfigurator, Renderer.RendererConfigurator {

    /**
     * Each call returns a new instance.
     */
    public static ParserFactory create() {
        return new HtmlParserFactory();
    }

    @Override
    public void configureParserOptions(@NonNull ParseContext parseContext) {
    }

    @Override
    public void configureParser(@NonNull ReaderPaint.ParserBuilder parserBuilder) {
        parserBuilder.addParser(new TextParsers.TextParser(parserBuilder));
    }

    @Override
    public void configureRendererOptions(@NonNull ParseContext parseContext) {
    }

    @Override
    public void configureRenderer(@NonNull Renderer.RendererBuilder rendererBuilder, @NonNull String textType) {
        // The match is exact and case-sensitive, so any other type string, such as "html", adds no
        // renderer here.
        if (textType.equals("HTML")) {
            rendererBuilder.addRenderer(new HtmlParsers.HtmlParser());
        }
    }
}
