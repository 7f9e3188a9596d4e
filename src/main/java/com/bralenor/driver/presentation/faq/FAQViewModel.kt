/*
 * Loads the FAQ list for the device language in the ViewModel's coroutine scope, with one retry
 * under the primary language. Results go out through faqListLiveData and are also stored on
 * AppContainer.configRepository.
 */
package com.bralenor.driver.presentation.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralenor.driver.AppContainer
import com.bralenor.driver.config.models.faq.FAQItem
import com.bralenor.driver.presentation.common.ScopedViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FAQViewModel : ScopedViewModel() {

    private val _faqListLiveData = MutableLiveData<List<FAQItem>>()
    val faqListLiveData: LiveData<List<FAQItem>>
        get() = _faqListLiveData

    /**
     * Returns the launched Job so callers can wait for or cancel the load, and postValue delivers
     * the result whichever dispatcher the scope uses.
     */
    fun fetchFAQ(faqPath: String, primaryLanguage: String?): Job = launch {
        val repository = AppContainer.configDataSource
        var response = repository.getFAQList(
                AppContainer.deviceDataSource.language + "" + faqPath)
        // Fall back to the primary language when the device-language FAQ could not be loaded
        if (!response.successful && primaryLanguage != AppContainer.deviceDataSource.language) {
            response = AppContainer.configDataSource.getFAQList(primaryLanguage + "" + faqPath)
        }
        // Comes from whichever response was fetched last and is posted and cached without checking
        // whether that call succeeded.
        val faqList = response.body
        _faqListLiveData.postValue(faqList)
        AppContainer.configRepository.faqList = faqList
    }

}
