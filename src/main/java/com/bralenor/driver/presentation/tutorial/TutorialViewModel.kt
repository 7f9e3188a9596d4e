/*
 * Loads a tutorial list for the device language, with one retry in a given primary language. The
 * result is published through LiveData for the screen and stored in configRepository.
 */
package com.bralenor.driver.presentation.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralenor.driver.AppContainer
import com.bralenor.driver.config.models.tutorial.TutorialItem
import com.bralenor.driver.presentation.common.ScopedViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TutorialViewModel : ScopedViewModel() {

	private val _tutorialListLiveData = MutableLiveData<List<TutorialItem>>()
	val tutorialListLiveData: LiveData<List<TutorialItem>>
		get() = _tutorialListLiveData

	/**
	 * The request key is the language followed by tutorialPath, so language "en" and path "/tips"
	 * request "en/tips".
	 */
	fun fetchTutorial(tutorialPath: String, primaryLanguage: String?): Job {
		// Reads the cached tutorial list; the value is not used
		AppContainer.configRepository.tutorialList

		// Runs in the scope ScopedViewModel provides; the returned Job lets the caller wait for or
		// cancel the fetch.
		return launch {

			val storeLanguage = AppContainer.deviceDataSource.language
			var tutorialResult = AppContainer.configDataSource.getTutorialList("$storeLanguage$tutorialPath")

			// Falls back to the primary language when the device language has no tutorial
			if (!tutorialResult.successful && primaryLanguage != AppContainer.deviceDataSource.language) {
				tutorialResult = AppContainer.configDataSource.getTutorialList("$primaryLanguage$tutorialPath")
			}

			val tutorial = tutorialResult.body
			// postValue is used because this code may run off the main thread.
			_tutorialListLiveData.postValue(tutorial)
			// The repository gets the same body that observers received.
			AppContainer.configRepository.tutorialList = tutorial
		}
	}
}
