package repository

import app.session.Session

/** The base of the repositories that keep rows per user of the [Session]. */
abstract class BaseRepository(session: Session)
