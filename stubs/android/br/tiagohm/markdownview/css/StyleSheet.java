// Stand-in for br.tiagohm.markdownview (MarkdownView, not served by the registry): a style sheet the view adds to its page.
package br.tiagohm.markdownview.css;

public interface StyleSheet {
    /** The HTML that puts this style sheet into the page's head. */
    String toHTML();
}
