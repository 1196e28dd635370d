/*
 * Holds a node pass that is built per document by its Factory. The factory is built with false and
 * registers only n0_2. For each node, b acts only when the node is an n0_2 whose F0 child is an
 * m1_2 and both "#" checks pass. It then drops the child text's last character and builds a
 * DelimitedSpan from the node. The node and span are linked through U0, W0 and L0, and the node
 * and span are passed to the tracker's c and a.
 */
package markdown;

import app.render.DelimitedSpan;

import k7.l;
import k7.m;

import o7.j;

import p6.m1_2;
import p6.n0_2;
import p6.v0_2;
import p6.v_2;

import w7.a_2;

public class HeadingAnchorPlugin extends l {

    // Trims the trailing "#" from the child text and swaps the heading for a DelimitedSpan,
    // reporting both nodes to the tracker.
    @Override
    public void b(j tracker, v0_2 node) {
        if (node instanceof n0_2) {
            v0_2 child = node.F0();
            if (child instanceof m1_2) {
                x7.a_2 text = child.p0();
                if (text.n("#") && text.S(node.p0())) {
                    // Keeps the first length minus one characters; for a text of five characters,
                    // the first four remain.
                    child.P0(text.subSequence(0, text.length() - 1));
                    v0_2 anchor = new DelimitedSpan((n0_2) node);
                    // The span receives the node through U0 before W0 runs on the node, and only
                    // then is it handed to the child through L0.
                    anchor.U0(node);
                    node.W0();
                    child.L0(anchor);
                    tracker.c(node);
                    tracker.a(anchor);
                }
            }
        }
    }

    public static class Factory extends m {

        public Factory(a_2 options) {
            super(false);
            // Registers n0_2, the only node class that b acts on.
            q(n0_2.class);
        }

        @Override
        public Object d(Object obj) {
            // Casts the untyped argument to v_2 and forwards it to a; a non-null argument of any
            // other type throws ClassCastException.
            return a((v_2) obj);
        }

        @Override
        public l a(v_2 document) {
            return new HeadingAnchorPlugin(document);
        }
    }

    public HeadingAnchorPlugin(a_2 options) {
    }
}
