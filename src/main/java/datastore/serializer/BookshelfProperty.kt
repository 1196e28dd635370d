package datastore.serializer

/** The fields of BookshelfPreferences that are set one by one and synchronised by name. */
enum class BookshelfProperty {
    using,
    default,
    layout,
    title,
    progress,
    chapter
}
