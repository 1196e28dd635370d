package linkify;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import linkhandler.EmailHandler;
import linkhandler.LinkHandler;
import linkhandler.UrlHandler;
import linkhandler.WwwHandler;

/**
 * Finds links by scanning for trigger characters and letting the matching handler decide whether a
 * link exists at that spot.
 */
public class LinkFinder {

    public static class Builder {
        public Set<LinkType> linkTypes = EnumSet.allOf(LinkType.class);
        public boolean matchEmailStrict = true;


        /**
         * A type left out of linkTypes gets a null handler, so its trigger character is ignored
         * during scanning.
         */
        public LinkFinder build() {
            // Create handlers only for the requested link types.
            final UrlHandler urlHandler = linkTypes.contains(LinkType.URL) ? new UrlHandler() : null;
            final WwwHandler wwwHandler = linkTypes.contains(LinkType.WWW) ? new WwwHandler() : null;
            final EmailHandler emailHandler = linkTypes.contains(LinkType.EMAIL) ? new EmailHandler(matchEmailStrict) : null;
            return new LinkFinder(urlHandler, wwwHandler, emailHandler);
        }

        public Builder setLinkTypes(final Set<LinkType> linkTypes) {
            Objects.requireNonNull(linkTypes, "linkTypes must not be null");
            // Create a defensive copy of the input set to prevent external modification.
            this.linkTypes = new HashSet<>(linkTypes);
            return this;
        }
    }

    public final LinkHandler urlHandler;
    public final LinkHandler wwwHandler;
    public final LinkHandler emailHandler;


    public LinkFinder(final UrlHandler urlHandler, final WwwHandler wwwHandler,
                      final EmailHandler emailHandler) {
        this.urlHandler = urlHandler;
        this.wwwHandler = wwwHandler;
        this.emailHandler = emailHandler;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Maps a trigger character to its handler: ':' for URLs, '@' for emails, every 'w' for www
     * links. It returns null for other characters or disabled types.
     */
    public final LinkHandler handlerFor(final char ch) {
        switch (ch) {
            case ':':
                return this.urlHandler;
            case '@':
                return this.emailHandler;
            case 'w':
                return this.wwwHandler;
            default:
                return null;
        }
    }

    /**
     * Returns an iterable that allows the caller to iterate over all the links in the given text
     * using a simple for-each. If no links are found, this simply returns an empty iterable.
     * However, if {@code text} is {@code null}, a {@code NullPointerException} is thrown when the
     * returned iterable is iterated.
     */
    public Iterable<LinkSpan> find(final CharSequence text) {
        // Each iterator() call starts a fresh scan from index 0, so the result can be iterated
        // more than once.
        return new Iterable<LinkSpan>() {
            @Override
            public Iterator<LinkSpan> iterator() {
                return new LinkIterator(text);
            }
        };
    }


    public class LinkIterator implements Iterator<LinkSpan> {

        public LinkSpan next = null;
        public int position = 0;
        // in the range [0, text.length]
        public int searchPosition = 0;
        public final CharSequence text;


        public LinkIterator(final CharSequence text) {
            this.text = text;
        }

        /**
         * Returns the next link in the text.
         *
         * @throws NoSuchElementException if there are no more links (i.e., {@code hasNext()} returns
         *                                {@code false}).
         */
        @Override
        public LinkSpan next() {
            if (!this.hasNext()) {
                throw new NoSuchElementException();
            }
            // Clearing the cached link makes the next hasNext() search onward from the end of this
            // link.
            final LinkSpan link = this.next;
            this.next = null;
            return link;
        }

        /**
         * Calling this repeatedly is harmless, because a cached but unconsumed link stops the
         * search.
         */
        public final void advance() {
            if (this.next != null) {
                // If there's already a next link, do nothing.
                return;
            }

            for (final int length = this.text.length(); this.position < length; ++this.position) {
                final LinkHandler handler = LinkFinder.this.handlerFor(this.text.charAt(this.position));
                if (handler == null) {
                    continue;
                }
                // searchPosition is the earliest index a handler may include, so a new link cannot
                // reach back into the previous one.
                final LinkSpan nextLink = handler.findLink(this.text, this.position, this.searchPosition);
                if (nextLink == null) {
                    continue;
                }

                // next link found
                this.next = nextLink;
                // Scanning resumes at the link's end, which keeps matches from overlapping.
                this.searchPosition = this.position = nextLink.getEnd();
                return;
            }
        }

        @Override
        public boolean hasNext() {
            this.advance();
            return this.next != null;
        }

        /**
         * Removal is not implemented for link iteration, and this method throws an
         * {@link UnsupportedOperationException}.
         *
         * @throws UnsupportedOperationException for any invocation of this method
         */
        @Override
        public void remove() {
            throw new UnsupportedOperationException("remove");
        }
    }

}
