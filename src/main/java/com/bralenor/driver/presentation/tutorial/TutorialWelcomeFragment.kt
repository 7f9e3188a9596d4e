/*
 * Welcome screen shown before the tutorial, with a button that opens the tutorial list. Its layout
 * binding lives from onCreateView to onDestroyView. Two companion flags carry state across
 * instances: cameFromWelcome is set when the list is opened, and cameFromTutorial is toggled by
 * back presses. onResume pops this screen while cameFromTutorial is true. The flags are plain
 * static fields, so they last for the process but are not saved with instance state.
 */
package com.bralenor.driver.presentation.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.common.BaseToolbarFragment
import com.bralenor.mobile.commons.util.extensions.isTrue
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import app.binding.WelcomeBinding

@Instrumented
class TutorialWelcomeFragment : BaseToolbarFragment() {

	private var _binding: WelcomeBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; any other access throws.
	 */
	private val binding get() = _binding!!

	override val contentLayoutId = R.layout.welcome

	override val toolBarTitle: String get() = "Welcome"

	override fun onAfterView() {
		baseBinding.baseToolbar.visibility = View.INVISIBLE

		// A null config or a null showTips gives the no-tips image.
		binding.welcomeImageView.setImageResource(
			if (AppContainer.configRepository.config?.showTips == true) {
				R.drawable.onboarding_welcome
			} else {
				R.drawable.onboarding_welcome_no_tips
			}
		)

		binding.welcomeTutorialButton.setOnSingleClickListener {
			cameFromWelcome = true

			val action = TutorialWelcomeNavDirections.actionTutorialWelcomeFragmentToTutorialListFragment()

			AppContainer.navHostHelper.navigateByActivity(action)
		}

		// The callback is bound to this fragment's lifecycle, so it stops handling back presses
		// once the fragment is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(this) {
			cameFromTutorial = !cameFromTutorial

			val navController = findNavController()

			if (navController is NavHostController) {
				// NavHostController pops go through the New Relic wrapper; other controllers pop
				// directly.
				NavigationController.popBackStack(navController)
			} else {
				navController.popBackStack()
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflated without attaching. The root is handed to the base class through
		// childFragmentView before super.onCreateView builds the returned view.
		_binding = WelcomeBinding.inflate(inflater, container, false)
		childFragmentView = binding.root
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding releases the view tree once the view is destroyed.
		_binding = null
	}

	override fun onResume() {
		super.onResume()

		// The flag is not reset here, so each resume pops again while it stays true.
		if (cameFromTutorial.isTrue()) {
			val navController = findNavController()

			if (navController is NavHostController) {
				NavigationController.popBackStack(navController)
			} else {
				navController.popBackStack()
			}
		}
	}

	companion object {
		var cameFromWelcome = false
		var cameFromTutorial = false
	}
}
