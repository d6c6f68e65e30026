/*
 * Passes the given Context to DeviceKeySyncRepository.fetchMyDeviceKeysAndSync and holds no state
 * of its own.
 */
package com.lorvidor.flychat.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.lorvidor.flychat.repository.DeviceKeySyncRepository

class FlyMainViewModel : ViewModel() {

    fun fetchMyDeviceKey(context: Context) {
        DeviceKeySyncRepository.fetchMyDeviceKeysAndSync(context)
    }
}
