/*
 * Implements l7.a_2 with '=' as both delimiter characters and a fixed size of 2. Its h method
 * links nodes taken at the same index from two f objects through a TripleNode.
 */
package app.marker;

import h7.f;

import j7.a_2;

import l7.b_2;

import p6.v0_2;

import app.markup.TripleNode;

public class CellStyle implements l7.a_2 {

    @Override
    public int e(b_2 old, b_2 current) {
        // Lengths 3 and 2 give 2, while lengths 1 and 5 give 0, because either side below two
        // characters fails.
        final var length = 2;
        if (old.length() < length || current.length() < length) return 0;
        return length;
    }

    @Override
    public boolean a(String markId, String cellId, boolean start, boolean hasChild, boolean empty, boolean fullMatched, boolean endEvent, boolean lostLast) {
        // Only the start flag decides a, while b depends only on hasChild.
        return start;
    }

    @Override
    public boolean b(String markId, String cellId, boolean start, boolean hasChild, boolean empty, boolean fullMatched, boolean endEvent, boolean lastLost) {
        return hasChild;
    }

    @Override
    public void h(f from, f to, int index) {
        // Both nodes come from the same index, and the TripleNode puts x7.a_2.I between them
        // before it is passed to from.m along with to.
        var mark = from.l(index);
        var cell = to.g(index);
        var mark2Cell = new TripleNode(mark, x7.a_2.I, cell);
        from.m(mark2Cell, to);
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public char d() {
        return '=';
    }

    @Override
    public char i() {
        return '=';
    }

    @Override
    public int f() {
        return 2;
    }

    @Override
    public v0_2 c(a_2 target, b_2 cell) {
        return null;
    }
}
