/*
 * Adds dollar-delimited math to markdown handling. It registers a DollarDelimiterRule with the
 * parser builder and, for the HTML renderer type, a factory that builds a MathRenderer from the
 * given options.
 */
package app.markdown;

import f7.e;

import g7.j;
import g7.l;

import j7.i;

import dalbemex.DollarDelimiterRule;
import dalbemex.MathRenderer;

import w7.d;

public class MarkdownPlugin implements i.c_2, e.c_2 {

    public static o6.a_2 create() {
        return new MarkdownPlugin();
    }

    @Override
    public void a(d options) {}

    @Override
    public void d(d options) {}

    @Override
    public void b(i.b_2 parserBuilder) {
        parserBuilder.p(new DollarDelimiterRule());
    }

    @Override
    public void c(e.b_2 rendererBuilder, String type) {
        // Any type other than HTML adds no renderer.
        switch (type) {
            case "HTML" -> rendererBuilder.i(new l() {
                @Override
                public j d(w7.a_2 options) {
                    return new MathRenderer(options);
                }
            });
        }
    }
}
