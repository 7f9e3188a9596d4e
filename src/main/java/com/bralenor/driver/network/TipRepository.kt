/*
 * Keeps the tips screen state in three LiveData holders: the current order's tips, today's tips
 * and today's total. It also stores edited tips through the TipDatabase DAO. Fetch and send
 * workers are queued through AppContainer.workManagerHelper, and the two fetch workers are queued
 * only when isDPE() is false and isTipsAvailable() is true. saveTips updates both in-memory lists,
 * recomputes the total from today's list, then inserts the tip into the database in the
 * background. Every state change uses postValue, so reading .value right after a setter may still
 * return the previous state.
 */
package com.bralenor.driver.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation
import com.bralenor.driver.AppContainer
import com.bralenor.driver.database.database.TipDatabase
import com.bralenor.driver.database.database.TipEntity
import com.bralenor.driver.domain.DisposableStore
import com.bralenor.driver.presentation.tips.TipsState
import com.bralenor.driver.presentation.tips.TipsStatus
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.extensions.findByGuid
import com.bralenor.driver.util.extensions.getTip
import com.bralenor.driver.util.extensions.getTotalTip
import com.bralenor.driver.util.extensions.getTotalTipSum
import com.bralenor.driver.util.extensions.replaceTip
import java.math.BigDecimal
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TipRepository(private val database: TipDatabase): DisposableStore {

    var tipEdited = false

    private val _todayTipsResponseLiveData = MutableLiveData<TipsState>()
    val todayTipsResponseLiveData: LiveData<TipsState> get() = _todayTipsResponseLiveData

    private val _currentTipLiveData = MutableLiveData<TipsState>()
    val currentTipLiveData: LiveData<TipsState> get() = _currentTipLiveData

    private val _totalTipSumLiveData = MutableLiveData<BigDecimal?>()
    val totalTipSumLiveData: LiveData<BigDecimal?> get() = _totalTipSumLiveData

    /**
     * There is no cached copy, so each access runs getAll() on the DAO again.
     */
    val databaseValues: List<TipEntity> get() = database.tipDao().getAll()

    val tipsDatabaseLiveData: LiveData<List<TipEntity>> get() = database.tipDao().getAllTips()

    fun saveTips(updatedTipDto: TipDto) {
        // replaceTip gets a null list when the matching state holds no data.
        replaceTip(_currentTipLiveData.value?.data, updatedTipDto)
        // Today's list goes through replaceTip before the total below reads that same list, so
        // these two steps must stay in this order.
        replaceTip(_todayTipsResponseLiveData.value?.data, updatedTipDto)
        // When today's state has no data, the total is posted as null.
        _totalTipSumLiveData.postValue(_todayTipsResponseLiveData.value?.data?.let { getTotalTipSum(it) })
        // The insert runs in GlobalScope, so saveTips returns before the write finishes, and the
        // write is not tied to any lifecycle.
        saveTipToDatabase(updatedTipDto)
    }

    fun deleteTip(tip: TipEntity) {
        database.tipDao().delete(tip)
    }

    fun queueFetchCurrentTipWorker() {
        // The second argument true is passed only for the current-tip worker, not for the today or
        // send workers.
        if (AppContainer.deviceDataSource.isDPE().not() && AppContainer.sessionManager.isTipsAvailable()) {
            AppContainer.workManagerHelper.queueWorker(CurrentTipWorker::class, true)
        }
    }

    fun queueFetchTodayTipWorker() {
        if (AppContainer.deviceDataSource.isDPE()
                .not() && AppContainer.sessionManager.isTipsAvailable()
        ) {
            AppContainer.workManagerHelper.queueWorker(TodayTipWorker::class)
        }
    }

    /**
     * An empty list queues nothing, and the list itself is never handed to the worker.
     */
    fun queueSendTipWorker(list: List<TipEntity>) {
            if (list.isNotEmpty()) {
                AppContainer.workManagerHelper.queueWorker(SendTipWorker::class)
            }
    }

    /**
     * This total comes from getTotalTip over the given list, while saveTips uses getTotalTipSum
     * over today's state.
     */
    fun setSum(tipList: List<TipDto>) {
        _totalTipSumLiveData.postValue(getTotalTip(tipList))
    }

    fun cancelTodayTipWorker(): Operation = AppContainer.workManagerHelper.cancelWork(TodayTipWorker::class)

    fun cancelCurrentTipWorker(): Operation = AppContainer.workManagerHelper.cancelWork(CurrentTipWorker::class)

    /**
     * Today's state becomes null, but clearCurrentTips posts ORDER_NOT_FOUND instead;
     * isTodayTipsEmpty returns true after either kind of reset.
     */
    fun clearTodayTips() { _todayTipsResponseLiveData.postValue(null) }

    fun clearCurrentTips() { _currentTipLiveData.postValue(TipsState(status = TipsStatus.ORDER_NOT_FOUND)) }

    /**
     * Resets the total to null, the current state to ORDER_NOT_FOUND and today's state to null.
     */
    override fun dispose() {
        _totalTipSumLiveData.postValue(null)
        clearCurrentTips()
        clearTodayTips()
    }

    private fun saveTipToDatabase(tipDto: TipDto) = GlobalScope.launch { database.tipDao().insert(tipDto.getTip()) }

    /**
     * Searches the last set value, which may not yet include a postValue that is still pending.
     */
    fun findTodayTipByGUID(guid: String?): TipDto? = _todayTipsResponseLiveData.value?.data.findByGuid(guid)

    fun findCurrentTipByGUID(guid: String?): TipDto? = _currentTipLiveData.value?.data.findByGuid(guid)

    fun isTodayTipsEmpty(): Boolean = _todayTipsResponseLiveData.value?.data.isNullOrEmpty()

    fun isCurrentTipsEmpty(): Boolean = _currentTipLiveData.value?.data.isNullOrEmpty()

    /**
     * This reads the stored rows directly through getAll() on every call.
     */
    fun isDatabaseEmpty(): Boolean = databaseValues.isEmpty()

    fun setCurrentInProgress() = _currentTipLiveData.postValue(TipsState(status = TipsStatus.IN_PROGRESS))

    /**
     * A null list is allowed here, and isCurrentTipsEmpty then reports true.
     */
    fun setCurrentSuccess(currentTipList: List<TipDto>?) = _currentTipLiveData.postValue(TipsState(status = TipsStatus.SUCCESS, data = currentTipList))

    fun setNoCurrentTip() = _currentTipLiveData.postValue(TipsState(status = TipsStatus.NO_TIP))

    fun setNoTodayTip() = _todayTipsResponseLiveData.postValue(TipsState(status = TipsStatus.NO_TIP))

    fun setTodayInProgress() = _todayTipsResponseLiveData.postValue(TipsState(status = TipsStatus.IN_PROGRESS))

    fun setTodaySuccess(tipList: List<TipDto>) = _todayTipsResponseLiveData.postValue(TipsState(status = TipsStatus.SUCCESS, data = tipList))
}
