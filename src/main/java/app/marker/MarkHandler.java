/*
 * Registers a single renderer for TripleNode that writes the node between "mark" and "/mark" calls
 * on the renderer, visiting the node's content in between.
 */
package app.marker;

import f7.c_2;
import f7.g;

import g7.j;
import g7.k;
import g7.m;

import java.util.HashSet;
import java.util.Set;

import app.markup.TripleNode;

import w7.a_2;

public class MarkHandler implements j {
    public MarkHandler(a_2 config) {

    }

    @Override
    public Set<m<?>> b() {
        HashSet<m<?>> handlers = new HashSet<>();
        handlers.add(new m<>(TripleNode.class, new c_2<>() {
            @Override
            public void a(TripleNode node, k visitor, g renderer) {
                writeMark(node, visitor, renderer);
            }
        }));
        return handlers;

    }

    public final void writeMark(TripleNode node, k visitor, g renderer) {
        // The opening calls must run before visitor.b walks the node and "/mark" must follow it,
        // so the node's content lands between the two tags.
        renderer.g0(node.X0())
                .l0()
                .L("mark");
        visitor.b(node);
        renderer.L("/mark");
    }
}
