package animator

import androidx.recyclerview.widget.DefaultItemAnimator

/** The shelf's item animator: books moved, added or removed animate; a book rebound in place (progress, cover size) does not cross-fade. */
class BookItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
