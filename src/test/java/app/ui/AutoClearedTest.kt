package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutoClearedTest {
    class Screen : Fragment() {
        var label: String by autoCleared()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(inflater.context)
    }

    @Test
    fun valueOutlivesTheViewUntilTheFragmentIsDestroyed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, Screen()).commitNow()
        val shown = activity.supportFragmentManager.fragments.last() as Screen
        shown.label = "cover"
        assertEquals("cover", shown.label)
        assertTrue(shown::label.isAutoInitialized)

        activity.supportFragmentManager.beginTransaction().detach(shown).commitNow()
        assertTrue(shown::label.isAutoInitialized)
        activity.supportFragmentManager.beginTransaction().remove(shown).commitNow()
        assertFalse(shown::label.isAutoInitialized)
    }
}
