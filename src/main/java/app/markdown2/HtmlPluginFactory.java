/*
 * Plugs markup support into a parser extension. Method b registers a new MarkupRules, and c adds a
 * KbdPlugin factory only when the flavour string is exactly "HTML". Methods a and d do nothing.
 */
package app.markdown2;

import app.markup2.KbdPlugin;

import app.markup2.MarkupRules;

import f7.e;

import j7.i;

import o6.a_2;

import w7.d;

public class HtmlPluginFactory implements i.c_2, e.c_2 {

    public static a_2 create() {
        return new HtmlPluginFactory();
    }

    @Override
    public void b(i.b_2 registry) {
        registry.p(new MarkupRules());
    }

    @Override
    public void c(e.b_2 registry, String flavour) {
        // A null flavour makes this string switch throw NullPointerException.
        switch (flavour) {
            case "HTML":
                registry.i(new KbdPlugin.KbdPluginFactory());
            default:
                return;
        }
    }

    @Override
    public void a(d options) {

    }

    @Override
    public void d(d options) {

    }
}
