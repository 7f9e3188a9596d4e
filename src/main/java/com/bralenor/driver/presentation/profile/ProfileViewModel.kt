/*
 * Holds the driver's employee record and shows its profile to observers through profileLiveData.
 * loadProfile fills the record once, in order: from memory, then from the shared profile
 * repository, then from the remote data source. If the remote lookup returns 404, it creates the
 * employee instead. The save methods edit the current profile in place and hand it to
 * updateProfile. updateProfile stores and posts the profile, then sends it remotely under a mutex,
 * and a returned profile replaces the local one. Saves do nothing until an employee with a profile
 * has been set.
 */
package com.bralenor.driver.presentation.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralenor.driver.AppContainer
import com.bralenor.driver.protocol.profile.dto.EmployeeDto
import com.bralenor.driver.protocol.profile.dto.EmployeeProfileDto
import com.bralenor.driver.protocol.profile.dto.FavoriteProductDto
import com.bralenor.driver.protocol.profile.dto.ProfileStatusDto
import com.bralenor.mobile.commons.util.extensions.TAG
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import java.io.File

class ProfileViewModel : ViewModel() {

    /**
     * Changed only through setEmployee and null until a load succeeds; once it is set, later
     * loadProfile calls return at once.
     */
    private var employee : EmployeeDto? = null

    // Remote profile requests run one at a time, so a created profile id is seen by later saves.
    private val profileUpdateMutex = Mutex()

    fun getEmployee() : EmployeeDto? {
        return employee
    }

    fun getProfile() : EmployeeProfileDto? {
        return employee?.let { employee?.profile }
    }

    /**
     * Filled with postValue so background coroutines can publish to it; it carries null when
     * setEmployee gets null or an employee without a profile.
     */
    val profileLiveData = MutableLiveData<EmployeeProfileDto>()

    /**
     * The repository and observers see the edit right away, before the remote call finishes.
     */
    private fun updateProfile(profileToUpdate: EmployeeProfileDto) {
        AppContainer.profileRepository.employee?.profile = profileToUpdate
        profileLiveData.postValue(profileToUpdate)

        // TODO Delete this. Do not call remote services here
        GlobalScope.launch { profileUpdateMutex.withLock {
            // Update when the profile already has an id, otherwise create it
            val response = (profileToUpdate.profileId ?: getProfile()?.profileId)?.let {
                // The id is taken from the given profile first, then from the current one; the
                // create call runs only when both lack an id.
                Timber.d(profileToUpdate.TAG, "Updating employee profile")
                AppContainer.dapsDataSource.updateEmployeeProfile(
                    AppContainer.sessionManager.getStoreId(),
                    AppContainer.sessionManager.getDriverId(),
                    it,
                    profileToUpdate
                )
            } ?: AppContainer.dapsDataSource.createEmployeeProfile(
                AppContainer.sessionManager.getStoreId(),
                AppContainer.sessionManager.getDriverId(),
                profileToUpdate
            )

            // A null body, such as from a failed call, leaves the local edit posted as it stands;
            // nothing is rolled back.
            response.body?.let {
                getEmployee()?.profile = it
                AppContainer.profileRepository.employee?.profile = it
                profileLiveData.postValue(it)
            }
        } }
    }

