/*
 * Registers one handler for StyleSet nodes. Each node is written as a span with class "math", with
 * its content framed by \( \) or by $$ depending on the node's isEnabled flag. The handler set
 * built in b reaches renderMath through the static renderNode.
 */
package dalbemex;

import f7.c_2;
import f7.g;

import g7.j;
import g7.k;
import g7.m;

import java.util.HashSet;
import java.util.Set;

import app.markdown.StyleSet;

/**
 * Renders math nodes inside a span of class "math", wrapping single-dollar math in \( \)
 * and double-dollar math in $$.
 */
public class MathRenderer implements j {
    /**
     * The constructor argument is not kept.
     */
    public MathRenderer(w7.a_2 context) {
    }

    @Override
    public Set<m<?>> b() {
        final Set<m<?>> handlerSet = new HashSet<>();
        handlerSet.add(new m<StyleSet>(StyleSet.class, new c_2<StyleSet>() {
            @Override
            public void a(StyleSet node, k ks, g g) {
                renderNode(MathRenderer.this, node, ks, g);
            }
        }));

        return handlerSet;
    }

    public static void renderNode(MathRenderer katex, StyleSet styleSet, k proc, g builder) {
        katex.renderMath(styleSet, proc, builder);
    }

    public final void renderMath(StyleSet styleSet, k proc, g builder) {
        builder.l0().g("class", "math").L("span");

        // True gives \( … \) and false gives $$ … $$; the same test picks the closing marker, so
        // the two markers always match.
        if (styleSet.isEnabled()) {
            builder.append("\\(");
        } else {
            builder.append("$$");
        }

        // Child content is rendered between the two markers.
        proc.b(styleSet);

        if (styleSet.isEnabled()) {
            builder.append("\\)");
        } else {
            builder.append("$$");
        }

        // Closes the span opened at the start of the method.
        builder.L("/span");
    }
}
