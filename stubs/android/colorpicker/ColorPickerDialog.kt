// Stand-in for the colour-picker dialog library the theme editor calls (not served by any registry):
// a dialog that takes the colour as #AARRGGBB or #RRGGBB text, starting from the initial colour,
// and hands the parsed colour to the listener.
package colorpicker

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment

class ColorPickerDialog : DialogFragment() {
    private var title = 0
    private var initialColor = Color.BLACK
    private var radius = 0f
    private var onColorSelected: ((ColorPickerDialog, Int) -> Unit)? = null

    fun setTitle(title: Int) = apply { this.title = title }

    fun setInitialColor(color: Int) = apply { initialColor = color }

    fun setRadius(radius: Float) = apply { this.radius = radius }

    fun setOnColorSelected(listener: (ColorPickerDialog, Int) -> Unit) = apply { onColorSelected = listener }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setText(String.format("#%08X", initialColor)) }
        return AlertDialog.Builder(requireContext())
            .setTitle(runCatching { getText(title) }.getOrNull())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                runCatching { Color.parseColor(input.text.toString().trim()) }
                    .onSuccess { onColorSelected?.invoke(this, it) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create().apply {
                window?.setBackgroundDrawable(GradientDrawable().apply {
                    setColor(Color.WHITE)
                    cornerRadius = radius * resources.displayMetrics.density
                })
            }
    }
}
