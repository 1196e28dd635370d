package app.ui3

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import cn.valtatra.reader.databinding.AlertDialogLayoutBinding
import cn.valtatra.reader.databinding.LoadingDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewBindingInflaterTest {
    private open class Screen<A, B>
    private class AlertScreen : Screen<AlertDialogLayoutBinding, LoadingDialogBinding>()

    @Test
    fun inflatesTheBindingNamedByTheSuperclassTypeArguments() {
        val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), cn.valtatra.reader.R.style.Theme_Reader)
        val inflater = LayoutInflater.from(context)
        val alert: AlertDialogLayoutBinding = ViewBindingInflater.inflate(AlertScreen(), inflater, null)
        assertNotNull(alert.alertTitleText)
        assertEquals(alert.root, alert.alertSubmitButton.parent)

        val container = FrameLayout(context)
        val loading: LoadingDialogBinding = ViewBindingInflater.inflateWithContainer(AlertScreen(), container)
        assertNotNull(loading.root)
        assertEquals(0, container.childCount)
    }
}
