/*
 * Registers markdown extensions: b adds a BraceDelimiterProcessor, c adds a BeanTagHandler factory
 * only for the "HTML" type, and a and d leave their options untouched.
 */
package app.setup;

import androidx.annotation.NonNull;

import br.tiagohm.markdownview.MarkdownView;

import f7.e;

import j7.i;

import markdown2.BeanTagHandler;
import markdown2.BraceDelimiterProcessor;

import w7.d;

public class MarkdownModule implements i.c_2, e.c_2 {
    public static final w7.b_2<MarkdownView> MARKDOWN_VIEW_KEY = new w7.b_2<>("BEAN_VIEW", null);

    public static o6.a_2 create() {
        return new MarkdownModule();
    }

    @Override
    public void b(i.b_2 builder) {
        builder.p(new BraceDelimiterProcessor());
    }

    @Override
    public void c(e.b_2 builder, @NonNull String type) {
        // A null type throws NullPointerException here, and any string other than "HTML" leaves
        // the builder unchanged.
        switch (type) {
            case "HTML": {
                builder.i(new BeanTagHandler.Factory());
            }
        }
    }

    @Override
    public void a(d options) {

    }

    @Override
    public void d(d options) {

    }
}
