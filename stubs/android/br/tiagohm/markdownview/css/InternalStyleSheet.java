// Stand-in for br.tiagohm.markdownview (MarkdownView, not served by the registry): CSS rules written into the page.
package br.tiagohm.markdownview.css;

public class InternalStyleSheet implements StyleSheet {
    private final StringBuilder rules = new StringBuilder();

    /** Adds "selector { declaration; ... }". */
    public void addRule(String selector, String... declarations) {
        rules.append(selector).append(" {");
        for (String declaration : declarations) rules.append(declaration).append(';');
        rules.append("}\n");
    }

    @Override
    public String toHTML() {
        return "<style>\n" + rules + "</style>\n";
    }
}
