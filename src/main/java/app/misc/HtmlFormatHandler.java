/*
 * Hooks into both the parser and the renderer setup: the parser gets an AlignmentScorer processor,
 * and only the "HTML" output format gets a HtmlParser renderer factory. Attach and detach do
 * nothing.
 */
package app.misc;

import app.align.AlignmentScorer;

import app.align.HtmlFormats;

import extension.MarkdownExtension;

import html.HtmlOutput;

import options.OptionsHolder;

import parser.ReaderPaint;

public class HtmlFormatHandler implements ReaderPaint.ParserConfigurator, HtmlOutput.RendererConfigurator {
    public static MarkdownExtension create() {
        return new HtmlFormatHandler();
    }

    @Override
    public void onAttach(OptionsHolder engine) {

    }

    @Override
    public void onDetach(OptionsHolder engine) {

    }

    @Override
    public void registerDefaults(ReaderPaint.ParserBuilder parserBuilder) {
        parserBuilder.addProcessor(new AlignmentScorer());
    }

    @Override
    public void registerFormat(HtmlOutput.RendererBuilder rendererBuilder, String str) {
        // only the HTML output format gets a renderer
        if (str.equals("HTML")) {
            rendererBuilder.addRendererFactory(new HtmlFormats.HtmlParser());
        }
    }
}
