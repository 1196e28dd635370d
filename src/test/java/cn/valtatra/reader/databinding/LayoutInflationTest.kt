package cn.valtatra.reader.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.find
import cn.valtatra.reader.widget.FlexLayout
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutInflationTest {
    /** An activity's inflater, which also places the fragments that layouts name. */
    private val context = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_Reader) }.create().get()

    /** Every compiled binding class inflates its layout and finds each view it reads. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val dir = File(LoadingDialogBinding::class.java.getResource("LoadingDialogBinding.class")!!.toURI()).parentFile!!
        val failures = dir.list()!!.filter { it.endsWith("Binding.class") }.mapNotNull { file ->
            val type = Class.forName("cn.valtatra.reader.databinding." + file.removeSuffix(".class"))
            val inflate = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            if (!Modifier.isStatic(inflate.modifiers) || ViewDataBinding::class.java.isAssignableFrom(type)) return@mapNotNull null
            // A refresh layout holds the view it refreshes.
            runCatching { (inflate.invoke(null, LayoutInflater.from(context), FrameLayout(context), false) as ViewBinding).root!!
                .also { root -> check(root.find(FlexLayout::class.java).all { it.childCount > 0 }) { "an empty refresh layout" } } }
                .exceptionOrNull()?.let { "${type.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        // A layout that hosts a screen still left out of the build (build/left-out.txt) waits for it;
        // one whose screen is a Hilt fragment needs that screen's own activity, which this test does not start.
        val leftOut = File("build/left-out.txt").readLines().map { it.substringBeforeLast('.').replace('/', '.') }
        assertEquals("", failures.filterNot { f -> f.contains("@AndroidEntryPoint Activity") || f.contains("ClassNotFoundException") && leftOut.any { f.endsWith(": $it") || f.endsWith(" $it") } }.joinToString("\n"))
    }
}
