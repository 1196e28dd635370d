/*
 * Renders ColorScheme nodes from the markdown tree as the value of a property read from the bean
 * held by a MarkdownView. The Factory builds a handler from an a_2 source, which supplies the view
 * under MarkdownModule.MARKDOWN_VIEW_KEY. The handler registers a callback for ColorScheme nodes
 * that goes through render to renderBean. renderBean trims the string from node.X0() and resolves
 * it as a dotted path with getProperty, then writes the escaped value inside a span with class
 * "bean". Without a view or a bean, the node is handed back to the visitor.
 */
package markdown2;

import app.setup.ColorScheme;
import app.setup.MarkdownModule;

import br.tiagohm.markdownview.MarkdownView;

import e5.e;

import f7.c_2;
import f7.g;

import g7.j;
import g7.k;
import g7.l;
import g7.m;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import w7.a_2;

public class BeanTagHandler implements j {
    final public MarkdownView markdownView;

    public BeanTagHandler(a_2 a2) {
        // The view may be null here, so renderBean checks it before each use.
        markdownView = a2.a(MarkdownModule.MARKDOWN_VIEW_KEY);
    }

    public static class Factory implements l {

        @Override
        public j d(a_2 a2) {
            return new BeanTagHandler(a2);
        }
    }

    public static void render(BeanTagHandler handler, ColorScheme node, k nodeVisitor, g html) {
        handler.renderBean(node, nodeVisitor, html);
    }

    @Override
    public Set<m<?>> b() {
        // A new set with a single entry, for ColorScheme, is built on each call.
        Set<m<?>> set = new HashSet<>();

        set.add(new m<>(ColorScheme.class, new c_2<ColorScheme>() {
            @Override
            public void a(ColorScheme node, k g2, g f2) {
                render(BeanTagHandler.this, node, g2, f2);
            }
        }));

        return set;
    }

    public final void renderBean(ColorScheme node, k nodeVisitor, g html) {
        // If the view or its bean is missing, the else branch passes the node to nodeVisitor.b.
        if (markdownView != null && markdownView.getBean() != null) {
            Object result = getProperty(node.X0().toString().trim(), markdownView.getBean());

            boolean html2 = (result != null);

            // A null result writes nothing at all for the node. This happens when no method is
            // found, a call fails, or any step on the path returns null.
            if (html2) {
                html.g("class","bean");
                html.l0().L("span");
                // Escaping keeps characters in the bean value from being read as markup.
                html.append(escapeHtml(result.toString()));
                html.L("/span");
            }
        } else {
            nodeVisitor.b(node);
        }
    }

    /**
     * Escapes the five HTML-significant characters so bean values appear as text rather than
     * markup. For example, a<b becomes a&lt;b.
     */
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // Resolves a dotted property path through no-arg methods, getters or "is" accessors
    public static Object getProperty(String propertyName, Object object) {
        Class<?> clazz = object.getClass();
        // Splits on a literal dot, so "a.b.c" gives ["a", "b", "c"].
        String[] parts = propertyName.split("\\.");
        if (parts == null || parts.length < 1) {
            return null;
        }
        String firstMember = parts[0];
        // For example, "title" becomes "Title", so the lookups try title(), getTitle() and
        // isTitle(), in that order.
        String firstMemberCapitalized = Character.toUpperCase(firstMember.charAt(0)) + firstMember.substring(1);
        Method method = null;
        try {
            // getMethod finds only public no-argument methods, inherited ones included, and the
            // bare name is tried before the prefixed forms.
            method = clazz.getMethod(firstMember);
        } catch (NoSuchMethodException e1) {
            try {
                method = clazz.getMethod("get" + firstMemberCapitalized);
            } catch (NoSuchMethodException e2) {
                try {
                    method = clazz.getMethod("is" + firstMemberCapitalized);
                } catch (NoSuchMethodException e3) {
                    // Logs the member name and gives up, so no deeper segment of the path is
                    // tried.
                    e.b("NoSuchMethodException: ", firstMember);
                    return null;
                }
            }
        }
        if (method != null) {
            Object getResult = null;
            try {
                method.setAccessible(true);
                getResult = method.invoke(object);
            } catch (Exception ex) {
                // Any failure of the call, including an exception thrown inside the getter itself,
                // yields null.
                return null;
            }

            if (getResult == null) {
                return null;
            } else if (parts.length == 1) {
                return getResult;
            } else {
                // Drops everything up to the first dot, so "user.address.city" recurses as
                // "address.city" on the returned object. Each level resolves one segment.
                String remainingPropertyName = propertyName.substring(propertyName.indexOf(".") + 1);
                return getProperty(remainingPropertyName, getResult);
            }
        }
        return null;
    }
}
