/*
 * Pads each subclass's root view at the top by the status-bar height, then continues the normal
 * BindingFragment setup.
 */
package app.ui3

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

abstract class StatusBarInsetFragment<VB : ViewBinding> : BindingFragment<VB>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Zeroes the other sides, replacing any layout padding.
            v.setPadding(0, statusBars.top, 0, 0)
            // Returned unconsumed, so child views still receive the insets.
            insets
        }

        super.onViewCreated(view, savedInstanceState)
    }
}
