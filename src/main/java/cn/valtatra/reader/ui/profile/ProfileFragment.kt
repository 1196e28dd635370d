/*
 * Builds the profile screen from the account LiveData in ProfileViewModel. Each account update
 * either redirects an anonymous user to login or rebuilds every label, including several styled
 * counters. The back key leaves for the home screen instead of popping the stack. Window insets
 * keep the content above both the navigation bar and an action-bar-sized strip. Pull-to-refresh
 * asks the view model to refresh the session.
 */
package cn.valtatra.reader.ui.profile

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.R
import cn.valtatra.reader.viewmodel.ProfileViewModel
import app.reader.common.databinding.FragmentProfileBinding
import app.reader.common.ui.base.BaseViewModelFragment
import app.reader.common.ui.base.BookInfoRoutes
import app.reader.common.utils.applySpans
import app.reader.common.utils.navigateAction
import app.reader.common.utils.navigateDirections
import app.reader.common.utils.resolveAttribute
import app.reader.common.utils.setupScrolling
import f.i.a.a.f.i_2
import f.i.a.a.l.d_2

class ProfileFragment : BaseViewModelFragment() {
    private val viewModel: ProfileViewModel by viewModels()

    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!

    /**
     * One instance is shared by several labels; it enlarges text to 22/12, about 1.83 times the
     * surrounding size.
     */
    private val largeSpan by lazy { RelativeSizeSpan(22f / 12f) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so it intercepts back only while this
        // fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this) { // 后退键回到 home 界面
            startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val actionBarSize = requireContext().resolveAttribute(androidx.appcompat.R.attr.actionBarSize)
        // Converts the theme dimension to pixels, e.g. 56dp at density 3 gives 168px.
        val actionBarHeight = TypedValue.complexToDimensionPixelSize(actionBarSize, resources.displayMetrics)
        binding.setFragment(this)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            v.updateLayoutParams<FrameLayout.LayoutParams> {
                // The bottom margin is the action bar height plus the navigation bar inset, e.g.
                // 168 + 63 = 231px. The insets are returned unconsumed, so children still receive
                // them.
                setMargins(0, 0, 0, actionBarHeight + windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            }
            windowInsets
        }

        binding.nestedScrollView.setupScrolling()
        // Every menu item, whichever is tapped, opens the mail route and reports the click as
        // handled.
        binding.toolbar.setOnMenuItemClickListener { openLogin() }
        // Exactly one of the two mail items is visible, chosen by the sync flag.
        binding.toolbar.menu.findItem(R.id.mail).isVisible = !viewModel.isBookSyncEnabled
        binding.toolbar.menu.findItem(R.id.mail_unread).isVisible = viewModel.isBookSyncEnabled
        binding.refreshLayout.C(object: d_2 { override fun d(it: i_2) { viewModel.refreshSession() } })

        viewModel.accountLiveData.observe(viewLifecycleOwner) { account ->
            val user = account.user
            // Anonymous users are sent to login and the rest of the update is skipped.
            if ( user.isAnonymous ) return@observe findNavController().navigate(BookInfoRoutes.toLogin())

            binding.setUser(user)

            // Below 30 the first format is always used. From 30 up, the reward text is added only
            // when non-blank; e.g. today=45 with blank reward text still gives the first format.
            binding.todayText.text = if (user.today < 30) {
                getString(2131886584, user.today)
            } else {
                val rewardText = viewModel.rewardText
                if (rewardText.isBlank()) getString(2131886584, user.today)
                else getString(2131886585, user.today, rewardText)
            }

            // Resolved from the theme on first use and created again on each observer call.
            val foregroundSpan by lazy { ForegroundColorSpan(requireContext().resolveAttribute(2130968774)) }

            // Spans are applied while the builder holds only the value, before the suffix is
            // appended.
            binding.actionProfileFragmentToExpFragment.text = SpannableStringBuilder(user.hours()).applySpans(largeSpan, foregroundSpan)
                .append(getString(2131886600))

            binding.actionProfileFragmentToReadRecordFragment.text = SpannableStringBuilder("${user.bookReads}").applySpans(largeSpan, foregroundSpan)
                .append(getString(2131886598))

            binding.actionProfileFragmentToMyCommentFragment.text = SpannableStringBuilder("${user.noteSum}").applySpans(largeSpan, foregroundSpan)
                .append(getString(2131886599))

            binding.actionProfileFragmentToSyncFragment.text = SpannableStringBuilder(getString(2131886544)).applySpans(RelativeSizeSpan(1.25f), foregroundSpan)
                .append("\n")
                .append(user.space)

            binding.actionProfileFragmentToGameFragment.text = SpannableStringBuilder(getString(2131886296)).apply {
                // The string needs a line break. Without one indexOf returns -1, which setSpan
                // rejects as an end index.
                setSpan(RelativeSizeSpan(1.25f), 0, indexOf("\n"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(foregroundSpan, 0, indexOf("\n"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            binding.refreshLayout.m()
        }
    }

    /**
     * Called from data binding; the clicked view's id is used as the navigation action id.
     */
    fun onActionClick(view: View) { navigateAction(view.id) }
    /**
     * Always returns true so it can serve as a menu click listener.
     */
    fun openLogin() = navigateDirections(BookInfoRoutes.toMail()).let { true }
}
