// Stand-in for QuickJS Android's script error (the library is not served, and its native code
// would not load on the JVM). The book-source engine, which runs scripts in Rhino, throws it when
// a script fails.
package com.hippo.quickjs.android

class JSEvaluationException(message: String?) : RuntimeException(message)
