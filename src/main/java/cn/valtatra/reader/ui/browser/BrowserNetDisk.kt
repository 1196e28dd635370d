/*
 * Offers two storage entries under a toolbar wired to the navigation controller, and clicking
 * either view navigates to its own destination.
 */
package cn.valtatra.reader.ui.browser

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui3.StatusBarInsetFragment
import app.ui3.navigate
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BrowserNetdiskBinding

class BrowserNetDisk : StatusBarInsetFragment<BrowserNetdiskBinding>() {

    /**
     * The unused View parameter lets these methods serve as click listener references.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onBaiduNetDiskClick(view: View) {
        navigate(R.id.nav_baidunetdisk)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onWebdavClick(view: View) {
        navigate(R.id.nav_browser_webdav)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())

        binding.baiduNetDiskView.setOnClickListener(::onBaiduNetDiskClick)
        binding.webdavView.setOnClickListener(::onWebdavClick)
    }
}
