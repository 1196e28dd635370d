/*
 * Passes reader font and settings calls to SettingsRepository, reading the full settings on the IO
 * dispatcher and delivering them through LiveData.
 */
package cn.valtatra.reader.viewmodel

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import app.base.core.repository.SettingsRepository

import kotlinx.coroutines.Dispatchers

import java.io.File

class SettingsViewModel @ViewModelInject constructor(private val repository: SettingsRepository): ViewModel() {


    fun setFamily(family: File)  = repository.setFamily(family)

    fun getFamilies() = repository.getFamilies()

    /**
     * Emits the settings once per call.
     */
    fun getReaderSettings() = liveData(Dispatchers.IO) {
        emit(repository.getSettings())
    }

    fun family2() = repository.currentSettings().config().family

    /**
     * 更新单个配置项
     */
    fun <T> updateSetting(position: Int, value: T) {
        repository.updateSetting(position, value)
    }

}
