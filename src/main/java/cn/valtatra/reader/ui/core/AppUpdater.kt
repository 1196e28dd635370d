/*
 * Tells the user that an update is needed, showing the installed version name and code next to the
 * name and code passed as a navigation argument, with a button that opens this package's store
 * page. The back button is taken over and sends the user to the device home screen, so going back
 * does not leave this screen for an earlier one in the app.
 */
package cn.valtatra.reader.ui.core

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import app.ui.showTipForFragment
import app.ui2.AppUpdaterArgs
import app.ui3.BindingFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.AppUpdaterBinding

class AppUpdater : BindingFragment<AppUpdaterBinding>() {

    private val navArgs: AppUpdaterArgs by navArgs()


    private fun onOpenStoreClick(view: View) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=${requireContext().packageName}")
            startActivity(intent)
        } catch (e: Exception) {
            showTipForFragment(getString(R.string.app_store_disabled))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val packageManager = requireContext().applicationContext.packageManager

        val packageInfo = packageManager.getPackageInfo(requireContext().packageName, 0)

        // longVersionCode exists from API 28; toInt keeps its low 32 bits, so a code such as 120
        // stays 120.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toInt()
        } else {
            packageInfo.versionCode
        }

        binding.contentText.text = getString(
            R.string.app_update_content,
            packageInfo.versionName,
            versionCode,
            navArgs.property.name,
            navArgs.property.code
        )

        binding.openAppStoreButton.setOnClickListener(::onOpenStoreClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, the callback only acts while the fragment is
        // started.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        }
    }

}
