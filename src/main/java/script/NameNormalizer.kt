package script

import java.text.Normalizer

/** Book names as searches compare them: full-width forms folded (NFKC), lower case, letters and digits only. */
object NameNormalizer {
    fun normalize(name: String): String =
        Normalizer.normalize(name, Normalizer.Form.NFKC).lowercase().filter { it.isLetterOrDigit() }
}
