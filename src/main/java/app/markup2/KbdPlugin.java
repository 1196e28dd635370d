/*
 * Renderer that writes each TextStyles node as a kbd element, with the node's selected text
 * HTML-escaped. The nested factory lets the renderer registry build it from Options, which it
 * ignores.
 */
package app.markup2;

import android.text.TextUtils;

import html.NodeRenderCallback;
import html.MarkupWriter;

import render.Renderer;
import render.RenderContext;
import render.RendererFactory;
import render.RenderHandler;

import options.Options;

import app.markdown2.TextStyles;

import java.util.HashSet;
import java.util.Set;

public class KbdPlugin implements Renderer {
    public KbdPlugin(Options options) {

    }

    public final void renderKbd(TextStyles node, RenderContext visitor, MarkupWriter html) {
        html.withAttributes().tag("kbd");
        // htmlEncode escapes markup characters, so the selected text a<b is written as a&lt;b
        // inside the element.
        html.append(TextUtils.htmlEncode(String.valueOf(node.getSelected().toText())));
        html.tag("/kbd");
    }

    @Override
    public Set<RenderHandler<?>> handlers() {
        // A new set with one handler is built on each call; the handler maps TextStyles nodes to
        // renderKbd.
        Set<RenderHandler<?>> set = new HashSet<RenderHandler<?>>();
        set.add(new RenderHandler(TextStyles.class, new NodeRenderCallback<TextStyles>() {
            @Override
            public void render(TextStyles node, RenderContext visitor, MarkupWriter html) {
                KbdPlugin.this.renderKbd(node, visitor, html);
            }
        }));
        return set;
    }

    public static class KbdPluginFactory implements RendererFactory {
        @Override
        public Renderer create(Options options) {
            return new KbdPlugin(options);
        }
    }
}
