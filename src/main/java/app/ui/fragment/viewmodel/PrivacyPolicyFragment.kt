package app.ui.fragment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the weather tab and its city pages: the condition code of the page last loaded. */
class PrivacyPolicyFragment : ViewModel() {
    private val state = MutableLiveData<String>()
    val policyState: LiveData<String> = state

    fun refresh(code: String) {
        state.value = code
    }
}
