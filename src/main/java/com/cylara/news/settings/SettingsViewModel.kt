package com.cylara.news.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The settings screen's state: the text last submitted from it (the news-alerts row's input). */
class SettingsViewModel : ViewModel() {
    private val _input = MutableLiveData<String>()
    val input: LiveData<String> get() = _input

    fun submitInput(text: String) {
        _input.value = text
    }
}
