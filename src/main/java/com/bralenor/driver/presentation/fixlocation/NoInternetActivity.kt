package com.bralenor.driver.presentation.fixlocation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.NoWifiDialogBinding
import com.bralenor.driver.AppContainer

/**
 * The no-internet screen shown instead of the fix-location widget while offline. Reload hands over
 * to the registered listener once the network is back; cancel just closes.
 */
class NoInternetActivity : AppCompatActivity() {

    fun interface OnReloadListener {
        fun onReloadClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NoWifiDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.noWifiCancelButton.setOnClickListener { finish() }
        binding.noWifiReloadButton.setOnClickListener {
            if (AppContainer.deviceDataSource.isNetworkAvailable()) {
                listener?.onReloadClicked()
                listener = null
                finish()
            }
        }
    }

    // The listener is released once the screen goes for good (cancel, back or reload), not on rotation.
    override fun onDestroy() {
        if (isFinishing) listener = null
        super.onDestroy()
    }

    companion object {
        private var listener: OnReloadListener? = null

        fun setListener(listener: OnReloadListener) {
            this.listener = listener
        }
    }
}