    /**
     * Reuses an already loaded employee or the repository's copy, so the remote fetch happens only
     * when neither exists.
     */
    fun loadProfile() {
        if (employee != null) {
            return
        }

        val repositoryEmployee = AppContainer.profileRepository.employee
        if (repositoryEmployee != null) {
            setEmployee(repositoryEmployee)
            return
        }

        // Runs in viewModelScope, so the fetch is cancelled if the ViewModel is cleared.
        this.viewModelScope.launch {
            val response = AppContainer.dapsDataSource.getEmployee(AppContainer.sessionManager.getStoreId(), AppContainer.sessionManager.getDriverId())
            if (response.successful && response.body != null) {
                Timber.d(TAG, "Received employee detail")
                val employeeDto = response.body
                if (employeeDto == null) {
                    setEmployee(null)
                    return@launch
                }

                // The image is requested only when the profile and its id exist; it uses the
                // employee's userId rather than the session driver id.
                val profileImageResponse = employeeDto.profile?.let { profileDto ->
                    profileDto.profileId?.let {
                        AppContainer.dapsDataSource.getEmployeeProfileImage(
                            AppContainer.sessionManager.getStoreId(),
                            employeeDto.userId,
                            it
                        )
                    }
                }

                if (profileImageResponse != null) {
                    // A missing image body sets the image to null.
                    employeeDto.profile?.image = profileImageResponse.body?.let { originalBytes ->
                        originalBytes.getToBase64String()
                    }
                } else {
                    // Reached when there is no profile or no profile id; a fresh profile with
                    // store number and user id is attached, so the save methods have something to
                    // edit.
                    employeeDto.profile = EmployeeProfileDto(storeNumber = AppContainer.sessionManager.getStoreId(), userId = employeeDto.userId)
                }
                // Stored in the repository first, so another loadProfile finds it without a new
                // fetch.
                AppContainer.profileRepository.employee = employeeDto
                setEmployee(employeeDto)
            } else {
                Timber.d(TAG, "Get employee detail failed")
                // Only a 404 leads to creating the employee; other failures leave the employee
                // null and post nothing.
                if (response.responseCode == 404) {
                    Timber.d(TAG, "Employee not found, creating employee..")
                    // First and last names come from the session's driver info and become empty
                    // strings when absent.
                    val createEmployeeResponse = AppContainer.dapsDataSource.createEmployee(AppContainer.sessionManager.getStoreId(), AppContainer.sessionManager.getDriverId(), AppContainer.sessionManager.getDriverInfo()?.driverFirstName.orEmpty(), AppContainer.sessionManager.getDriverInfo()?.driverLastName.orEmpty())
                    if (createEmployeeResponse.successful && createEmployeeResponse.body != null) {
                        Timber.d(TAG, "Create employee success")
                        createEmployeeResponse.body?.let {
                            // Makes sure the new employee has a profile the save methods can edit.
                            if (it.profile == null) {
                                it.profile = EmployeeProfileDto(storeNumber = AppContainer.sessionManager.getStoreId(), userId = it.userId)
                            }
                            AppContainer.profileRepository.employee = it
                            setEmployee(it)
                        } ?: run {
                            setEmployee(null)
                        }
                    } else {
                        Timber.d(TAG, "Create employee failed: ${createEmployeeResponse.responseCode}")
                        // If the employee cannot be created because of a 401 or 403, post an inactive profile
                        if (createEmployeeResponse.responseCode == 403 || createEmployeeResponse.responseCode == 401) {
                            // The employee stays null here, so every later save does nothing.
                            profileLiveData.postValue(EmployeeProfileDto(status = ProfileStatusDto.INACTIVE))
                        }
                    }
                }
            }
        }
    }

    /**
     * The three favorite setters share this pattern: edit the current profile in place, then send
     * it through updateProfile.
     */
    fun saveFavoritePizza(favoritePizza: String) {
        getProfile()?.let { profileToUpdate ->
            profileToUpdate.favoriteProduct = FavoriteProductDto(description = favoritePizza)
            updateProfile(profileToUpdate)
        }
    }

    fun saveFavoriteSong(favoriteSong: String) {
        getProfile()?.let { profileToUpdate ->
            profileToUpdate.favoriteSong = favoriteSong
            updateProfile(profileToUpdate)
        }
    }

    fun saveFavoriteTeam(favoriteTeam: String) {
        getProfile()?.let { profileToUpdate ->
            profileToUpdate.favoriteTeam = favoriteTeam
            updateProfile(profileToUpdate)
        }
    }

    /**
     * A null file sets the image to null; otherwise the compressed bytes are stored as a Base64
     * string.
     */
    fun saveProfilePhoto(file: File?) {
        getProfile()?.let { profileToUpdate ->
            val compressedPhoto = file?.toCompressedByteArray()
            profileToUpdate.image = compressedPhoto?.let { it.getToBase64String() }
            updateProfile(profileToUpdate)
        }
    }

    /**
     * Only the profile is posted, not the whole employee.
     */
    fun setEmployee(employeeDto: EmployeeDto?) {
        employee = employeeDto
        profileLiveData.postValue(employeeDto?.profile)
    }
}
