/*
 * Hosts the manage screens: onCreate applies the theme from the view model before the layout is
 * inflated, and onResume refreshes the system bar appearance each time the activity comes back to
 * the foreground.
 */
package cn.valtatra.reader.ui.manage

import android.os.Bundle
import androidx.activity.viewModels
import cn.valtatra.reader.databinding.ManageBinding
import cn.valtatra.reader.viewmodel.ActivityViewModel
import app.ui.manage.ManageActivityBase
import dagger.hilt.android.AndroidEntryPoint
import app.ui.updateSystemBarsAppearance

@AndroidEntryPoint
class ManageActivity : ManageActivityBase() {
    private val viewModel: ActivityViewModel by viewModels()

    private lateinit var binding: ManageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get theme and apply it in onCreate
        setTheme(viewModel.getCurrentTheme(this))
        // Inflating only after setTheme lets the views resolve their attributes from the selected
        // theme.
        binding = ManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        updateSystemBarsAppearance()
    }
}
