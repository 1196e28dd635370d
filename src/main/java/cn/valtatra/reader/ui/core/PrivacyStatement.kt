package cn.valtatra.reader.ui.core

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui2.PrivacyStatementBaseFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.PrivacyStatementBinding
import datastore.serializer.userPreferences
import kotlinx.coroutines.launch

/**
 * The onboarding statement: MainFragment opens it until the user agrees. Agreeing is stored as
 * useForTheFirstTime; disagreeing closes the app.
 */
class PrivacyStatement : PrivacyStatementBaseFragment<PrivacyStatementBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleText.setText(R.string.desc_agreement)
        binding.contentText.setText(R.string.privacy_statement_content)
        binding.checkBox.setText(R.string.desc_agreement)
        binding.agreeButton.setText(R.string.agree)
        binding.disagreeButton.setText(R.string.disagree)
        // Agreeing needs the box ticked.
        binding.agreeButton.isEnabled = binding.checkBox.isChecked
        binding.checkBox.setOnCheckedChangeListener { _, checked -> binding.agreeButton.isEnabled = checked }
        binding.agreeButton.setOnClickListener {
            lifecycleScope.launch {
                requireContext().userPreferences.updateData { it.toBuilder().setUseForTheFirstTime(true).build() }
                findNavController().popBackStack()
            }
        }
        binding.disagreeButton.setOnClickListener { requireActivity().finish() }
    }
}
